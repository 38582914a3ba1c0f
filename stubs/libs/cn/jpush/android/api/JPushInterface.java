// Stand-in for the JPush client's JPushInterface, not the real JPush SDK (its Android client is not served).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * There is no push service here: the alias and tags are only kept for this process, and the callback
 * is told 0 (set).
 */
public class JPushInterface {

    private static String alias;
    private static Set<String> tags;

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}

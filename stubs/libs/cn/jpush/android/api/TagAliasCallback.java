// Stand-in for the JPush client's TagAliasCallback, not the real JPush SDK (its Android client is not served).
package cn.jpush.android.api;

import java.util.Set;

/** Told the result of JPushInterface.setAliasAndTags: code 0 is success. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}

// Stand-in for the Umeng social SDK's logger, not the real SDK.
package com.umeng.socialize.utils;

/** Debug log lines, sent to the Android log. */
public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}

// Stand-in for the JPush core's logger, not the real JCore SDK (its Android client is not served).
// Only the members cn/jiguang/e/l.java calls, under the names that file uses.
package cn.jiguang.c;

import android.util.Log;

public class d {
    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void g(String tag, String msg) {
        Log.w(tag, msg);
    }
}

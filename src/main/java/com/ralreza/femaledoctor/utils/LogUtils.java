/*
 * Writes warning-level messages to Logcat under a fixed tag.
 */
package com.ralreza.femaledoctor.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "femaledoctor";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}

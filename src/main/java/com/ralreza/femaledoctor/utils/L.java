/*
 * Writes error-level messages to Logcat under one fixed tag.
 */
package com.ralreza.femaledoctor.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    private static final String TAG = "femaledoctor";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

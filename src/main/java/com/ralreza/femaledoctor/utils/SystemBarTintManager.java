/*
 * Exposes the systembartint library's status bar tint manager under this package, passing the
 * activity straight through.
 */
package com.ralreza.femaledoctor.utils;

import android.app.Activity;

/**
 * 状态栏着色，由systembartint库完成
 */
public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}

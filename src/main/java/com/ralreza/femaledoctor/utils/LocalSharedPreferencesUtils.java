/*
 * Stores settings and login data in one private SharedPreferences file, opened again on each call.
 * Missing keys read as 0 for ints, an empty string for strings and true for booleans. Writes use
 * apply, so later reads in the process see the new value at once while the disk write finishes in
 * the background.
 */
package com.ralreza.femaledoctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralreza.femaledoctor.models.resultmodels.UserDataResultModel;

/**
 * 本地保存的配置和登录信息
 */
public class LocalSharedPreferencesUtils {

    private static final String NAME = "femaledoctor";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Defaults to true, so a flag that was never written reads as enabled.
     */
    public static Boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * @return 旧版登录保存的用户资料，未登录时为null
     */
    public static UserDataResultModel getUserDataResultModel(Context context) {
        // The model is kept as a JSON string under "userDataResultModel"; when that key is absent,
        // null is passed to GsonUtil.
        return GsonUtil.fromJson(sp(context).getString("userDataResultModel", null), UserDataResultModel.class);
    }

    public static void putUserDataResultModel(Context context, String json) {
        putString(context, "userDataResultModel", json);
    }

    /**
     * Clears every key in the file, including login data and all settings.
     */
    public static void removeAll(Context context) {
        sp(context).edit().clear().apply();
    }
}

package com.example.administrator.fangzoushi.untils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one preference file. MyApplication calls init, so callers pass no
 * context. A missing string reads "" and a missing boolean reads false, never null.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "fangzoushi";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSp() {
        if (sp == null) {
            throw new IllegalStateException("SharedPreferenceUtil.init has not been called");
        }
        return sp;
    }

    public static void SaveData(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void SaveData(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static String getStringData(String key) {
        String value = getSp().getString(key, "");
        return value == null ? "" : value;
    }

    public static boolean getBooleanData(String key) {
        return getSp().getBoolean(key, false);
    }
}

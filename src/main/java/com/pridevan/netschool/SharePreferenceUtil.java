/*
 * Each call fetches the private config preferences by name and reads or writes one boolean; this
 * class caches nothing.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用级的布尔开关(如 "isFirst"), 存在 config 文件里.
 */
public class SharePreferenceUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a getBoolean right after it already sees the
        // new value.
        getSp(context).edit().putBoolean(key, value).apply();
    }
}

/*
 * One shared instance holds one SharedPreferences. init picks the file, and getValue and setValue
 * act on whichever file the latest init chose.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 单例: 先 init(ctx, 文件名) 选中文件, 再按键读写字符串.
 */
public class SharedPreferencesUtils {

    private static final SharedPreferencesUtils INSTANCE = new SharedPreferencesUtils();

    private SharedPreferences sp;

    private SharedPreferencesUtils() {
    }

    public static SharedPreferencesUtils getInstance() {
        return INSTANCE;
    }

    /** 之后的读写都落在名为 fileName 的文件上. */
    public void init(Context context, String fileName) {
        // Uses the application context, so the singleton keeps no reference to the caller's
        // activity.
        sp = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * init must have run first, because sp is null until then.
     */
    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}

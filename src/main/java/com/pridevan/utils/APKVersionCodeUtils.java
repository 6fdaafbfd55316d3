/*
 * Reads this app's versionCode from the PackageManager, falling back to 0 so callers such as the
 * crash log always get a number.
 */
package com.pridevan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前安装包的版本信息.
 */
public class APKVersionCodeUtils {

    /** 本应用的 versionCode, 取不到时为 0. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

// Plain stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing), written for this app from its
// caller (XFSApplication). There is no camera preview to size here; it only keeps the display metrics.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}

/*
 * Static helpers that show a toast with a short or long duration, taking either text or a string
 * resource id; each call builds a new toast and shows it at once.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, CharSequence info) {

        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }
    public static void show(Context context, int info) {

        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence info) {

        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }
    public static void showLong(Context context, int info) {

        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }
}

// Replacement for the Aliyun ThreadUtils (com.aliyun.svideo.common.utils), written for this app from
// its caller (PageFragment): runs the runnable on the main thread.
package com.aliyun.svideo.common.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}

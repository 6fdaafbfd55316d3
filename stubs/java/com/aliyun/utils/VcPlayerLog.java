// Plain stand-in for the Aliyun player's VcPlayerLog (com.aliyun.utils), written for this app from its
// caller (XFSApplication): the player is a renderer and is not rebuilt; this only keeps the log switch.
package com.aliyun.utils;

public class VcPlayerLog {

    static boolean enabled;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }
}

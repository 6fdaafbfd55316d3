// Plain stand-in for MobSDK (com.mob), written for this app from its caller (MainActivity calls
// clearUser() when the user exits): signs the stand-in ShareSDK platforms out.
package com.mob;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class MobSDK {

    public static void clearUser() {
        for (Platform p : ShareSDK.getPlatformList()) {
            p.removeAccount(true);
        }
    }
}

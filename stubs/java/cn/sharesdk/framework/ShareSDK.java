// Plain stand-in for ShareSDK (cn.sharesdk.framework), written for this app from its caller
// (UserActivity: getPlatform(Wechat.NAME), removeCookieOnAuthorize). Hands out one stand-in Platform
// per name; only Wechat exists.
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new LinkedHashMap<>();
    private static boolean removeCookieOnAuthorize;

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null && Wechat.NAME.equals(name)) {
            p = new Wechat();
            platforms.put(name, p);
        }
        return p;
    }

    /** The platforms handed out so far. */
    public static synchronized Platform[] getPlatformList() {
        return platforms.values().toArray(new Platform[0]);
    }

    /** Kept only: the stand-in keeps no web cookies. */
    public static void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }
}

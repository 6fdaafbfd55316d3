// Plain stand-in for ShareSDK's Platform (cn.sharesdk.framework), written for this app from its caller
// (UserActivity: isClientValid, isAuthValid, removeAccount, setPlatformActionListener, SSOSetting,
// showUser, ACTION_USER_INFOR). Sign-in is a service and is not rebuilt: nobody is signed in anywhere.
// showUser answers the listener's onComplete on the main thread the way a platform does once the
// user allows it, with a user taken from the stand-in's settings (Java system properties, read at each
// call; see subclasses such as Wechat for the names and defaults), and keeps that identity in getDb().
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    /** The action reported to onComplete for showUser. */
    public static final int ACTION_USER_INFOR = 8;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Whether the platform's own app is installed (a stand-in setting). */
    public abstract boolean isClientValid();

    /** The user data showUser reports, as the platform sends it ("unionid", "nickname",
     *  "headimgurl", Integer "sex": 1 male, 2 female). */
    protected abstract HashMap<String, Object> userInfo();

    public boolean isAuthValid() {
        return !db.isEmpty();
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true: no single sign-on through the platform's app (web sign-in). Kept only. */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    /** Answers onComplete(this, ACTION_USER_INFOR, user data) on the main thread. */
    public void showUser(String account) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> data = userInfo();
                Object sex = data.get("sex");
                db.clear();
                db.put("unionid", (String) data.get("unionid"));
                db.put("nickname", (String) data.get("nickname"));
                db.put("icon", (String) data.get("headimgurl"));
                db.put("gender", Integer.valueOf(1).equals(sex) ? "m" : Integer.valueOf(2).equals(sex) ? "f" : null);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, data);
                }
            }
        });
    }
}

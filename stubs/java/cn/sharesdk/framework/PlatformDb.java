// Plain stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): the signed-in identity of a stand-in
// Platform (empty until showUser answers, emptied by removeAccount). Not read by the app's code; kept
// as the state Platform.isAuthValid / removeAccount act on.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }

    boolean isEmpty() {
        return values.isEmpty();
    }

    public String getUserId() {
        return get("unionid");
    }

    public String getUserName() {
        return get("nickname");
    }

    /** "m", "f" or null. */
    public String getUserGender() {
        return get("gender");
    }

    public String getUserIcon() {
        return get("icon");
    }
}

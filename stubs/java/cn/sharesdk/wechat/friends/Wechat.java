// Plain stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends), written for this app from
// its caller (UserActivity reads "unionid", "headimgurl", "nickname" and an Integer "sex" from
// onComplete's data). WeChat sign-in is not rebuilt; the user it reports comes from these Java system
// properties (default in brackets):
//   sharesdk.wechat.unionid   [wx-unionid-demo]
//   sharesdk.wechat.nickname  [微信用户]
//   sharesdk.wechat.gender    [m]   ("m" -> sex 1, "f" -> sex 2, else 0)
//   sharesdk.wechat.icon      []    (headimgurl)
//   sharesdk.wechat.client    [false] (isClientValid: whether a WeChat app is "installed")
package cn.sharesdk.wechat.friends;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }

    @Override
    public boolean isClientValid() {
        return Boolean.parseBoolean(System.getProperty("sharesdk.wechat.client", "false"));
    }

    @Override
    protected HashMap<String, Object> userInfo() {
        String unionid = System.getProperty("sharesdk.wechat.unionid", "wx-unionid-demo");
        String nickname = System.getProperty("sharesdk.wechat.nickname", "微信用户");
        String gender = System.getProperty("sharesdk.wechat.gender", "m");
        String icon = System.getProperty("sharesdk.wechat.icon", "");
        int sex = "m".equals(gender) ? 1 : "f".equals(gender) ? 2 : 0;

        HashMap<String, Object> data = new HashMap<>();
        data.put("unionid", unionid);
        data.put("nickname", nickname);
        data.put("sex", sex);
        data.put("headimgurl", icon);
        return data;
    }
}

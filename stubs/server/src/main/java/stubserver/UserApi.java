// Part of the replacement of the app's server (stubs/server): accounts – login, WeChat login, registration,
// verification codes, password change, profile (incl. multipart avatar) and phone/WeChat binding.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

final class UserApi {
    private static final SecureRandom RND = new SecureRandom();

    private UserApi() { }

    static StubServer.Refused no(String message) { return new StubServer.Refused(1, message); }

    /** The login answer: the user record both flat at the top level and as "userinfo". */
    static JsonObject loginAnswer(JsonObject u, String message) {
        JsonObject info = State.userInfo(u);
        JsonObject out = J.ok("message", message);
        for (Map.Entry<String, JsonElement> e : info.entrySet()) out.add(e.getKey(), e.getValue());
        out.add("userinfo", info.deepCopy());
        return out;
    }

    private static String phone(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw no("手机号格式不正确");
        return phone;
    }

    private static String newPwd(Req r) {
        String pwd = r.need("pwd");
        if (pwd.length() < 6) throw no("密码至少6位");
        return pwd;
    }

    static void register(StubServer srv, State st) {
        srv.on("user/getRespCode", r -> {
            String phone = phone(r);
            String op = r.str("operate") == null ? "" : r.str("operate").toLowerCase();
            if ((op.contains("pwd") || op.contains("forget")) && st.userBy("phone", phone) == null) throw no("该手机号未注册");
            String code = String.format("%06d", RND.nextInt(1_000_000));
            st.lastSent.put(phone, code);
            st.pendingCodes.put(phone, code);
            System.out.println("[sms] code for " + phone + ": " + code);
            return J.ok("message", "验证码已发送");
        });

        srv.on("user/login_app", r -> {
            String name = r.has("user_name") ? r.need("user_name") : r.need("login_name");
            String pwd = r.need("pwd");
            JsonObject u = st.userBy("login_name", name);
            if (u == null) u = st.userBy("phone", name);
            if (u == null) throw no("用户不存在");
            if (J.s(u, "pwd").isEmpty() || !J.s(u, "pwd").equals(pwd)) throw no("用户名或密码错误");
            u.addProperty("last_login", State.now());
            return loginAnswer(u, "登录成功");
        });

        srv.on("user/login_wx", r -> {
            String unionid = r.need("unionid");
            JsonObject u = st.userBy("unionid", unionid);
            if (u == null) {
                int id = st.nextUserId++;
                u = J.o("user_id", id, "login_name", "", "phone", "", "pwd", "",
                        "nickname", r.has("nickname") ? r.str("nickname") : "微信用户", "sex", r.has("sex") ? r.str("sex") : "",
                        "figureurl", r.has("figureurl") ? r.str("figureurl") : "{base}img/avatar.png", "unionid", unionid,
                        "create_time", State.now(), "sale_user", 201);
                st.users.put(id, u);
            }
            u.addProperty("last_login", State.now());
            return loginAnswer(u, "登录成功");
        });

        srv.on("user/regByApp", r -> {
            String phone = phone(r);
            String pwd = newPwd(r);
            if (st.userBy("phone", phone) != null || st.userBy("login_name", phone) != null) throw no("该手机号已注册");
            st.checkCode(phone, r.str("respcode"));
            int id = st.nextUserId++;
            JsonObject u = J.o("user_id", id, "login_name", phone, "phone", phone, "pwd", pwd, "nickname", "学员" + phone.substring(7),
                    "sex", "", "figureurl", "{base}img/avatar.png", "unionid", "", "create_time", State.now(), "sale_user", 201);
            st.users.put(id, u);
            return loginAnswer(u, "注册成功");
        });

        srv.on("user/changePwd", r -> {
            String phone = phone(r);
            String pwd = newPwd(r);
            JsonObject u = st.userBy("phone", phone);
            if (u == null) throw no("该手机号未注册");
            st.checkCode(phone, r.str("respcode"));
            u.addProperty("pwd", pwd);
            return J.ok("message", "密码修改成功", "user_id", J.i(u, "user_id"));
        });

        // GET: nickname/sex/figureurl text; multipart POST: file part "figureurl" (the avatar image) and user_id
        srv.on("user/setUserInfo", r -> {
            JsonObject u = st.needUser(r);
            if (!r.files.isEmpty()) {
                Req.Part p = r.files.containsKey("figureurl") ? r.files.get("figureurl") : r.files.values().iterator().next();
                String type = imageType(p.data);
                if (type == null) throw no("头像必须是图片（png/jpg/gif/webp/bmp）");
                String name = (st.nextUpload++) + "." + type.substring(6).replace("jpeg", "jpg");
                st.uploads.put(name, new Req.Part(p.name, p.filename, type, p.data));
                u.addProperty("figureurl", "{base}upload/" + name);
                return J.ok("message", "头像修改成功", "figureurl", J.s(u, "figureurl"));
            }
            if (r.method.equals("POST") && !r.has("nickname") && !r.has("sex")) throw no("请选择头像图片");
            boolean changed = false;
            if (r.has("nickname")) {
                String n = r.str("nickname").trim();
                if (n.length() > 20) throw no("昵称不能超过20个字");
                u.addProperty("nickname", n);
                changed = true;
            }
            if (r.has("sex")) {
                String s = r.str("sex").trim();
                if (!s.equals("男") && !s.equals("女")) throw no("性别只能是男或女");
                u.addProperty("sex", s);
                changed = true;
            }
            if (r.has("figureurl")) { u.addProperty("figureurl", r.str("figureurl").trim()); changed = true; }
            if (!changed) throw no("没有要修改的资料");
            return J.ok("message", "修改成功");
        });

        srv.on("user/bindingPhone", r -> {
            String phone = phone(r);
            String unionid = r.need("unionid");
            JsonObject wx = st.userBy("unionid", unionid);
            if (wx == null) throw no("微信账号不存在，请先用微信登录");
            JsonObject owner = st.userBy("phone", phone);
            if (owner == wx) throw no("该手机号已绑定当前微信");
            if (owner != null && !J.s(owner, "unionid").isEmpty()) throw no("该手机号已绑定其他微信");
            if (owner != null) throw no("该手机号已注册");
            st.checkCode(phone, r.str("respcode"));
            wx.addProperty("phone", phone);
            wx.addProperty("login_name", phone);
            return J.ok("message", "手机号绑定成功", "user_id", J.i(wx, "user_id"));
        });

        srv.on("user/bindingWx", r -> {
            String name = r.need("login_name");
            String unionid = r.need("unionid");
            JsonObject u = st.userBy("login_name", name);
            if (u == null) u = st.userBy("phone", name);
            if (u == null) throw no("用户不存在");
            // the app restores no password with a saved login: then it sends none, and the account is bound from its name
            if (r.has("pwd") && (J.s(u, "pwd").isEmpty() || !J.s(u, "pwd").equals(r.need("pwd")))) throw no("用户名或密码错误");
            JsonObject other = st.userBy("unionid", unionid);
            if (other == u) throw no("已绑定该微信");
            if (other != null && !J.s(other, "phone").isEmpty()) throw no("该微信已绑定其他账号");
            if (other != null) other.addProperty("unionid", "");
            u.addProperty("unionid", unionid);
            return J.ok("message", "微信绑定成功");
        });
    }

    /** "image/png" etc. from the file's first bytes, or null when it is not an image. */
    static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) return "image/jpeg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        if (b.length > 2 && b[0] == 'B' && b[1] == 'M') return "image/bmp";
        return null;
    }
}

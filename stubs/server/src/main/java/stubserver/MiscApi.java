// Part of the replacement of the app's server (stubs/server): base lists (categories, subjects, teaching
// methods), news/exam-introduction/standards entries, banners, recommendations, customer-service values,
// the user's sales contact and piracy reports.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MiscApi {
    private MiscApi() { }

    static void register(StubServer srv, State st) {
        srv.on("base/getCategorys", r -> J.ok("categoryinfo", st.copies("categories")));
        srv.on("base/getSubjects", r -> J.ok("subjectinfo", st.copies("subjects")));
        srv.on("base/getTeachingmethods", r -> J.ok("teachingmethodinfo", st.copies("teachingmethods")));

        // category 1 news, 6 exam introduction, 7 standards (file_pdf)
        srv.on("enum/getEnumList", r -> {
            Integer cat = r.intOrNull("category");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : st.list("enums")) if (cat == null || J.i(e, "category") == cat) l.add(e.deepCopy());
            return J.ok("enumlist", l);
        });

        srv.on("coursepackage/getRotateUrl", r -> J.ok("ratateinfo", State.page(new ArrayList<>(st.copies("banners")), r)));

        srv.on("recommend/getAllrecom", r -> J.ok("recommends", st.copies("recommends")));

        srv.on("interface/getValueByCode", r -> {
            String code = r.need("code");
            JsonObject all = st.data.getAsJsonObject("codeinfo");
            if (!J.has(all, code)) throw UserApi.no("未知的配置项: " + code);
            return J.ok("codeinfo", all.get(code).deepCopy());
        });

        srv.on("interface/getSaleUserByUser", r -> {
            JsonObject u = st.users.get(r.uid());
            int saleId = u != null && J.has(u, "sale_user") ? J.i(u, "sale_user") : 0;
            JsonArray out = new JsonArray();
            for (JsonObject s : st.list("sale_users"))
                if (out.size() == 0 && J.i(s, "user_id") == saleId) {
                    JsonObject o = J.o("age", 0, "after_sale", 1, "user_sale", 1, "pwd", "", "login_name", "", "create_time", "2024-01-01 00:00:00",
                            "last_login", State.now(), "unionid", null, "city", null, "district", null, "figureurl", null, "reg_from", null, "education", null,
                            "birthday", null, "user_record", null, "hobby", null, "user_label", null, "exam_cnt", null, "email", null, "session_id", null,
                            "introduction", null, "sex", null);
                    for (java.util.Map.Entry<String, JsonElement> e : s.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
                    out.add(o);
                }
            return J.ok("saleInfo", out);
        });

        // multipart: file part "img" (optional photo), fields user_id, shopname, shop_address; stored, nothing reads it back
        srv.on("user/informPirate", r -> {
            int uid = J.i(st.needUser(r), "user_id");
            if (!r.has("shopname") && !r.has("shop_address")) throw UserApi.no("请填写店铺名称或地址");
            Req.Part img = r.files.get("img");
            String url = null;
            if (img != null) {
                String type = UserApi.imageType(img.data);
                if (type == null) throw UserApi.no("举报照片必须是图片");
                String name = (st.nextUpload++) + "." + type.substring(6).replace("jpeg", "jpg");
                st.uploads.put(name, new Req.Part(img.name, img.filename, type, img.data));
                url = "{base}upload/" + name;
            }
            st.pirateReports.add(J.o("user_id", uid, "shopname", r.str("shopname"), "shop_address", r.str("shop_address"),
                    "img_bytes", img == null ? 0 : img.data.length, "img_url", url, "time", State.now()));
            return J.ok("message", "举报已提交，感谢您支持正版！");
        });
    }
}

// Part of the replacement of the app's server (stubs/server): course packages, courses, coursewares (lessons),
// goods groups (classes), teachers, video info and the user's bought courses/papers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CourseApi {
    private static final SecureRandom RND = new SecureRandom();

    private CourseApi() { }

    static JsonArray lessons(JsonObject course) {
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(course, "_coursewares")) if (J.i(e.getAsJsonObject(), "type") == 1) out.add(e);
        return out;
    }

    /** {course, courseware} for a courseware id, or null. */
    static JsonObject[] courseware(State st, int cwid) {
        for (JsonObject c : st.list("courses"))
            for (JsonElement e : J.a(c, "_coursewares"))
                if (J.i(e.getAsJsonObject(), "courseware_id") == cwid) return new JsonObject[]{c, e.getAsJsonObject()};
        return null;
    }

    /** {course, lesson} for a video id, or null. */
    static JsonObject[] lessonByVid(State st, String vid) {
        for (JsonObject c : st.list("courses"))
            for (JsonElement e : lessons(c)) if (J.s(e.getAsJsonObject(), "video_vid").equals(vid)) return new JsonObject[]{c, e.getAsJsonObject()};
        return null;
    }

    /** A course in the superset shape of ResCourseList / ResCourseExList / ResCourseInfo. */
    static JsonObject course(State st, JsonObject c, int uid) {
        JsonObject g = st.goods(State.COURSE, c, uid);
        int id = J.i(c, "course_id");
        double length = 0;
        for (JsonElement e : lessons(c)) length += e.getAsJsonObject().get("length").getAsDouble();
        g.addProperty("course_id", id);
        g.addProperty("coursewares", lessons(c).size());
        // lessons' lengths are seconds (their rows show them as HH:MM:SS); a course's is hours, to one decimal
        J.def(g, "length", Math.round(length / 360) / 10.0);
        g.add("subjectInfo", st.subjectInfo(J.i(c, "subject_id")));
        JsonArray teachers = new JsonArray();
        teachers.add(st.teacherInfo(J.i(c, "teacher_id")));
        g.add("teacherInfo", teachers);
        J.def(g, "teacher_id", 0);
        J.def(g, "teachingmethod_id", 1);
        J.def(g, "coursetype_id", 1);
        J.def(g, "category_id", 1);
        J.def(g, "goods_num", 1);
        J.def(g, "introduction_detailed_content", J.s(g, "introduction"));
        boolean browsed = false;
        for (State.Mark m : st.browses.values()) browsed |= m.uid == uid && m.type == State.COURSEWARE && m.parent == id;
        g.addProperty("isbrowsed", browsed ? 1 : 0);
        return yuan(g);
    }

    static JsonObject pkg(State st, JsonObject p, int uid) {
        JsonObject g = st.goods(State.PACKAGE, p, uid);
        g.addProperty("coursepackage_id", J.i(p, "coursepackage_id"));
        JsonArray courses = new JsonArray(), teachers = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        double length = 0;
        for (JsonElement e : J.a(p, "_courses")) {
            JsonObject c = st.item(State.COURSE, e.getAsInt());
            if (c == null) continue;
            JsonObject cr = course(st, c, uid);
            length += cr.get("length").getAsDouble();
            courses.add(cr);
            if (!seen.contains(J.i(c, "teacher_id"))) { seen.add(J.i(c, "teacher_id")); teachers.add(st.teacherInfo(J.i(c, "teacher_id"))); }
        }
        g.addProperty("courses", courses.size());
        g.add("course_list", courses);
        g.add("teacherInfo", teachers);
        g.addProperty("teacher_id", seen.isEmpty() ? 0 : seen.get(0));
        J.def(g, "length", Math.round(length * 10) / 10.0);
        g.add("categoryInfo", st.categoryInfo(J.i(p, "category_id")));
        g.add("subjectInfo", st.subjectInfo(J.i(p, "subject_id")));
        int tm = J.has(p, "teachingmethod_id") ? J.i(p, "teachingmethod_id") : 1;
        String tmName = "";
        for (JsonObject t : st.list("teachingmethods")) if (J.i(t, "teachingmethod_id") == tm) tmName = J.s(t, "teachingmethod_name");
        g.add("teachingmethodinfo", J.o("teachingmethod_id", tm, "teachingmethod_name", tmName));
        J.def(g, "introduction_detailed_content", J.s(g, "introduction"));
        J.def(g, "highquality", 1);
        J.def(g, "recommended", 1);
        return yuan(g);
    }

    /**
     * Course and package prices go out in whole yuan (the store keeps fen): no reader of these paths divides by
     * 100 (TCListAdapter, HomeTCAdapter, TcxqActivity, GoodsListAdapter). Cart, orders and coupons stay in fen.
     */
    private static JsonObject yuan(JsonObject g) {
        for (String k : new String[]{"price", "price_now", "price_old"}) g.addProperty(k, J.i(g, k) / 100);
        return g;
    }

    static JsonObject group(State st, JsonObject gr, int uid) {
        JsonObject g = st.goods(State.GROUP, gr, uid);
        g.addProperty("group_id", J.i(gr, "group_id"));
        JsonArray teachers = new JsonArray();
        for (JsonElement t : J.a(gr, "_teachers")) teachers.add(st.teacherInfo(t.getAsInt()));
        g.add("teacher_info", teachers);
        J.def(g, "teachers", "");
        J.def(g, "imgurl_long", J.s(g, "imgurl"));
        J.def(g, "videourl", null);
        return g;
    }

    /** A row of user/getBoughtGoods. */
    static JsonObject boughtRow(JsonObject g) {
        return J.o("item_id", J.i(g, "item_id"), "item_type", J.i(g, "item_type"), "goods_id", J.i(g, "goods_id"), "title", J.s(g, "title"),
                "favorites", J.i(g, "favorites"), "introduction", J.s(g, "introduction"), "imgurl", J.s(g, "imgurl"),
                "price", J.i(g, "price"), "price_now", J.i(g, "price_now"));
    }

    /** Bought packages and courses (live classes are listed by the live screen instead). */
    static List<JsonObject> boughtCourses(State st, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.list("packages")) if (st.owned(uid, State.PACKAGE, J.i(p, "coursepackage_id"))) out.add(pkg(st, p, uid));
        for (JsonObject c : st.list("courses")) if (st.owned(uid, State.COURSE, J.i(c, "course_id"))) out.add(course(st, c, uid));
        return out;
    }

    private static boolean matches(JsonObject it, Req r, String param, String field) {
        Integer v = r.intOrNull(param);
        return v == null || v <= 0 || J.i(it, field) == v;
    }

    private static void sort(List<JsonObject> l, Req r) {
        String by = r.has("orderby") ? r.str("orderby") : r.has("mark") ? r.str("mark") : "";
        boolean desc = "desc".equalsIgnoreCase(r.str("orderdir"));
        Comparator<JsonObject> c = null;
        if (by.contains("price")) c = Comparator.comparingInt(o -> J.i(o, "price_now"));
        else if (by.contains("hot") || by.contains("participants")) { c = Comparator.comparingInt(o -> J.i(o, "participants")); desc = !"asc".equalsIgnoreCase(r.str("orderdir")); }
        else if (by.contains("new")) { c = Comparator.comparingInt(o -> J.i(o, "item_id")); desc = true; }
        if (c != null) l.sort(desc ? c.reversed() : c);
    }

    static void register(StubServer srv, State st) {
        StubServer.Handler packageList = r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.list("packages"))
                if (matches(p, r, "category_id", "category_id") && (!st.isSubject(r.intOrNull("subject_id")) || J.i(p, "subject_id") == r.intOrNull("subject_id"))
                        && matches(p, r, "teachingmethod_id", "teachingmethod_id")) l.add(pkg(st, p, r.uid()));
            sort(l, r);
            return J.ok("page", r.num("page", 1), "totalnumnotpaged", l.size(), "coursepackageList", State.page(l, r));
        };
        srv.on("coursepackage/getHomePackageList", packageList);
        srv.on("coursepackage/getCoursePackageList", packageList);

        srv.on("coursepackage/getCoursePackageInfo", r -> {
            JsonObject p = st.needItem(State.PACKAGE, r.needInt("coursepackage_id"), "课程套餐");
            return J.ok("coursepackageinfo", pkg(st, p, r.uid()));
        });

        srv.on("coursepackage/getCourseListByPackage", r -> {
            JsonObject p = st.needItem(State.PACKAGE, r.needInt("coursepackage_id"), "课程套餐");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : J.a(p, "_courses")) l.add(course(st, st.item(State.COURSE, e.getAsInt()), r.uid()));
            return J.ok("page", r.num("page", 1), "totalnumnotpaged", l.size(), "courselist", State.page(l, r));
        });

        // parsed both as ResCourseExList and as ResCourseList: the course objects carry the fields of both;
        // coursetype_id 0 (WKCFragment's public courses) is a type, not "no filter"
        srv.on("coursepackage/getCourseList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.list("courses"))
                if (matches(c, r, "category_id", "category_id") && (r.intOrNull("coursetype_id") == null || J.i(c, "coursetype_id") == r.intOrNull("coursetype_id"))
                        && matches(c, r, "teachingmethod_id", "teachingmethod_id")
                        && (!st.isSubject(r.intOrNull("subject_id")) || J.i(c, "subject_id") == r.intOrNull("subject_id"))) l.add(course(st, c, r.uid()));
            sort(l, r);
            return J.ok("page", r.num("page", 1), "totalnumnotpaged", l.size(), "courselist", State.page(l, r));
        });

        srv.on("coursepackage/getCourseInfo", r -> J.ok("courseinfo", course(st, st.needItem(State.COURSE, r.needInt("course_id"), "课程"), r.uid())));

        srv.on("coursepackage/getPublicClassList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.list("courses")) if (State.priceNow(c) == 0) l.add(course(st, c, r.uid()));
            return J.ok("totalnumnotpaged", l.size(), "courselist", l);
        });

        srv.on("coursepackage/getCoursewareList", r -> {
            int uid = r.uid();
            JsonObject c = st.needItem(State.COURSE, r.needInt("course_id"), "课程");
            JsonObject cr = course(st, c, uid);
            int id = J.i(c, "course_id");
            boolean own = st.owned(uid, State.COURSE, id), access = own || State.priceNow(c) == 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : J.a(c, "_coursewares")) {
                JsonObject w = e.getAsJsonObject();
                int cwid = J.i(w, "courseware_id");
                boolean lesson = J.i(w, "type") == 1;
                JsonArray res = new JsonArray();
                if (lesson) res.add(J.o("resource_id", cwid * 10 + 1, "courseware_id", cwid, "type", 1, "title", J.s(w, "title"), "video_vid", J.s(w, "video_vid"),
                        "length", w.get("length"), "freetime_login", J.i(w, "freetime_login"), "freetime_nologin", J.i(w, "freetime_nologin"),
                        "url", access ? J.s(w, "url") : null, "savepath", null, "serverip", null, "size", null, "remark", null));
                int favs = 0;
                for (State.Mark m : st.favorites.values()) if (m.type == State.COURSEWARE && m.id == cwid) favs++;
                list.add(J.o("course_id", id, "courseware_id", cwid, "type", J.i(w, "type"), "title", J.s(w, "title"), "sequence", J.i(w, "sequence"),
                        "parentid", J.i(w, "parentid"), "item_id", cwid, "item_type", State.COURSEWARE, "goods_id", J.i(cr, "goods_id"), "goods_name", J.s(cr, "title"),
                        "imgurl", J.s(cr, "imgurl"), "imgurl_big", J.s(cr, "imgurl_big"), "introduction", J.s(w, "introduction"), "paper_id", J.i(w, "paper_id"), "paper_name", null,
                        "isbrowsed", st.browses.containsKey(uid + ":" + State.COURSEWARE + ":" + cwid + ":" + id) ? 1 : 0,
                        "isfavorited", st.favorites.containsKey(uid + ":" + State.COURSEWARE + ":" + cwid) ? 1 : 0,
                        "ispurchased", own ? 1 : 0, "can_buy", J.i(cr, "can_buy"), "price", J.i(cr, "price"), "price_now", J.i(cr, "price_now"),
                        "price_old", J.i(cr, "price_old"), "favorites", favs, "participants", J.i(cr, "participants"),
                        "playtime", lesson ? J.i(w, "length") : 0, "endflag", 0, "usertime", 0,
                        "qualitylevel", 5, "recommendedlevel", 5, "starrating", 5, "begin_time", null, "begintime", null, "endtime", null, "end_time", null,
                        "videourl", null, "resourceList", res));
            }
            return J.ok("lenCourse", lessons(c).size(), "coursewarelist", list);
        });

        srv.on("coursepackage/getVideoInforByVid", r -> {
            JsonObject[] cl = lessonByVid(st, r.need("vid"));
            if (cl == null) throw UserApi.no("视频不存在");
            int cid = J.i(cl[0], "course_id");
            return J.ok("vid", J.s(cl[1], "video_vid"), "title", J.s(cl[1], "title"), "CoverURL", J.s(cl[0], "imgurl"),
                    "ispurchased", st.access(r.uid(), State.COURSE, cid) ? 1 : 0);
        });

        // The key id, secret and token are random hex made fresh on each call, so Alibaba Cloud
        // services will reject them, whereas credentials issued by its STS service are accepted
        // there; only the fields' names and the one-hour expiry follow STS.
        StubServer.Handler sts = r -> J.ok("accessKeyId", "STS.local" + hex(8), "accessKeySecret", hex(16), "securityToken", hex(32),
                "expiration", LocalDateTime.now().plusHours(1).format(State.ISO) + "Z", "result_code", "SUCCESS");
        srv.on("video/getCredentials", sts);
        // KcActivity asks the player's STS service for the same credentials (a form POST).
        srv.on("aliplay!aliGetSts.action", sts);

        srv.on("course/mycourselist", r -> {
            st.needUser(r);
            // courses only: WDGMKCActivity plays every row as a course
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.list("courses")) if (st.owned(r.uid(), State.COURSE, J.i(c, "course_id"))) l.add(course(st, c, r.uid()));
            for (JsonObject g : l) g.add("teachers", g.get("teacherInfo"));
            return J.ok("code", 0, "msg", "success", "data", l);
        });

        srv.on("user/getBoughtGoods", r -> {
            int uid = r.uid();
            List<JsonObject> rows = new ArrayList<>();
            if ("paper".equals(r.str("type"))) {
                for (JsonObject p : st.list("papers"))
                    if (st.owned(uid, State.PAPER, J.i(p, "paper_id"))) rows.add(boughtRow(st.goods(State.PAPER, p, uid)));
            } else {
                if (r.has("type") && !"video".equals(r.str("type"))) throw UserApi.no("type只能是video或paper");
                for (JsonObject g : boughtCourses(st, uid)) rows.add(boughtRow(g));
            }
            return J.ok("totalnumnotpaged", rows.size(), "goodsinfo", State.page(rows, r));
        });

        srv.on("group/getGoodsGroupList", r -> {
            Integer id = r.intOrNull("group_id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : st.list("groups")) if (id == null || J.i(g, "group_id") == id) l.add(group(st, g, r.uid()));
            if (id != null && l.isEmpty()) throw UserApi.no("班级不存在: " + id);
            return J.ok("goodsgrouplist", l);
        });

        srv.on("user/getTeacherList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : st.list("teachers")) {
                JsonObject i = st.teacherInfo(J.i(t, "user_id"));
                i.addProperty("nickname", J.s(t, "nickname"));
                i.addProperty("roles", 2);
                l.add(i);
            }
            return J.ok("userlist", l);
        });
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}

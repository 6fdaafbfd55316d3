// Part of the replacement of the app's server (stubs/server): live classes – schedule, booking, the play
// address (only for buyers), and the in-class question with its answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.ArrayList;
import java.util.Set;

final class LiveApi {
    private LiveApi() { }

    static JsonObject live(State st, int id) {
        for (JsonObject l : st.list("lives")) if (J.i(l, "course_id") == id) return l;
        throw UserApi.no("直播课程不存在: " + id);
    }

    /** Start time: the seed's offset in minutes from the moment the server started. */
    static LocalDateTime start(State st, JsonObject l) { return st.started.plusMinutes(J.i(l, "_start_min")); }

    static JsonObject render(State st, JsonObject l, int uid) {
        JsonObject g = st.goods(State.COURSE, l, uid);
        int id = J.i(l, "course_id");
        LocalDateTime start = start(st, l);
        g.addProperty("course_id", id);
        g.addProperty("courselive_time", start.format(State.MIN));
        g.addProperty("courselive_subscribe_time", start.minusDays(1).format(State.TS));
        g.addProperty("begintime", start.format(State.TS));
        g.addProperty("endtime", start.plusMinutes(J.i(l, "length")).format(State.TS));
        g.addProperty("isSubscribe", st.subscriptions.containsKey(uid + ":" + id) ? 1 : 0);
        g.add("subjectInfo", st.subjectInfo(J.i(l, "subject_id")));
        JsonArray teachers = new JsonArray();
        teachers.add(st.teacherInfo(J.i(l, "teacher_id")));
        g.add("teacherInfo", teachers);
        g.addProperty("courselive_teacher_id", J.i(l, "teacher_id"));
        g.addProperty("courselive_url", J.s(st.data.getAsJsonObject("live"), "rtmp") + "live_" + id);
        g.addProperty("stream_id", "live_" + id);
        g.addProperty("bizid", "local");
        g.addProperty("url_push", "");
        J.def(g, "coursetype_id", 3);
        J.def(g, "teachingmethod_id", 1);
        J.def(g, "category_id", 1);
        g.addProperty("coursewares", 0);
        return g;
    }

    private static Set<String> ids(String s) {
        Set<String> out = new HashSet<>();
        for (String p : s.split("[|,\\s]+")) if (!p.isEmpty()) out.add(p);
        return out;
    }

    static void register(StubServer srv, State st) {
        srv.on("live/getLiveInfo", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject lv : st.list("lives")) l.add(render(st, lv, r.uid()));
            return J.ok("totalnumnotpaged", l.size(), "courselive_list", l);
        });

        srv.on("live/liveSubscribeDo", r -> {
            JsonObject u = st.needUser(r);
            JsonObject l = live(st, r.needInt("course_id"));
            int state = J.i(l, "live_state");
            if (state == 2) throw UserApi.no("直播已结束，无法预约");
            if (state == 1) throw UserApi.no("直播已开始，请直接进入观看");
            String key = J.i(u, "user_id") + ":" + J.i(l, "course_id");
            if (st.subscriptions.containsKey(key)) return J.ok("message", "您已预约该直播");
            st.subscriptions.put(key, J.o("user_id", J.i(u, "user_id"), "course_id", J.i(l, "course_id"), "phone", r.str("phone"),
                    "name", r.str("name"), "email", r.str("email"), "time", State.now()));
            return J.ok("message", "预约成功，开播前会提醒您");
        });

        srv.on("live/getLiveVideoUrl", r -> {
            JsonObject u = st.needUser(r);
            JsonObject l = live(st, r.needInt("course_id"));
            int id = J.i(l, "course_id"), uid = J.i(u, "user_id");
            if (!st.owned(uid, State.COURSE, id)) throw UserApi.no("请先购买该直播课程");
            if (J.i(l, "live_state") == 0) throw UserApi.no("直播尚未开始，开播时间：" + start(st, l).format(State.MIN));
            if (J.i(l, "live_state") == 2) throw UserApi.no("直播已结束");
            JsonObject cfg = st.data.getAsJsonObject("live");
            JsonObject t = st.teacher(J.i(l, "teacher_id"));
            JsonObject ti = J.o("user_id", J.i(t, "user_id"), "username", J.s(t, "username"), "nickname", J.s(t, "nickname"), "login_name", "",
                    "figureurl", J.s(t, "figureurl"), "introduction", J.s(t, "introduction"), "phone", "", "age", 0, "user_sale", 0, "roles", 2,
                    "last_login", State.now(), "create_time", "2024-01-01 00:00:00", "sex", null, "unionid", "", "scene", "", "district", null,
                    "birthday", null, "education", null, "email", null, "hobby", "", "exam_cnt", null, "wx_show", "");
            String rtmp = J.s(cfg, "rtmp") + "live_" + id;
            JsonObject urls = J.o("rtmp", rtmp, "rtmp_hd", rtmp + "_hd", "rtmp_sd", rtmp + "_sd",
                    "flv", "{base}live/live_" + id + ".flv", "flv_hd", "{base}live/live_" + id + "_hd.flv", "flv_sd", "{base}live/live_" + id + "_sd.flv",
                    "m3u8", "{base}live/live_" + id + ".m3u8", "m3u8_hd", "{base}live/live_" + id + "_hd.m3u8", "m3u8_sd", "{base}live/live_" + id + "_sd.m3u8",
                    "webrtc", "webrtc://127.0.0.1/live/live_" + id);
            return J.ok("code", 0, "sdkAppID", J.i(cfg, "sdkAppID"), "accountType", J.i(cfg, "accountType"),
                    "userSig", "sig-" + uid + "-" + CourseApi.hex(16), "course_id", String.valueOf(id), "avChatRoomId", "room_" + id,
                    "teacherinfo", ti, "liveurls", urls);
        });

        srv.on("live/getQuestionInfo", r -> {
            JsonObject l = live(st, r.needInt("course_id"));
            if (!J.has(l, "_question")) throw UserApi.no("当前没有随堂测验");
            JsonObject q = l.getAsJsonObject("_question").deepCopy();
            q.remove("rightanswer");
            return J.ok("questionInfo", q);
        });

        srv.on("live/submitAnswer", r -> {
            JsonObject u = st.needUser(r);
            JsonObject l = live(st, r.needInt("course_id"));
            if (!J.has(l, "_question")) throw UserApi.no("当前没有随堂测验");
            JsonObject q = l.getAsJsonObject("_question");
            if (r.has("question_id") && r.needInt("question_id") != J.i(q, "question_id")) throw UserApi.no("试题不存在: " + r.str("question_id"));
            String answer = r.need("user_answer");
            boolean right = ids(answer).equals(ids(J.s(q, "rightanswer")));
            st.liveAnswers.add(J.o("user_id", J.i(u, "user_id"), "course_id", J.i(l, "course_id"), "question_id", J.i(q, "question_id"),
                    "user_answer", answer, "right_answer", r.str("right_answer"), "correct", right ? 1 : 0, "time", State.now()));
            if (right) return J.ok("message", "回答正确");
            StringBuilder letters = new StringBuilder();
            for (JsonElement c : J.a(q, "choiceInfo"))
                if (ids(J.s(q, "rightanswer")).contains(String.valueOf(J.i(c.getAsJsonObject(), "choice_id")))) letters.append(J.s(c.getAsJsonObject(), "choice"));
            return J.ok("message", "回答错误，正确答案：" + letters);
        });
    }
}

// Part of the replacement of the app's server (stubs/server): favourites (lessons, questions) and browse
// history (lessons, e-book sections).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FavoriteApi {
    private FavoriteApi() { }

    /** Newest first. */
    static List<State.Mark> marks(Map<String, State.Mark> store, int uid, int type) {
        List<State.Mark> l = new ArrayList<>();
        for (State.Mark m : store.values()) if (m.uid == uid && (type == 0 || m.type == type)) l.add(0, m);
        l.sort((a, b) -> b.time.compareTo(a.time));
        return l;
    }

    /** The parent (course, paper or e-book) of a favourite/browse target, checking that it exists. */
    static int parentOf(State st, int type, int id, int parent) {
        if (type == State.COURSEWARE) {
            JsonObject[] cw = CourseApi.courseware(st, id);
            if (cw == null) throw UserApi.no("课件不存在: " + id);
            return J.i(cw[0], "course_id");
        }
        if (type == State.QUESTION) { // item_type 9 is a question here (never a book)
            if (!st.questions.containsKey(id)) throw UserApi.no("试题不存在: " + id);
            return J.i(st.questions.get(id)[0], "paper_id");
        }
        if (type == State.EBOOK && parent > 0) { // an e-book section under its e-book
            JsonObject e = st.needItem(State.EBOOK, parent, "电子书");
            if (BookApi.section(e, id) == null) throw UserApi.no("章节不存在: " + id);
            return parent;
        }
        if (st.item(type, id) == null) throw UserApi.no("收藏对象不存在: " + type + ":" + id);
        return 0;
    }

    static void register(StubServer srv, State st) {
        // item_type 9 = question (parent paper), 7 = lesson (parent course)
        srv.on("user/addFavorites", r -> {
            int uid = J.i(st.needUser(r), "user_id");
            int type = r.needInt("item_type"), id = r.needInt("item_id");
            String op = r.need("operate_type");
            String key = uid + ":" + type + ":" + id;
            if (op.equals("add")) {
                int parent = parentOf(st, type, id, r.num("parent_id", 0));
                if (st.favorites.containsKey(key)) throw UserApi.no("已经收藏过了");
                st.favorites.put(key, new State.Mark(uid, type, id, parent, LocalDateTime.now()));
                return J.ok("message", "收藏成功");
            }
            if (op.equals("del")) {
                if (st.favorites.remove(key) == null) throw UserApi.no("尚未收藏");
                return J.ok("message", "已取消收藏");
            }
            throw UserApi.no("operate_type只能是add或del");
        });

        srv.on("user/getVideoFavorites", r -> {
            st.needUser(r);
            Integer sub = r.intOrNull("subject_id");
            List<JsonObject> rows = new ArrayList<>();
            for (State.Mark m : marks(st.favorites, r.uid(), State.COURSEWARE)) {
                JsonObject[] cw = CourseApi.courseware(st, m.id);
                if (cw == null || st.isSubject(sub) && J.i(cw[0], "subject_id") != sub) continue;
                rows.add(J.o("course_id", J.i(cw[0], "course_id"), "courseware_id", m.id, "title", J.s(cw[1], "title"), "parent_title", J.s(cw[0], "title"),
                        "imgurl", J.s(cw[0], "imgurl"), "video_vid", J.s(cw[1], "video_vid"), "createtime", m.time.format(State.TS)));
            }
            return J.ok("totalnumnotpaged", rows.size(), "favorites_list", State.page(rows, r));
        });

        // favourite questions grouped by their type, titled as ExamActivity's lx reads them ("单选题" opens the
        // single-choice list) and numbered within the group, as its counter reads them
        srv.on("user/getPaperFavorites", r -> {
            st.needUser(r);
            Integer sub = r.intOrNull("subject_id");
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            int n = 0;
            for (State.Mark m : marks(st.favorites, r.uid(), State.QUESTION)) {
                JsonObject[] ref = st.questions.get(m.id);
                if (ref == null || st.isSubject(sub) && J.i(ref[0], "subject_id") != sub) continue;
                JsonObject g = groups.computeIfAbsent(J.s(ref[2], "questiontype"), k -> J.o("topic_id", J.i(ref[1], "topic_id"),
                        "title", k.equals("single") ? "单选题" : k.equals("mult") ? "多选题" : "简答题",
                        "becase", J.i(ref[1], "becase"), "case_info", J.s(ref[1], "case_info"), "questioncnt", 0, "question_list", new JsonArray()));
                JsonObject q = PaperApi.question(st, r.uid(), m.id, null, 0);
                q.addProperty("question_no", g.getAsJsonArray("question_list").size() + 1);
                g.getAsJsonArray("question_list").add(q);
                g.addProperty("questioncnt", g.getAsJsonArray("question_list").size());
                n++;
            }
            return J.ok("totalnumnotpaged", n, "favorites_list", State.page(new ArrayList<>(groups.values()), r));
        });

        // item_type 7 = lesson (parent course), 8 = e-book section (parent e-book)
        srv.on("user/addBrowse", r -> {
            int uid = J.i(st.needUser(r), "user_id");
            int type = r.needInt("item_type"), id = r.needInt("item_id");
            int parent = parentOf(st, type, id, r.num("parent_id", 0));
            String key = uid + ":" + type + ":" + id + ":" + parent;
            st.browses.remove(key);
            st.browses.put(key, new State.Mark(uid, type, id, parent, LocalDateTime.now()));
            return J.ok("message", "已记录");
        });

        srv.on("user/getVideoBrowse", r -> {
            st.needUser(r);
            Integer sub = r.intOrNull("subject_id");
            List<JsonObject> rows = new ArrayList<>();
            for (State.Mark m : marks(st.browses, r.uid(), State.COURSEWARE)) {
                JsonObject[] cw = CourseApi.courseware(st, m.id);
                if (cw == null || st.isSubject(sub) && J.i(cw[0], "subject_id") != sub) continue;
                rows.add(J.o("course_id", J.i(cw[0], "course_id"), "courseware_id", m.id, "title", J.s(cw[1], "title"), "parent_title", J.s(cw[0], "title"),
                        "imgurl", J.s(cw[0], "imgurl"), "video_vid", J.s(cw[1], "video_vid"), "browse_time", m.time.format(State.ISO))); // BrowseVideoAdapter parses yyyy-MM-dd'T'HH:mm:ss
            }
            return J.ok("totalnumnotpaged", rows.size(), "browse_list", State.page(rows, r));
        });

        // latest lessons and e-book sections; browse_time as yyyy-MM-dd'T'HH:mm:ss, parent_id = course or e-book
        srv.on("user/getLastBrowse", r -> {
            JsonArray rows = new JsonArray();
            for (State.Mark m : marks(st.browses, r.uid(), 0)) {
                if (rows.size() >= 10) break;
                if (m.type == State.COURSEWARE) {
                    JsonObject[] cw = CourseApi.courseware(st, m.id);
                    if (cw == null) continue;
                    rows.add(J.o("browse_time", m.time.format(State.ISO), "title", J.s(cw[0], "title"), "imgurl", J.s(cw[0], "imgurl"),
                            "parent_id", m.parent, "item_id", m.id, "item_type", m.type, "section_title", J.s(cw[1], "title")));
                } else if (m.type == State.EBOOK && m.parent > 0) {
                    JsonObject e = st.item(State.EBOOK, m.parent);
                    JsonObject s = e == null ? null : BookApi.section(e, m.id);
                    if (s == null) continue;
                    rows.add(J.o("browse_time", m.time.format(State.ISO), "title", J.s(e, "title"), "imgurl", J.s(e, "imgurl"),
                            "parent_id", m.parent, "item_id", m.id, "item_type", m.type, "section_title", J.s(s, "section_title")));
                }
            }
            return J.ok("browse_list", rows);
        });
    }
}

// Part of the replacement of the app's server (stubs/server): papers (past, mock, chapter practice), their
// questions, answer sheets (create/resume, save, submit and score), sheet history and the error book.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PaperApi {
    private PaperApi() { }

    static final String[] TYPE_NAMES = {"", "历年真题", "模拟冲刺", "同步练习", "同步练习"};

    static String typeName(int t) { return t > 0 && t < TYPE_NAMES.length ? TYPE_NAMES[t] : ""; }

    /** The error-book group of a paper type: 1 past, 2 mock, 3 practice (types 3 and 4). */
    static int group(int papertype) { return papertype >= 3 ? 3 : papertype; }

    static List<JsonObject> questionsOf(JsonObject paper) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement t : J.a(paper, "_topics")) for (JsonElement q : J.a(t.getAsJsonObject(), "_questions")) l.add(q.getAsJsonObject());
        return l;
    }

    static JsonObject paper(State st, JsonObject p, int uid) {
        JsonObject g = st.goods(State.PAPER, p, uid);
        int id = J.i(p, "paper_id"), type = J.i(p, "papertype_id");
        boolean can = st.access(uid, State.PAPER, id);
        g.addProperty("paper_id", id);
        g.add("papertype", J.o("papertype_id", type, "papertype_name", typeName(type)));
        g.addProperty("questioncnt", questionsOf(p).size());
        g.add("permission", J.o("cando", can ? 1 : 0, "canlook_score", 1, "canlook_answer", can ? 1 : 0, "canlook_analysis_video", can ? 1 : 0,
                "canlook_analysis_txt", can ? 1 : 0, "cando_SectionExam", 1));
        g.add("categoryInfo", st.categoryInfo(J.i(p, "category_id")));
        g.add("subjectInfo", st.subjectInfo(J.i(p, "subject_id")));
        g.add("topic_list", new JsonArray());
        g.addProperty("state", 1);
        g.addProperty("course_id", 0);
        for (String k : new String[]{"year", "limit_time", "score_full", "score_pass"}) J.def(g, k, 0);
        return g;
    }

    /** One question as the exam screens read it; userAnswer null when none. */
    static JsonObject question(State st, int uid, int qid, String userAnswer, double scoreGot) {
        JsonObject[] ref = st.questions.get(qid);
        JsonObject p = ref[0], t = ref[1], q = ref[2];
        int no = 0;
        for (JsonElement x : J.a(t, "_questions")) { no++; if (J.i(x.getAsJsonObject(), "question_id") == qid) break; }
        JsonArray choices = new JsonArray();
        for (JsonElement c : J.a(q, "choice_list")) {
            JsonObject co = c.getAsJsonObject().deepCopy();
            co.addProperty("question_id", qid);
            choices.add(co);
        }
        JsonObject analysis = J.o("analysis_id", qid, "question_id", qid, "analysis_type", J.i(q, "analysis_type"), "analysis_content", J.s(q, "analysis_content"),
                "title", "解析", "isfree", 1, "introduction", "", "introduction_detailed", "", "imgurl", "", "imgurl_big", "", "price", 0, "price_now", 0,
                "goods_id", 0, "goods_name", "", "item_id", qid, "item_type", 0, "begintime", null, "endtime", null, "videourl", null, "analysis_video", null,
                "can_buy", 0, "ispurchased", 1, "isbrowsed", 0, "isfavorited", 0, "favorites", 0, "participants", 0, "qualitylevel", 5, "starrating", 5,
                "recommendedlevel", 5, "usertime", 0);
        return J.o("question_id", qid, "question_no", no, "sequence", no, "questiontype", J.s(q, "questiontype"), "rightmethod", J.i(q, "rightmethod"),
                "topic_id", J.i(t, "topic_id"), "parent_id", J.i(p, "paper_id"), "categoryInfo", st.categoryInfo(J.i(p, "category_id")),
                "subjectInfo", st.subjectInfo(J.i(p, "subject_id")), "user_answer", userAnswer, "stems", J.s(q, "stems"), "remark", null,
                "score", J.i(q, "score"), "score_got", J.num(scoreGot), "partmarks", J.i(q, "partmarks"), "rightanswer", J.s(q, "rightanswer"),
                "choice_list", choices, "analysis", analysis,
                "isfavorited", st.favorites.containsKey(uid + ":" + State.QUESTION + ":" + qid) ? 1 : 0);
    }

    /** A topic (big question) with the given question objects. */
    static JsonObject topic(State st, JsonObject p, JsonObject t, JsonArray questions, int seq) {
        return J.o("topic_id", J.i(t, "topic_id"), "title", J.s(t, "title"), "introduction", J.s(t, "introduction"), "case_info", J.s(t, "case_info"),
                "becase", J.i(t, "becase"), "questioncnt", questions.size(), "sequence", seq, "paper_id", J.i(p, "paper_id"),
                "categoryInfo", st.categoryInfo(J.i(p, "category_id")), "subjectInfo", st.subjectInfo(J.i(p, "subject_id")),
                "item_id", J.i(t, "topic_id"), "item_type", 0, "goods_id", 0, "goods_name", "", "imgurl", J.s(p, "imgurl"), "imgurl_big", J.s(p, "imgurl"),
                "price", 0, "price_now", 0, "can_buy", 0, "ispurchased", 1, "isbrowsed", 0, "isfavorited", 0, "favorites", 0, "participants", 0,
                "qualitylevel", 5, "recommendedlevel", 5, "starrating", 5, "usertime", 0, "begintime", "2024-01-01 00:00:00", "endtime", "2099-12-31 23:59:59",
                "videourl", null, "question_list", questions);
    }

    static JsonObject sheetInfo(State st, State.Sheet s) {
        JsonObject p = st.item(State.PAPER, s.paperId);
        List<JsonObject> qs = questionsOf(p);
        JsonArray cnt = new JsonArray();
        if (s.finished) {
            Map<String, int[]> byType = new LinkedHashMap<>();
            for (JsonObject q : qs) {
                int[] c = byType.computeIfAbsent(J.s(q, "questiontype"), k -> new int[2]);
                c[0]++;
                if (Boolean.TRUE.equals(s.right.get(J.i(q, "question_id")))) c[1]++;
            }
            for (Map.Entry<String, int[]> e : byType.entrySet())
                cnt.add(J.o("questiontype", e.getKey(), "cnt_all", e.getValue()[0], "cnt_right", e.getValue()[1]));
        }
        return J.o("sheet_id", s.id, "paper_id", s.paperId, "user_id", s.uid, "answer_type", s.answerType, "question_cnt", qs.size(),
                "answered_cnt", s.answers.size(), "timeused", s.timeused, "isfinish", s.finished ? 1 : 0, "last_question", s.lastQuestion,
                "lasttime", s.lasttime.format(State.TS), "total_score", J.num(s.totalScore), "accuracy", s.accuracy, "result_cnt", cnt);
    }

    static Set<String> ids(String s) {
        Set<String> out = new HashSet<>();
        for (String x : s.split("[|,\\s]+")) if (!x.isEmpty()) out.add(x);
        return out;
    }

    /** Points for one answer: full score when right; for partly-scored multiple choice a correct subset gets partmarks. */
    static double points(JsonObject q, String ans) {
        if (ans == null || ans.trim().isEmpty()) return 0;
        String right = J.s(q, "rightanswer");
        if ("txt".equals(J.s(q, "questiontype")))
            return ans.replaceAll("\\s+", "").equals(right.replaceAll("\\s+", "")) ? J.i(q, "score") : 0;
        Set<String> a = ids(ans), r = ids(right);
        if (a.equals(r)) return J.i(q, "score");
        if (J.i(q, "rightmethod") == 1 && !a.isEmpty() && r.containsAll(a)) return J.i(q, "partmarks");
        return 0;
    }

    static boolean correct(JsonObject q, String ans) { return ans != null && points(q, ans) == J.i(q, "score") && J.i(q, "score") > 0; }

    static void finish(State st, State.Sheet s) {
        JsonObject p = st.item(State.PAPER, s.paperId);
        List<JsonObject> qs = questionsOf(p);
        int right = 0;
        double total = 0;
        for (JsonObject q : qs) {
            int qid = J.i(q, "question_id");
            String a = s.answers.get(qid);
            boolean ok = correct(q, a);
            s.right.put(qid, ok);
            if (ok) right++;
            total += points(q, a);
        }
        s.totalScore = total;
        s.accuracy = qs.isEmpty() ? 0 : right * 100 / qs.size();
        s.finished = true;
        s.seq = ++st.commitSeq;
    }

    static State.Sheet sheet(State st, int id) {
        for (State.Sheet s : st.sheets) if (s.id == id) return s;
        throw UserApi.no("答题卡不存在: " + id);
    }

    /** Wrongly answered questions of finished sheets (question -> the latest wrong answer), minus deleted ones. */
    static Map<Integer, String> errors(State st, int uid) {
        Map<Integer, String> out = new LinkedHashMap<>();
        List<State.Sheet> done = new ArrayList<>();
        for (State.Sheet s : st.sheets) if (s.uid == uid && s.finished) done.add(s);
        done.sort(Comparator.comparingInt(s -> s.seq));
        for (State.Sheet s : done)
            for (Map.Entry<Integer, String> a : s.answers.entrySet()) {
                if (Boolean.TRUE.equals(s.right.get(a.getKey()))) continue;
                Integer del = st.errDeleted.get(uid + ":" + a.getKey());
                if (del != null && del >= s.seq) continue;
                out.remove(a.getKey());
                out.put(a.getKey(), a.getValue());
            }
        return out;
    }

    private static boolean inSubject(State st, Req r, String param, JsonObject paper) {
        Integer sub = r.intOrNull(param);
        return !st.isSubject(sub) || J.i(paper, "subject_id") == sub;
    }

    static void register(StubServer srv, State st) {
        srv.on("paper/getPaperList", r -> {
            Integer cat = r.intOrNull("category_id"), type = r.intOrNull("papertype_id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.list("papers"))
                if ((cat == null || cat <= 0 || J.i(p, "category_id") == cat) && inSubject(st, r, "subject_id", p)
                        && (type == null || type <= 0 || (type >= 3 ? group(J.i(p, "papertype_id")) == 3 : J.i(p, "papertype_id") == type)))
                    l.add(paper(st, p, r.uid()));
            String by = r.has("orderby") ? r.str("orderby") : "";
            if (by.contains("year")) l.sort(Comparator.comparingInt(o -> -J.i(o, "year")));
            else if (by.contains("hot") || by.contains("participants")) l.sort(Comparator.comparingInt(o -> -J.i(o, "participants")));
            return J.ok("page", r.num("page", 1), "totalnumnotpaged", l.size(), "paperList", State.page(l, r));
        });

        srv.on("paper/getPaperInfo", r -> J.ok("paperinfo", paper(st, st.needItem(State.PAPER, r.needInt("paper_id"), "试卷"), r.uid())));

        srv.on("paper/getTopciListByPaper", r -> {
            JsonObject p = st.needItem(State.PAPER, r.needInt("paper_id"), "试卷");
            boolean can = st.access(r.uid(), State.PAPER, J.i(p, "paper_id"));
            JsonArray topics = new JsonArray();
            int seq = 0;
            for (JsonElement t : J.a(p, "_topics")) {
                JsonArray qs = new JsonArray();
                for (JsonElement q : J.a(t.getAsJsonObject(), "_questions"))
                    if (can) qs.add(question(st, r.uid(), J.i(q.getAsJsonObject(), "question_id"), null, 0));
                JsonObject to = topic(st, p, t.getAsJsonObject(), qs, ++seq);
                to.addProperty("questioncnt", J.a(t.getAsJsonObject(), "_questions").size());
                topics.add(to);
            }
            return J.ok("topiclist", topics);
        });

        srv.on("paper/getQuestionByTopic", r -> {
            int tid = r.needInt("topic_id");
            for (JsonObject p : st.list("papers"))
                for (JsonElement t : J.a(p, "_topics"))
                    if (J.i(t.getAsJsonObject(), "topic_id") == tid) {
                        // The app (AnswerActivity) asks without user_id; it answers only through the user's sheet,
                        // which getQuestionByPaper refuses for a paper the user may not do.
                        if (r.has("user_id") && !st.access(r.uid(), State.PAPER, J.i(p, "paper_id"))) throw UserApi.no("请先购买该试卷");
                        JsonArray qs = new JsonArray();
                        for (JsonElement q : J.a(t.getAsJsonObject(), "_questions")) qs.add(question(st, r.uid(), J.i(q.getAsJsonObject(), "question_id"), null, 0));
                        return J.ok("topic_id", tid, "question_list", qs);
                    }
            throw UserApi.no("大题不存在: " + tid);
        });

        // creates or resumes the user's open sheet for the paper
        srv.on("paper/getQuestionByPaper", r -> {
            JsonObject u = st.needUser(r);
            int uid = J.i(u, "user_id");
            JsonObject p = st.needItem(State.PAPER, r.needInt("paper_id"), "试卷");
            int pid = J.i(p, "paper_id");
            if (!st.access(uid, State.PAPER, pid)) throw UserApi.no("请先购买该试卷");
            State.Sheet s = null;
            for (State.Sheet x : st.sheets) if (x.uid == uid && x.paperId == pid && !x.finished) s = x;
            if (s == null) {
                s = new State.Sheet();
                s.id = st.nextSheetId++;
                s.uid = uid;
                s.paperId = pid;
                s.answerType = J.i(p, "papertype_id") >= 3 ? "exercise" : "exam";
                s.lasttime = LocalDateTime.now();
                st.sheets.add(s);
            }
            JsonObject info = sheetInfo(st, s);
            JsonArray topics = new JsonArray();
            int seq = 0;
            for (JsonElement t : J.a(p, "_topics")) {
                JsonArray qs = new JsonArray();
                for (JsonElement q : J.a(t.getAsJsonObject(), "_questions")) {
                    int qid = J.i(q.getAsJsonObject(), "question_id");
                    qs.add(question(st, uid, qid, s.answers.get(qid), 0));
                }
                topics.add(topic(st, p, t.getAsJsonObject(), qs, ++seq));
            }
            info.add("topiclist", topics);
            return J.ok("sheetinfo", info);
        });

        // POST form: sheet_id, timeused, isFinish (1 submit, 0 save), last_question, user_answer (JSON array or ""), answer_type
        srv.on("paper/commitAnswers", r -> {
            State.Sheet s = sheet(st, r.needInt("sheet_id"));
            if (s.finished) throw UserApi.no("该答题卡已交卷，请重新进入试卷答题");
            JsonObject p = st.item(State.PAPER, s.paperId);
            Set<Integer> inPaper = new HashSet<>();
            for (JsonObject q : questionsOf(p)) inPaper.add(J.i(q, "question_id"));
            if (r.has("user_answer")) {
                JsonElement parsed;
                try {
                    parsed = new JsonParser().parse(r.str("user_answer"));
                } catch (RuntimeException e) {
                    throw UserApi.no("答案格式错误");
                }
                JsonArray arr = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
                if (parsed.isJsonObject()) arr.add(parsed);
                if (!parsed.isJsonArray() && !parsed.isJsonObject()) throw UserApi.no("答案格式错误");
                Map<Integer, String> next = new LinkedHashMap<>();
                for (JsonElement e : arr) {
                    if (!e.isJsonObject() || !J.has(e.getAsJsonObject(), "question_id")) throw UserApi.no("答案格式错误");
                    int qid;
                    try {
                        qid = e.getAsJsonObject().get("question_id").getAsInt();
                    } catch (RuntimeException ex) {
                        throw UserApi.no("答案格式错误: question_id");
                    }
                    if (!inPaper.contains(qid)) throw UserApi.no("试题不属于该试卷: " + qid);
                    next.put(qid, J.s(e.getAsJsonObject(), "answer").trim());
                }
                for (Map.Entry<Integer, String> a : next.entrySet())
                    if (a.getValue().isEmpty()) s.answers.remove(a.getKey()); else s.answers.put(a.getKey(), a.getValue());
            }
            s.timeused = Math.max(0, r.num("timeused", s.timeused));
            s.lastQuestion = r.num("last_question", s.lastQuestion);
            if (r.has("answer_type")) s.answerType = r.str("answer_type");
            s.lasttime = LocalDateTime.now();
            int finish = r.num("isFinish", 0);
            if (finish == 1) finish(st, s);
            return J.ok("message", finish == 1 ? "交卷成功" : "保存成功", "sheetinfo", sheetInfo(st, s));
        });

        srv.on("paper/setAnswer", r -> {
            State.Sheet s = sheet(st, r.needInt("sheet_id"));
            if (s.finished) throw UserApi.no("该答题卡已交卷");
            int qid = r.needInt("question_id");
            JsonObject[] ref = st.questions.get(qid);
            if (ref == null || J.i(ref[0], "paper_id") != s.paperId) throw UserApi.no("试题不属于该试卷: " + qid);
            if (r.has("user_answer")) s.answers.put(qid, r.str("user_answer").trim()); else s.answers.remove(qid);
            s.timeused += Math.max(0, r.num("usedtime", 0));
            s.lastQuestion = qid;
            s.lasttime = LocalDateTime.now();
            return J.ok("message", "已记录");
        });

        srv.on("paper/getSheetList", r -> {
            int uid = r.uid();
            List<State.Sheet> mine = new ArrayList<>();
            for (State.Sheet s : st.sheets)
                if (s.uid == uid && inSubject(st, r, "subject_id", st.item(State.PAPER, s.paperId))) mine.add(s);
            mine.sort(Comparator.comparing((State.Sheet s) -> s.lasttime).thenComparingInt(s -> s.id).reversed());
            List<JsonObject> l = new ArrayList<>();
            for (State.Sheet s : mine) l.add(J.o("paperinfo", paper(st, st.item(State.PAPER, s.paperId), uid), "sheetinfo", sheetInfo(st, s)));
            return J.ok("totalnumnotpaged", l.size(), "sheetlist", State.page(l, r));
        });

        srv.on("paper/getSectionExamList", r -> {
            Integer cat = r.intOrNull("category_id");
            JsonArray out = new JsonArray();
            for (JsonObject s : st.list("sections"))
                if ((cat == null || cat <= 0 || J.i(s, "category_id") == cat) && inSubject(st, r, "subject_id", s)) out.add(node(st, s, r.uid()));
            return J.ok("sectioninfo", out);
        });

        srv.on("paper/getErrQuestionNew", r -> {
            int uid = r.uid();
            int type = r.num("papertype_id", 0);
            Map<JsonObject, JsonArray> byTopic = new LinkedHashMap<>();
            Map<JsonObject, JsonObject> paperOf = new LinkedHashMap<>();
            int n = 0;
            for (Map.Entry<Integer, String> e : errors(st, uid).entrySet()) {
                JsonObject[] ref = st.questions.get(e.getKey());
                if (!inSubject(st, r, "subject_id", ref[0]) || type > 0 && group(J.i(ref[0], "papertype_id")) != group(type)) continue;
                byTopic.computeIfAbsent(ref[1], k -> new JsonArray()).add(question(st, uid, e.getKey(), e.getValue(), 0));
                paperOf.put(ref[1], ref[0]);
                n++;
            }
            JsonArray topics = new JsonArray();
            int seq = 0;
            for (Map.Entry<JsonObject, JsonArray> e : byTopic.entrySet()) topics.add(topic(st, paperOf.get(e.getKey()), e.getKey(), e.getValue(), ++seq));
            return J.ok("sheetinfo", J.o("sheet_id", 0, "paper_id", 0, "user_id", uid, "isfinish", 1, "last_question", 0, "total_score", 0, "accuracy", 0,
                    "timeused", 0, "question_cnt", n, "answered_cnt", 0, "answer_type", "exercise", "topiclist", topics));
        });

        srv.on("paper/getErrQuestionListNew", r -> {
            int[] cnt = new int[4];
            for (Integer qid : errors(st, r.uid()).keySet()) {
                JsonObject paper = st.questions.get(qid)[0];
                if (inSubject(st, r, "subject_id", paper)) cnt[group(J.i(paper, "papertype_id"))]++;
            }
            JsonArray out = new JsonArray();
            for (int t = 1; t <= 3; t++)
                if (cnt[t] > 0) out.add(J.o("title", typeName(t), "showtext", "共" + cnt[t] + "道错题", "papertype_id", t, "cnt", cnt[t]));
            return J.ok("errinfo", out);
        });

        // not in AppHttpRequest: ExamActivity calls it through OkHttpUtils and shows the message
        srv.on("paper/delErrQuestion", r -> {
            JsonObject u = st.needUser(r);
            int qid = r.needInt("question_id");
            if (!errors(st, J.i(u, "user_id")).containsKey(qid)) throw UserApi.no("该题不在错题本中");
            st.errDeleted.put(J.i(u, "user_id") + ":" + qid, st.commitSeq);
            return J.ok("message", "已从错题本移除");
        });
    }

    private static JsonObject node(State st, JsonObject n, int uid) {
        JsonObject o = J.o("title", J.s(n, "title"), "paper_id", J.i(n, "paper_id"));
        JsonObject p = st.item(State.PAPER, J.i(n, "paper_id"));
        if (p != null) {
            o.addProperty("questioncnt", questionsOf(p).size());
            o.addProperty("cando", st.access(uid, State.PAPER, J.i(p, "paper_id")) ? 1 : 0);
        }
        JsonArray kids = new JsonArray();
        for (JsonElement k : J.a(n, "nodes")) kids.add(node(st, k.getAsJsonObject(), uid));
        o.add("nodes", kids);
        return o;
    }
}

// Part of the replacement of the app's server (stubs/server): the shared in-memory state (seed catalogue from
// data.json plus everything the app writes) and the helpers every domain uses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One lock (the instance) guards everything here; the server calls handlers while holding it. */
final class State {
    // item types of goods (and of the app's browse/favourite rows); the coupon row of 我的优惠券 orders the coupon itself
    static final int PACKAGE = 1, COURSE = 2, PAPER = 3, COURSEWARE = 7, EBOOK = 8, BOOK = 9, QUESTION = 9, GROUP = 10, COUPON = 11;
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final JsonObject data;
    final LocalDateTime started = LocalDateTime.now();

    // users and verification codes
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    int nextUserId = 1000;
    final Map<String, String> lastSent = new HashMap<>(), pendingCodes = new HashMap<>();
    // shop
    final Map<Integer, List<int[]>> carts = new HashMap<>(); // user -> [item_type, item_id]
    final List<Order> orders = new ArrayList<>();
    int nextOrderId = 1, orderSeq = 0;
    final List<JsonObject> coupons = new ArrayList<>();
    int nextCouponId = 1;
    final Set<String> usedExchangeCodes = new HashSet<>();
    // e-book notes: id -> {id, user_id, ebook_id, section_id, type, content}
    final Map<Integer, JsonObject> notes = new LinkedHashMap<>();
    int nextNoteId = 1;
    // favourites and browse history, keyed user:type:id(:parent)
    final Map<String, Mark> favorites = new LinkedHashMap<>(), browses = new LinkedHashMap<>();
    // answer sheets and the error book
    final List<Sheet> sheets = new ArrayList<>();
    int nextSheetId = 1, commitSeq = 0;
    final Map<String, Integer> errDeleted = new HashMap<>(); // user:question -> commitSeq at deletion
    // live
    final Map<String, JsonObject> subscriptions = new LinkedHashMap<>(); // user:course
    final List<JsonObject> liveAnswers = new ArrayList<>();
    // write-only reports and uploaded files
    final List<JsonObject> pirateReports = new ArrayList<>();
    final Map<String, Req.Part> uploads = new HashMap<>();
    int nextUpload = 1;
    final JsonObject version;
    // question index: question_id -> {paper, topic, question}
    final Map<Integer, JsonObject[]> questions = new LinkedHashMap<>();

    static final class Order {
        int id, uid, state, total, discount, freight, pay;
        String code, created, paidTime, payment;
        Integer couponId;
        final List<int[]> items = new ArrayList<>(); // [item_type, item_id, count, unit price (fen)]
        JsonObject receiver = new JsonObject();
    }

    static final class Mark {
        final int uid, type, id, parent;
        final LocalDateTime time;
        Mark(int uid, int type, int id, int parent, LocalDateTime time) { this.uid = uid; this.type = type; this.id = id; this.parent = parent; this.time = time; }
    }

    static final class Sheet {
        int id, uid, paperId, timeused, lastQuestion, accuracy, seq;
        String answerType = "exam";
        boolean finished;
        LocalDateTime lasttime;
        double totalScore;
        final Map<Integer, String> answers = new LinkedHashMap<>();
        final Map<Integer, Boolean> right = new HashMap<>();
    }

    State() {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubserver/data.json", e);
        }
        for (JsonElement e : J.a(data, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            J.def(u, "create_time", "2024-01-01 00:00:00");
            users.put(J.i(u, "user_id"), u);
            nextUserId = Math.max(nextUserId, J.i(u, "user_id") + 1);
        }
        for (JsonElement e : J.a(data, "coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            coupons.add(c);
            nextCouponId = Math.max(nextCouponId, J.i(c, "coupon_id") + 1);
        }
        for (JsonElement e : J.a(data, "papers"))
            for (JsonElement t : J.a(e.getAsJsonObject(), "_topics"))
                for (JsonElement q : J.a(t.getAsJsonObject(), "_questions"))
                    questions.put(J.i(q.getAsJsonObject(), "question_id"), new JsonObject[]{e.getAsJsonObject(), t.getAsJsonObject(), q.getAsJsonObject()});
        for (JsonElement e : J.a(data, "orders")) {
            JsonObject s = e.getAsJsonObject();
            Order o = new Order();
            o.id = J.i(s, "order_id");
            o.code = J.s(s, "order_code");
            o.uid = J.i(s, "user_id");
            o.state = J.i(s, "state");
            o.created = J.s(s, "create_time");
            o.payment = J.s(s, "payment");
            if (o.state == 1) o.paidTime = o.created;
            o.couponId = J.has(s, "coupon_id") ? J.i(s, "coupon_id") : null;
            for (JsonElement l : J.a(s, "items")) {
                JsonArray a = l.getAsJsonArray();
                int type = a.get(0).getAsInt(), id = a.get(1).getAsInt();
                o.items.add(new int[]{type, id, a.get(2).getAsInt(), priceNow(item(type, id))});
            }
            if (J.has(s, "receiver")) o.receiver = s.getAsJsonObject("receiver").deepCopy();
            int[] t = totals(o.items, o.couponId == null ? null : coupon(o.couponId));
            o.total = t[0]; o.discount = t[1]; o.freight = t[2]; o.pay = t[3];
            orders.add(o);
            nextOrderId = Math.max(nextOrderId, o.id + 1);
        }
        orders.sort(java.util.Comparator.comparing(o -> o.created));
        version = data.getAsJsonObject("version").deepCopy();
    }

    // ---------------- time ----------------

    static String now() { return LocalDateTime.now().format(TS); }

    // ---------------- users ----------------

    /** The user named by user_id, or a refusal. */
    JsonObject needUser(Req r) {
        JsonObject u = users.get(r.uid());
        if (u == null) throw new StubServer.Refused(r.uid() <= 0 ? 401 : 1, r.uid() <= 0 ? "请先登录" : "用户不存在");
        return u;
    }

    JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : users.values()) if (value.equals(J.s(u, field))) return u;
        return null;
    }

    /** The user record as sent to the app: no password; figureurl also as headimgurl, the phone also as username. */
    static JsonObject userInfo(JsonObject u) {
        JsonObject i = u.deepCopy();
        i.remove("pwd");
        i.remove("sale_user");
        J.def(i, "figureurl", "{base}img/avatar.png");
        i.addProperty("userid", J.i(u, "user_id"));
        i.addProperty("headimgurl", J.s(i, "figureurl"));
        i.addProperty("username", J.s(u, "phone"));
        J.def(i, "roles", 1);
        J.def(i, "last_login", J.s(u, "create_time"));
        return i;
    }

    /** Checks a verification code against the last one sent to this phone; a code works once. */
    void checkCode(String phone, String code) {
        String sent = pendingCodes.get(phone);
        if (sent == null) throw new StubServer.Refused(2, "请先获取验证码");
        if (code == null || !sent.equals(code.trim())) throw new StubServer.Refused(2, "验证码错误");
        pendingCodes.remove(phone);
    }

    // ---------------- catalogue ----------------

    static String listOf(int type) {
        switch (type) {
            case PACKAGE: return "packages";
            case COURSE: return "courses";
            case PAPER: return "papers";
            case EBOOK: return "ebooks";
            case BOOK: return "books";
            case GROUP: return "groups";
            default: return null;
        }
    }

    static String idField(int type) {
        switch (type) {
            case PACKAGE: return "coursepackage_id";
            case COURSE: return "course_id";
            case PAPER: return "paper_id";
            case EBOOK: return "ebook_id";
            case BOOK: return "books_id";
            case GROUP: return "group_id";
            default: return null;
        }
    }

    static int goodsId(int type, int id) { return type * 1000 + id; }

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : J.a(data, name)) l.add(e.getAsJsonObject());
        return l;
    }

    /** Deep copies of a seed list, safe to send. */
    List<JsonObject> copies(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(name)) l.add(o.deepCopy());
        return l;
    }

    /** A sellable item (live classes are courses too; a coupon as the coupon row orders it), or null. */
    JsonObject item(int type, int id) {
        JsonObject c = type == COUPON ? coupon(id) : null;
        if (c != null) return J.o("title", J.s(c, "coupon_title"), "price", J.i(c, "price"));
        String list = listOf(type);
        if (list == null) return null;
        for (JsonObject o : list(list)) if (J.i(o, idField(type)) == id) return o;
        if (type == COURSE) for (JsonObject o : list("lives")) if (J.i(o, "course_id") == id) return o;
        return null;
    }

    JsonObject needItem(int type, int id, String what) {
        JsonObject o = item(type, id);
        if (o == null) throw new StubServer.Refused(1, what + "不存在: " + id);
        return o;
    }

    static int priceNow(JsonObject it) { return it == null ? 0 : J.has(it, "price_now") ? J.i(it, "price_now") : J.i(it, "price"); }

    JsonObject subject(int id) {
        for (JsonObject s : list("subjects")) if (J.i(s, "subject_id") == id) return s;
        return null;
    }

    /** True when the id names a known subject (other values, e.g. 0 or 9, mean "all subjects"). */
    boolean isSubject(Integer id) { return id != null && subject(id) != null; }

    JsonObject subjectInfo(int id) {
        JsonObject s = subject(id);
        return J.o("subject_id", id, "subject_name", s == null ? "" : J.s(s, "subject_name"), "category_id", s == null ? 1 : J.i(s, "category_id"),
                "goods_for_paper_permission", 0);
    }

    JsonObject categoryInfo(int id) {
        for (JsonObject c : list("categories"))
            if (J.i(c, "category_id") == id) return J.o("category_id", id, "category_name", J.s(c, "category_name"));
        return J.o("category_id", id, "category_name", "");
    }

    JsonObject teacher(int id) {
        for (JsonObject t : list("teachers")) if (J.i(t, "user_id") == id) return t;
        return null;
    }

    JsonObject teacherInfo(int id) {
        JsonObject t = teacher(id);
        if (t == null) return J.o("user_id", id, "username", "", "figureurl", "{base}img/avatar.png", "introduction", "", "user_introduction", "");
        return J.o("user_id", id, "username", J.s(t, "username"), "figureurl", J.s(t, "figureurl"),
                "introduction", J.s(t, "introduction"), "user_introduction", J.s(t, "user_introduction"));
    }

    /** Fields every sellable item carries, with this user's purchase flags. */
    JsonObject goods(int type, JsonObject it, int uid) {
        JsonObject g = it.deepCopy();
        int id = J.i(it, idField(type));
        String title = J.s(it, "title");
        g.addProperty("item_id", id);
        g.addProperty("item_type", type);
        g.addProperty("goods_id", goodsId(type, id));
        J.def(g, "goods_name", title);
        J.def(g, "title_self", title);
        J.def(g, "imgurl", "{base}img/gray.png");
        J.def(g, "imgurl_big", J.s(g, "imgurl"));
        J.def(g, "price", 0);
        J.def(g, "price_now", J.i(g, "price"));
        J.def(g, "price_old", J.i(g, "price_now"));
        J.def(g, "introduction", "");
        J.def(g, "introduction_detailed", "");
        J.def(g, "begintime", "2024-01-01 00:00:00");
        J.def(g, "endtime", "2099-12-31 23:59:59");
        for (String k : new String[]{"favorites", "participants", "usertime", "isfavorited", "isbrowsed", "isvalueaddedservices"}) J.def(g, k, 0);
        for (String k : new String[]{"starrating", "qualitylevel", "recommendedlevel"}) J.def(g, k, 5);
        J.def(g, "favorablerate", 98);
        J.def(g, "videourl", "");
        boolean own = owned(uid, type, id);
        g.addProperty("ispurchased", own ? 1 : 0);
        g.addProperty("can_buy", !own && priceNow(it) > 0 ? 1 : 0);
        return g;
    }

    // ---------------- purchases ----------------

    /** Bought = held by a paid order of the user, directly or inside a bought package or goods group. */
    boolean owned(int uid, int type, int id) {
        if (uid <= 0) return false;
        for (Order o : orders)
            if (o.uid == uid && o.state == 1) for (int[] l : o.items) if (covers(l[0], l[1], type, id, 0)) return true;
        return false;
    }

    /** Bought, or free. */
    boolean access(int uid, int type, int id) { return owned(uid, type, id) || priceNow(item(type, id)) == 0; }

    private boolean covers(int lt, int lid, int type, int id, int depth) {
        if (lt == type && lid == id) return true;
        JsonObject it = item(lt, lid);
        if (it == null || depth > 2) return false;
        if (lt == PACKAGE) for (JsonElement c : J.a(it, "_courses")) if (covers(COURSE, c.getAsInt(), type, id, depth + 1)) return true;
        if (lt == GROUP) for (JsonElement e : J.a(it, "_items")) {
            JsonArray p = e.getAsJsonArray();
            if (covers(p.get(0).getAsInt(), p.get(1).getAsInt(), type, id, depth + 1)) return true;
        }
        return false;
    }

    Order order(String code) {
        for (Order o : orders) if (o.code.equals(code)) return o;
        return null;
    }

    // ---------------- coupons and totals ----------------

    JsonObject coupon(int id) {
        for (JsonObject c : coupons) if (J.i(c, "coupon_id") == id) return c;
        return null;
    }

    /** 0 unused, 1 used, 2 expired. */
    static int couponState(JsonObject c) {
        if (J.i(c, "state") == 1) return 1;
        return J.s(c, "expiration_time").compareTo(now()) < 0 ? 2 : 0;
    }

    /** Whether the coupon can pay part of these lines (min_amount is in yuan, prices in fen). */
    boolean usable(JsonObject c, int uid, List<int[]> lines, int total) {
        if (J.i(c, "user_id") != uid || couponState(c) != 0 || J.s(c, "begin_time").compareTo(now()) > 0) return false;
        if (total < J.i(c, "min_amount") * 100) return false;
        if (!J.has(c, "goods_id")) return true;
        for (int[] l : lines) if (goodsId(l[0], l[1]) == J.i(c, "goods_id")) return true;
        return false;
    }

    /** {goods total, coupon discount, freight, amount to pay}, all in fen. */
    int[] totals(List<int[]> lines, JsonObject coupon) {
        int total = 0, books = 0;
        for (int[] l : lines) {
            total += l[2] * l[3];
            if (l[0] == BOOK) books += l[2] * l[3];
        }
        JsonObject f = data.getAsJsonObject("freight");
        int freight = books > 0 && books < J.i(f, "free_over") ? J.i(f, "price") : 0;
        int discount = coupon == null ? 0 : Math.min(J.i(coupon, "price"), total);
        return new int[]{total, discount, freight, total - discount + freight};
    }

    // ---------------- paging ----------------

    /** Applies num (a limit) and page/pagesize (page 0 or 1 is the first page). */
    static <T> List<T> page(List<T> all, Req r) {
        List<T> l = all;
        int size = r.num("pagesize", r.num("pageSize", 0));
        if (size > 0) {
            int from = Math.max(0, r.num("page", 1) - 1) * size;
            l = from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
        }
        int num = r.num("num", 0);
        if (num > 0 && l.size() > num) l = new ArrayList<>(l.subList(0, num));
        return l;
    }
}

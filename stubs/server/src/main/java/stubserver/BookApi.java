// Part of the replacement of the app's server (stubs/server): e-books (list, sections with per-user notes,
// notes), printed books, book QR codes and their bonus gifts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class BookApi {
    private BookApi() { }

    static JsonObject ebook(State st, JsonObject e, int uid) {
        JsonObject g = st.goods(State.EBOOK, e, uid);
        g.addProperty("ebook_id", J.i(e, "ebook_id"));
        int n = 0;
        for (JsonElement s : J.a(e, "_sections")) if (J.i(s.getAsJsonObject(), "section_type") == 2) n++;
        g.addProperty("section_cnt", n);
        g.addProperty("isfavorite", 0);
        g.add("teachers", null);
        J.def(g, "bookurl", "");
        J.def(g, "home_show", 0);
        J.def(g, "videourl", null);
        return g;
    }

    static JsonObject book(State st, JsonObject b, int uid) {
        JsonObject g = st.goods(State.BOOK, b, uid);
        g.addProperty("books_id", J.i(b, "books_id"));
        J.def(g, "imgurl_small", J.s(g, "imgurl"));
        g.addProperty("isfavorite", 0);
        J.def(g, "url_info", "");
        J.def(g, "videourl", null);
        return g;
    }

    static JsonObject section(JsonObject ebook, int sid) {
        for (JsonElement s : J.a(ebook, "_sections")) if (J.i(s.getAsJsonObject(), "section_id") == sid) return s.getAsJsonObject();
        return null;
    }

    static JsonObject noteOf(State st, int uid, int ebook, int section) {
        for (JsonObject n : st.notes.values())
            if (J.i(n, "user_id") == uid && J.i(n, "ebook_id") == ebook && J.i(n, "section_id") == section) return n;
        return null;
    }

    static JsonObject bookByCode(State st, String code) {
        for (JsonObject b : st.list("books")) if (J.s(b, "code").equalsIgnoreCase(code.trim())) return b;
        return null;
    }

    static void register(StubServer srv, State st) {
        srv.on("ebook/getEbookList", r -> {
            Integer id = r.intOrNull("ebook_id"), cat = r.intOrNull("category");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : st.list("ebooks"))
                if ((id == null || J.i(e, "ebook_id") == id) && (cat == null || cat <= 0 || J.i(e, "category_id") == cat)) l.add(ebook(st, e, r.uid()));
            if (id != null && l.isEmpty()) throw UserApi.no("电子书不存在: " + id);
            return J.ok("ebooklist", l);
        });

        // sections of an e-book; a section has a page (nocontent 1) when the book is free or bought, or the section is a free sample.
        // Called with code/type instead of ebook_id (AppHttpRequest.getGoodsbycode) it answers the e-book with that code as goods.
        srv.on("ebook/getEbookSections", r -> {
            int uid = r.uid();
            if (!r.has("ebook_id") && r.has("code")) {
                JsonArray rows = new JsonArray();
                for (JsonObject e : st.list("ebooks"))
                    if (J.s(e, "ebook_code").equalsIgnoreCase(r.need("code"))) rows.add(CourseApi.boughtRow(ebook(st, e, uid)));
                if (rows.size() == 0) throw UserApi.no("电子书码无效");
                return J.ok("goodsinfo", rows);
            }
            JsonObject e = st.needItem(State.EBOOK, r.needInt("ebook_id"), "电子书");
            int eid = J.i(e, "ebook_id");
            boolean can = st.access(uid, State.EBOOK, eid);
            JsonArray out = new JsonArray();
            for (JsonElement x : J.a(e, "_sections")) {
                JsonObject s = x.getAsJsonObject();
                boolean page = J.i(s, "section_type") == 2 && (can || J.i(s, "_free") == 1);
                JsonObject note = noteOf(st, uid, eid, J.i(s, "section_id"));
                out.add(J.o("section_id", J.i(s, "section_id"), "ebook_id", eid, "section_title", J.s(s, "section_title"), "sequence", J.i(s, "sequence"),
                        "section_type", J.i(s, "section_type"), "nocontent", page ? 1 : 0, "section_content", page ? J.s(s, "section_content") : "",
                        "note_id", note == null ? 0 : J.i(note, "id"), "section_note", note == null ? "" : J.s(note, "content")));
            }
            return J.ok("sections", out);
        });

        srv.on("notes/addNotes", r -> {
            JsonObject u = st.needUser(r);
            int uid = J.i(u, "user_id");
            JsonObject e = st.needItem(State.EBOOK, r.needInt("project_id"), "电子书");
            int eid = J.i(e, "ebook_id"), sid = r.needInt("chapter_id");
            if (section(e, sid) == null) throw UserApi.no("章节不存在: " + sid);
            String content = r.need("content");
            JsonObject n = noteOf(st, uid, eid, sid);
            if (n == null) {
                n = J.o("id", st.nextNoteId++, "user_id", uid, "ebook_id", eid, "section_id", sid, "type", r.num("type", 2));
                st.notes.put(J.i(n, "id"), n);
            }
            n.addProperty("content", content);
            n.addProperty("time", State.now());
            return J.ok("message", "笔记已保存", "id", J.i(n, "id"));
        });

        srv.on("notes/updateNotes", r -> {
            JsonObject n = st.notes.get(r.needInt("id"));
            if (n == null) throw UserApi.no("笔记不存在");
            if (r.str("content") == null) throw UserApi.no("缺少参数: content");
            n.addProperty("content", r.str("content"));
            n.addProperty("time", State.now());
            return J.ok("message", "笔记已更新");
        });

        srv.on("books/getBooksList", r -> {
            Integer id = r.intOrNull("books_id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : st.list("books")) if (id == null || J.i(b, "books_id") == id) l.add(book(st, b, r.uid()));
            if (id != null && l.isEmpty()) throw UserApi.no("图书不存在: " + id);
            return J.ok("bookslist", l);
        });

        srv.on("books/getBooksInfoByCode", r -> {
            JsonObject b = bookByCode(st, r.need("code"));
            if (b == null) throw UserApi.no("无法找到该图书码信息");
            JsonArray data = new JsonArray();
            data.add(book(st, b, r.uid()));
            return J.ok("data", data);
        });

        // a genuine book's QR code lists the gifts that come with it; an unknown code means a pirated copy
        srv.on("sale/scanQRCodeReslut", r -> {
            JsonObject b = bookByCode(st, r.need("qrCode"));
            if (b == null) throw UserApi.no("错误的二维码，请扫描正版图书二维码");
            JsonArray given = new JsonArray();
            for (JsonElement x : J.a(b, "_bonus")) {
                JsonArray p = x.getAsJsonArray();
                JsonObject it = st.item(p.get(0).getAsInt(), p.get(1).getAsInt());
                if (it != null) given.add(J.o("title", J.s(it, "title"), "introduction", J.s(it, "introduction"),
                        "imgurl", J.has(it, "imgurl") ? J.s(it, "imgurl") : "{base}img/gray.png", "item_type", p.get(0).getAsInt(), "item_id", p.get(1).getAsInt()));
            }
            return J.ok("message", "正版图书《" + J.s(b, "title") + "》", "givenlist", given);
        });

        // not in AppHttpRequest (dead code in EbookListAdapter): checks an e-book code; only the message is read
        srv.on("sale/getGoodsbycode", r -> {
            String code = r.need("code");
            for (JsonObject e : st.list("ebooks"))
                if (J.s(e, "ebook_code").equalsIgnoreCase(code)) return J.ok("message", "电子书码有效：《" + J.s(e, "title") + "》");
            throw UserApi.no("电子书码无效");
        });
    }
}

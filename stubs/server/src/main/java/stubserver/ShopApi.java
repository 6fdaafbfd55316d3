// Part of the replacement of the app's server (stubs/server): cart, checkout totals, orders (create, list,
// cancel), payment requests (never completing a payment), coupons and exchange codes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class ShopApi {
    private ShopApi() { }

    static final int[] SELLABLE = {State.PACKAGE, State.COURSE, State.PAPER, State.EBOOK, State.BOOK, State.GROUP, State.COUPON};

    static boolean sellable(int type) {
        for (int t : SELLABLE) if (t == type) return true;
        return false;
    }

    static List<int[]> cart(State st, int uid) { return st.carts.computeIfAbsent(uid, k -> new ArrayList<>()); }

    static JsonObject cartRow(State st, int type, int id) {
        JsonObject it = st.item(type, id);
        return J.o("goods_id", State.goodsId(type, id), "item_id", id, "item_type", type, "title", J.s(it, "title"),
                "imgurl", J.has(it, "imgurl") ? J.s(it, "imgurl") : "{base}img/gray.png",
                "price", J.i(it, "price"), "price_now", State.priceNow(it), "price_old", J.has(it, "price_old") ? J.i(it, "price_old") : State.priceNow(it));
    }

    private static int[] line(State st, int type, int id, int cnt) {
        if (!sellable(type)) throw UserApi.no("不支持的商品类型: " + type);
        JsonObject it = st.item(type, id);
        if (it == null) throw UserApi.no("商品不存在: " + type + ":" + id);
        if (cnt < 1) throw UserApi.no("购买数量错误");
        return new int[]{type, id, type == State.BOOK ? cnt : 1, State.priceNow(it)};
    }

    /**
     * The line of a goods id: type × 1000 + id as this server sends it, or below 1000 the own id the sale rows
     * (package, course) and the coupon row (one of the user's coupons) send; the line's title tells apart those sharing it.
     */
    private static int[] goods(State st, int uid, int g, String title, int cnt) {
        if (g >= 1000) return line(st, g / 1000, g % 1000, cnt);
        int[] found = null;
        for (int t : new int[]{State.PACKAGE, State.COURSE, State.COUPON}) {
            JsonObject it = st.item(t, g);
            if (it == null || t == State.COUPON && J.i(st.coupon(g), "user_id") != uid) continue;
            if (found == null || J.s(it, "title").equals(title)) found = line(st, t, g, cnt);
        }
        if (found == null) throw UserApi.no("商品不存在: " + g);
        return found;
    }

    /**
     * Order lines [type, id, count, unit price] from goodsinfo: a JSON array of {item_type, item_id, buycnt} (or {goods_id, title, buycnt}),
     * or "type:id[:count]" / goods_id tokens separated by commas; empty means the user's cart.
     */
    static List<int[]> lines(State st, String goodsinfo, int uid) {
        List<int[]> out = new ArrayList<>();
        if (goodsinfo == null || goodsinfo.trim().isEmpty()) {
            for (int[] c : cart(st, uid)) out.add(line(st, c[0], c[1], 1));
        } else if (goodsinfo.trim().startsWith("[") || goodsinfo.trim().startsWith("{")) {
            JsonElement e;
            try {
                e = new JsonParser().parse(goodsinfo);
            } catch (RuntimeException ex) {
                throw UserApi.no("goodsinfo格式错误");
            }
            JsonArray a = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            if (e.isJsonObject()) a.add(e);
            for (JsonElement x : a) {
                if (!x.isJsonObject()) throw UserApi.no("goodsinfo格式错误");
                JsonObject o = x.getAsJsonObject();
                int cnt = J.has(o, "buycnt") ? J.i(o, "buycnt") : J.has(o, "cnt") ? J.i(o, "cnt") : J.has(o, "count") ? J.i(o, "count") : 1;
                if (J.has(o, "item_type") && J.has(o, "item_id")) out.add(line(st, J.i(o, "item_type"), J.i(o, "item_id"), cnt));
                else if (J.has(o, "goods_id")) out.add(goods(st, uid, J.i(o, "goods_id"), J.s(o, "title"), cnt));
                else throw UserApi.no("goodsinfo格式错误");
            }
        } else {
            for (String tok : goodsinfo.split("[,;]")) {
                tok = tok.trim();
                if (tok.isEmpty()) continue;
                String[] p = tok.split(":");
                try {
                    if (p.length == 1) out.add(goods(st, uid, Integer.parseInt(p[0]), null, 1));
                    else out.add(line(st, Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 1));
                } catch (NumberFormatException ex) {
                    throw UserApi.no("goodsinfo格式错误: " + tok);
                }
            }
        }
        List<int[]> merged = new ArrayList<>();
        for (int[] l : out) {
            int[] same = null;
            for (int[] m : merged) if (m[0] == l[0] && m[1] == l[1]) same = m;
            if (same == null) merged.add(l); else if (l[0] == State.BOOK) same[2] += l[2];
        }
        if (merged.isEmpty()) throw UserApi.no("请选择要购买的商品");
        return merged;
    }

    static JsonObject coupon(JsonObject c) {
        JsonObject o = c.deepCopy();
        int state = State.couponState(c);
        o.addProperty("state", state);
        o.addProperty("type", String.valueOf(state));
        J.def(o, "used_order", 0);
        J.def(o, "use_time", null);
        J.def(o, "goods_id", null);
        J.def(o, "imgurl", "{base}img/orange.png");
        J.def(o, "introduction", J.s(c, "area"));
        return o;
    }

    static JsonArray usableCoupons(State st, int uid, List<int[]> lines, int total) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.coupons) if (st.usable(c, uid, lines, total)) out.add(coupon(c));
        return out;
    }

    /** ResRequestAccount.payinfo for these lines. */
    static JsonObject payinfo(State st, List<int[]> lines, JsonObject coupon, int usable) {
        int[] t = st.totals(lines, coupon);
        JsonArray goods = new JsonArray();
        for (int[] l : lines) {
            JsonObject row = cartRow(st, l[0], l[1]);
            goods.add(J.o("goods_id", J.i(row, "goods_id"), "item_id", l[1], "item_type", l[0], "title", J.s(row, "title"), "imgurl", J.s(row, "imgurl"),
                    "remark", l[0] == State.BOOK ? "纸质图书，需快递配送" : "购买后即可学习", "buycnt", l[2], "price", l[3], "price_old", J.i(row, "price_old"),
                    "price_pay", l[2] * l[3], "price_discounts", Math.max(0, J.i(row, "price_old") - l[3]) * l[2]));
        }
        JsonObject f = st.data.getAsJsonObject("freight");
        return J.o("goodsinfo", goods, "total_price", t[0], "total_discount", t[1], "total_price_pay", t[3], "coupo_cnt", usable,
                "freight_info", J.o("title", J.s(f, "title"), "imgurl", J.s(f, "imgurl"), "remark", J.s(f, "remark"), "price", t[2], "price_pay", t[2]));
    }

    static JsonObject order(State st, State.Order o) {
        JsonArray rows = new JsonArray();
        for (int[] l : o.items) {
            JsonObject it = st.item(l[0], l[1]);
            rows.add(J.o("goods_id", State.goodsId(l[0], l[1]), "item_id", l[1], "item_type", l[0], "goods_name", J.s(it, "title"),
                    "imgurl", J.has(it, "imgurl") ? J.s(it, "imgurl") : null, "buycnt", l[2], "price", l[3], "payed", l[2] * l[3]));
        }
        return J.o("order_id", o.id, "order_code", o.code, "user_id", o.uid, "state", o.state, "create_time", o.created, "pay_time", o.paidTime,
                "payment", o.payment, "total_price", o.total, "total_discount", o.discount, "freight", o.freight, "price_pay", o.pay,
                "coupon_id", o.couponId, "receiver", o.receiver.deepCopy(), "payed_info", rows);
    }

    /** The order a payment request names, checked to be unpaid and for the right amount (fen). */
    static State.Order payable(State st, String code, int fen) {
        State.Order o = st.order(code);
        if (o == null) throw UserApi.no("订单不存在: " + code);
        if (o.state == 1) throw UserApi.no("订单已支付");
        if (o.state == 9) throw UserApi.no("订单已关闭");
        if (fen != o.pay) throw UserApi.no("支付金额与订单金额不符");
        return o;
    }

    static String sha(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(StubServer srv, State st) {
        srv.on("user/addItemToCart", r -> {
            int uid = J.i(st.needUser(r), "user_id");
            int type = r.needInt("item_type"), id = r.needInt("item_id");
            int[] l = line(st, type, id, 1);
            if (st.owned(uid, type, id)) throw UserApi.no("您已购买该商品");
            if (l[3] == 0) throw UserApi.no("免费商品无需购买");
            for (int[] c : cart(st, uid)) if (c[0] == type && c[1] == id) throw UserApi.no("购物车中已有该商品");
            cart(st, uid).add(new int[]{type, id});
            return J.ok("message", "已加入购物车", "cart_count", cart(st, uid).size());
        });

        srv.on("user/deleteItemFromCart", r -> {
            int uid = J.i(st.needUser(r), "user_id");
            int type = r.needInt("item_type"), id = r.needInt("item_id");
            if (!cart(st, uid).removeIf(c -> c[0] == type && c[1] == id)) throw UserApi.no("购物车中没有该商品");
            return J.ok("message", "已从购物车删除", "cart_count", cart(st, uid).size());
        });

        srv.on("user/getGoodsFromCart", r -> {
            JsonArray rows = new JsonArray();
            for (int[] c : st.carts.getOrDefault(r.uid(), new ArrayList<>())) rows.add(cartRow(st, c[0], c[1]));
            return J.ok("goodslist", rows);
        });

        srv.on("sale/requestAccount", r -> {
            int uid = J.i(st.needUser(r), "user_id");
            List<int[]> lines = lines(st, r.str("goodsinfo"), uid);
            int total = st.totals(lines, null)[0];
            JsonArray usable = usableCoupons(st, uid, lines, total);
            JsonObject c = null;
            if (r.has("coupon") && r.needInt("coupon") > 0) {
                c = st.coupon(r.needInt("coupon"));
                if (c == null || !st.usable(c, uid, lines, total)) throw UserApi.no("该优惠券不可用于本订单");
            }
            return J.ok("payinfo", payinfo(st, lines, c, usable.size()), "couponinfo", usable);
        });

        // POST form out_trade_no: an order code (totals of that order) or, failing that, a goodsinfo string
        srv.on("sale/requestAccountex", r -> {
            String v = r.need("out_trade_no");
            State.Order o = st.order(v);
            if (o != null) {
                JsonObject c = o.couponId == null ? null : st.coupon(o.couponId);
                return J.ok("payinfo", payinfo(st, o.items, c, 0), "couponinfo", c == null ? new JsonArray() : J.arr(List.of(coupon(c))));
            }
            int uid = r.uid();
            List<int[]> lines = lines(st, v, uid);
            JsonArray usable = uid > 0 ? usableCoupons(st, uid, lines, st.totals(lines, null)[0]) : new JsonArray();
            return J.ok("payinfo", payinfo(st, lines, null, usable.size()), "couponinfo", usable);
        });

        srv.on("sale/createOrder", r -> {
            int uid = J.i(st.needUser(r), "user_id");
            List<int[]> lines = lines(st, r.str("goodsinfo"), uid);
            for (int[] l : lines) {
                if (st.owned(uid, l[0], l[1])) throw UserApi.no("您已购买：" + J.s(st.item(l[0], l[1]), "title"));
                if (l[3] == 0) throw UserApi.no("免费商品无需购买：" + J.s(st.item(l[0], l[1]), "title"));
                if (l[0] != State.BOOK) for (State.Order o : st.orders)
                    if (o.uid == uid && o.state == 0) for (int[] x : o.items)
                        if (x[0] == l[0] && x[1] == l[1]) throw UserApi.no("该商品已有待支付订单：" + o.code);
            }
            int total = st.totals(lines, null)[0];
            JsonObject c = null;
            if (r.has("coupon") && r.needInt("coupon") > 0) {
                c = st.coupon(r.needInt("coupon"));
                if (c == null || J.i(c, "user_id") != uid) throw UserApi.no("优惠券不存在");
                if (!st.usable(c, uid, lines, total)) throw UserApi.no("该优惠券不可用于本订单");
            }
            boolean books = false;
            for (int[] l : lines) books |= l[0] == State.BOOK;
            JsonObject receiver = new JsonObject();
            for (String k : new String[]{"receiver_name", "receiver_address", "receiver_phone", "bill_company_name", "bill_no", "bill_email",
                    "bill_phone", "bill_address", "bill_bank"}) if (r.has(k)) receiver.addProperty(k, r.str(k).trim());
            if (books && (!r.has("receiver_name") || !r.has("receiver_address") || !r.has("receiver_phone"))) throw UserApi.no("请填写收货人、收货地址和联系电话");
            State.Order o = new State.Order();
            o.id = st.nextOrderId++;
            o.code = "NS" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%05d", o.id);
            o.uid = uid;
            o.state = 0;
            o.created = State.now();
            o.payment = r.has("payment") ? r.str("payment") : "wxpay";
            o.items.addAll(lines);
            o.receiver = receiver;
            int[] t = st.totals(lines, c);
            o.total = t[0]; o.discount = t[1]; o.freight = t[2]; o.pay = t[3];
            if (c != null) {
                o.couponId = J.i(c, "coupon_id");
                c.addProperty("state", 1);
                c.addProperty("used_order", o.id);
                c.addProperty("use_time", State.now());
            }
            st.orders.add(o);
            cart(st, uid).removeIf(x -> lines.stream().anyMatch(l -> l[0] == x[0] && l[1] == x[1]));
            return J.ok("message", "订单已创建，请尽快支付", "order_code", o.code, "order_id", o.id, "price_pay", o.pay, "total_price", o.total,
                    "total_discount", o.discount, "freight", o.freight, "state", 0, "orderinfo", order(st, o));
        });

        srv.on("sale/getOrderInfo", r -> {
            Integer state = r.intOrNull("state");
            JsonArray rows = new JsonArray();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                State.Order o = st.orders.get(i);
                if (o.uid == r.uid() && (state == null || o.state == state)) rows.add(order(st, o));
            }
            return J.ok("order_info", rows);
        });

        srv.on("sale/cancelOrder", r -> {
            int uid = J.i(st.needUser(r), "user_id");
            State.Order o = st.order(r.need("order_code"));
            if (o == null || o.uid != uid) throw UserApi.no("订单不存在");
            if (o.state == 1) throw UserApi.no("订单已支付，不能取消");
            if (o.state == 9) throw UserApi.no("订单已关闭");
            o.state = 9;
            JsonObject c = o.couponId == null ? null : st.coupon(o.couponId);
            if (c != null && J.i(c, "used_order") == o.id) { // the coupon goes back to the user
                c.addProperty("state", 0);
                c.addProperty("used_order", 0);
                c.add("use_time", null);
            }
            return J.ok("message", "订单已取消");
        });

        // Alipay order string (POST form order_id = order code, total_amount in yuan); the payment itself never completes here
        srv.on("sale/getOrderString", r -> {
            String code = r.need("order_id");
            double yuan;
            try {
                yuan = Double.parseDouble(r.need("total_amount"));
            } catch (NumberFormatException e) {
                throw UserApi.no("参数格式错误: total_amount");
            }
            State.Order o = payable(st, code, (int) Math.round(yuan * 100));
            String biz = "{\"out_trade_no\":\"" + o.code + "\",\"total_amount\":\"" + String.format("%.2f", o.pay / 100.0) + "\",\"subject\":\"示例学堂课程\"}";
            // Alipay's app payment expects sign to be an RSA signature (sign_type RSA or RSA2)
            // over the parameters sorted by name, with biz_content URL-encoded in the final
            // string. Here sign is only the uppercase hex SHA-256 of this unsorted string, with
            // app_id set to local and no sign_type, so the Alipay SDK has nothing it can verify.
            String s = "app_id=local&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + State.now() + "&biz_content=" + biz;
            return J.ok("orderString", s + "&sign=" + sha(s), "order_code", o.code);
        });

        // WeChat prepay (POST form out_trade_no = order code, total_fee in fen); the payment itself never completes here
        StubServer.Handler wx = r -> {
            State.Order o = payable(st, r.need("out_trade_no"), r.needInt("total_fee"));
            JsonObject cfg = st.data.getAsJsonObject("wxpay");
            // WeChat's APP payment takes prepayid from its unified order call, but here it is "wx"
            // plus random hex that no WeChat service has issued.
            String prepay = "wx" + CourseApi.hex(14), nonce = CourseApi.hex(16), ts = String.valueOf(System.currentTimeMillis() / 1000);
            // WeChat signs the sorted APP payment fields with MD5 or HMAC-SHA256, the merchant key
            // appended as &key=…. This instead hashes those fields with SHA-256, adds the extra
            // &order= pair and uses no key, so the WeChat SDK would not accept the sign.
            String sign = sha("appid=" + J.s(cfg, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + J.s(cfg, "partnerid")
                    + "&prepayid=" + prepay + "&timestamp=" + ts + "&order=" + o.code);
            return J.ok("appid", J.s(cfg, "appid"), "partnerid", J.s(cfg, "partnerid"), "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                    "package", "Sign=WXPay", "packageX", "Sign=WXPay", "sign", sign);
        };
        srv.on("sale/createOrderFromWxxcx", wx);
        srv.on("sale/createOrderFromCode", wx);

        srv.on("sale/getCouponList", r -> {
            Integer type = r.intOrNull("type");
            JsonArray rows = new JsonArray();
            for (JsonObject c : st.coupons)
                if (J.i(c, "user_id") == r.uid() && (type == null || State.couponState(c) == type)) rows.add(coupon(c));
            return J.ok("couponList", rows);
        });

        srv.on("sale/delOutTimeCoupon", r -> {
            int uid = J.i(st.needUser(r), "user_id");
            int before = st.coupons.size();
            st.coupons.removeIf(c -> J.i(c, "user_id") == uid && State.couponState(c) == 2);
            return J.ok("message", "已删除" + (before - st.coupons.size()) + "张过期优惠券");
        });

        // a code works once (for anybody); it gives the user a coupon
        srv.on("exchange/exchangeGoods", r -> {
            int uid = J.i(st.needUser(r), "user_id");
            String code = r.need("code").toUpperCase();
            JsonObject found = null;
            for (JsonObject e : st.list("exchange_codes")) if (J.s(e, "code").equalsIgnoreCase(code)) found = e;
            if (found == null) throw UserApi.no("兑换码无效");
            if (st.usedExchangeCodes.contains(code)) throw UserApi.no("该兑换码已被使用");
            st.usedExchangeCodes.add(code);
            JsonObject t = found.getAsJsonObject("coupon");
            LocalDateTime now = LocalDateTime.now();
            JsonObject c = J.o("coupon_id", st.nextCouponId++, "user_id", uid, "coupon_title", J.s(t, "coupon_title"), "coupon_type", J.i(t, "coupon_type"),
                    "price", J.i(t, "price"), "min_amount", J.i(t, "min_amount"), "goods_id", t.get("goods_id"), "area", J.s(t, "area"),
                    "begin_time", now.format(State.TS), "expiration_time", now.plusDays(J.i(t, "days")).format(State.TS), "state", 0);
            st.coupons.add(c);
            return J.ok("message", "兑换成功，获得优惠券：" + J.s(t, "coupon_title"));
        });
    }
}

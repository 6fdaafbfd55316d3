package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.pridevan.adapter.Rshopcar;
import com.pridevan.bean.ResDHM;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.bean.ResOrderInfo;
import com.pridevan.bean.ResYHQList;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Issue 11: cart, orders, coupons and payment (J55-J66), against the replacement server. Each test
 * that writes a cart, an order or a coupon registers its own user, so the tests do not depend on
 * each other; the seeded user 1 (13800000000) is read for the seeded orders and coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    private static int phones = 0;
    private StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.get();
        Constant.bLogin = false;
        Constant.USERID = -1;
        EventBus.getDefault().removeAllStickyEvents();
        // OneFragment initialises Fresco when the app starts; the order lines' SimpleDraweeViews need it.
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        idle();
    }

    // ---- helpers ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    /** Starts the activity the given one started, with the intent it used. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /**
     * Starts a tab screen (WDDDActivity, WDYHQActivity) as a device shows it: its tabs are laid out
     * before the server answers. The tabs get their lists as sticky events and EventBus keeps only
     * the newest sticky event of a class, so under Robolectric, where the answers can beat the first
     * layout, the server is held (its request lock) until the tab pages exist.
     */
    private <T extends AppCompatActivity> T startTabs(Class<T> cls) {
        Object lock;
        try {
            Field state = StubServer.class.getDeclaredField("state");
            state.setAccessible(true);
            lock = state.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        synchronized (lock) {
            T a = start(cls, new Intent());
            for (int i = 0; i < 20 && a.getSupportFragmentManager().getFragments().isEmpty(); i++) {
                idle();
            }
            assertFalse(a.getSupportFragmentManager().getFragments().isEmpty());
            return a;
        }
    }

    /** The page of a PageFragment screen (WDDDActivity, WDYHQActivity) with this tab index. */
    private static View page(AppCompatActivity a, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PageFragment && ((PageFragment) f).PageIndex == index) {
                idle();
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static AlertDialog latestAlert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** Registers a new user through the login screen (as J06 does) and stays logged in as it. */
    private int newUser() {
        final String phone = String.valueOf(13200000000L + (++phones));
        final LoginExActivity login = start(LoginExActivity.class, new Intent());
        click(login, R.id.tvRegister);
        type(login, R.id.et_phoneNumber, phone);
        click(login, R.id.btn_getCode);
        TestServer.await(() -> server.lastCode(phone) != null);
        type(login, R.id.et_code, server.lastCode(phone));
        type(login, R.id.etNewPwd, "abc123");
        click(login, R.id.btnSubmit);
        TestServer.await(login::isFinishing);
        assertTrue(Constant.bLogin);
        return Constant.USERID;
    }

    private void logIn(String phone, String pwd) {
        final LoginExActivity login = start(LoginExActivity.class, new Intent());
        type(login, R.id.etUserName, phone);
        type(login, R.id.etPwd, pwd);
        click(login, R.id.btnLoginApp);
        TestServer.await(login::isFinishing);
    }

    private Activity plain() {
        return start(Activity.class, new Intent());
    }

    /** user/addItemToCart, as MainActivity.setAnim and the detail screens call it. */
    private void addToCart(int itemType, int itemId) {
        final ResAddGoodsToCart[] got = new ResAddGoodsToCart[1];
        AppHttpRequest.getResAddItemtoShopCar(plain(), new ResultCallback<ResAddGoodsToCart>() {
            @Override
            public void onResponse(ResAddGoodsToCart response) {
                got[0] = response;
            }
        }, Constant.USERID, itemId, itemType);
        TestServer.await(() -> got[0] != null);
        assertEquals(got[0].getMessage(), 0, got[0].getResult());
    }

    /** sale/createOrder for one course, as OrderConfirmActivity sends it; returns the order code. */
    private String createOrder(int courseId) {
        final ResOrderInfo[] got = new ResOrderInfo[1];
        AppHttpRequest.getResCreateOrder(plain(), new ResultCallback<ResOrderInfo>() {
            @Override
            public void onResponse(ResOrderInfo response) {
                got[0] = response;
            }
        }, Constant.USERID, "[{\"item_id\":" + courseId + ",\"item_type\":2,\"buycnt\":1}]", 1, "",
                "", "", "", "", "", "", "", "", "", 0);
        TestServer.await(() -> got[0] != null);
        assertEquals(got[0].getMessage(), 0, got[0].getResult());
        return got[0].getOrder_code();
    }

    private ResGetBooksList.BookslistBean book(int id) {
        final ResGetBooksList[] got = new ResGetBooksList[1];
        AppHttpRequest.getResBooksListById(plain(), new ResultCallback<ResGetBooksList>() {
            @Override
            public void onResponse(ResGetBooksList response) {
                got[0] = response;
            }
        }, id);
        TestServer.await(() -> got[0] != null);
        return got[0].getBookslist().get(0);
    }

    /** The order screen as the cart and the buy buttons open it: bundle "shopcar" with these lines. */
    private OrderConfirmActivity orderScreen(int itemType, int itemId) {
        Rshopcar line = new Rshopcar();
        line.buyCount = 1;
        line.itemtype = itemType;
        line.itemid = itemId;
        line.goodid = itemType * 1000 + itemId;
        List<Rshopcar> lines = new ArrayList<>();
        lines.add(line);
        Bundle bd = new Bundle();
        bd.putSerializable("shopcar", (Serializable) lines);
        final OrderConfirmActivity order = start(OrderConfirmActivity.class, new Intent().putExtras(bd));
        TestServer.await(() -> text(order, R.id.tvPay).length() > 0);
        return order;
    }

    // ---- J55-J66 ----

    @Test
    public void j55_addABookToTheCartFromItsPage() {
        newUser();
        TuShuDetailActivity detail = start(TuShuDetailActivity.class, new Intent().putExtra("bookinfo", book(1)));
        click(detail, R.id.tvGWC);
        TestServer.await(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        click(detail, R.id.tvWDGWC);
        final GWCActivity cart = follow(detail, GWCActivity.class);
        TestServer.await(() -> text(cart, R.id.tvTitle).equals("购物车(1)"));
        assertTrue(texts(cart.findViewById(R.id.shopcar_rv)).contains("消防安全技术实务（2024版）"));
    }

    @Test
    public void j55_addingAnItemTwiceShowsTheServersRefusal() {
        newUser();
        addToCart(9, 2);
        TuShuDetailActivity detail = start(TuShuDetailActivity.class, new Intent().putExtra("bookinfo", book(2)));
        click(detail, R.id.tvGWC);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("购物车中已有该商品", shadowOf(latestAlert()).getMessage().toString());
    }

    @Test
    public void j56_selectAndDeleteCartRows() {
        newUser();
        addToCart(9, 1);
        addToCart(8, 2);
        final GWCActivity cart = start(GWCActivity.class, new Intent());
        TestServer.await(() -> text(cart, R.id.tvTitle).equals("购物车(2)"));
        ListView list = cart.findViewById(R.id.shopcar_rv);

        click(row(list, 0).findViewById(R.id.ll));
        assertEquals("下单(1)", text(cart, R.id.settle_tv));
        assertEquals("合计:¥88.0", text(cart, R.id.all_money_tv));
        click(cart, R.id.all_cbx);
        assertEquals("下单(2)", text(cart, R.id.settle_tv));
        assertEquals("合计:¥117.9", text(cart, R.id.all_money_tv));

        click(row(list, 0).findViewById(R.id.delete_product));
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.await(() -> text(cart, R.id.tvTitle).equals("购物车(1)"));
        assertEquals("下单(1)", text(cart, R.id.settle_tv));
        assertEquals("合计:¥29.9", text(cart, R.id.all_money_tv));
    }

    @Test
    public void j56_anEmptyCartShowsItsEmptyViewAndCannotBeOrdered() {
        newUser();
        final GWCActivity cart = start(GWCActivity.class, new Intent());
        TestServer.await(() -> text(cart, R.id.tvTitle).equals("购物车(0)"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layoutNoContent).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.shopcar_rv).getVisibility());

        click(cart, R.id.settle_tv);
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void j57_buyOneBookNowFromItsPage() {
        newUser();
        TuShuDetailActivity detail = start(TuShuDetailActivity.class, new Intent().putExtra("bookinfo", book(3)));
        click(detail, R.id.tvBuy);
        final OrderConfirmActivity order = follow(detail, OrderConfirmActivity.class);
        TestServer.await(() -> text(order, R.id.tvPay).length() > 0);

        assertTrue(texts(order.findViewById(R.id.lvGoods)).contains("消防安全案例分析习题集"));
        assertEquals("商品金额:¥45.0", text(order, R.id.tvTotal));
        assertEquals("运费:¥10.0", text(order, R.id.tvFreight));
        assertEquals("合计:¥55.0", text(order, R.id.tvPay));
    }

    @Test
    public void j58_placeAnOrderFromTheCart() {
        int uid = newUser();
        addToCart(2, 13);
        final GWCActivity cart = start(GWCActivity.class, new Intent());
        TestServer.await(() -> text(cart, R.id.tvTitle).equals("购物车(1)"));
        click(row((ListView) cart.findViewById(R.id.shopcar_rv), 0).findViewById(R.id.ll));
        click(cart, R.id.settle_tv);
        Intent sent = shadowOf(cart).peekNextStartedActivityForResult().intent;
        final OrderConfirmActivity order = follow(cart, OrderConfirmActivity.class);
        TestServer.await(() -> text(order, R.id.tvPay).length() > 0);
        assertTrue(texts(order.findViewById(R.id.lvGoods)).contains("案例分析冲刺班"));
        assertEquals("合计:¥99.0", text(order, R.id.tvPay));

        click(order, R.id.tvSubmit);
        TestServer.await(() -> server.newestOrderCode(uid) != null);
        TestServer.await(() -> text(order, R.id.tvSubmit).equals("去支付"));
        assertEquals(0, server.orderState(server.newestOrderCode(uid)));
        assertEquals("实付:¥99.0", text(order, R.id.tvPay));

        // Back in the cart, the ordered line has left it.
        shadowOf(cart).receiveResult(sent, Activity.RESULT_OK, null);
        TestServer.await(() -> text(cart, R.id.tvTitle).equals("购物车(0)"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layoutNoContent).getVisibility());
    }

    @Test
    public void j58_aBookOrderWithoutAnAddressIsRefused() {
        int uid = newUser();
        OrderConfirmActivity order = orderScreen(9, 1);
        click(order, R.id.tvSubmit);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请填写收货人、收货地址和联系电话", shadowOf(latestAlert()).getMessage().toString());
        assertEquals(null, server.newestOrderCode(uid));
    }

    @Test
    public void j59_applyACouponToAnOrder() {
        newUser();
        final ResDHM[] got = new ResDHM[1];
        AppHttpRequest.getResDHM(plain(), new ResultCallback<ResDHM>() {
            @Override
            public void onResponse(ResDHM response) {
                got[0] = response;
            }
        }, "WELCOME10", Constant.USERID);
        TestServer.await(() -> got[0] != null);

        final OrderConfirmActivity order = orderScreen(2, 13);
        assertEquals("优惠券(1张可用)", text(order, R.id.tvCoupon));
        View coupon = row((ListView) order.findViewById(R.id.lvCoupon), 0);
        assertTrue(texts(coupon).contains("欢迎券 立减10"));
        click(coupon.findViewById(R.id.cbyhq));
        click(order, R.id.tvSubmit);
        TestServer.await(() -> text(order, R.id.tvSubmit).equals("去支付"));
        assertEquals("实付:¥89.0", text(order, R.id.tvPay));
    }

    @Test
    public void j60_payingLeavesTheOrderUnpaidUntilTheServerRecordsAPayment() {
        int uid = newUser();
        final OrderConfirmActivity order = orderScreen(2, 11);
        click(order, R.id.rbAli);
        click(order, R.id.tvSubmit);
        TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.newestOrderCode(uid);
        assertEquals(0, server.orderState(code));

        // Paying again from "my orders" goes through WeChat Pay: no WeChat here, the order stays unpaid.
        final WDDDActivity orders = startTabs(WDDDActivity.class);
        TestServer.await(() -> texts(page(orders, 0)).contains("订单编号:" + code));
        click(page(orders, 0).findViewById(R.id.btnpay));
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("未安装微信客户端，无法使用微信支付", shadowOf(latestAlert()).getMessage().toString());
        assertEquals(0, server.orderState(code));

        // Only the server's own payment record makes it paid.
        server.payOrder(code);
        final WDDDActivity again = startTabs(WDDDActivity.class);
        TestServer.await(() -> texts(page(again, 1)).contains("订单编号:" + code));
        assertFalse(texts(page(again, 0)).contains("订单编号:" + code));
    }

    @Test
    public void j61_setTheDeliveryAddress() {
        newUser();
        final OrderConfirmActivity order = orderScreen(9, 1);
        click(order, R.id.addressLayout);
        AddressActivity address = follow(order, AddressActivity.class);
        type(address, R.id.etName, "张三");
        type(address, R.id.etPhone, "13812345678");
        click(address, R.id.regionLayout);
        click(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京市东城区", text(address, R.id.tvRegion));
        type(address, R.id.etDetail, "示例路1号");
        click(address, R.id.tvSave);

        assertTrue(address.isFinishing());
        assertEquals("北京市东城区示例路1号", text(order, R.id.tvAddress));
        assertEquals("张三  13812345678", text(order, R.id.tvReceiver));
        assertEquals("示例路1号", RuntimeEnvironment.getApplication()
                .getSharedPreferences("address.xml", Context.MODE_PRIVATE).getString("detailaddress", ""));
    }

    @Test
    public void j61_aWrongPhoneIsNotSaved() {
        AddressActivity address = start(AddressActivity.class, new Intent());
        type(address, R.id.etName, "张三");
        type(address, R.id.etPhone, "12345");
        click(address, R.id.tvSave);
        assertEquals("请输入正确电话号码", ShadowToast.getTextOfLatestToast());
        assertFalse(address.isFinishing());
    }

    @Test
    public void j62_enterInvoiceDetails() {
        newUser();
        OrderConfirmActivity order = orderScreen(2, 12);
        assertEquals("不开发票", text(order, R.id.tvBill));
        click(order, R.id.billLayout);
        BillActivity bill = follow(order, BillActivity.class);
        type(bill, R.id.etBillname, "示例科技有限公司");
        type(bill, R.id.etBillphone, "01088886666");
        type(bill, R.id.etBillno, "91110000123456789X");
        type(bill, R.id.etBillemail, "bill@example.com");
        click(bill, R.id.tvSave);

        assertTrue(bill.isFinishing());
        assertEquals("示例科技有限公司", text(order, R.id.tvBill));
    }

    @Test
    public void j62_aWrongEmailIsNotSaved() {
        BillActivity bill = start(BillActivity.class, new Intent());
        type(bill, R.id.etBillname, "示例科技有限公司");
        type(bill, R.id.etBillphone, "01088886666");
        type(bill, R.id.etBillno, "91110000123456789X");
        type(bill, R.id.etBillemail, "not-an-email");
        click(bill, R.id.tvSave);
        assertEquals("请输入电子邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(bill.isFinishing());
    }

    @Test
    public void j63_viewMyOrders() {
        logIn("13800000000", "123456");
        final WDDDActivity orders = startTabs(WDDDActivity.class);
        TestServer.await(() -> texts(page(orders, 0)).contains("订单编号:NS20240102110000002"));
        List<String> unpaid = texts(page(orders, 0));
        assertTrue(unpaid.toString(), unpaid.contains("总价:29.9"));
        assertTrue(unpaid.contains("综合能力考点速记"));
        assertTrue(unpaid.contains("支付"));
        assertTrue(unpaid.contains("取消"));

        TestServer.await(() -> texts(page(orders, 1)).contains("订单编号:NS20240101100000001"));
        List<String> paid = texts(page(orders, 1));
        assertTrue(paid.contains("消防安全技术实务精讲班"));
        assertFalse(paid.contains("支付"));
    }

    @Test
    public void j64_cancelAnUnpaidOrder() {
        newUser();
        final String code = createOrder(12);
        final WDDDActivity orders = startTabs(WDDDActivity.class);
        TestServer.await(() -> texts(page(orders, 0)).contains("订单编号:" + code));
        click(page(orders, 0).findViewById(R.id.btncancel));

        TestServer.await(() -> server.orderState(code) == 9);
        TestServer.await(() -> !texts(page(orders, 0)).contains("订单编号:" + code));
    }

    @Test
    public void j65_viewMyCouponsAndDeleteTheExpiredOnes() {
        logIn("13800000000", "123456");
        final WDYHQActivity coupons = startTabs(WDYHQActivity.class);
        TestServer.await(() -> texts(page(coupons, 2)).contains("新人券（已过期）"));
        TestServer.await(() -> texts(page(coupons, 0)).contains("通用优惠券  满100减20"));

        click(page(coupons, 2).findViewById(R.id.tvDelete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除过期的优惠券吗？", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        click(confirm.findViewById(R.id.dialog_sure));
        TestServer.await(() -> "删除过期优惠券成功！".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.await(() -> !texts(page(coupons, 2)).contains("新人券（已过期）"));

        // The server has deleted them: its list of expired coupons is empty now.
        final ResYHQList[] expired = new ResYHQList[1];
        AppHttpRequest.getResYHQList(coupons, new ResultCallback<ResYHQList>() {
            @Override
            public void onResponse(ResYHQList response) {
                expired[0] = response;
            }
        }, Constant.YHQYGQ, Constant.USERID);
        TestServer.await(() -> expired[0] != null);
        assertTrue(expired[0].getCouponList() == null || expired[0].getCouponList().isEmpty());
    }

    @Test
    public void j66_redeemACodeOnlyOnce() {
        newUser();
        WDYHQActivity coupons = startTabs(WDYHQActivity.class);
        redeem(coupons, "XF2024VIP");
        assertEquals("兑换成功", shadowOf(latestAlert()).getTitle().toString());
        assertEquals("兑换成功，获得优惠券：兑换券 立减50", shadowOf(latestAlert()).getMessage().toString());

        redeem(coupons, "XF2024VIP");
        assertEquals("兑换码异常", shadowOf(latestAlert()).getTitle().toString());
        assertEquals("该兑换码已被使用", shadowOf(latestAlert()).getMessage().toString());
    }

    private void redeem(WDYHQActivity coupons, String code) {
        ShadowAlertDialog.reset();
        click(coupons, R.id.tvDh);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.etContent)).setText(code);
        click(pop.getContentView().findViewById(R.id.btnok));
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}

/*
 * End-to-end tests of the shop flows (cart, buying now, orders, coupons, invoices, addresses and
 * payment), each driven by taps from a freshly started app against the shared stub server from
 * TestServer.get(). A test first restores a saved session through Screens, which also sets the
 * static Constant.USERID that the direct request helpers here send. It then walks screens with
 * Screens.follow, which turns each started intent into a running activity. Server answers arrive
 * off the main thread, so checks poll through TestServer.await instead of reading a view once. The
 * stub server's own records (order codes and states, payments) confirm what the screens show.
 */
package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pridevan.netschool.Screens.idle;
import static com.pridevan.netschool.Screens.startAsUser1;
import static com.pridevan.netschool.Screens.startAsUser5;
import static com.pridevan.netschool.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.bean.ResDHM;
import com.pridevan.bean.ResYHQList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.Payments;
import stubserver.StubServer;

/**
 * Cart, orders, coupons and payment (J55-J66), each from the app's start against the
 * replacement server. The seeded user 5 (13500000000) starts with no cart, orders or coupons; the
 * seeded user 1 (13800000000) has orders and coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * The shared stub server, used both as the app's backend and to read back orders the app
     * created.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Every test shares this one server, so each picks the seeded user whose starting data it
        // needs rather than expecting a clean server.
        server = TestServer.get();
        // The app keeps its login in static fields, which the Robolectric application reset does
        // not clear, so each test starts logged out until MainActivity restores the saved session
        // it seeds.
        Constant.bLogin = false;
        Constant.USERID = -1;
    }

    @After
    public void tearDown() {
        // Gives background rendering threads time to post to this test's main looper before the
        // next test's app starts.
        Screens.settle();
    }

    // ---- helpers ----

    private static void click(View v) {
        v.performClick();
        // Runs what the tap posted to the main looper, so listeners and started screens have acted
        // before the next check.
        idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Sets the text directly without idling; the values are read only when a later click saves the
     * form.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under a view, in layout order. */

    private static View row(ListView list, int position) {
        // Robolectric does not lay out list rows by itself; this builds the child views so the
        // row's controls exist and can be clicked.
        shadowOf(list).populateItems();
        // getChildAt counts visible children, which match adapter positions only while the list is
        // scrolled to its top, as it is here.
        return list.getChildAt(position);
    }

    private static AlertDialog latestAlert() {
        // Returns whichever alert was shown last, not necessarily a new one; redeem resets the
        // shadow first so this wait sees only the fresh alert.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a row of the Me tab and starts the screen it opens. */
    private static Activity fromMe(MainActivity main, int row) throws Exception {
        // Index 4 is the bottom bar's Me tab, whose rows open the account screens.
        Screens.tab(main, 4);
        click(main, row);
        // The Me row starts its screen from MainActivity, so the new activity is followed from
        // main.
        return Screens.follow(main);
    }

    /** Home tab 图书, then the first book of the shop's default tab (book 3, ¥45). */
    private static TuShuDetailActivity bookFromShop(MainActivity main) throws Exception {
        Screens.tab(main, 0);
        click(main, R.id.tvts);
        Activity shop = Screens.follow(main);
        ListView lv = ((PullToRefreshListView) shop.findViewById(R.id.book_pull_to_refresh_listView)).getRefreshableView();
        // The shop loads its books from the server, so the first row exists only after the adapter
        // has items.
        TestServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // A row view built from the adapter stands in for the tapped one; the item-click listener
        // uses the position and id to open the book's detail screen.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, lv.getAdapter().getItemId(0));
        idle();
        return (TuShuDetailActivity) Screens.follow(shop);
    }

    /** The order screen for the first book of the shop, through its 立即购买 button. */
    private static OrderConfirmActivity buyBookNow(MainActivity main) throws Exception {
        TuShuDetailActivity detail = bookFromShop(main);
        click(detail, R.id.tvBuy);
        // Returns only after the order screen has loaded its totals.
        return shown((OrderConfirmActivity) Screens.follow(detail));
    }

    private static OrderConfirmActivity shown(OrderConfirmActivity order) {
        // The pay line stays empty until the order screen has its goods and prices, so a non-empty
        // text means the amounts are ready to check.
        TestServer.await(() -> text(order, R.id.tvPay).length() > 0);
        return order;
    }

    /** Me tab 购物车, once it shows this many lines. */
    private static GWCActivity cart(MainActivity main, int lines) throws Exception {
        GWCActivity cart = (GWCActivity) fromMe(main, R.id.gwc_layout);
        // The title carries the line count, e.g. 购物车(2) for two lines, and appears only once the
        // cart list has come back from the server.
        TestServer.await(() -> text(cart, R.id.tvTitle).equals("购物车(" + lines + ")"));
        return cart;
    }

    /** The cart's first line ticked and ordered (下单). */
    private static OrderConfirmActivity orderFirstLine(GWCActivity cart) throws Exception {
        // Tapping the row's container ticks the line; settling with nothing ticked only shows a
        // toast, as the empty-cart test checks.
        click(row((ListView) cart.findViewById(R.id.shopcar_rv), 0).findViewById(R.id.ll));
        click(cart, R.id.settle_tv);
        return shown((OrderConfirmActivity) Screens.follow(cart));
    }

    /** A line the user put in the cart before (user/addItemToCart, as the detail screens send it). */
    private static void inCart(Activity context, int itemType, int itemId) {
        final ResAddGoodsToCart[] got = new ResAddGoodsToCart[1];
        // Sends the same add-to-cart request the detail screens send, as the logged-in user;
        // callers must have started a session first so Constant.USERID is set.
        AppHttpRequest.getResAddItemtoShopCar(context, new ResultCallback<ResAddGoodsToCart>() {
            @Override
            public void onResponse(ResAddGoodsToCart response) {
                got[0] = response;
            }
        }, Constant.USERID, itemId, itemType);
        TestServer.await(() -> got[0] != null);
        // A result other than 0 fails the test, with the server's message as the failure text.
        assertEquals(got[0].getMessage(), 0, got[0].getResult());
    }

    /** A coupon the user redeemed before (J66). */
    private static void redeemed(Activity context, String code) {
        // Unlike inCart, the answer is not checked; the tests that use it check the coupons the
        // order screen then offers.
        final ResDHM[] got = new ResDHM[1];
        AppHttpRequest.getResDHM(context, new ResultCallback<ResDHM>() {
            @Override
            public void onResponse(ResDHM response) {
                got[0] = response;
            }
        }, code, Constant.USERID);
        TestServer.await(() -> got[0] != null);
    }

    /**
     * 立即购买 on the first row of a sale page (PageFragment PageView 0, tab 0 packages, 1 courses); no
     * screen hosts it, so it is hosted in MainActivity's frame as in CoursesJobsTest.
     */
    private static OrderConfirmActivity buyFromSalePage(MainActivity main, int tab) throws Exception {
        PageFragment page = PageFragment.newInstance(tab, "", 0);
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.maindfragment, page).commitNow();
        // The page fetches its sale items from the server, so the list is filled only after the
        // await below.
        ListView list = page.getView().findViewById(R.id.home_pull_to_refresh_listView);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        click(row(list, 0).findViewById(R.id.good_tv_ljgm));
        OrderConfirmActivity order = (OrderConfirmActivity) Screens.follow(main);
        // the row posts its line 500 ms after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shown(order);
    }

    /** 发票 on the order screen, filled in and saved. */
    private static void invoice(OrderConfirmActivity order) throws Exception {
        // The invoice row opens BillActivity from the order screen, which is then followed.
        click(order, R.id.billLayout);
        BillActivity bill = (BillActivity) Screens.follow(order);
        type(bill, R.id.etBillname, "示例科技有限公司");
        type(bill, R.id.etBillphone, "01088886666");
        type(bill, R.id.etBillno, "91110000123456789X");
        type(bill, R.id.etBillemail, "bill@example.com");
        click(bill, R.id.tvSave);
        // Saving a valid form closes the invoice screen; a refused field keeps it open, as the
        // wrong-email test shows.
        assertTrue(bill.isFinishing());
    }

    /**
     * Me tab 我的订单. Its tabs get their lists as sticky events of one class, and EventBus keeps only
     * the newest: on a device the pages are laid out before the server answers, but under
     * Robolectric the local answers can come first. So the server is held (its request lock) until
     * the screen's pages exist.
     */
    private AppCompatActivity tabsFromMe(MainActivity main, int row) throws Exception {
        Object lock;
        try {
            // The lock is the server's private state object, reached by reflection because
            // StubServer exposes no handle for it.
            java.lang.reflect.Field state = StubServer.class.getDeclaredField("state");
            state.setAccessible(true);
            lock = state.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // While this thread holds the lock, the server cannot answer, so the list events are
        // posted only after the page fragments exist and subscribe.
        synchronized (lock) {
            AppCompatActivity a = (AppCompatActivity) fromMe(main, row);
            // Advances the main looper 50 ms at a time, at most 20 times (one second of looper
            // time), until the screen has added its page fragments.
            for (int i = 0; i < 20 && a.getSupportFragmentManager().getFragments().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // Releasing the lock on return lets the held answers through to the pages that now
            // exist.
            assertFalse(a.getSupportFragmentManager().getFragments().isEmpty());
            return a;
        }
    }

    /** The texts of the page of a tab screen (WDDDActivity, WDYHQActivity) with this tab index. */
    private static List<String> page(AppCompatActivity a, int index) {
        return texts(pageView(a, index));
    }

    private static View pageView(AppCompatActivity a, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matches the page by its own PageIndex field, not by its position in the fragment
            // manager's list.
            if (f instanceof PageFragment && ((PageFragment) f).PageIndex == index) {
                return f.getView();
            }
        }
        // Null when the screen has no page with this index.
        return null;
    }

    // ---- J55-J66 ----

    @Test
    public void j55_addABookToTheCartFromItsPage() throws Exception {
        TuShuDetailActivity detail = bookFromShop(startAsUser5());
        click(detail, R.id.tvGWC);
        // The success toast shows once the server has accepted the line.
        TestServer.await(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        click(detail, R.id.tvWDGWC);
        GWCActivity cart = (GWCActivity) Screens.follow(detail);
        TestServer.await(() -> text(cart, R.id.tvTitle).equals("购物车(1)"));
        assertTrue(texts(cart.findViewById(R.id.shopcar_rv)).contains("消防安全案例分析习题集"));
    }

    @Test
    public void j55_addingAnItemTwiceShowsTheServersRefusal() throws Exception {
        TuShuDetailActivity detail = bookFromShop(startAsUser5());
        click(detail, R.id.tvGWC);
        TestServer.await(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // a second tap, after the button's double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(detail, R.id.tvGWC);
        // The server refuses a line already in the cart, and the app shows its message in an alert
        // instead of a toast.
        assertEquals("购物车中已有该商品", shadowOf(latestAlert()).getMessage().toString());
    }

    @Test
    public void j56_selectAndDeleteCartRows() throws Exception {
        MainActivity main = startAsUser5();
        // Two lines for the empty user 5, so both the per-line and select-all totals can be
        // checked.
        inCart(main, 9, 1);
        inCart(main, 8, 2);
        GWCActivity cart = cart(main, 2);
        ListView list = cart.findViewById(R.id.shopcar_rv);

        click(row(list, 0).findViewById(R.id.ll));
        assertEquals("下单(1)", text(cart, R.id.settle_tv));
        // Only the first line is ticked, so the total is its price alone.
        assertEquals("合计:¥88.0", text(cart, R.id.all_money_tv));
        click(cart, R.id.all_cbx);
        assertEquals("下单(2)", text(cart, R.id.settle_tv));
        // Select-all ticks both lines: ¥88.0 plus ¥29.9 gives ¥117.9.
        assertEquals("合计:¥117.9", text(cart, R.id.all_money_tv));

        // Deleting asks first; the support-library confirmation dialog is found as the latest
        // dialog, then its positive button is tapped.
        click(row(list, 0).findViewById(R.id.delete_product));
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.await(() -> text(cart, R.id.tvTitle).equals("购物车(1)"));
        assertEquals("下单(1)", text(cart, R.id.settle_tv));
        // With the ¥88.0 line deleted, the remaining ¥29.9 line is what stays ticked and totalled.
        assertEquals("合计:¥29.9", text(cart, R.id.all_money_tv));

        // Back from the order screen without ordering, the cart shows nothing ticked.
        click(cart, R.id.settle_tv);
        // The intent is peeked before follow consumes it, because the result below must be
        // delivered against the same request.
        Intent sent = shadowOf(cart).peekNextStartedActivityForResult().intent;
        click(shown((OrderConfirmActivity) Screens.follow(cart)), R.id.imback);
        // Robolectric does not return an activity result when the order screen closes, so the
        // cancelled result is handed to the cart by hand.
        shadowOf(cart).receiveResult(sent, Activity.RESULT_CANCELED, null);
        TestServer.await(() -> !((CheckBox) row(list, 0).findViewById(R.id.cbx)).isChecked());
        assertEquals("下单(0)", text(cart, R.id.settle_tv));
        assertEquals("合计:¥0.0", text(cart, R.id.all_money_tv));
    }

    @Test
    public void j56_anEmptyCartShowsItsEmptyViewAndCannotBeOrdered() throws Exception {
        GWCActivity cart = cart(startAsUser5(), 0);
        // An empty cart swaps the list for its no-content view.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layoutNoContent).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.shopcar_rv).getVisibility());

        click(cart, R.id.settle_tv);
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        // Nothing was ticked, so no order screen was started.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void j57_buyOneBookNowFromItsPage() throws Exception {
        OrderConfirmActivity order = buyBookNow(startAsUser5());
        assertTrue(texts(order.findViewById(R.id.lvGoods)).contains("消防安全案例分析习题集"));
        // The book's price without freight.
        assertEquals("商品金额:¥45.0", text(order, R.id.tvTotal));
        assertEquals("运费:¥10.0", text(order, R.id.tvFreight));
        // Book ¥45.0 plus ¥10.0 freight gives the ¥55.0 total.
        assertEquals("合计:¥55.0", text(order, R.id.tvPay));
    }

    @Test
    public void j57_aBookScannedOnTheMeTabGoesToTheCartOrIsBoughtNow() throws Exception {
        MainActivity main = startAsUser5();
        Screens.tab(main, 4);
        click(main, R.id.layoutScan);
        // the scan screen's answer for the code printed in book 1 (BooksJobsTest J52 decodes it from a picture)
        Intent toScan = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1)
                .putExtra("result_string", "http://books.example/wx/?code=XFSW2024A000001"));
        // The scan result opens the scanned book's detail screen from MainActivity.
        TuShuDetailActivity detail = (TuShuDetailActivity) Screens.follow(main);
        click(detail, R.id.tvGWC);
        TestServer.await(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        click(detail, R.id.tvBuy);
        OrderConfirmActivity order = shown((OrderConfirmActivity) Screens.follow(detail));
        assertTrue(texts(order.findViewById(R.id.lvGoods)).contains("消防安全技术实务（2024版）"));
        assertEquals("商品金额:¥88.0", text(order, R.id.tvTotal));
    }

    @Test
    public void j57_buyAPackageOrACourseNowFromTheSalePage() throws Exception {
        // user 1 also holds coupons 1 and 2, whose ids packages 1 and 2 share
        MainActivity main = startAsUser1();
        // Tab 0 of the sale page lists packages; its first row's buy button opens the order
        // screen.
        OrderConfirmActivity order = buyFromSalePage(main, 0);
        assertTrue(texts(order.findViewById(R.id.lvGoods)).contains("一级消防工程师全科通关套餐"));
        assertEquals("商品金额:¥399.0", text(order, R.id.tvTotal));
        // The same helper replaces the fragment with tab 1, the courses, on the same MainActivity.
        order = buyFromSalePage(main, 1);
        assertTrue(texts(order.findViewById(R.id.lvGoods)).contains("消防安全技术实务精讲班"));
        assertEquals("商品金额:¥199.0", text(order, R.id.tvTotal));
    }

    @Test
    public void j58_placeAnOrderFromTheCart() throws Exception {
        MainActivity main = startAsUser5();
        inCart(main, 2, 13);
        GWCActivity cart = cart(main, 1);
        click(row((ListView) cart.findViewById(R.id.shopcar_rv), 0).findViewById(R.id.ll));
        click(cart, R.id.settle_tv);
        // Peeked before follow takes it, so the cart's result can later be delivered for this
        // request.
        Intent sent = shadowOf(cart).peekNextStartedActivityForResult().intent;
        OrderConfirmActivity order = shown((OrderConfirmActivity) Screens.follow(cart));
        assertTrue(texts(order.findViewById(R.id.lvGoods)).contains("案例分析冲刺班"));
        assertEquals("合计:¥99.0", text(order, R.id.tvPay));

        click(order, R.id.tvSubmit);
        // The submit button turns into a pay button once the server has created the order.
        TestServer.await(() -> text(order, R.id.tvSubmit).equals("去支付"));
        // The new order is recorded under user 5 with state 0, the state it keeps until a payment
        // is recorded.
        assertEquals(0, server.orderState(server.newestOrderCode(5)));
        assertEquals("实付:¥99.0", text(order, R.id.tvPay));

        // Back in the cart, the ordered line has left it.
        shadowOf(cart).receiveResult(sent, Activity.RESULT_OK, null);
        // An OK result makes the cart reload, and the ordered line is gone from the server's cart.
        TestServer.await(() -> text(cart, R.id.tvTitle).equals("购物车(0)"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layoutNoContent).getVisibility());
    }

    @Test
    public void j58_aBookOrderWithoutAnAddressIsRefused() throws Exception {
        OrderConfirmActivity order = buyBookNow(startAsUser5());
        click(order, R.id.tvSubmit);
        // A book needs a delivery address; without one the app refuses before sending anything.
        assertEquals("请填写收货人、收货地址和联系电话", shadowOf(latestAlert()).getMessage().toString());
        // No order was created for user 5.
        assertEquals(null, server.newestOrderCode(5));
    }

    @Test
    public void j59_applyACouponToAnOrder() throws Exception {
        MainActivity main = startAsUser5();
        // two coupons the user redeemed before (J66), and a package in the cart
        redeemed(main, "WELCOME10");
        redeemed(main, "XF2024VIP");
        inCart(main, 1, 1);

        OrderConfirmActivity order = orderFirstLine(cart(main, 1));
        // Both redeemed coupons are offered for the package.
        assertEquals("优惠券(2张可用)", text(order, R.id.tvCoupon));
        ListView coupons = order.findViewById(R.id.lvCoupon);
        assertTrue(texts(row(coupons, 0)).contains("欢迎券 立减10"));
        // The total follows the coupon ticked; another ticked takes its place, and the order takes it.
        click(row(coupons, 0).findViewById(R.id.cbyhq));
        // Ticking the first coupon takes ¥10 off the ¥399.0 package: ¥389.0.
        TestServer.await(() -> text(order, R.id.tvPay).equals("合计:¥389.0"));
        click(row(coupons, 1).findViewById(R.id.cbyhq));
        // Ticking the second replaces the first rather than adding to it: ¥399.0 less ¥50 is
        // ¥349.0, not ¥339.0.
        TestServer.await(() -> text(order, R.id.tvPay).equals("合计:¥349.0"));
        // Only one coupon stays ticked at a time.
        assertFalse(((CheckBox) row(coupons, 0).findViewById(R.id.cbyhq)).isChecked());
        click(order, R.id.tvSubmit);
        TestServer.await(() -> text(order, R.id.tvSubmit).equals("去支付"));
        assertEquals("实付:¥349.0", text(order, R.id.tvPay));
    }

    @Test
    public void j60_payingLeavesTheOrderUnpaidUntilTheServerRecordsAPayment() throws Exception {
        MainActivity main = startAsUser5();
        inCart(main, 2, 31); // ¥9.9: WeChat Pay below must be asked for 990 fen, not 989
        OrderConfirmActivity order = orderFirstLine(cart(main, 1));
        // In double arithmetic 9.9 × 100 is just under 990, so converting to fen by truncation
        // would give 989. Here the other payment option is chosen, which fails without its app and
        // leaves the order unpaid.
        click(order, R.id.rbAli);
        click(order, R.id.tvSubmit);
        TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order the failed payment left behind is read back from the server by user.
        String code = server.newestOrderCode(5);
        assertEquals(0, server.orderState(code));

        // Paying again from "my orders" goes through WeChat Pay: no WeChat here, the order stays unpaid.
        AppCompatActivity orders = tabsFromMe(main, R.id.wddd_layout);
        // Page 0 of my orders lists unpaid orders; the new code must show there before its pay
        // button is tapped.
        TestServer.await(() -> page(orders, 0).contains("订单编号:" + code));
        click(pageView(orders, 0).findViewById(R.id.btnpay));
        assertEquals("未安装微信客户端，无法使用微信支付", shadowOf(latestAlert()).getMessage().toString());
        assertEquals(0, server.orderState(code));

        // Only the server's own payment record makes it paid.
        Payments.pay(server, code);
        // The screen is opened again because its lists arrive once, when it opens; the old
        // instance would still show the order as unpaid.
        AppCompatActivity again = tabsFromMe(main, R.id.wddd_layout);
        TestServer.await(() -> page(again, 1).contains("订单编号:" + code));
        assertFalse(page(again, 0).contains("订单编号:" + code));
    }

    @Test
    public void j61_setTheDeliveryAddress() throws Exception {
        TuShuDetailActivity detail = bookFromShop(startAsUser5());
        click(detail, R.id.tvBuy);
        OrderConfirmActivity order = shown((OrderConfirmActivity) Screens.follow(detail));
        click(order, R.id.addressLayout);
        AddressActivity address = (AddressActivity) Screens.follow(order);
        type(address, R.id.etName, "张三");
        type(address, R.id.etPhone, "13812345678");
        click(address, R.id.regionLayout);
        // Accepts the region dialog's default selection.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京市东城区", text(address, R.id.tvRegion));
        type(address, R.id.etDetail, "示例路1号");
        click(address, R.id.tvSave);

        assertTrue(address.isFinishing());
        // The saved address reaches the order screen and also the book's detail screen behind it.
        assertEquals("北京市东城区示例路1号", text(order, R.id.tvAddress));
        assertEquals("张三  13812345678", text(order, R.id.tvReceiver));
        assertEquals("北京市东城区示例路1号", text(detail, R.id.tvAddress));
        // Only the detail part of the address is stored under this key in the address preferences.
        assertEquals("示例路1号", RuntimeEnvironment.getApplication()
                .getSharedPreferences("address.xml", Context.MODE_PRIVATE).getString("detailaddress", ""));
    }

    @Test
    public void j61_aWrongPhoneIsNotSaved() throws Exception {
        // opened as the order and book screens open it (no extras)
        AddressActivity address = (AddressActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        type(address, R.id.etName, "张三");
        // A five-digit number is rejected as a phone number.
        type(address, R.id.etPhone, "12345");
        click(address, R.id.tvSave);
        assertEquals("请输入正确电话号码", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the address screen open.
        assertFalse(address.isFinishing());
    }

    @Test
    public void j62_enterInvoiceDetails() throws Exception {
        TuShuDetailActivity detail = bookFromShop(startAsUser5());
        String address = text(detail, R.id.tvAddress);
        click(detail, R.id.tvBuy);
        OrderConfirmActivity order = shown((OrderConfirmActivity) Screens.follow(detail));
        assertEquals("不开发票", text(order, R.id.tvBill));
        // Fills in and saves the invoice, which then names the company on the order screen.
        invoice(order);
        assertEquals("示例科技有限公司", text(order, R.id.tvBill));
        // BillActivity posts "bill" on the bus: no address for the book page below
        assertEquals(address, text(detail, R.id.tvAddress));
        // Opened again, the form shows the saved name.
        click(order, R.id.billLayout);
        // The reopened invoice form is filled from what was saved.
        assertEquals("示例科技有限公司", text(Screens.follow(order), R.id.etBillname));
    }

    @Test
    public void j62_anInvoiceLeavesTheGroupPagesAddress() throws Exception {
        MainActivity main = startAsUser5();
        click(main, R.id.tvbb);
        Activity groups = Screens.follow(main);
        ListView list = groups.findViewById(R.id.book_pull_to_refresh_listView);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The row's item click opens the group's course list screen, which has its own address
        // line and buy button.
        list.performItemClick(row(list, 0), 0, list.getAdapter().getItemId(0));
        KCLBActivity group = (KCLBActivity) Screens.follow(groups);
        String address = text(group, R.id.tvAddress);
        click(group, R.id.tvBuy);
        invoice(shown((OrderConfirmActivity) Screens.follow(group)));
        // Saving an invoice from this order screen leaves the group page's address unchanged.
        assertEquals(address, text(group, R.id.tvAddress));
    }

    @Test
    public void j62_aWrongEmailIsNotSaved() throws Exception {
        // opened as the order screen opens it (no extras)
        BillActivity bill = (BillActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), BillActivity.class));
        type(bill, R.id.etBillname, "示例科技有限公司");
        type(bill, R.id.etBillphone, "01088886666");
        type(bill, R.id.etBillno, "91110000123456789X");
        // A value without an at-sign is refused as an email address.
        type(bill, R.id.etBillemail, "not-an-email");
        click(bill, R.id.tvSave);
        assertEquals("请输入电子邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(bill.isFinishing());
    }

    @Test
    public void j63_viewMyOrders() throws Exception {
        AppCompatActivity orders = tabsFromMe(startAsUser1(), R.id.wddd_layout);
        TestServer.await(() -> page(orders, 0).contains("订单编号:NS20240102110000002"));
        List<String> unpaid = page(orders, 0);
        // Page 0 is user 1's unpaid order, with its total, goods and both pay and cancel buttons.
        assertTrue(unpaid.toString(), unpaid.contains("总价:29.9"));
        assertTrue(unpaid.contains("综合能力考点速记"));
        assertTrue(unpaid.contains("支付"));
        assertTrue(unpaid.contains("取消"));

        TestServer.await(() -> page(orders, 1).contains("订单编号:NS20240101100000001"));
        List<String> paid = page(orders, 1);
        assertTrue(paid.contains("消防安全技术实务精讲班"));
        // Paid orders on page 1 offer no pay button.
        assertFalse(paid.contains("支付"));
    }

    @Test
    public void j64_cancelAnUnpaidOrder() throws Exception {
        String code = "NS20240102110000002";
        AppCompatActivity orders = tabsFromMe(startAsUser1(), R.id.wddd_layout);
        TestServer.await(() -> page(orders, 0).contains("订单编号:" + code));
        // The cancel button on the unpaid page's order row asks the server to cancel that order.
        click(pageView(orders, 0).findViewById(R.id.btncancel));

        // The server records state 9 for the cancelled order before the list drops it.
        TestServer.await(() -> server.orderState(code) == 9);
        TestServer.await(() -> !page(orders, 0).contains("订单编号:" + code));
    }

    @Test
    public void j65_viewMyCouponsDeleteTheExpiredOnesAndOrderAnUnusedOne() throws Exception {
        AppCompatActivity coupons = tabsFromMe(startAsUser1(), R.id.wdyhq_layout);
        // Page 2 holds expired coupons and page 0 unused ones; both lists come from the server.
        TestServer.await(() -> page(coupons, 2).contains("新人券（已过期）"));
        TestServer.await(() -> page(coupons, 0).contains("通用优惠券  满100减20"));

        // Deleting expired coupons asks through a custom dialog whose text and confirm button are
        // found by id.
        click(pageView(coupons, 2).findViewById(R.id.tvDelete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除过期的优惠券吗？", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming sends the delete; the success toast and the shorter list follow the server's
        // answer.
        click(confirm.findViewById(R.id.dialog_sure));
        TestServer.await(() -> "删除过期优惠券成功！".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.await(() -> !page(coupons, 2).contains("新人券（已过期）"));

        // The server has deleted them: its list of expired coupons is empty now.
        final ResYHQList[] expired = new ResYHQList[1];
        AppHttpRequest.getResYHQList(coupons, new ResultCallback<ResYHQList>() {
            @Override
            public void onResponse(ResYHQList response) {
                expired[0] = response;
            }
        }, Constant.YHQYGQ, Constant.USERID);
        TestServer.await(() -> expired[0] != null);
        // An empty expired list may come back as null or as an empty list; either passes.
        assertTrue(expired[0].getCouponList() == null || expired[0].getCouponList().isEmpty());

        // An unused coupon's row orders the coupon itself, at its price.
        ListView unused = pageView(coupons, 0).findViewById(R.id.home_pull_to_refresh_listView);
        assertTrue(texts(row(unused, 0)).contains("满100减20"));
        assertTrue(texts(row(unused, 0)).contains("¥20"));
        // Tapping an unused coupon's row opens an order for the coupon itself.
        unused.performItemClick(row(unused, 0), 0, 0);
        OrderConfirmActivity order = shown((OrderConfirmActivity) Screens.follow(coupons));
        assertTrue(texts(order.findViewById(R.id.lvGoods)).contains("满100减20"));
        // The order's goods amount is the coupon's ¥20 price.
        assertEquals("商品金额:¥20.0", text(order, R.id.tvTotal));
    }

    @Test
    public void j66_redeemACodeOnlyOnce() throws Exception {
        Activity coupons = fromMe(startAsUser5(), R.id.wdyhq_layout);
        // A valid code gives a success title and names the coupon won.
        redeem(coupons, "XF2024VIP");
        assertEquals("兑换成功", shadowOf(latestAlert()).getTitle().toString());
        assertEquals("兑换成功，获得优惠券：兑换券 立减50", shadowOf(latestAlert()).getMessage().toString());

        // The same code a second time is refused with a different title and message.
        redeem(coupons, "XF2024VIP");
        assertEquals("兑换码异常", shadowOf(latestAlert()).getTitle().toString());
        assertEquals("该兑换码已被使用", shadowOf(latestAlert()).getMessage().toString());
    }

    private static void redeem(Activity coupons, String code) {
        // Clears the shadow's record of earlier alerts so latestAlert waits for this redemption's
        // own answer.
        ShadowAlertDialog.reset();
        click(coupons, R.id.tvDh);
        // The redeem button opens a popup window, not a dialog, so its code field is reached
        // through the popup's content view.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.etContent)).setText(code);
        click(pop.getContentView().findViewById(R.id.btnok));
        // Returns only once the server's answer has been shown as an alert.
        latestAlert();
    }
}

/*
 * Drives the app's home tab and the screens its taps open under Robolectric, against the shared
 * stub server, and checks what each screen shows and which activity each tap starts. Each test
 * starts the app through Screens and waits in home() until the home fragment has its news, e-book
 * section and banner adapter. It then taps views and either starts the next activity with follow()
 * or only reads the queued intent with started(). setUp puts the static login fields back to guest
 * values, loggedInBefore seeds a saved session, and some tests call AppHttpRequest directly to
 * seed orders, payments and learning records first.
 */
package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.pridevan.netschool.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.bean.ResFavorites;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.bean.ResGetGoodsGroupList;
import com.pridevan.bean.ResOrderInfo;
import com.pridevan.bean.ResQuestionList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Payments;
import stubserver.StubServer;

/**
 * The home tab (OneFragment, MainActivity's tab 0, shown at the app's start) and the screens
 * its taps open - news and exam introduction, web pages, standards and their PDFs, customer service -
 * against the replacement server. Screens of other jobs are checked by the extras they get.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * One server shared across tests; its url() builds the expected addresses of banner pages and
     * PDFs.
     */
    private StubServer server;
    /**
     * Set by home(); started() and follow(main, ...) read the started intents from it, so home()
     * must run before either.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.get();
        // The Constant fields are static and outlive each test in the same JVM, so they are reset
        // here to make every test start as a guest.
        Constant.bLogin = false;
        Constant.USERID = -1;
    }

    @After
    public void tearDown() {
        // Settles the screens each test left behind, so the next test does not see them.
        Screens.settle();
    }

    // ---- helpers ----

    /** Lets the frames run, so the lists and the banner lay out their rows and pages. */
    private static void frames() {
        // Advances the main looper's clock by 200 ms, so posted layout passes and delayed
        // runnables due in that window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The app's start as a user who logged in before (the "userinfo" keys MainActivity restores). */
    private static void loggedInBefore() {
        // It must be called before Screens.startApp or launch, because the session is only read
        // when the app starts.
        Screens.savedSession(2, "13900000000", "微信学员");
    }

    /** The home tab of the started app once its news, recommendations and banner have arrived. */
    private View home(MainActivity started) {
        main = started;
        final View v = main.getSupportFragmentManager().findFragmentById(R.id.maindfragment).getView();
        // All three conditions are needed: news text shows the first response arrived, the visible
        // e-book layout the recommendations, and the banner adapter the banner list. The frames()
        // after it lays out the recycler rows, which row() needs.
        TestServer.await(() -> text(v, R.id.tvNews).length() > 0
                && v.findViewById(R.id.layoutebook).getVisibility() == View.VISIBLE
                && pager(v).getAdapter() != null);
        frames();
        return v;
    }

    /** The intent of the screen started last; it must name the expected class. */
    private Intent started(Class<?> expected) {
        // A one-element array, because the lambda can only capture effectively final locals;
        // assigning inside the condition keeps the last polled intent.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next intent
        // and a later check for null sees only intents nobody read.
        TestServer.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts the screen the given one started; it must be of the expected class. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // Screens.follow starts the activity that the given screen's last intent names and returns
        // it.
        Activity next = Screens.follow(from);
        assertEquals(expected, next.getClass());
        return expected.cast(next);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the caller asserts.
        idle();
    }

    private static View row(View home, int recyclerId, int position) {
        RecyclerView rv = home.findViewById(recyclerId);
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, which then
        // throws here; home() runs frames() for this reason.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ViewPager pager(View home) {
        // The banner's first child is taken as its ViewPager.
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
    }

    /** Shows the banner page at this position and taps the page on screen. */
    private static void tapBanner(View home, int position) {
        ViewPager pager = pager(home);
        // Jumps without smooth scrolling; frames() then lays the page out at its scroll offset.
        pager.setCurrentItem(position, false);
        frames();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager also keeps neighbour pages as children, so the shown page is the child
            // whose left edge equals scrollX. For example, with pages of width w at position 1,
            // scrollX is w and the child laid out at left w gets the click.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        fail("banner page " + position + " is not on screen");
    }

    // ---- J09 browse the home page ----

    @Test
    public void homePageShowsNewsBannerRecommendationsAndNoHistoryForAGuest() throws Exception {
        // No loggedInBefore here, so the app runs with the guest values from setUp.
        View home = home(Screens.startApp());
        assertEquals("2024年一级消防工程师考试报名时间公布", text(home, R.id.tvNews));
        assertEquals("消防工程师考试教材变化解读", text(home, R.id.tvNews2));
        // Only two headlines arrive, so the third news line is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.tvNews3).getVisibility());
        assertEquals(4, pager(home).getAdapter().getCount());
        assertEquals("2024一级消防精品班", text(row(home, R.id.recycler_viewhotcourse, 0), R.id.good_tv_title));
        assertEquals("消防安全技术实务精讲班", text(row(home, R.id.recycler_viewhotcourse, 0), R.id.good_tv_title2));
        assertEquals("实务电子教材（免费）", text(row(home, R.id.recycler_viewebook, 0), R.id.good_tv_title));
        assertEquals("技术实务纸质教材", text(row(home, R.id.recycler_viewebook, 0), R.id.good_tv_title2));
        assertEquals("综合能力考点速记", text(row(home, R.id.recycler_viewebook, 1), R.id.good_tv_title));
        // The second e-book row holds a single item, so its second photo is hidden.
        assertEquals(View.GONE, row(home, R.id.recycler_viewebook, 1).findViewById(R.id.good_photo2).getVisibility());
        // A guest has no learning history, so that section stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.layoutHistory).getVisibility());
    }

    // ---- J10 open a banner ----

    @Test
    public void bannerOpensItsWebPageOrTheScreenItNamesAndALinklessOneNothing() throws Exception {
        View home = home(Screens.startApp());
        // Page 0 has a link: follow starts the web screen, so the URL its WebView loaded can be
        // read.
        tapBanner(home, 0);
        WEBActivity web = follow(main, WEBActivity.class);
        assertEquals(server.url() + "page/banner1.html",
                shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());
        // Page 1 names a screen; only the class of its intent is checked.
        tapBanner(home, 1);
        started(EBookActivity.class);
        tapBanner(home, 3);
        // Page 3 has no link, so no intent is queued; the earlier intents were already taken by
        // follow and started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- J11 news and exam introduction ----

    @Test
    public void headlineAndExamIntroductionOpenTheirArticles() throws Exception {
        View home = home(Screens.startApp());
        click(home, R.id.tvNews);
        WEBActivity web = follow(main, WEBActivity.class);
        assertEquals(AppHttpRequest.domain + "news/1.html?category=1",
                shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());

        click(home, R.id.tvksjs);
        JieShaoActivity list = follow(main, JieShaoActivity.class);
        assertEquals("考试介绍", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        // getRefreshableView gives the ListView inside the pull-to-refresh wrapper, which holds
        // the adapter.
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.js_pull_to_refresh_listView)).getRefreshableView();
        TestServer.await(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        // Inflates the row directly with a null convertView, because the list is not laid out on
        // screen.
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("考试科目与题型介绍", text(first, R.id.tv_content));
        // Fires the list's item click listener as a tap on row 0 would.
        lv.performItemClick(first, 0, lv.getAdapter().getItemId(0));
        WEBActivity article = follow(list, WEBActivity.class);
        String url = shadowOf((WebView) article.findViewById(R.id.web_webview)).getLastLoadedUrl();
        assertEquals(AppHttpRequest.domain + "exam/1.html?category=6", url);
        // Fetches the loaded URL with a plain OkHttp call, to check that the server serves the
        // article the row named.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("考试科目与题型介绍"));
    }

    // ---- J12 open a recommended item ----

    @Test
    public void recommendedItemsOpenClassGroupVideoEbookAndBook() throws Exception {
        View home = home(Screens.startApp());
        // The first hot-course row holds two items: its photo opens the class group and its second
        // photo opens the video.
        click(row(home, R.id.recycler_viewhotcourse, 0), R.id.good_photo);
        ResGetGoodsGroupList.GoodsgrouplistBean group = (ResGetGoodsGroupList.GoodsgrouplistBean)
                follow(main, KCLBActivity.class).getIntent().getSerializableExtra("goodsinfo");
        assertEquals(1, group.getGroup_id());
        click(row(home, R.id.recycler_viewhotcourse, 0), R.id.good_photo2);
        assertEquals(11, follow(main, AliyunPlayerSkinActivity.class).getIntent().getIntExtra("id", 0));
        click(row(home, R.id.recycler_viewebook, 0), R.id.good_photo);
        assertEquals(3, follow(main, EBookDetailActivity.class).getIntent().getIntExtra("bookid", 0));
        click(row(home, R.id.recycler_viewebook, 0), R.id.good_photo2);
        ResGetBooksList.BookslistBean book = (ResGetBooksList.BookslistBean)
                follow(main, TuShuDetailActivity.class).getIntent().getSerializableExtra("bookinfo");
        assertEquals(1, book.getBooks_id());
    }

    /** The paid e-book asks for enrolment until the user's order for it is paid, not just placed. */
    @Test
    public void paidEbookStaysLockedUntilItsOrderIsPaid() throws Exception {
        loggedInBefore();
        View home = home(Screens.startApp());
        // The second e-book row's first item is the paid book; a logged-in user without a paid
        // order gets the locked dialog.
        click(row(home, R.id.recycler_viewebook, 1), R.id.good_photo);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog locked = ShadowDialog.getLatestDialog();
        assertEquals("本书只供付费学员阅读使用", ((TextView) locked.findViewById(R.id.dialog_content)).getText().toString());
        locked.findViewById(R.id.dialog_sure).performClick();
        started(BaomingActivity.class);

        // Orders item 2, which is the book id the final tap opens. The order is only placed here,
        // so the next tap must still show the lock.
        String code = order("[{\"item_id\":2,\"item_type\":8,\"buycnt\":1}]");
        click(row(home, R.id.recycler_viewebook, 1), R.id.good_photo);
        // The dialog must be a new one, not the first, which stays the latest until another shows.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != locked && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Marks the order paid on the server, so the third tap opens the book instead of a dialog.
        Payments.pay(server, code);
        click(row(home, R.id.recycler_viewebook, 1), R.id.good_photo);
        assertEquals(2, started(EBookDetailActivity.class).getIntExtra("bookid", 0));
    }

    /** Places an order as the order screen sends it; returns its code. */
    private String order(String goods) {
        final ResOrderInfo[] got = new ResOrderInfo[1];
        // Sends the request the order screen sends, as the user held in Constant.USERID, with one
        // copy and the remaining fields empty or zero.
        AppHttpRequest.getResCreateOrder(main, new ResultCallback<ResOrderInfo>() {
            @Override
            public void onResponse(ResOrderInfo response) {
                got[0] = response;
            }
        }, Constant.USERID, goods, 1, "", "", "", "", "", "", "", "", "", "", 0);
        TestServer.await(() -> got[0] != null);
        // A result of 0 is taken as success; on failure the server's message becomes the assertion
        // text.
        assertEquals(got[0].getMessage(), 0, got[0].getResult());
        return got[0].getOrder_code();
    }

    // ---- J13 resume recent learning ----

    @Test
    public void recentLearningResumesLessonBookSectionAndPaper() throws Exception {
        loggedInBefore();
        // Launches the splash screen instead of the main screen, so the records exist before
        // MainActivity loads the history; home() follows the splash later.
        Activity splash = Screens.launch();
        // What the player, the reader and the answer screen recorded when the user learnt before.
        final int[] done = new int[1];
        ResultCallback<ResFavorites> recorded = new ResultCallback<ResFavorites>() {
            @Override
            public void onResponse(ResFavorites response) {
                done[0]++;
            }
        };
        AppHttpRequest.getResAddBrowse(splash, recorded, 2, 1102, 7, 11);
        // Each request is awaited before the next is sent, so the records reach the server in a
        // fixed order and the counter shows which have arrived.
        TestServer.await(() -> done[0] == 1);
        AppHttpRequest.getResAddBrowse(splash, recorded, 2, 302, 8, 3);
        TestServer.await(() -> done[0] == 2);
        // Requesting the question list of paper 101 is what leaves the unfinished paper in the
        // history.
        AppHttpRequest.getResQuestionList(splash, new ResultCallback<ResQuestionList>() {
            @Override
            public void onResponse(ResQuestionList response) {
                done[0]++;
            }
        }, 101, 2);
        TestServer.await(() -> done[0] == 3);

        // The main screen is started from the splash's intent, as the app would start it.
        View home = home((MainActivity) Screens.follow(splash));
        TestServer.await(() -> home.findViewById(R.id.layoutvideohistory).getVisibility() == View.VISIBLE);
        frames();
        // Rows come back as book, lesson, paper, which differs from the order in which they were
        // recorded.
        View book = row(home, R.id.recycler_videohistory, 0);
        View lesson = row(home, R.id.recycler_videohistory, 1);
        View paper = row(home, R.id.recycler_videohistory, 2);
        assertEquals("书籍：消防安全技术实务电子教材", text(book, R.id.good_tv_title));
        assertEquals("知识点：1.1 燃烧条件", text(lesson, R.id.good_tv_description));
        assertEquals("状态：未完成", text(paper, R.id.good_tv_description));

        lesson.performClick();
        // Video 11 and book 3 are the last numbers passed to the two browse records.
        assertEquals(11, follow(main, AliyunPlayerSkinActivity.class).getIntent().getIntExtra("id", 0));
        book.performClick();
        assertEquals(3, follow(main, EBookDetailActivity.class).getIntent().getIntExtra("bookid", 0));
        paper.performClick();
        Intent exam = follow(main, ExamActivity.class).getIntent();
        assertEquals(101, exam.getIntExtra("paperid", 0));
        // questionFor arrives as the string "0", not as an int.
        assertEquals("0", exam.getStringExtra("questionFor"));
    }

    // ---- J14 technical standards and their PDFs ----

    @Test
    public void standardsAskAGuestToLogInThenOpenAStandardAsPdf() throws Exception {
        View home = home(Screens.startApp());
        // As a guest, tapping the standards link leads to the login screen first.
        click(home, R.id.tvgf);
        LoginExActivity login = follow(main, LoginExActivity.class);
        ((EditText) login.findViewById(R.id.etUserName)).setText("13900000000");
        ((EditText) login.findViewById(R.id.etPwd)).setText("654321");
        click(login.getWindow().getDecorView(), R.id.btnLoginApp);
        // Waits until login succeeds and the login screen finishes, before the second tap.
        TestServer.await(login::isFinishing);

        click(home, R.id.tvgf);
        RuleActivity rules = follow(main, RuleActivity.class);
        ListView lv = rules.findViewById(R.id.rule_list);
        TestServer.await(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("GB 50016 建筑设计防火规范", text(first, R.id.good_tv_title));
        // Tapping download on the first standard asks for confirmation before opening it.
        click(first, R.id.good_tv_start);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("你确定要下载规范吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Confirms the dialog; idle() runs what that posted, so RuleActivity has started the
        // viewer.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        PDFActivity viewer = follow(rules, PDFActivity.class);
        assertEquals(server.url() + "pdf/gb50016.pdf", viewer.getIntent().getStringExtra("url"));
        assertEquals("GB 50016 建筑设计防火规范", ((TextView) viewer.findViewById(R.id.tvTitle)).getText().toString());
        // Waits for the text that reports the page count, which shows once the file has
        // downloaded.
        TestServer.await(() -> ((TextView) viewer.findViewById(R.id.pdf_info)).getText().toString().startsWith("共"));
        // PdfRenderer is native and does not run under Robolectric: the page count read from the file shows.
        assertTrue(((TextView) viewer.findViewById(R.id.pdf_info)).getText().toString().startsWith("共 1 页"));
    }

    /**
     * The file is missing on the server, so the download answers 404 and the viewer shows that
     * status as its error.
     */
    @Test
    public void missingPdfShowsTheDownloadError() throws Exception {
        // Opened as RuleActivity opens it, with a file the server does not have.
        PDFActivity viewer = (PDFActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)
                .putExtra("url", server.url() + "pdf/none.pdf").putExtra("title", "GB 0"));
        TestServer.await(() -> ((TextView) viewer.findViewById(R.id.pdf_info)).getText().toString().startsWith("下载失败"));
        assertEquals("下载失败：HTTP 404", ((TextView) viewer.findViewById(R.id.pdf_info)).getText().toString());
    }

    // ---- J15 customer service ----

    @Test
    public void customerServiceShowsContactsCopiesQqAndDials() throws Exception {
        View home = home(Screens.startApp());
        click(home, R.id.tvwdkf);
        WDKFActivity kf = follow(main, WDKFActivity.class);
        View v = kf.getWindow().getDecorView();
        // The screen is ready when both contacts are filled and layoutzskf is hidden.
        TestServer.await(() -> text(v, R.id.qq).length() > 0 && text(v, R.id.phone).length() > 0
                && v.findViewById(R.id.layoutzskf).getVisibility() == View.GONE);
        assertEquals("QQ客服：", text(v, R.id.textViewQQ));
        assertEquals("800012345", text(v, R.id.qq));
        // A guest has no sales contact: the general hotline shows and is dialled.
        assertEquals("客服热线（工作日 9:00-18:00）", text(v, R.id.tvtykf));
        assertEquals(View.VISIBLE, v.findViewById(R.id.layouttykf).getVisibility());

        // b1 copies the shown number to the clipboard and confirms with a toast.
        click(v, R.id.b1);
        ClipboardManager clip = (ClipboardManager) kf.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(ShadowToast.getLatestToast());
        click(v, R.id.post);
        // Tapping post queues a dial intent, which is read without starting it.
        Intent dial = shadowOf(kf).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());

        // A user with a sales contact: his phone shows and is dialled, and the general line is hidden.
        loggedInBefore();
        // The guest screens remain; a new app start restores the session seeded just before, and
        // main points to the new MainActivity.
        click(home(Screens.startApp()), R.id.tvwdkf);
        WDKFActivity own = follow(main, WDKFActivity.class);
        View o = own.getWindow().getDecorView();
        TestServer.await(() -> text(o, R.id.myphone).length() > 0);
        assertEquals("13700001234", text(o, R.id.myphone));
        assertEquals(View.GONE, o.findViewById(R.id.layouttykf).getVisibility());
        click(o, R.id.post);
        // The dial intent now carries the sales contact's own number instead of the hotline.
        assertEquals("tel:13700001234", shadowOf(own).getNextStartedActivity().getData().toString());
    }

    @Test
    public void weChatButtonWithoutWeChatShowsItsToast() throws Exception {
        // Opened as its callers open it: no extras.
        WDKFActivity kf = (WDKFActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), WDKFActivity.class));
        // With activity checking on, Robolectric throws when no installed activity can handle a
        // started intent, as on a device without the app, so the button's no-app path runs.
        shadowOf(kf.getApplication()).checkActivities(true);
        click(kf.getWindow().getDecorView(), R.id.b2);
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }
}

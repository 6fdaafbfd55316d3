package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.adapter.HomeTCAdapter;
import com.pridevan.bean.ResFavorites;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.bean.ResGetGoodsGroupList;
import com.pridevan.bean.ResOrderInfo;
import com.pridevan.bean.ResQuestionList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/**
 * Issue 6: the home tab (OneFragment, hosted the way MainActivity hosts it) and the screens its
 * taps open - news and exam introduction, web pages, standards and their PDFs, customer service -
 * against the replacement server. Screens of other issues are checked by the intent they get.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * MainActivity's way of showing the home tab: a new OneFragment added to R.id.maindfragment.
     * Like MainActivity it is HomeTCAdapter's callback (OneFragment builds that adapter but never
     * shows it, so the callback is never called).
     */
    public static class Host extends AppCompatActivity implements HomeTCAdapter.AddGoodAnimCallBack {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.maindfragment);
            setContentView(container);
            getSupportFragmentManager().beginTransaction().add(R.id.maindfragment, new OneFragment()).commit();
        }

        @Override
        public void setAnim(View view, GoodsInfo goodsInfo, int duration) {
        }

        @Override
        public void setGoodNum(GoodsInfo goodsInfo, int goodnum) {
        }
    }

    /** Phones of the users these tests register: each starts with no purchases and no history. */
    private static int nextPhone = 0;

    private StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Host host;

    @Before
    public void setUp() {
        server = TestServer.get();
        // A device gives every app a native library folder, which OneFragment's Fresco.initialize
        // (SoLoader) reads; Robolectric's application has none.
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        info.nativeLibraryDir = new File(info.dataDir, "lib").getPath();
        Constant.bLogin = false;
        Constant.USERID = -1;
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    // ---- helpers ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the frames run, so the lists and the banner lay out their rows and pages. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** The home tab once its news, recommendations and banner have arrived. */
    private View home() {
        host = open(Host.class, new Intent());
        final View v = host.getSupportFragmentManager().findFragmentById(R.id.maindfragment).getView();
        TestServer.await(() -> text(v, R.id.tvNews).length() > 0
                && v.findViewById(R.id.layoutebook).getVisibility() == View.VISIBLE
                && pager(v).getAdapter() != null);
        frames();
        return v;
    }

    /** The intent of the screen started last; it must name the expected class. */
    private Intent started(Class<?> expected) {
        final Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static View row(View home, int recyclerId, int position) {
        RecyclerView rv = home.findViewById(recyclerId);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ViewPager pager(View home) {
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
    }

    /** Shows the banner page at this position and taps the page on screen. */
    private static void tapBanner(View home, int position) {
        ViewPager pager = pager(home);
        pager.setCurrentItem(position, false);
        frames();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        fail("banner page " + position + " is not on screen");
    }

    /** A new user, registered and logged in through the login screen as a user does. */
    private void newUser() {
        final String phone = String.format("1370060%04d", nextPhone++);
        LoginExActivity login = open(LoginExActivity.class, new Intent());
        View v = login.getWindow().getDecorView();
        click(v, R.id.tvRegister);
        ((EditText) login.findViewById(R.id.et_phoneNumber)).setText(phone);
        click(v, R.id.btn_getCode);
        TestServer.await(() -> server.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        ((EditText) login.findViewById(R.id.etNewPwd)).setText("abc123");
        click(v, R.id.btnSubmit);
        TestServer.await(login::isFinishing);
        assertTrue(Constant.bLogin);
    }

    // ---- J09 browse the home page ----

    @Test
    public void homePageShowsNewsBannerRecommendationsAndNoHistoryForAGuest() {
        View home = home();
        assertEquals("2024年一级消防工程师考试报名时间公布", text(home, R.id.tvNews));
        assertEquals("消防工程师考试教材变化解读", text(home, R.id.tvNews2));
        assertEquals(View.GONE, home.findViewById(R.id.tvNews3).getVisibility());
        assertEquals(4, pager(home).getAdapter().getCount());
        assertEquals("2024一级消防精品班", text(row(home, R.id.recycler_viewhotcourse, 0), R.id.good_tv_title));
        assertEquals("消防安全技术实务精讲班", text(row(home, R.id.recycler_viewhotcourse, 0), R.id.good_tv_title2));
        assertEquals("实务电子教材（免费）", text(row(home, R.id.recycler_viewebook, 0), R.id.good_tv_title));
        assertEquals("技术实务纸质教材", text(row(home, R.id.recycler_viewebook, 0), R.id.good_tv_title2));
        assertEquals("综合能力考点速记", text(row(home, R.id.recycler_viewebook, 1), R.id.good_tv_title));
        assertEquals(View.GONE, row(home, R.id.recycler_viewebook, 1).findViewById(R.id.good_photo2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layoutHistory).getVisibility());
    }

    // ---- J10 open a banner ----

    @Test
    public void bannerOpensItsWebPageOrTheScreenItNamesAndALinklessOneNothing() {
        View home = home();
        tapBanner(home, 0);
        assertEquals(server.url() + "page/banner1.html", started(WEBActivity.class).getStringExtra("url"));
        tapBanner(home, 1);
        started(EBookActivity.class);
        tapBanner(home, 3);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    // ---- J11 news and exam introduction ----

    @Test
    public void headlineAndExamIntroductionOpenTheirArticles() throws Exception {
        View home = home();
        click(home, R.id.tvNews);
        Intent news = started(WEBActivity.class);
        assertEquals(AppHttpRequest.domain + "news/1.html?category=1", news.getStringExtra("url"));
        WEBActivity web = open(WEBActivity.class, news);
        assertEquals(news.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());

        click(home, R.id.tvksjs);
        Intent intro = started(JieShaoActivity.class);
        assertEquals(6, intro.getIntExtra("nIndex", 0));
        JieShaoActivity list = open(JieShaoActivity.class, intro);
        assertEquals("考试介绍", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.js_pull_to_refresh_listView)).getRefreshableView();
        TestServer.await(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("考试科目与题型介绍", text(first, R.id.tv_content));
        lv.performItemClick(first, 0, lv.getAdapter().getItemId(0));
        Intent next = shadowOf(list).getNextStartedActivity();
        String url = next.getStringExtra("url");
        assertEquals(AppHttpRequest.domain + "exam/1.html?category=6", url);
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("考试科目与题型介绍"));
    }

    // ---- J12 open a recommended item ----

    @Test
    public void recommendedItemsOpenClassGroupVideoEbookAndBook() {
        View home = home();
        click(row(home, R.id.recycler_viewhotcourse, 0), R.id.good_photo);
        ResGetGoodsGroupList.GoodsgrouplistBean group = (ResGetGoodsGroupList.GoodsgrouplistBean)
                started(KCLBActivity.class).getSerializableExtra("goodsinfo");
        assertEquals(1, group.getGroup_id());
        click(row(home, R.id.recycler_viewhotcourse, 0), R.id.good_photo2);
        assertEquals(11, started(AliyunPlayerSkinActivity.class).getIntExtra("id", 0));
        click(row(home, R.id.recycler_viewebook, 0), R.id.good_photo);
        assertEquals(1, started(EBookDetailActivity.class).getIntExtra("bookid", 0));
        click(row(home, R.id.recycler_viewebook, 0), R.id.good_photo2);
        ResGetBooksList.BookslistBean book = (ResGetBooksList.BookslistBean)
                started(TuShuDetailActivity.class).getSerializableExtra("bookinfo");
        assertEquals(1, book.getBooks_id());
    }

    /** The paid e-book asks for enrolment until the user's order for it is paid, not just placed. */
    @Test
    public void paidEbookStaysLockedUntilItsOrderIsPaid() {
        newUser();
        View home = home();
        click(row(home, R.id.recycler_viewebook, 1), R.id.good_photo);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog locked = ShadowDialog.getLatestDialog();
        assertEquals("本书只供付费学员阅读使用", ((TextView) locked.findViewById(R.id.dialog_content)).getText().toString());
        locked.findViewById(R.id.dialog_sure).performClick();
        started(BaomingActivity.class);

        String code = order("[{\"item_id\":2,\"item_type\":8,\"buycnt\":1}]");
        click(row(home, R.id.recycler_viewebook, 1), R.id.good_photo);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != locked && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        server.payOrder(code);
        click(row(home, R.id.recycler_viewebook, 1), R.id.good_photo);
        assertEquals(2, started(EBookDetailActivity.class).getIntExtra("bookid", 0));
    }

    /** Places an order as the order screen sends it; returns its code. */
    private String order(String goods) {
        final ResOrderInfo[] got = new ResOrderInfo[1];
        AppHttpRequest.getResCreateOrder(host, new ResultCallback<ResOrderInfo>() {
            @Override
            public void onResponse(ResOrderInfo response) {
                got[0] = response;
            }
        }, Constant.USERID, goods, 1, "", "", "", "", "", "", "", "", "", "", 0);
        TestServer.await(() -> got[0] != null);
        assertEquals(got[0].getMessage(), 0, got[0].getResult());
        return got[0].getOrder_code();
    }

    // ---- J13 resume recent learning ----

    @Test
    public void recentLearningResumesLessonBookSectionAndPaper() {
        newUser();
        // What the player, the reader and the answer screen record while the user learns.
        Activity other = open(Activity.class, new Intent());
        final int[] done = new int[1];
        ResultCallback<ResFavorites> recorded = new ResultCallback<ResFavorites>() {
            @Override
            public void onResponse(ResFavorites response) {
                done[0]++;
            }
        };
        AppHttpRequest.getResAddBrowse(other, recorded, Constant.USERID, 1102, 7, 11);
        TestServer.await(() -> done[0] == 1);
        AppHttpRequest.getResAddBrowse(other, recorded, Constant.USERID, 102, 8, 1);
        TestServer.await(() -> done[0] == 2);
        AppHttpRequest.getResQuestionList(other, new ResultCallback<ResQuestionList>() {
            @Override
            public void onResponse(ResQuestionList response) {
                done[0]++;
            }
        }, 101, Constant.USERID);
        TestServer.await(() -> done[0] == 3);

        host = open(Host.class, new Intent());
        final View home = host.getSupportFragmentManager().findFragmentById(R.id.maindfragment).getView();
        TestServer.await(() -> home.findViewById(R.id.layoutvideohistory).getVisibility() == View.VISIBLE);
        frames();
        View book = row(home, R.id.recycler_videohistory, 0);
        View lesson = row(home, R.id.recycler_videohistory, 1);
        View paper = row(home, R.id.recycler_videohistory, 2);
        assertEquals("书籍：消防安全技术实务电子教材", text(book, R.id.good_tv_title));
        assertEquals("知识点：1.1 燃烧条件", text(lesson, R.id.good_tv_description));
        assertEquals("状态：未完成", text(paper, R.id.good_tv_description));

        lesson.performClick();
        assertEquals(11, started(AliyunPlayerSkinActivity.class).getIntExtra("id", 0));
        book.performClick();
        assertEquals(1, started(EBookDetailActivity.class).getIntExtra("bookid", 0));
        paper.performClick();
        Intent exam = started(ExamActivity.class);
        assertEquals(101, exam.getIntExtra("paperid", 0));
        assertEquals("0", exam.getStringExtra("questionFor"));
    }

    // ---- J14 technical standards and their PDFs ----

    @Test
    public void standardsListOpensAStandardAsPdf() {
        newUser();
        View home = home();
        click(home, R.id.tvgf);
        RuleActivity rules = open(RuleActivity.class, started(RuleActivity.class));
        ListView lv = rules.findViewById(R.id.rule_list);
        TestServer.await(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("GB 50016 建筑设计防火规范", text(first, R.id.good_tv_title));
        click(first, R.id.good_tv_start);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("你确定要下载规范吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent pdf = shadowOf(rules).getNextStartedActivity();
        assertEquals(server.url() + "pdf/gb50016.pdf", pdf.getStringExtra("url"));

        PDFActivity viewer = open(PDFActivity.class, pdf);
        assertEquals("GB 50016 建筑设计防火规范", ((TextView) viewer.findViewById(R.id.tvTitle)).getText().toString());
        TestServer.await(() -> ((TextView) viewer.findViewById(R.id.pdf_info)).getText().toString().startsWith("共"));
        // PdfRenderer is native and does not run under Robolectric: the page count read from the file shows.
        assertTrue(((TextView) viewer.findViewById(R.id.pdf_info)).getText().toString().startsWith("共 1 页"));
    }

    @Test
    public void standardsAskAGuestToLogInFirst() {
        View home = home();
        click(home, R.id.tvgf);
        started(LoginExActivity.class);
    }

    @Test
    public void missingPdfShowsTheDownloadError() {
        Intent intent = new Intent().putExtra("url", server.url() + "pdf/none.pdf").putExtra("title", "GB 0");
        PDFActivity viewer = open(PDFActivity.class, intent);
        TestServer.await(() -> ((TextView) viewer.findViewById(R.id.pdf_info)).getText().toString().startsWith("下载失败"));
        assertEquals("下载失败：HTTP 404", ((TextView) viewer.findViewById(R.id.pdf_info)).getText().toString());
    }

    // ---- J15 customer service ----

    @Test
    public void customerServiceShowsContactsCopiesQqAndDials() {
        View home = home();
        click(home, R.id.tvwdkf);
        WDKFActivity kf = open(WDKFActivity.class, started(WDKFActivity.class));
        View v = kf.getWindow().getDecorView();
        TestServer.await(() -> text(v, R.id.qq).length() > 0 && text(v, R.id.phone).length() > 0 && text(v, R.id.myphone).length() > 0);
        assertEquals("QQ客服：", text(v, R.id.textViewQQ));
        assertEquals("800012345", text(v, R.id.qq));
        assertEquals("客服热线（工作日 9:00-18:00）", text(v, R.id.tvtykf));
        // The user has a sales contact: his phone shows and the general line is hidden.
        assertEquals("400-800-1234", text(v, R.id.myphone));
        assertEquals(View.GONE, v.findViewById(R.id.layouttykf).getVisibility());

        click(v, R.id.b1);
        ClipboardManager clip = (ClipboardManager) kf.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(ShadowToast.getLatestToast());
        click(v, R.id.post);
        Intent dial = shadowOf(kf).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }

    @Test
    public void weChatButtonWithoutWeChatShowsItsToast() {
        WDKFActivity kf = open(WDKFActivity.class, new Intent());
        shadowOf(kf.getApplication()).checkActivities(true);
        click(kf.getWindow().getDecorView(), R.id.b2);
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }
}

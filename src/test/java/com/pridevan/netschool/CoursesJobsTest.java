/*
 * Drives the app's course screens under Robolectric against a stub server: sale pages, class
 * groups, course detail, lesson playback, favourites, downloads and purchases. Each test sets the
 * login globals in Constant, or a saved session, and opens a screen either from MainActivity
 * through the Screens helpers or directly with an Intent. It then waits with TestServer.await for
 * the server's replies before checking rendered rows, started intents, toasts, dialogs or sticky
 * EventBus events. The list helpers build on one another: rows() waits for an adapter and forces a
 * layout so child views exist, and rowWith() and clickRow() use it. playerStarted() reads the next
 * started intent, so it must follow the tap that starts the player.
 */
package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pridevan.netschool.Screens.click;
import static com.pridevan.netschool.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.adapter.MkxqExpandListViewAdapter;
import com.pridevan.bean.ResCoursewareList;
import com.pridevan.bean.ResGetVideoBrowse;
import com.pridevan.bean.ResGetVideoFavorites;
import com.pridevan.bean.ResOrderInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Payments;
import stubserver.StubServer;

/**
 * Courses (J16-J28) from the app's start against the replacement server. Seeded user 1
 * (13800000000) owns course 11 and paper 102 through a paid order; user 5 owns nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesJobsTest {

    /**
     * The shared stub server; only the payment step uses it directly, to settle an order.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // The login globals are static and outlive a test, so each test starts logged out. Tests
        // that need a user either set them again or call session() before starting the app.
        Constant.bLogin = false;
        Constant.USERID = -1;
    }

    // ---- helpers ----

    private static void idle() {
        // Runs main-looper work that falls due within 50 ms of simulated time, so UI work posted
        // by a click or a fragment commit has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // Checking the class first makes a tap that leads to the wrong screen fail with a clear
        // message, and the unchecked cast only runs after the class has matched.
        Activity next = Screens.follow(from);
        assertEquals(expected, next.getClass());
        return (T) next;
    }

    /** Waits for a list to hold rows, then lays them out. */
    private static ListView rows(final ListView list) {
        // Keeps waiting while the adapter is missing or empty, so a list whose reply never fills
        // it fails here rather than returning no rows.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Robolectric does not lay views out by itself. An exact 480 by 4000 measure and layout
        // gives the list room to turn its rows into child views, which getChildAt and texts() then
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Has the shadow list create its item views so that getChildAt returns rows.
        shadowOf(list).populateItems();
        return list;
    }

    /** Clicks the row at a position as a tap on it does. */
    private static void clickRow(ListView list, int position) {
        rows(list);
        // Passes the child view, the position and the adapter's id for it, as a real tap would, so
        // the screen's item listener gets the same arguments. idle() then lets the started
        // activity or request run.
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** The row of a list whose texts include the given one. */
    private static int rowWith(ListView list, String text) {
        // Returns a child index, used as the adapter position by callers; the two match here
        // because the list has just been laid out from its top.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        // The message lists every text in the list, to show what was there instead.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The page of a PageFragment screen with this tab index. */
    private static View page(AppCompatActivity a, int index) {
        // Tabbed screens hold one PageFragment per tab. Matching on PageIndex finds the right page
        // whatever order the fragment manager returns them in, and idle() lets the page's load
        // start before its view is used.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PageFragment && ((PageFragment) f).PageIndex == index) {
                idle();
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static ListView list(View page) {
        // Every PageFragment page uses this same list id, whatever its tab.
        return (ListView) page.findViewById(R.id.home_pull_to_refresh_listView);
    }

    /** The saved login MainActivity restores at start. */
    private static void session(int userId, String phone) {
        Screens.savedSession(userId, phone, phone);
    }

    /**
     * The app from its start with a sale page (PageFragment PageView 0/2) in MainActivity's frame.
     * No screen of the app hosts PageView 0/2; its rows need MainActivity (AddGoodAnimCallBack).
     */
    private static MainActivity salePage(int index, int pageView) throws Exception {
        // commitNow attaches the fragment at once, so page() finds its view without further looper
        // steps.
        MainActivity main = Screens.startApp();
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.maindfragment, PageFragment.newInstance(index, "", pageView)).commitNow();
        return main;
    }

    /** A course opened as a single-course row of the sale page opens it (sticky CourseInfo). */
    private static MkxqActivity courseFromSalePage(String title) throws Exception {
        // Tab index 1 with PageView 0 puts the single-course list on page 1.
        MainActivity main = salePage(1, 0);
        ListView courses = list(page(main, 1));
        clickRow(courses, rowWith(courses, title));
        return follow(main, MkxqActivity.class);
    }

    /** The course screen opened directly, as a course row opens it: "id" extra and a sticky CourseInfo. */
    private static MkxqActivity course(int id) throws Exception {
        // The sticky CourseInfo is posted before the screen starts, so it is already there when
        // the course screen reads it during its start.
        CourseInfo info = new CourseInfo();
        info.setCourseid(id);
        EventBus.getDefault().postSticky(info);
        return (MkxqActivity) direct(MkxqActivity.class, new Intent().putExtra("id", id));
    }

    /** Opens a screen directly, with Fresco set up as OneFragment does at the app's start. */
    private static Activity direct(Class<? extends Activity> cls, Intent intent) throws Exception {
        // SoLoader in test mode lets Fresco.initialize run on the JVM; screens with Fresco image
        // views cannot inflate before that.
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // Setting the class name on the caller's intent keeps the extras it already holds.
        return Screens.start(intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName()));
    }

    /** The first teacher a course or group row shows. */
    private static String teacher(View row) {
        // The teachers are a nested RecyclerView, which only creates item views once measured and
        // laid out; a 480 by 200 box is enough for its first item.
        RecyclerView teachers = (RecyclerView) row.findViewById(R.id.recycler_view);
        teachers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        teachers.layout(0, 0, 480, 200);
        // Reads the first teacher item, so a row with no teachers gives a null child here.
        return ((TextView) teachers.getChildAt(0).findViewById(R.id.item_text)).getText().toString();
    }

    private static int playerStarted(Activity from, String key, Object value) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees a
        // later start, or null when none is left.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the player was not started", next);
        assertEquals(AliyunPlayerSkinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getExtras().get(key));
        // Returns the trial limit the player was given, or -1 when there is none, meaning the
        // whole lesson plays. In these tests a bought lesson gives -1, a visitor's tree row gives
        // 60 and an unbought course for a logged-in user gives 300.
        return next.hasExtra("freetime") ? next.getIntExtra("freetime", 0) : -1;
    }

    // ---- J16-J28 ----

    @Test
    public void j16_packagesAndSingleCoursesForSale() throws Exception {
        // No screen of the app hosts PageView 0/2: hosted in MainActivity, as a host fragment would be.
        MainActivity main = salePage(0, 0);
        // Sale page with tab index 0 and PageView 0 lists the packages.
        ListView packages = list(page(main, 0));
        clickRow(packages, rowWith(packages, "一级消防工程师全科通关套餐"));
        // A package row starts TcxqActivity and leaves the chosen package in a sticky GoodsInfo;
        // id 1 is the one asserted.
        assertEquals(TcxqActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, EventBus.getDefault().getStickyEvent(GoodsInfo.class).getCoursepackage_id());

        // Swaps a PageView 2 page into the same frame at tab index 1 to check the single-course
        // variant.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.maindfragment, PageFragment.newInstance(1, "", 2)).commitNow();
        ListView courses = list(page(main, 1));
        assertTrue(texts(rows(courses)).contains("消防安全技术实务精讲班"));
        // The tvSX view of this page variant must be shown.
        assertEquals(View.VISIBLE, page(main, 1).findViewById(R.id.tvSX).getVisibility());
    }

    @Test
    public void j17_classGroupsAndOneGroup() throws Exception {
        MainActivity main = Screens.startApp();
        // The tvbb button on the home screen opens the class-group list.
        click(main.findViewById(R.id.tvbb));
        BaomingActivity groups = follow(main, BaomingActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.book_pull_to_refresh_listView);
        clickRow(list, rowWith(list, "2024一级消防精品班"));
        KCLBActivity group = follow(groups, KCLBActivity.class);
        List<String> shown = Screens.texts(group);
        // The list of shown texts is the failure message, so a miss prints what the screen did
        // show.
        assertTrue(shown.toString(), shown.contains("￥699"));
        assertTrue(shown.contains("208人已购买"));
        assertTrue(shown.contains("全科课程+真题试卷+班主任督学。"));
    }

    @Test
    public void j18_microCoursesPlayOne() throws Exception {
        MainActivity main = Screens.startApp();
        // Opening tab 3 while logged out leads to the login screen instead.
        Screens.tab(main, 3);
        LoginExActivity login = follow(main, LoginExActivity.class);
        ((EditText) login.findViewById(R.id.etUserName)).setText("13800000000");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        click(login.findViewById(R.id.btnLoginApp));
        // The login screen finishes once the server accepts the login; the tab is opened again
        // only then, now as a logged-in user.
        TestServer.await(login::isFinishing);
        Screens.tab(main, 3);
        // The pull-to-refresh widget wraps a plain ListView; getRefreshableView returns that inner
        // list, which holds the adapter.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.wkc_pull_to_refresh_listView)).getRefreshableView();
        int row = rowWith(list, "消防工程师备考入门（免费）");
        // The first tab sends coursetype_id 0: the public courses (type 0) alone.
        assertEquals(1, list.getAdapter().getCount());
        // The only row must carry the free-course label.
        assertTrue(texts(list.getChildAt(row)).contains("免费课程"));
        clickRow(list, row);
        // The free course's row starts the player with the course id 14 as its "id" extra.
        playerStarted(main, "id", 14);
        // Another tab: each row shows its own course's teachers, not the earlier reply's.
        click(main.findViewById(R.id.tvjckc));
        // The tab switch replaces the adapter's data after a reply arrives, so the count is
        // awaited rather than read at once.
        TestServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("李晓婷", teacher(rows(list).getChildAt(rowWith(list, "综合能力核心考点班"))));
        // The not-for-sale row's view reused for the buyable course shows that course's teacher and button.
        View reused = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("李晓婷", teacher(reused));
        // 0xffffffff is opaque white, the button text colour expected for a course that can be
        // bought.
        assertEquals(0xffffffff, ((TextView) reused.findViewById(R.id.good_tv_bbxx)).getCurrentTextColor());
    }

    @Test
    public void j19_teacherIntroduction() throws Exception {
        MainActivity main = Screens.startApp();
        click(main.findViewById(R.id.tvbb));
        BaomingActivity groups = follow(main, BaomingActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.book_pull_to_refresh_listView);
        View row = rows(list).getChildAt(rowWith(list, "案例分析专项班"));
        assertEquals("李晓婷", teacher(row));
        // Tapping the row's first teacher item opens that teacher's detail screen.
        click(((RecyclerView) row.findViewById(R.id.recycler_view)).getChildAt(0));
        TeacherDetailActivity teacher = follow(groups, TeacherDetailActivity.class);
        WebView web = (WebView) teacher.findViewById(R.id.webview);
        // The detail HTML goes into the WebView through loadDataWithBaseURL, so the shadow's last
        // call holds it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("主讲《综合能力》《案例分析》"));

        // Orphan: no line of the code opens TeacherInfoActivity; started with its "info" extra as a host could.
        Activity info = direct(TeacherInfoActivity.class, new Intent().putExtra("info", "<p>李晓婷，高级工程师。</p>"));
        TextView tvInfo = (TextView) info.findViewById(R.id.tvInfo);
        // The text is awaited because the screen may set it after start.
        TestServer.await(() -> tvInfo.getText().toString().contains("李晓婷，高级工程师。"));
    }

    @Test
    public void j20_packageDetail() throws Exception {
        MainActivity main = salePage(0, 0);
        ListView packages = list(page(main, 0));
        clickRow(packages, rowWith(packages, "一级消防工程师全科通关套餐"));
        TcxqActivity detail = follow(main, TcxqActivity.class);
        // TcxqActivity shows the package's price_now as it comes: the server sends course and package prices in yuan.
        assertEquals("优惠价:¥399.0", ((TextView) detail.findViewById(R.id.tvpricenow)).getText().toString());
        // On the package screen, tab 0 holds the course catalogue and tab 1 the package
        // introduction.
        ListView catalogue = list(page(detail, 0));
        int row = rowWith(catalogue, "案例分析冲刺班");
        WebView intro = (WebView) page(detail, 1).findViewById(R.id.webView);
        // The introduction is loaded once the server's reply arrives, so the test waits for the
        // first loadDataWithBaseURL call.
        TestServer.await(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("三科课程一次购齐"));
        clickRow(catalogue, row);
        MkxqActivity course = follow(detail, MkxqActivity.class);
        // The catalogue row passes its course id, 13 here, as the "id" extra of the course screen.
        assertEquals(13, course.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void j21_courseLessonsPlayOne() throws Exception {
        // User 1 owns course 11 through a paid order, so its lessons play without a trial limit.
        session(1, "13800000000");
        MkxqActivity course = courseFromSalePage("消防安全技术实务精讲班");
        ListView lessons = list(page(course, 0));
        assertTrue(texts(rows(lessons)).contains("第一章 燃烧基础知识"));
        TextView intro = (TextView) page(course, 1).findViewById(R.id.tvKCJS);
        TestServer.await(() -> intro.getText().toString().contains("本课程覆盖《技术实务》全部章节。"));
        // The intro shows its picture.
        assertEquals(1, new SpannableString(intro.getText()).getSpans(0, intro.length(), ImageSpan.class).length);
        WebView teacher = (WebView) page(course, 2).findViewById(R.id.webView);
        // Tab 2 holds the teacher's page, loaded as HTML into a WebView.
        assertTrue(shadowOf(teacher).getLastLoadDataWithBaseURL().data.contains("张明远"));
        // Lengths as the screens read them: the course's in hours, a lesson's in seconds.
        TextView hours = (TextView) course.findViewById(R.id.tvTime);
        // The hours text stays empty until the course detail arrives.
        TestServer.await(() -> hours.getText().length() > 0);
        assertEquals("课时：1.4小时", hours.getText().toString());
        View lesson = rows(lessons).getChildAt(rowWith(lessons, "1.2 燃烧类型"));
        // The texts are the failure message; the row must show the lesson length and its practice
        // button.
        assertTrue(texts(lesson).toString(), texts(lesson).contains("00:30:00") && texts(lesson).contains("章节练习"));
        clickRow(lessons, rowWith(lessons, "1.2 燃烧类型"));
        // Bought: the whole lesson plays, no trial limit.
        assertEquals(-1, playerStarted(course, "vid", "vid001103"));
        // The lesson's own chapter practice paper.
        click(rows(lessons).getChildAt(rowWith(lessons, "1.2 燃烧类型")).findViewById(R.id.tvZJLX));
        // The practice button starts ExamActivity with the lesson's paper id, 111 here, as
        // "paperid".
        Intent exam = shadowOf(course).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(111, exam.getIntExtra("paperid", 0));
    }

    @Test
    public void j21_lessonTreeRowPlaysThroughTheCourseScreen() throws Exception {
        // MkxqExpandListViewAdapter has no caller; its context is the course screen.
        MkxqActivity course = course(12);
        // The course screen posts its lesson list as a sticky ResCoursewareList once loaded; the
        // tree is built from that reply.
        TestServer.await(() -> EventBus.getDefault().getStickyEvent(ResCoursewareList.class) != null);
        FirstModel lesson = new FirstModel();
        // Item 1 of the reply is the lesson checked below, wrapped as a group with no child rows.
        lesson.setCourseware(EventBus.getDefault().getStickyEvent(ResCoursewareList.class).getCoursewarelist().get(1));
        lesson.setListSecondModel(new ArrayList<SecondModel>());
        List<FirstModel> tree = new ArrayList<>();
        tree.add(lesson);
        MkxqExpandListViewAdapter adapter = new MkxqExpandListViewAdapter(tree, course);
        // A FrameLayout is passed as the parent so the group view inflates with layout params.
        View row = adapter.getGroupView(0, false, null, new android.widget.FrameLayout(course));
        assertTrue(texts(row).contains("1.1 消防法概述"));
        // layoutpitem is the part of the group row that starts playback.
        click(row.findViewById(R.id.layoutpitem));
        // Not logged in and not bought: the trial for visitors only.
        assertEquals(60, playerStarted(course, "vid", "vid001202"));
    }

    @Test
    public void j22_watchingALessonIsRecorded() throws Exception {
        session(1, "13800000000");
        MkxqActivity course = courseFromSalePage("消防工程师备考入门（免费）");
        ListView lessons = list(page(course, 0));
        clickRow(lessons, rowWith(lessons, "报考条件与考试安排"));
        playerStarted(course, "id", 14);
        final ResGetVideoBrowse[] got = new ResGetVideoBrowse[1];
        // The viewing record may be written after the player starts. Each round that still has no
        // records issues a fresh request and idles, so the wait ends once a reply lists one.
        TestServer.await(() -> {
            if (got[0] == null || got[0].getBrowse_list().isEmpty()) {
                AppHttpRequest.getResVideoBrowse(course, new ResultCallback<ResGetVideoBrowse>() {
                    @Override
                    public void onResponse(ResGetVideoBrowse response) {
                        got[0] = response;
                    }
                }, Constant.USERID, null, null);
                idle();
            }
            return got[0] != null && !got[0].getBrowse_list().isEmpty();
        });
        // The first record must be the lesson just played.
        assertEquals(1402, got[0].getBrowse_list().get(0).getCourseware_id());
    }

    @Test
    public void j23_favouriteAndUnfavouriteALesson() throws Exception {
        session(1, "13800000000");
        MkxqActivity course = courseFromSalePage("消防安全技术实务精讲班");
        ListView lessons = list(page(course, 0));
        click(rows(lessons).getChildAt(rowWith(lessons, "1.1 燃烧条件")).findViewById(R.id.imgSC));
        // The toast confirms the server accepted the favourite before the list is read back.
        TestServer.await(() -> "你添加了对【1.1 燃烧条件】的收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, favourites(course).getFavorites_list().size());

        // Read back by the lesson list itself when the course is opened again: the next tap removes it.
        MkxqActivity again = course(11);
        ListView lessons2 = list(page(again, 0));
        click(rows(lessons2).getChildAt(rowWith(lessons2, "1.1 燃烧条件")).findViewById(R.id.imgSC));
        TestServer.await(() -> "你取消了对【1.1 燃烧条件】的收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, favourites(again).getFavorites_list().size());
    }

    private ResGetVideoFavorites favourites(Activity a) {
        final ResGetVideoFavorites[] got = new ResGetVideoFavorites[1];
        // Requests user Constant.USERID's favourites with the last two arguments null, then waits
        // for the callback to fill the holder.
        AppHttpRequest.getResVideoFavorites(a, new ResultCallback<ResGetVideoFavorites>() {
            @Override
            public void onResponse(ResGetVideoFavorites response) {
                got[0] = response;
            }
        }, Constant.USERID, null, null);
        TestServer.await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void j24_downloadALessonAndDeleteIt() throws Exception {
        session(1, "13800000000");
        MainActivity main = Screens.startApp();
        // Tab 4 holds the tvwdxz entry that opens the download list.
        Screens.tab(main, 4);
        click(main.findViewById(R.id.tvwdxz));
        WDXZActivity downloads = follow(main, WDXZActivity.class);
        ListView list = (ListView) downloads.findViewById(R.id.wdxz_listView);
        // At least four lessons must be listed before a row is looked up.
        TestServer.await(() -> list.getAdapter().getCount() >= 4);
        int row = rowWith(list, "1.1 燃烧条件");
        clickRow(list, row);
        // The row's status text changes once the download completes; the row is re-laid out on
        // each check.
        TestServer.await(() -> texts(rows(list).getChildAt(row)).toString().contains("已下载"));
        // The downloaded file is named after the lesson's vid under PathRandom's home path.
        File dir = new File(new PathRandom().getHomePath());
        assertTrue(new File(dir, "vid001102.mp4").length() > 0);
        // The course's lesson list sees the downloaded file too.
        MkxqActivity course = course(11);
        ListView lessons = list(page(course, 0));
        View lesson = rows(lessons).getChildAt(rowWith(lessons, "1.1 燃烧条件"));
        assertEquals(5, ((DownloadPercentView) lesson.findViewById(R.id.downloadView)).getStatus());

        // The long-click listener is called directly, with the row index as both position and id,
        // as a long press on that row would.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        idle();
        // The long press shows a confirm dialog; its OK button deletes the file.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok));
        assertFalse(new File(dir, "vid001102.mp4").exists());
        assertTrue(texts(rows(list).getChildAt(row)).toString().contains("未下载"));

        // Orphans: no line of the code opens the download demo screens SelectFileActivity and XZXQActivity.
        Activity select = direct(SelectFileActivity.class, new Intent());
        // The download button leads to DownloadActivity.
        click(select.findViewById(R.id.download));
        DownloadActivity demo = follow(select, DownloadActivity.class);
        assertTrue(texts(rows(((PullToRefreshListView) demo.findViewById(R.id.down_pull_to_refresh_listView))
                .getRefreshableView())).contains("[第一章]消防基础知识-1"));
        assertTrue(Screens.texts(direct(XZXQActivity.class, new Intent())).contains("下载详情"));
    }

    @Test
    public void j25_publicClasses() throws Exception {
        // Orphan: GkkActivity's only caller is WDKCActivity, itself opened by no line; started with its "id" extra.
        Activity gkk = direct(GkkActivity.class, new Intent().putExtra("id", 14));
        // The screen is started with course id 14 and lists only that course.
        ListView list = (ListView) gkk.findViewById(R.id.gkk_listView);
        int row = rowWith(list, "消防工程师备考入门（免费）");
        assertEquals(1, list.getAdapter().getCount());
        clickRow(list, row);
        playerStarted(gkk, "id", 14);
    }

    @Test
    public void j27_myPurchasedCourses() throws Exception {
        session(1, "13800000000");
        MainActivity main = Screens.startApp();
        // The tvkc entry on the home screen opens the purchased-course list.
        click(main.findViewById(R.id.tvkc));
        WDGMKCActivity mine = follow(main, WDGMKCActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.kc_listView);
        clickRow(list, rowWith(list, "消防安全技术实务精讲班"));
        // A purchased-course row starts the player directly with the course id.
        playerStarted(mine, "id", 11);

        // Orphan: no line of the code opens WDKCActivity (my courses, the twin of WDGMKCActivity).
        Activity mine2 = direct(WDKCActivity.class, new Intent());
        ListView list2 = (ListView) mine2.findViewById(R.id.kc_listView);
        clickRow(list2, rowWith(list2, "消防安全技术实务精讲班"));
        // This twin screen opens the course screen for the row instead of the player.
        Intent next = shadowOf(mine2).getNextStartedActivity();
        assertEquals(MkxqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("id", 0));
    }

    @Test
    public void j28_myPurchasedPapers() throws Exception {
        // Orphan: no line of the code opens WDSTActivity; started logged in as user 1.
        Constant.bLogin = true;
        Constant.USERID = 1;
        Activity mine = direct(WDSTActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.st_pull_to_refresh_listView)).getRefreshableView();
        clickRow(list, rowWith(list, "技术实务模拟冲刺卷（一）"));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        // The paper row leaves its paper in a sticky StInfo for AnswerActivity; 102 is the paper
        // user 1 bought.
        assertEquals(102, EventBus.getDefault().getStickyEvent(StInfo.class).getPaperid());
    }

    // ---- rules and error paths ----

    @Test
    public void aCourseNotBoughtStaysUnboughtUntilItsOrderIsPaid() throws Exception {
        // User 5 owns nothing, so any course plays as a trial.
        Constant.bLogin = true;
        Constant.USERID = 5;
        MkxqActivity course = course(12);
        ListView lessons = list(page(course, 0));
        clickRow(lessons, rowWith(lessons, "1.1 消防法概述"));
        // Not bought: the player gets only the trial time.
        assertEquals(300, playerStarted(course, "id", 12));

        final ResOrderInfo[] order = new ResOrderInfo[1];
        // Creates an order for one item as a JSON list: item 2 of type 1, quantity 1, with the
        // remaining fields empty or 0.
        AppHttpRequest.getResCreateOrder(course, new ResultCallback<ResOrderInfo>() {
            @Override
            public void onResponse(ResOrderInfo response) {
                order[0] = response;
            }
        }, Constant.USERID,
                "[{\"item_id\":2,\"item_type\":1,\"buycnt\":1}]", 1, "", "", "", "", "", "", "", "", "", "", 0);
        TestServer.await(() -> order[0] != null);
        // A result of 0 is success; the server's message is the failure text otherwise.
        assertEquals(order[0].getMessage(), 0, order[0].getResult());
        Activity mine = direct(WDGMKCActivity.class, new Intent());
        // Before payment the purchased list is empty and shows its no-content layout.
        TestServer.await(() -> mine.findViewById(R.id.layoutNoContent).getVisibility() == View.VISIBLE);

        // Marks the order paid on the stub server by its order code, as a payment notice would.
        Payments.pay(server, order[0].getOrder_code());
        // Bought through package 2 (courses 11 and 12): my courses list the courses, not the package.
        Activity mine2 = direct(WDGMKCActivity.class, new Intent());
        ListView list = (ListView) mine2.findViewById(R.id.kc_listView);
        rowWith(list, "综合能力核心考点班");
        // Two rows, one per course of the package, with the texts as the failure message.
        assertEquals(texts(list).toString(), 2, list.getAdapter().getCount());
        MkxqActivity bought = course(12);
        ListView lessons2 = list(page(bought, 0));
        clickRow(lessons2, rowWith(lessons2, "1.1 消防法概述"));
        // After payment the same lesson plays with no trial limit.
        assertEquals(-1, playerStarted(bought, "id", 12));
    }

    @Test
    public void favouriteNeedsALogin() throws Exception {
        // setUp left the user logged out, so the favourite tap must be refused.
        MkxqActivity course = course(11);
        ListView lessons = list(page(course, 0));
        click(rows(lessons).getChildAt(rowWith(lessons, "1.1 燃烧条件")).findViewById(R.id.imgSC));
        assertEquals("请登录后进行收藏设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownCourseShowsTheServersMessage() throws Exception {
        course(999);
        final List<String> titles = new ArrayList<>();
        // The list is rebuilt on each round from every AlertDialog shown so far, as title and
        // message. The wait ends once two dialogs have been shown for the unknown course.
        TestServer.await(() -> {
            titles.clear();
            for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
                if (d instanceof AlertDialog) {
                    titles.add(shadowOf((AlertDialog) d).getTitle() + ": " + shadowOf((AlertDialog) d).getMessage());
                }
            }
            return titles.size() == 2;
        });
        // One of the two must carry the server's message for course 999.
        assertTrue(titles.toString(), titles.contains("获取课程详情失败: 课程不存在: 999"));
    }

    @Test
    public void kcActivityGetsPlayerCredentialsFromThisMachine() throws Exception {
        Activity kc = direct(KcActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) kc.findViewById(R.id.kc_pull_to_refresh_listView)).getRefreshableView();
        // Taps row 1 of the course list.
        clickRow(list, 1);
        final Intent[] next = new Intent[1];
        // Polls the shadow's started intents until the player is started, which happens only after
        // the player credentials arrive.
        TestServer.await(() -> (next[0] = shadowOf(kc).getNextStartedActivity()) != null);
        assertEquals(AliyunPlayerSkinActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("vidsts", next[0].getStringExtra("type"));
        // The STS access key id from the local machine starts with this prefix.
        assertTrue(next[0].getStringExtra("akId").startsWith("STS.local"));
    }
}

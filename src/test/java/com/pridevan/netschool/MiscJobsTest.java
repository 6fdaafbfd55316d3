package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pridevan.netschool.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.bean.ResFavorites;
import com.pridevan.bean.ResGetPaperFavorites;
import com.pridevan.bean.ResQuestionList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * My favourites (J72), my learning history (J73), my messages (J74) from the app's start,
 * and the screens no line of the code opens, started as the host could (J75 bundled book, J76
 * assessment records, J77 goods search list), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        Constant.bLogin = false;
        Constant.USERID = -1;
        Constant.CURRENTMODE = "0";
    }

    @After
    public void tearDown() {
        Screens.settle();
    }

    // ---- helpers ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void click(View v) {
        assertNotNull(v);
        v.performClick();
        idle();
    }

    /** The intent the screen started last, checked to name the expected class. */
    private static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Activity next = Screens.follow(from);
        assertEquals(expected, next.getClass());
        return (T) next;
    }

    /** Opens a screen no line of the code opens, with Fresco set up as OneFragment does at the app's start. */
    private static Activity orphan(Class<? extends Activity> cls, Intent intent) throws Exception {
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        return Screens.start(intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName()));
    }

    /** Lays a list out and returns the texts of its rows (none while it has no adapter). */
    private static List<String> shown(ListView list) {
        if (list.getAdapter() == null) {
            return new ArrayList<>();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        shadowOf(list).populateItems();
        return texts(list);
    }

    /** Waits until the list shows a row with this text, and returns that row's position. */
    private static int rowWith(final ListView list, final String text) {
        TestServer.await(() -> shown(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the row showing this text, as a user taps it. */
    private static void tapRow(ListView list, String text) {
        int i = rowWith(list, text);
        list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
        idle();
    }

    /** The list of the PageFragment tab with this index. */
    private static ListView page(AppCompatActivity a, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PageFragment && ((PageFragment) f).PageIndex == index) {
                return (ListView) f.getView().findViewById(R.id.home_pull_to_refresh_listView);
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The app from its start, with user 5 (资料学员) logged in from before, on its Me tab. */
    private static MainActivity meTab() throws Exception {
        Screens.savedSession(5, "13500000000", "13500000000");
        MainActivity main = Screens.startApp();
        Screens.tab(main, 4);
        return main;
    }

    /** Sends the request the lesson list's and the exam's stars send (user/addFavorites). */
    private static void favourite(Activity a, int itemId, int itemType, int parentId, String operation) {
        final ResFavorites[] got = new ResFavorites[1];
        AppHttpRequest.getResAddFavorites(a, new ResultCallback<ResFavorites>() {
            @Override
            public void onResponse(ResFavorites response) {
                got[0] = response;
            }
        }, Constant.USERID, itemId, itemType, parentId, operation);
        TestServer.await(() -> got[0] != null);
        assertEquals(got[0].getMessage(), 0, got[0].getResult());
    }

    /** Sends the request a lesson tap sends when it starts playing (user/addBrowse, item_type 7). */
    private static void watched(Activity a, int coursewareId, int courseId) {
        final ResFavorites[] got = new ResFavorites[1];
        AppHttpRequest.getResAddBrowse(a, new ResultCallback<ResFavorites>() {
            @Override
            public void onResponse(ResFavorites response) {
                got[0] = response;
            }
        }, Constant.USERID, coursewareId, 7, courseId);
        TestServer.await(() -> got[0] != null);
        assertEquals(got[0].getMessage(), 0, got[0].getResult());
    }

    /** Sends the request ExamActivity sends when it opens a paper (it creates the user's answer sheet). */
    private static void openedPaper(Activity a, int paperId) {
        final ResQuestionList[] got = new ResQuestionList[1];
        AppHttpRequest.getResQuestionList(a, new ResultCallback<ResQuestionList>() {
            @Override
            public void onResponse(ResQuestionList response) {
                got[0] = response;
            }
        }, paperId, Constant.USERID);
        TestServer.await(() -> got[0] != null);
        assertEquals(got[0].getMessage(), 0, got[0].getResult());
    }

    private static void playerStarted(Activity from, int courseId) {
        assertEquals(courseId, next(from, AliyunPlayerSkinActivity.class).getIntExtra("id", 0));
    }

    // ---- J72-J77 ----

    @Test
    public void j72_myFavouritesBySubjectOpenTheirVideoOrQuestion() throws Exception {
        MainActivity main = meTab();
        favourite(main, 1102, 7, 11, "add");     // a lesson of 技术实务
        favourite(main, 1202, 7, 12, "add");     // a lesson of 综合能力
        favourite(main, 10102, 9, 101, "add");   // questions of a 技术实务 paper: single choice no. 2,
        favourite(main, 10105, 9, 101, "add");   // multiple choice no. 5
        click(main.findViewById(R.id.tvwdscj));
        WDSCActivity fav = follow(main, WDSCActivity.class);

        // The first subject is picked by itself: only its favourites show.
        ListView lessons = page(fav, 0);
        rowWith(lessons, "1.1 燃烧条件");
        assertTrue(shown(lessons).contains("消防安全技术实务精讲班"));
        assertFalse(shown(lessons).contains("1.1 消防法概述"));
        ListView questions = page(fav, 1);
        rowWith(questions, "单选题");
        assertTrue(shown(questions).contains("多选题"));
        assertTrue(shown(questions).contains("共1题"));

        // A favourite lesson opens the player on its course.
        tapRow(lessons, "1.1 燃烧条件");
        playerStarted(fav, 11);

        // A favourite question group opens the exam screen on the favourites, at its own question,
        // numbered within the group.
        tapRow(questions, "单选题");
        Intent exam = shadowOf(fav).peekNextStartedActivity();
        assertEquals("3", exam.getStringExtra("questionFor"));
        assertEquals(0, exam.getIntExtra("paperid", -1));
        assertEquals(2, ((List<?>) exam.getSerializableExtra("listfavpaper")).size());
        ExamActivity review = follow(fav, ExamActivity.class);
        TestServer.await(() -> Screens.texts(review).contains("我的收藏-试题"));
        View current = review.viewItems.get(review.viewPager.getCurrentItem());
        TestServer.await(() -> texts(current).toString().contains("1、燃烧的必要条件不包括"));
        assertEquals("1/1", ((TextView) review.findViewById(R.id.tvQuestionCount)).getText().toString());

        // Another subject shows its own favourites only.
        final ListAdapter before = questions.getAdapter();
        click(fav.findViewById(R.id.tvzhnl));
        TestServer.await(() -> shown(lessons).contains("1.1 消防法概述") && questions.getAdapter() != before);
        assertFalse(shown(lessons).contains("1.1 燃烧条件"));
        assertEquals(0, questions.getAdapter().getCount());
        assertEquals(Color.WHITE, ((TextView) fav.findViewById(R.id.tvzhnl)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) fav.findViewById(R.id.tvjssw)).getCurrentTextColor());
    }

    @Test
    public void j73_myLearningHistoryPlaysALessonAndResumesASheet() throws Exception {
        MainActivity main = meTab();
        watched(main, 1102, 11);
        openedPaper(main, 101);
        click(main.findViewById(R.id.cpjl_layout));
        WDLSActivity history = follow(main, WDLSActivity.class);

        ListView lessons = page(history, 0);
        rowWith(lessons, "1.1 燃烧条件");
        boolean timed = false;
        for (String s : shown(lessons)) {
            timed |= s.matches("观看时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d");
        }
        assertTrue(shown(lessons).toString(), timed);
        tapRow(lessons, "1.1 燃烧条件");
        playerStarted(history, 11);

        ListView sheets = page(history, 1);
        tapRow(sheets, "2022年一级消防工程师《技术实务》真题");
        Intent exam = next(history, ExamActivity.class);
        assertEquals("0", exam.getStringExtra("questionFor"));
        assertEquals(101, exam.getIntExtra("paperid", 0));
        assertEquals("真题报告", ((StInfo) exam.getSerializableExtra("stinfo")).getPaperType());

        // Another subject: nothing watched there.
        click(history.findViewById(R.id.tvalfx));
        TestServer.await(() -> shown(lessons).isEmpty());
    }

    @Test
    public void j73_recentLessonsScreenContinuesALesson() throws Exception {
        MainActivity main = meTab();
        watched(main, 1302, 13);
        // Orphan: no line of the code opens ZJXXActivity (the twin of WDLSActivity's lesson tab).
        Activity recent = orphan(ZJXXActivity.class, new Intent());
        ListView lessons = (ListView) recent.findViewById(R.id.home_pull_to_refresh_listView);
        int row = rowWith(lessons, "1.1 高层公共建筑案例");
        assertEquals("我的课程", ((TextView) recent.findViewById(R.id.around_supplier_list_tv_product)).getText().toString());
        assertTrue(shown(lessons).contains("案例分析冲刺班"));
        click(lessons.getChildAt(row).findViewById(R.id.btnContinue));
        playerStarted(recent, 13);
    }

    @Test
    public void j74_myMessagesShowTheirTwoEmptyTabs() throws Exception {
        MainActivity main = Screens.startApp();
        Screens.tab(main, 4);
        click(main.findViewById(R.id.tvMsg));
        WDXXActivity messages = follow(main, WDXXActivity.class);
        List<String> all = Screens.texts(messages);
        assertTrue(all.toString(), all.contains("未阅读") && all.contains("已阅读"));
        assertNull(page(messages, 0).getAdapter());
        assertNull(page(messages, 1).getAdapter());
    }

    @Test
    public void j75_bundledBookOpensItsPapersAndCourses() throws Exception {
        // Orphan: no line of the code opens BookDetailActivity; started with its "url" extra as a host could.
        Activity book = orphan(BookDetailActivity.class, new Intent().putExtra("url", server.url() + "img/blue.png"));
        List<String> all = Screens.texts(book);
        assertTrue(all.toString(), all.contains("消防安全技术综合能力") && all.contains("ISBN:962-215-001-2"));

        click(book.findViewById(R.id.tvstyl));
        STYLActivity papers = follow(book, STYLActivity.class);
        ListView paperList = ((PullToRefreshListView) papers.findViewById(R.id.styl_pull_to_refresh_listView)).getRefreshableView();
        assertEquals(5, paperList.getAdapter().getCount());
        tapRow(paperList, "2018<<消防安全技术实务>> 考试真题");
        next(papers, AnswerActivity.class);

        click(book.findViewById(R.id.tvjpkc));
        JJKCActivity courses = follow(book, JJKCActivity.class);
        ListView courseList = ((PullToRefreshListView) courses.findViewById(R.id.jjkc_pull_to_refresh_listView)).getRefreshableView();
        assertEquals(3, courseList.getAdapter().getCount());
        assertTrue(shown(courseList).contains("￥790"));
        tapRow(courseList, "消防安全技术实务");
        BbxqActivity course = follow(courses, BbxqActivity.class);
        // Its 目录 list has no rows, so no user reaches KcActivity from it (CoursesJobsTest opens that directly).
        ListView lessons = ((PullToRefreshListView) course.findViewById(R.id.bbxq_pull_to_refresh_listView)).getRefreshableView();
        assertEquals(0, lessons.getAdapter().getCount());
    }

    @Test
    public void j76_assessmentRecordsSwitchSubjects() throws Exception {
        // Orphan: no line of the code opens CPJLActivity.
        Activity records = orphan(CPJLActivity.class, new Intent());
        TextView first = (TextView) records.findViewById(R.id.tvjssw);
        TextView other = (TextView) records.findViewById(R.id.tvqt);
        click(other);
        assertEquals(Color.WHITE, other.getCurrentTextColor());
        assertEquals(Color.BLACK, first.getCurrentTextColor());
        click(first);
        assertEquals(Color.WHITE, first.getCurrentTextColor());
        assertEquals(Color.BLACK, other.getCurrentTextColor());
    }

    @Test
    public void j77_goodsSearchListSortsByTheChosenLabel() throws Exception {
        // Orphan: no line of the code opens SearchActivity.
        Activity search = orphan(SearchActivity.class, new Intent());
        ListView goods = ((PullToRefreshListView) search.findViewById(R.id.search_pull_to_refresh_listView)).getRefreshableView();
        assertEquals(3, goods.getAdapter().getCount());
        List<String> rows = shown(goods);
        assertTrue(rows.toString(), rows.contains("消防安全技术实务") && rows.contains("￥790") && rows.contains("课时：56小时"));

        click(search.findViewById(R.id.search_supplier_list_sort));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView menu = (ListView) popup.getContentView().findViewById(R.id.popwin_list_view);
        tapRow(menu, "价格");
        assertFalse(popup.isShowing());
        assertEquals("价格", ((TextView) search.findViewById(R.id.search_supplier_list_tv_sort)).getText().toString());
    }

    // ---- rules and error paths ----

    @Test
    public void favouritesOfAUserTheServerDoesNotKnowShowItsMessage() throws Exception {
        // A login kept from before, of a user the server no longer has; opened as MeFragment opens it.
        Constant.bLogin = true;
        Constant.USERID = 987654;
        orphan(WDSCActivity.class, new Intent());
        TestServer.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRemovedFavouriteIsGoneFromTheList() throws Exception {
        MainActivity main = meTab();
        favourite(main, 10101, 9, 101, "add");
        favourite(main, 10104, 9, 101, "add");
        favourite(main, 10101, 9, 101, "del");
        click(main.findViewById(R.id.tvwdscj));
        WDSCActivity fav = follow(main, WDSCActivity.class);
        ListView questions = page(fav, 1);
        rowWith(questions, "多选题");
        assertFalse(shown(questions).contains("单选题"));
        assertEquals(1, ((ResGetPaperFavorites.FavoritesListBean) questions.getAdapter().getItem(0)).getQuestion_list().size());
    }
}

package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pridevan.bean.ResInfo;
import com.pridevan.ui.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Live classes (J29-J32): LiveFragment as MainActivity's tab 1 behind the login gate,
 * VideoActivity opened from it, the quiz in QuestionDialog, against the replacement server. Seed:
 * class 31 ended, 32 live (bought by user 13800000000, has a single-choice quiz, right answer B),
 * 33 not started.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every row of the timetable is laid out.
@Config(qualifiers = "w400dp-h1400dp")
public class LiveJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        Constant.bLogin = false;
        Constant.USERID = -1;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The shown TextViews (buttons too) with this text, in layout order. */
    private static List<TextView> find(View v, String text) {
        List<TextView> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), text));
        return out;
    }

    private static List<TextView> find(Activity a, String text) {
        idle();
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * Starts the app, taps the Live tab, logs in on the login screen its gate opens, taps the tab again
     * and waits for the timetable of the seed's three classes.
     */
    private static MainActivity openLiveTab(String phone, String pwd) throws Exception {
        MainActivity main = Screens.startApp();
        Screens.tab(main, 1);
        LoginExActivity login = (LoginExActivity) Screens.follow(main);
        ((EditText) login.findViewById(R.id.etUserName)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText(pwd);
        login.findViewById(R.id.btnLoginApp).performClick();
        TestServer.await(login::isFinishing);
        Screens.tab(main, 1);
        TestServer.await(() -> find(main, "直播中").size() == 1);
        return main;
    }

    /** Taps the live class's watch button and starts the VideoActivity LiveFragment starts. */
    private static VideoActivity enterLiveClass(MainActivity main) throws Exception {
        find(main, "进入直播").get(0).performClick();
        return (VideoActivity) Screens.follow(main);
    }

    /** Enters the live class and waits for the quiz the class opens with. */
    private static Dialog openQuiz() throws Exception {
        enterLiveClass(openLiveTab("13800000000", "123456"));
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof QuestionDialog
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.question)).getText().length() > 0);
        return ShadowDialog.getLatestDialog();
    }

    /** Submits the chosen answers and waits for the server's verdict. */
    private void submit(Dialog quiz) {
        int before = server.liveAnswers().size();
        quiz.findViewById(R.id.btn_submit).performClick();
        TestServer.await(() -> server.liveAnswers().size() > before
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("回答"));
    }

    @Test
    public void j29_timetableShowsEachClassAndIsRefreshedWhenShownAgain() throws Exception {
        MainActivity main = openLiveTab("13900000000", "654321");

        View root = main.getWindow().getDecorView();
        List<String> times = new ArrayList<>();
        collectTimes(root, times);
        assertEquals(3, times.size());
        assertEquals("直播已结束", times.get(0));
        assertEquals("直播中", times.get(1));
        assertTrue(times.get(2), times.get(2).matches("\\d{4}-\\d\\d-\\d\\d\n\\d\\d:\\d\\d"));
        assertEquals(1, find(root, "消防安全技术实务").size());
        assertEquals(1, find(root, "主讲嘉宾:张明远").size());
        assertEquals(1, find(root, "主讲内容:实务高频考点串讲").size());
        assertEquals(View.GONE, main.findViewById(R.id.layoutEmpty).getVisibility());
        assertEquals(0, find(root, "已预约").size());

        // Shown again, the timetable shows no error toast.
        ShadowToast.reset();
        // Booked meanwhile elsewhere; the tab shows it when the user comes back to it.
        Screens.tab(main, 0);
        boolean[] booked = new boolean[1];
        AppHttpRequest.getCommitLiveSubscribeDo(main, new ResultCallback<ResInfo>() {
            @Override
            public void onResponse(ResInfo response) {
                booked[0] = response.getResult() == 0;
            }
        }, Constant.USERID, 33, "", "", "");
        TestServer.await(() -> booked[0]);
        Screens.tab(main, 1);
        TestServer.await(() -> find(main, "已预约").size() == 1);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j29_classesThatArriveAfterAFailedLoadShowOpen() throws Exception {
        Screens.savedSession(2, "13900000000", "微信学员");

        // The tab is shown again after its first load failed.
        MainActivity main = firstLoadFails();
        Screens.tab(main, 0);
        Screens.tab(main, 1);
        TestServer.await(() -> find(main, "直播中").size() == 1);
        assertEquals(1, find(main, "主讲嘉宾:张明远").size());
        assertEquals(1, find(main, "进入直播").size());

        // A pull refreshes it after its first load failed.
        MainActivity pulled = firstLoadFails();
        View pull = ((LiveFragment) pulled.getSupportFragmentManager().findFragmentById(R.id.maindfragment)).pullscrollview;
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}})
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        TestServer.await(() -> find(pulled, "直播中").size() == 1);
        assertEquals(1, find(pulled, "主讲嘉宾:张明远").size());
        assertEquals(1, find(pulled, "进入直播").size());
    }

    /** Starts the app and shows the Live tab while the server is away; then brings the server back. */
    private static MainActivity firstLoadFails() throws Exception {
        MainActivity main = Screens.startApp();
        TestServer.down();
        ShadowToast.reset();
        Screens.tab(main, 1);
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取直播列表异常"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutEmpty).getVisibility());
        TestServer.back();
        return main;
    }

    private static void collectTimes(View v, List<String> out) {
        if (v.getId() == R.id.timeline_time) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTimes(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void j30_bookingAClassIsReadBackAsBooked() throws Exception {
        MainActivity main = openLiveTab("13800000000", "123456");

        TextView book = find(main, "预约").get(0);
        book.performClick();
        TestServer.await(() -> "恭喜你，预约成功！".equals(ShadowToast.getTextOfLatestToast()));
        TextView booked = find(main, "已预约").get(0);
        assertFalse(booked.isEnabled());

        // The next start of the app reads the booking back from the server.
        MainActivity again = Screens.startApp();
        Screens.tab(again, 1);
        TestServer.await(() -> find(again, "直播中").size() == 1);
        assertEquals(1, find(again, "已预约").size());
        assertEquals(0, find(again, "预约").size());
    }

    @Test
    public void j31_watchingALiveClassOpensItsStream() throws Exception {
        MainActivity main = openLiveTab("13800000000", "123456");

        // Ended classes are not opened.
        find(main, "观看直播").get(0).performClick();
        idle();
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        VideoActivity video = enterLiveClass(main);
        idle();
        assertEquals("直播画面（播放器替身）\n正在播放：rtmp://127.0.0.1:1935/live/live_32",
                ((TextView) video.findViewById(R.id.video_stream)).getText().toString());
        assertEquals("聊天室：room_32", ((TextView) video.findViewById(R.id.video_room)).getText().toString());
        assertEquals("李晓婷", ((TextView) video.findViewById(R.id.video_teacher_name)).getText().toString());
        assertEquals("消防安全技术综合能力", ((TextView) video.findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void j31_aClassNotBoughtIsRefusedWithTheServersMessage() throws Exception {
        MainActivity main = openLiveTab("13900000000", "654321");

        find(main, "进入直播").get(0).performClick();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请先购买该直播课程",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void j32_quizAnsweredRight() throws Exception {
        Dialog quiz = openQuiz();
        View root = quiz.getWindow().getDecorView();
        assertTrue(((TextView) quiz.findViewById(R.id.question)).getText().toString().startsWith("(单选)消防设施"));

        // Single choice: choosing B after A leaves only B chosen.
        find(root, "A.半年").get(0).performClick();
        find(root, "B.一年").get(0).performClick();
        submit(quiz);

        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = last(server.liveAnswers());
        assertEquals("32012", sent.get("user_answer"));
        assertEquals("1", sent.get("correct"));
        assertFalse(quiz.isShowing());
    }

    @Test
    public void j32_aWrongAnswerIsJudgedWrong() throws Exception {
        Dialog quiz = openQuiz();

        find(quiz.getWindow().getDecorView(), "D.三年").get(0).performClick();
        submit(quiz);

        assertEquals("回答错误，正确答案：B", ShadowToast.getTextOfLatestToast());
        assertEquals("0", last(server.liveAnswers()).get("correct"));
    }

    @Test
    public void j32_skippingTheQuizSendsNothing() throws Exception {
        Dialog quiz = openQuiz();
        int before = server.liveAnswers().size();

        quiz.findViewById(R.id.btn_skip).performClick();
        idle();

        assertFalse(quiz.isShowing());
        assertEquals(before, server.liveAnswers().size());
    }

    private static Map<String, String> last(List<Map<String, String>> list) {
        return list.get(list.size() - 1);
    }
}

package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pridevan.netschool.Screens.idle;
import static com.pridevan.netschool.Screens.startAsUser5;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

/**
 * Question bank and exams (J33-J44): the bank, papers, the answer sheet, the report, analysis, favourites,
 * flags, notes, the error book and my papers, from the app's start against the replacement server.
 * Paper 101 is the free past paper of subject 1 (3 single + 2 multiple choice, 7 points), 102 a paid
 * mock paper, 111 a free chapter-practice paper. The user is the seed's user 5, who has bought nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    @Before
    public void setUp() {
        TestServer.get();
        Constant.bLogin = false;
        Constant.USERID = -1;
        Constant.CURRENTMODE = "0";
        Constant.bJJ = false;
        Constant.isBrowse = 0;
    }

    @After
    public void tearDown() {
        Screens.settle();
    }

    // ---------------------------------------------------------------- helpers

    private static void click(View v) {
        assertNotNull(v);
        assertTrue(v.performClick());
        idle();
    }

    /** The view of the main screen's fragment of this class. */
    private static View in(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Tab 2 of the main screen (the question bank), as it opens: subject 1, mock papers. */
    private static View bank(MainActivity main) {
        Screens.tab(main, 2);
        View tk = in(main, TKFragment.class);
        rows(tk, R.id.tk_pull_to_refresh_listView, 1);
        return tk;
    }

    /** The bank's 真题 mode, subject 1: the free paper 101, opened as the user taps it. */
    private static ExamActivity pastPaper(MainActivity main) throws Exception {
        return pastPaper(main, bank(main));
    }

    private static ExamActivity pastPaper(MainActivity main, View tk) throws Exception {
        click(tk.findViewById(R.id.tvzt));
        TestServer.await(() -> texts(tk).contains("2022年一级消防工程师《技术实务》真题"));
        tapRow((ListView) tk.findViewById(R.id.tk_pull_to_refresh_listView), 0);
        return loaded((ExamActivity) Screens.follow(main));
    }

    /** The home page's 题库 entry: my answered papers. */
    private static WDTKActivity myAnsweredPapers(MainActivity main) throws Exception {
        Screens.tab(main, 0);
        click(in(main, OneFragment.class).findViewById(R.id.tvtk));
        return (WDTKActivity) Screens.follow(main);
    }

    /** The me page's 我的试卷 entry: the bank screen, which MeFragment turns to tab 3 (模拟试题) 500 ms later. */
    private static TKActivity bankScreen(MainActivity main) throws Exception {
        Screens.tab(main, 4);
        click(in(main, MeFragment.class).findViewById(R.id.tvwdsj));
        TKActivity tk = (TKActivity) Screens.follow(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return tk;
    }

    private static ExamActivity loaded(final ExamActivity exam) {
        TestServer.await(() -> exam.dataItems.size() > 0 && !((TextView) page(exam, 0).findViewById(R.id.activity_prepare_test_question)).getText().toString().isEmpty());
        return exam;
    }

    /** The texts of the visible TextViews under a view, in layout order, trimmed. */

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The first visible view under root showing exactly this text. */
    private static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void tapRow(ListView list, int i) {
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
        idle();
    }

    private static ListView rows(View root, int id, int atLeast) {
        final ListView list = (ListView) root.findViewById(id);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast);
        return list;
    }

    private static View page(ExamActivity exam, int i) {
        return exam.viewItems.get(i);
    }

    /** Taps an option on a question page (option views have the id choice_id + 100). */
    private static void choose(ExamActivity exam, int page, int choiceId) {
        click(page(exam, page).findViewById(choiceId + 100));
    }

    /** The two-button dialog of MyDialog (交卷: 下次继续 / 提交). */
    private static void myDialog(boolean submit) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(submit ? R.id.confirm_ok : R.id.confirm_cancel));
    }

    private static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static AlertDialog supportDialog() {
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static EditText editIn(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editIn(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Hand-in from the exam's 交卷 button: 提交 (submit) or 下次继续 (save for later). */
    private static void handIn(ExamActivity exam, boolean submit) {
        click(exam.findViewById(R.id.btnJJ));
        myDialog(submit);
    }

    private static PageFragment page(TKActivity tk, int index) {
        for (Fragment f : tk.getSupportFragmentManager().getFragments()) {
            if (f instanceof PageFragment && ((PageFragment) f).PageIndex == index) {
                return (PageFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void j33_browseTheBankBySubjectAndMode() throws Exception {
        MainActivity main = Screens.startApp();
        // logged out, the bank tab asks for a login first
        Screens.tab(main, 2);
        LoginExActivity login = (LoginExActivity) Screens.follow(main);
        ((EditText) login.findViewById(R.id.etUserName)).setText("13500000000");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        click(login.findViewById(R.id.btnLoginApp));
        TestServer.await(login::isFinishing);
        // it opens on subject 1, mock papers
        View tk = bank(main);
        assertTrue(texts(tk).contains("技术实务模拟冲刺卷（一）"));
        assertTrue(texts(tk).contains("目前得分:120"));
        // subject 2 has no mock paper
        click(tk.findViewById(R.id.tvzhnl));
        TestServer.await(() -> texts(tk).contains("暂无数据"));
        // its past papers
        click(tk.findViewById(R.id.tvzt));
        TestServer.await(() -> texts(tk).contains("2022年一级消防工程师《综合能力》真题"));
        // back to subject 1: its free past paper opens the exam
        click(tk.findViewById(R.id.tvjssw));
        TestServer.await(() -> texts(tk).contains("2022年一级消防工程师《技术实务》真题"));
        tapRow((ListView) tk.findViewById(R.id.tk_pull_to_refresh_listView), 0);
        ExamActivity exam = loaded((ExamActivity) Screens.follow(main));
        assertEquals("0", exam.getIntent().getStringExtra("questionFor"));
        assertEquals(101, exam.getIntent().getIntExtra("paperid", 0));
        assertTrue(texts(exam).contains("历年真题"));
        assertTrue(texts(exam).contains("距离考试结束还有:"));
    }

    @Test
    public void j33_subjectWithPapersAfterAnEmptyOne() throws Exception {
        View tk = bank(startAsUser5());
        click(tk.findViewById(R.id.tvzhnl));
        TestServer.await(() -> texts(tk).contains("暂无数据"));
        // back on subject 1, its papers show without the empty note
        click(tk.findViewById(R.id.tvjssw));
        TestServer.await(() -> texts(tk).contains("技术实务模拟冲刺卷（一）"));
        assertFalse(texts(tk).toString(), texts(tk).contains("暂无数据"));
    }

    @Test
    public void j33_paperNotBoughtIsRefusedByCando() throws Exception {
        MainActivity main = startAsUser5();
        View tk = bank(main);
        // row 0 of subject 1's mock papers: 102, priced and not bought, so the server's cando is 0
        tapRow((ListView) tk.findViewById(R.id.tk_pull_to_refresh_listView), 0);
        assertEquals("你没有做题权限", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void j33_j35_bankScreenOpensPapersInTheAnswerScreen() throws Exception {
        MainActivity main = startAsUser5();
        TKActivity tk = bankScreen(main);
        assertEquals(2, ((ViewPager) tk.findViewById(R.id.viewPager)).getCurrentItem());
        // tab 模拟试题 opens the answer screen without a cando check; the server refuses the paid paper
        ListView mock = rows(page(tk, 2).getView(), R.id.home_pull_to_refresh_listView, 1);
        tapRow(mock, 0);
        AnswerActivity refused = (AnswerActivity) Screens.follow(tk);
        TestServer.await(refused::isFinishing);
        assertEquals("请先购买该试卷", toast());

        // tab 0: past papers (cando checked)
        ((TabLayout) tk.findViewById(R.id.tablayout)).getTabAt(0).select();
        idle();
        ListView past = rows(page(tk, 0).getView(), R.id.home_pull_to_refresh_listView, 1);
        tapRow(past, 0);
        AnswerActivity answer = (AnswerActivity) Screens.follow(tk);
        TabLayout tabs = (TabLayout) answer.findViewById(R.id.answer_tabs);
        TestServer.await(() -> tabs.getTabCount() == 2 && texts(answer).contains("A\t木材"));
        assertEquals("2022年一级消防工程师《技术实务》真题", ((TextView) answer.findViewById(R.id.answer_title)).getText().toString());
        assertEquals("单项选择题(3)", tabs.getTabAt(0).getText().toString());
        assertEquals("多项选择题(2)", tabs.getTabAt(1).getText().toString());
        // an option is recorded on the user's sheet (paper/setAnswer) and drawn chosen
        View option = answer.findViewById(R.id.answer_questions).findViewWithTag(101011);
        click(option);
        TestServer.await(() -> shadowOf(option.getBackground()).getCreatedFromResId() == R.drawable.round_rect_pressedex);
        // the sheet now holds it: my papers list it with 1 of 5 answered
        WDTKActivity mine = myAnsweredPapers(main);
        TestServer.await(() -> texts(mine).contains("1/5"));
    }

    @Test
    public void j34_chapterPractice() throws Exception {
        MainActivity main = startAsUser5();
        View tk = bank(main);
        click(tk.findViewById(R.id.tvlx));
        ListView tree = rows(tk, R.id.expandlistView, 1);
        shadowOf(tree).populateItems();
        assertTrue(texts(tree).contains("第一篇 消防基础知识"));
        click(tree.getChildAt(0).findViewById(R.id.chapter_start));
        ExamActivity exam = loaded((ExamActivity) Screens.follow(main));
        assertEquals("1", exam.getIntent().getStringExtra("questionFor"));
        assertEquals(111, exam.getIntent().getIntExtra("paperid", 0));
        assertTrue(texts(exam).contains("练习用时:"));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.btndajx).getVisibility());
        // a note written there is the selected subject's note, the file 我的笔记 reads for 技术实务
        click(exam.findViewById(R.id.imgBJ));
        AlertDialog d = supportDialog();
        editIn(d.getWindow().getDecorView()).setText("燃烧条件");
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("燃烧条件", RuntimeEnvironment.getApplication().getSharedPreferences("1.xml", Context.MODE_PRIVATE)
                .getString("bj", ""));

        // the bank screen's chapter tab: a section's 开始答题 opens practice of its paper
        TKActivity bankScreen = bankScreen(main);
        ListView sections = rows(page(bankScreen, 1).getView(), R.id.expandlistView, 1);
        shadowOf(sections).populateItems();
        click(withText(sections, "开始答题"));
        ExamActivity practice = loaded((ExamActivity) Screens.follow(bankScreen));
        assertEquals("1", practice.getIntent().getStringExtra("questionFor"));
        assertEquals(111, practice.paperid);
        assertEquals("同步练习", ((TextView) practice.findViewById(R.id.title)).getText().toString());
        // a flag goes to the flag file of the paper's subject
        click(practice.findViewById(R.id.imgBiaoj));
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("1biaoji.xml", Context.MODE_PRIVATE)
                .getString("biaoji11101", "0"));
    }

    @Test
    public void j35_takeAPastPaper() throws Exception {
        ExamActivity exam = pastPaper(startAsUser5());
        assertEquals("1/3", ((TextView) exam.findViewById(R.id.tvQuestionCount)).getText().toString());
        List<String> first = texts(page(exam, 0));
        assertTrue(first.contains("单项选择题  1/3"));
        assertTrue(first.contains("1、下列物质中，属于A类火灾的是（ ）。"));
        assertTrue(first.contains("A\t木材"));
        // questions are numbered within their section
        assertTrue(texts(page(exam, 3)).contains("多项选择题  1/2"));
        // the footer counts pages over all pages
        assertEquals("4/5", ((TextView) page(exam, 3).findViewById(R.id.activity_prepare_test_totalTv)).getText().toString());
        // a single choice is kept and graded
        choose(exam, 0, 101011);
        assertEquals(1, exam.questionInfos.size());
        assertEquals("1", exam.questionInfos.get(0).getIs_correct());
        // paging
        click(page(exam, 0).findViewById(R.id.btnUp));
        assertEquals("已经是第一页", toast());
        click(page(exam, 0).findViewById(R.id.btnNext));
        assertEquals(1, exam.viewPager.getCurrentItem());
        assertEquals("提交", ((Button) page(exam, 4).findViewById(R.id.btnNext)).getText().toString());
        // the device's back key, then 继续答题: the countdown goes on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancle));
        String left = ((TextView) exam.findViewById(R.id.tvCountDownTime)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(left, ((TextView) exam.findViewById(R.id.tvCountDownTime)).getText().toString());
        // the paper's 150 minutes run out: the time-out dialog offers to hand in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(150));
        assertEquals("您的答题时间结束,是否提交试卷?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
    }

    @Test
    public void j35_shortAnswerCountsTheTextTypedLast() throws Exception {
        MainActivity main = startAsUser5();
        View tk = bank(main);
        click(tk.findViewById(R.id.tvalfx));
        TestServer.await(() -> texts(tk).contains("案例分析模拟卷（一）"));
        tapRow((ListView) tk.findViewById(R.id.tk_pull_to_refresh_listView), 0);
        ExamActivity exam = loaded((ExamActivity) Screens.follow(main));
        choose(exam, 0, 104011);
        EditText box = editIn(page(exam, 1));
        box.setText("应采用");
        box.append("防烟楼梯间");
        // handed in, my papers score the full short answer (2 + 4)
        handIn(exam, true);
        Screens.follow(exam);
        WDTKActivity mine = myAnsweredPapers(main);
        click(mine.findViewById(R.id.tvalfx));
        TestServer.await(() -> texts(mine).contains("目前得分：6"));
    }

    @Test
    public void j36_answerSheetJumpSaveAndHandIn() throws Exception {
        ExamActivity exam = pastPaper(startAsUser5());
        choose(exam, 0, 101011);
        click(exam.findViewById(R.id.tvQuestionCount));
        KsListActivity sheet = (KsListActivity) Screens.follow(exam);
        assertTrue(texts(sheet).contains("单项选择题"));
        assertTrue(texts(sheet).contains("多项选择题"));
        // jump to question 3
        click(withText(sheet.findViewById(R.id.ksxq), "3"));
        assertTrue(sheet.isFinishing());
        shadowOf(exam).receiveResult(sheet.getIntent(), 100, shadowOf(sheet).getResultIntent());
        idle();
        assertEquals(2, exam.viewPager.getCurrentItem());

        // save for later, then hand in
        click(exam.findViewById(R.id.tvQuestionCount));
        KsListActivity again = (KsListActivity) Screens.follow(exam);
        click(again.findViewById(R.id.jj));
        assertEquals("你还有4道题未答，请选择【下次继续】或【提交】，提交后下次进入将重新答题！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message)).getText().toString());
        myDialog(false);
        TestServer.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        click(again.findViewById(R.id.jj));
        myDialog(true);
        assertTrue(Screens.follow(again) instanceof JJActivity);
        assertTrue(Constant.bJJ);
    }

    @Test
    public void j37_resultReportReviewAndRedo() throws Exception {
        ExamActivity exam = pastPaper(startAsUser5());
        int sheetId = exam.dataItems.get(0).getSheet_id();
        choose(exam, 0, 101011);
        choose(exam, 3, 101041);
        choose(exam, 3, 101042);
        choose(exam, 3, 101043);
        handIn(exam, true);
        JJActivity report = (JJActivity) Screens.follow(exam);
        List<String> shown = texts(report);
        assertTrue(shown.contains("真题报告"));
        assertTrue(shown.contains("2022年一级消防工程师《技术实务》真题"));
        assertTrue(shown.contains("共5题，总分7分，总得分3分。"));
        assertTrue(shown.contains("本次作答2题，作答正确2题，正确率100.00%"));
        // a number shows that question for review
        click(withText(report.findViewById(R.id.ksxq), "3"));
        assertEquals(2, exam.viewPager.getCurrentItem());
        assertEquals(View.GONE, exam.findViewById(R.id.examlayout).getVisibility());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.btnBack).getVisibility());
        // back to the report, then redo: the paper reloads on a new sheet with no answers
        click(exam.findViewById(R.id.btnBack));
        JJActivity again = (JJActivity) Screens.follow(exam);
        click(again.findViewById(R.id.btnerror));
        TestServer.await(() -> exam.dataItems.size() == 5 && exam.dataItems.get(0).getSheet_id() != sheetId);
        assertEquals(0, exam.questionInfos.size());
        assertFalse(Constant.bJJ);
        // handed in with nothing answered, the rate reads 0
        handIn(exam, true);
        assertEquals("本次作答0题，作答正确0题，正确率0.00%", ((TextView) Screens.follow(exam).findViewById(R.id.tvzqltj)).getText().toString());
    }

    @Test
    public void j37_commitScoresAgainstTheRightAnswers() throws Exception {
        MainActivity main = startAsUser5();
        ExamActivity exam = pastPaper(main);
        choose(exam, 1, 101021);      // wrong (D is right)
        choose(exam, 4, 101051);      // two of the three right choices: part marks 1
        choose(exam, 4, 101052);
        choose(exam, 0, 101011);      // right, answered last
        // each number takes the colour of its own question's answer on the sheet and the report
        click(exam.findViewById(R.id.tvQuestionCount));
        View sheet = Screens.follow(exam).findViewById(R.id.ksxq);
        assertEquals(Color.rgb(234, 255, 243), ((GradientDrawable) withText(sheet, "1").getBackground()).getColor().getDefaultColor());
        assertEquals(Color.rgb(254, 219, 219), ((GradientDrawable) withText(sheet, "2").getBackground()).getColor().getDefaultColor());
        handIn(exam, true);
        JJActivity report = (JJActivity) Screens.follow(exam);
        assertTrue(texts(report).contains("共5题，总分7分，总得分2分。"));
        assertEquals(R.drawable.bg_circle1, shadowOf(withText(report.findViewById(R.id.ksxq), "1").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_circle2, shadowOf(withText(report.findViewById(R.id.ksxq), "2").getBackground()).getCreatedFromResId());
        // the server scored the sheet the same way
        WDTKActivity mine = myAnsweredPapers(main);
        TestServer.await(() -> texts(mine).contains("目前得分：2"));
        assertTrue(texts(mine).contains("3/5"));
    }

    @Test
    public void j37_finishedSheetIsNotCommittedAgain() throws Exception {
        MainActivity main = startAsUser5();
        ExamActivity exam = pastPaper(main);
        choose(exam, 0, 101011);
        click(exam.findViewById(R.id.tvQuestionCount));
        KsListActivity staleSheet = (KsListActivity) Screens.follow(exam);
        handIn(exam, true);
        Screens.follow(exam);
        // the sheet was handed in from the exam; handing in the same sheet again is refused
        click(staleSheet.findViewById(R.id.jj));
        myDialog(true);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("提交答案异常", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("该答题卡已交卷，请重新进入试卷答题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // opening the paper again starts a new sheet
        ExamActivity next = pastPaper(main);
        assertNotEquals(exam.dataItems.get(0).getSheet_id(), next.dataItems.get(0).getSheet_id());
        assertEquals(0, next.questionInfos.size());
    }

    @Test
    public void j38_referenceAnswerAndAnalysis() throws Exception {
        MainActivity main = startAsUser5();
        View tk = bank(main);
        click(tk.findViewById(R.id.tvlx));
        ListView tree = rows(tk, R.id.expandlistView, 1);
        shadowOf(tree).populateItems();
        click(tree.getChildAt(0).findViewById(R.id.chapter_start));
        ExamActivity exam = loaded((ExamActivity) Screens.follow(main));
        choose(exam, 0, 111011);
        click(page(exam, 0).findViewById(R.id.btndajx));
        AlertDialog d = supportDialog();
        assertTrue(message(d), message(d).startsWith("参考答案：A 我的答案：A\n\n解析内容:\n燃烧通常伴有火焰、发光和（或）发烟现象。"));
        // the paper is free, so its text analysis opens
        click(page(exam, 0).findViewById(R.id.chakanjiexitextview));
        WEBActivity web = (WEBActivity) Screens.follow(exam);
        assertEquals(TestServer.get().url() + "analysis/11101.html", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void j39_favouriteAQuestion() throws Exception {
        MainActivity main = startAsUser5();
        ExamActivity exam = pastPaper(main);
        ImageView star = (ImageView) exam.findViewById(R.id.imgSC);
        assertEquals(R.mipmap.favorite_normal, resId(star));
        click(star);
        TestServer.await(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.favorite_press, resId(star));
        // the server keeps it: the paper opened again shows the question as a favourite
        ExamActivity again = pastPaper(main);
        ImageView star2 = (ImageView) again.findViewById(R.id.imgSC);
        assertEquals(R.mipmap.favorite_press, resId(star2));
        click(star2);
        TestServer.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.favorite_normal, resId(star2));
    }

    @Test
    public void j40_flagAQuestionForReview() throws Exception {
        ExamActivity exam = pastPaper(startAsUser5());
        // a note written first leaves the flags in the flag file
        click(exam.findViewById(R.id.imgBJ));
        AlertDialog note = supportDialog();
        editIn(note.getWindow().getDecorView()).setText("燃烧三要素");
        click(note.getButton(DialogInterface.BUTTON_POSITIVE));
        click(exam.findViewById(R.id.imgBiaoj));
        assertEquals(R.mipmap.biaojipress, resId((ImageView) exam.findViewById(R.id.imgBiaoj)));
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("1biaoji.xml", Context.MODE_PRIVATE)
                .getString("biaoji10101", "0"));
        // the answer sheet paints the flagged number red
        click(exam.findViewById(R.id.tvQuestionCount));
        KsListActivity sheet = (KsListActivity) Screens.follow(exam);
        GradientDrawable flagged = (GradientDrawable) withText(sheet.findViewById(R.id.ksxq), "1").getBackground();
        GradientDrawable plain = (GradientDrawable) withText(sheet.findViewById(R.id.ksxq), "2").getBackground();
        assertEquals(Color.RED, flagged.getColor().getDefaultColor());
        assertNotEquals(Color.RED, plain.getColor().getDefaultColor());
    }

    @Test
    public void j41_notesPerSubject() throws Exception {
        MainActivity main = startAsUser5();
        ExamActivity exam = pastPaper(main);
        click(exam.findViewById(R.id.imgBJ));
        AlertDialog d = supportDialog();
        editIn(d.getWindow().getDecorView()).setText("燃烧三要素");
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // the same note is the subject's row in 我的笔记 (the me page's notes row)
        Screens.tab(main, 4);
        click(in(main, MeFragment.class).findViewById(R.id.wdbj_layout));
        WDBJActivity notes = (WDBJActivity) Screens.follow(main);
        click(notes.findViewById(R.id.wdbj2_layout));
        AlertDialog shown = supportDialog();
        assertEquals("燃烧三要素", editIn(shown.getWindow().getDecorView()).getText().toString());
        // saving an empty box keeps the note
        editIn(shown.getWindow().getDecorView()).setText("");
        click(shown.getButton(DialogInterface.BUTTON_POSITIVE));
        click(notes.findViewById(R.id.wdbj2_layout));
        assertEquals("燃烧三要素", editIn(supportDialog().getWindow().getDecorView()).getText().toString());
    }

    @Test
    public void j42_errorBookReviewAndRemove() throws Exception {
        MainActivity main = startAsUser5();
        ExamActivity exam = pastPaper(main);
        choose(exam, 0, 101012);      // wrong
        handIn(exam, true);
        Screens.follow(exam);

        View tk = in(main, TKFragment.class);
        click(tk.findViewById(R.id.tvctb));
        TestServer.await(() -> texts(tk).contains("共1道错题"));
        assertTrue(texts(tk).contains("历年真题"));
        tapRow((ListView) tk.findViewById(R.id.tk_pull_to_refresh_listView), 0);
        ExamActivity book = loaded((ExamActivity) Screens.follow(main));
        assertEquals("2", book.getIntent().getStringExtra("questionFor"));
        assertEquals(1, book.getIntent().getIntExtra("papertype_id", 0));
        assertEquals(1, book.dataItems.size());
        assertTrue(texts(book).contains("科目："));
        assertTrue(texts(book).contains("消防安全技术实务"));
        assertTrue(texts(book).contains("1、下列物质中，属于A类火灾的是（ ）。"));

        // the text analysis of the error book stays behind the "buy the paper" tip
        click(page(book, 0).findViewById(R.id.chakanjiexitextview));
        assertEquals("购买《错题本全真模拟试卷》，即可查看文字解析", toast());
        assertEquals("http://exam-portal.example", shadowOf(book).getNextStartedActivity().getStringExtra("url"));

        // remove it; removing it again is refused with the server's message
        click(book.findViewById(R.id.delate));
        TestServer.await(() -> "已从错题本移除".equals(ShadowToast.getTextOfLatestToast()));
        click(book.findViewById(R.id.delate));
        TestServer.await(() -> "该题不在错题本中".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = (ListView) tk.findViewById(R.id.tk_pull_to_refresh_listView);
        Object shown = list.getAdapter();
        click(tk.findViewById(R.id.tvctb));
        TestServer.await(() -> list.getAdapter() != shown);
        assertFalse(texts(tk).contains("共1道错题"));
        // the tip was shown once: another exam does not show it again. The exam still open under the
        // error book took the tip too; drop the screens started so far (Robolectric keeps one list).
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drain
        }
        ExamActivity later = pastPaper(main, tk);
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void j43_wrongAnswersKeptOnTheDevice() throws Exception {
        ExamActivity exam = pastPaper(startAsUser5());
        choose(exam, 0, 101012);      // wrong
        click(page(exam, 0).findViewById(R.id.activity_prepare_test_errorLayout));
        MyErrorQuestionActivity kept = (MyErrorQuestionActivity) Screens.follow(exam);
        // nothing in the app stores a wrong answer in DBManager, and the exam empties it on opening
        assertTrue(texts(kept).contains("暂无错题"));
        assertEquals(0, ((ListView) kept.findViewById(R.id.my_error_question_listView)).getAdapter().getCount());
    }

    @Test
    public void j44_resumeMyAnsweredPapers() throws Exception {
        MainActivity main = startAsUser5();
        ExamActivity exam = pastPaper(main);
        choose(exam, 0, 101011);
        choose(exam, 2, 101033);
        handIn(exam, false);
        TestServer.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        WDTKActivity mine = myAnsweredPapers(main);
        TestServer.await(() -> texts(mine).contains("2/5"));
        assertTrue(texts(mine).contains("2022年一级消防工程师《技术实务》真题"));
        assertTrue(texts(mine).contains("目前得分：0"));
        tapRow((ListView) mine.findViewById(android.R.id.list), 0);
        ExamActivity resumed = loaded((ExamActivity) Screens.follow(mine));
        assertEquals("0", resumed.getIntent().getStringExtra("questionFor"));
        assertEquals(101, resumed.getIntent().getIntExtra("paperid", 0));
        assertEquals(exam.dataItems.get(0).getSheet_id(), resumed.dataItems.get(0).getSheet_id());
        // the saved answers come back chosen
        assertEquals(2, resumed.questionInfos.size());
        assertEquals("1", page(resumed, 0).findViewById(101011 + 100).getContentDescription().toString());
    }
}

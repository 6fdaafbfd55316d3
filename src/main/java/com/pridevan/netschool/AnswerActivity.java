/*
 * Runs a chain of requests: the sticky StInfo delivered at registration starts loadSheet, whose
 * success starts loadTopics, whose tabs drive loadTopic and addQuestion for the chosen topic. The
 * answers map is shared state: loadSheet fills it from the server, addQuestion reads it to mark
 * chosen options, and answer updates it after each accepted tap. sheetId and lastTime carry the
 * sheet and the answer timer between taps. No request is made until a StInfo arrives.
 */
package com.pridevan.netschool;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridevan.bean.ResInfo;
import com.pridevan.bean.ResOnlyQuestionList;
import com.pridevan.bean.ResQuestionList;
import com.pridevan.bean.ResTopicList;
import com.pridevan.utils.TipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

/**
 * Answer screen for the paper posted as a sticky StInfo (PageFragment, WDSTActivity; STYLActivity
 * and KSActivity post none, so it shows the paper posted last, or a note when none was). It takes the user's answer sheet of the paper (paper/getQuestionByPaper
 * creates or resumes it), shows one tab per topic (paper/getTopciListByPaper) and the questions of
 * the chosen topic (paper/getQuestionByTopic). Tapping an option records it on the sheet
 * (paper/setAnswer), so the paper can be resumed from 我的题库.
 */
public class AnswerActivity extends AppCompatActivity {
    ImageView imback;
    TextView tvTitle;
    TextView tvMsg;
    TabLayout tabLayout;
    LinearLayout layoutQuestions;

    /**
     * Set only by EventPaper; loadSheet and loadTopics read its paper id, so they run only after
     * it is set.
     */
    StInfo stinfo;
    /**
     * Stays 0 until loadSheet succeeds; answer sends it with every choice.
     */
    int sheetId = 0;
    /** Answers already on the sheet: question id -> choice id(s). */
    Map<Integer, String> answers = new HashMap<>();
    /**
     * Index i matches tab i, because tabs are added in this list's order right after
     * removeAllTabs.
     */
    List<ResTopicList.TopiclistBean> topics = new ArrayList<>();
    /**
     * Start of the interval that answer reports as usedtime.
     */
    long lastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        imback = (ImageView) findViewById(R.id.answer_back);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.answer_title);
        tvMsg = (TextView) findViewById(R.id.answer_msg);
        tabLayout = (TabLayout) findViewById(R.id.answer_tabs);
        layoutQuestions = (LinearLayout) findViewById(R.id.answer_questions);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadTopic(topics.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The clock starts when the screen opens, so the first answer's time also includes
        // loading.
        lastTime = System.currentTimeMillis();

        // The sticky StInfo, if any, arrives during register.
        EventBus.getDefault().register(this);
        // With no sticky StInfo, stinfo stays null and the screen only shows this note.
        if (stinfo == null) {
            showMsg("请先选择试卷");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of later StInfo posts to this finished screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventPaper(StInfo info) {
        stinfo = info;
        tvTitle.setText(info.getTitle2());
        // Each StInfo received, whether sticky or posted while the screen is open, reloads the
        // whole sheet.
        loadSheet();
    }

    private void showMsg(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
    }

    /** The user's sheet of this paper; a paper the user may not answer is refused here. */
    private void loadSheet() {
        // This progress indicator closes in loadSheet's callback; loadTopics shows none of its
        // own.
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResQuestionList(this, new ResultCallback<ResQuestionList>() {
            @Override
            public void onResponse(ResQuestionList response) {
                XFSApplication.getInstance().CloseProcess();
                // A non-zero result refuses the paper, so the screen closes instead of showing an
                // empty sheet.
                if (response.getResult() != 0) {
                    TipUtil.showLongToast(AnswerActivity.this, response.getMessage());
                    finish();
                    return;
                }
                sheetId = response.getSheetinfo().getSheet_id();
                // Cleared so answers from a previously loaded paper do not mark this paper's
                // options.
                answers.clear();
                for (ResQuestionList.SheetinfoBean.TopiclistBean t : response.getSheetinfo().getTopiclist()) {
                    for (ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean q : t.getQuestion_list()) {
                        if (q.getUser_answer() != null) {
                            // Stored as text, for example "12|15" for two choices, which paint
                            // splits again.
                            answers.put(q.getQuestion_id(), q.getUser_answer().toString());
                        }
                    }
                }
                // Topics load only after the sheet, so answers is filled before any question is
                // painted.
                loadTopics();
            }
        }, stinfo.getPaperid(), Constant.USERID);
    }

    private void loadTopics() {
        AppHttpRequest.getResTopicList(this, new ResultCallback<ResTopicList>() {
            @Override
            public void onResponse(ResTopicList response) {
                if (response.getResult() != 0) {
                    TipUtil.showLongToast(AnswerActivity.this, response.getMessage());
                    finish();
                    return;
                }
                topics = response.getTopiclist();
                tabLayout.removeAllTabs();
                // An empty paper gets the note and no tabs, so loadTopic is never called.
                if (topics.size() == 0) {
                    showMsg("该试卷暂无试题");
                    return;
                }
                // Adding the first tab selects it, which loads its questions.
                for (ResTopicList.TopiclistBean t : topics) {
                    tabLayout.addTab(tabLayout.newTab().setText(t.getTitle() + "(" + t.getQuestioncnt() + ")"));
                }
            }
        }, stinfo.getPaperid());
    }

    private void loadTopic(ResTopicList.TopiclistBean topic) {
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResOnlyQuestionList(this, new ResultCallback<ResOnlyQuestionList>() {
            @Override
            public void onResponse(ResOnlyQuestionList response) {
                XFSApplication.getInstance().CloseProcess();
                // Old questions are removed even on failure, so a failed topic never shows the
                // previous topic's rows.
                layoutQuestions.removeAllViews();
                if (response.getResult() != 0) {
                    showMsg(response.getMessage());
                    return;
                }
                // Hides any earlier note, such as a previous failure message.
                tvMsg.setVisibility(View.GONE);
                for (ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean q : response.getQuestion_list()) {
                    addQuestion(q);
                }
            }
        }, topic.getTopic_id());
    }

    /** Stem, then one row per option; the chosen option is drawn pressed. */
    private void addQuestion(final ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean q) {
        TextView stem = new TextView(this);
        // The stem is parsed as HTML and prefixed with its number, e.g. "3、" before the text.
        stem.setText(Html.fromHtml(q.getQuestion_no() + "、" + q.getStems()));
        stem.setTextSize(16);
        stem.setPadding(0, 24, 0, 8);
        layoutQuestions.addView(stem);

        final List<TextView> options = new ArrayList<>();
        for (final ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean.ChoiceListBean c : q.getChoice_list()) {
            final TextView option = new TextView(this);
            option.setText(" " + c.getChoice() + "\t" + c.getDetails());
            option.setTextSize(16);
            option.setPadding(10, 10, 10, 10);
            // The choice id kept as the tag is what paint compares, as text, with the saved ids.
            option.setTag(c.getChoice_id());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 12, 10, 12);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the options list, which holds every row of this question by the time
                    // any click can happen.
                    answer(q.getQuestion_id(), c.getChoice_id(), options);
                }
            });
            options.add(option);
            layoutQuestions.addView(option, lp);
        }
        // Marks the sheet's saved choice, or nothing when the question has no saved answer (null).
        paint(options, answers.get(q.getQuestion_id()));
    }

    private void paint(List<TextView> options, String answer) {
        for (TextView option : options) {
            // A saved answer is one choice id, or several joined by "|".
            boolean chosen = false;
            // With answer "12|15" and options tagged 12, 15 and 16, the first two are drawn
            // pressed; a null answer skips the loop and leaves all unpressed.
            for (int i = 0; answer != null && i < answer.split("\\|").length; i++) {
                if (answer.split("\\|")[i].equals(option.getTag().toString())) {
                    chosen = true;
                }
            }
            option.setBackgroundResource(chosen ? R.drawable.round_rect_pressedex : R.drawable.round_rect_unpressed);
        }
    }

    private void answer(final int questionId, final int choiceId, final List<TextView> options) {
        long now = System.currentTimeMillis();
        // Whole seconds since the last tap or screen start, truncated: 95,400 ms gives 95.
        int usedtime = (int) ((now - lastTime) / 1000);
        // Reset before the reply arrives, so a refused answer still restarts the timer.
        lastTime = now;
        AppHttpRequest.setAnswer(this, new ResultCallback<ResInfo>() {
            @Override
            public void onResponse(ResInfo response) {
                if (response.getResult() != 0) {
                    TipUtil.showLongToast(AnswerActivity.this, response.getMessage());
                    return;
                }
                // Only after the server accepts: the single tapped id replaces whatever was saved,
                // so "12|15" becomes "16" after tapping 16.
                answers.put(questionId, String.valueOf(choiceId));
                paint(options, String.valueOf(choiceId));
            }
        }, sheetId, questionId, choiceId, usedtime);
    }
}

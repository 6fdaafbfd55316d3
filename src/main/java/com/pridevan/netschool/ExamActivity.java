/*
 * Runs one question session on a swipeable pager. Depending on the questionFor extra, it loads a
 * paper's questions, a list fetched by getResErrorQuestionList, or favourites passed in the
 * intent. Each question becomes an AnSwerInfo with a matching inflated page, and both lists go to
 * ExamAdapter. setCurrentView keeps the header, type tabs, favourite and mark icons in step with
 * the visible page. Timing is either a CountDownTimerSupport countdown or a self-reposting
 * one-second mHandler count-up; both advance nUserSecond, and handlerStopTime routes start, pause
 * and stop to the right one. Answers in questionInfos are committed to the server, and other
 * screens steer this one through EventBus events, results for request code 100 and static Constant
 * flags.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.dyhdyh.support.countdowntimer.OnCountDownTimerListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pridevan.bean.AnSwerInfo;
import com.pridevan.bean.BaseBean;
import com.pridevan.bean.MessageEventTip;
import com.pridevan.bean.ResCommitAnswers;
import com.pridevan.bean.ResFavorites;
import com.pridevan.bean.ResGetErrorQuestionList;
import com.pridevan.bean.ResGetPaperFavorites;
import com.pridevan.bean.ResPaperInfo;
import com.pridevan.bean.ResQuestionList;
import com.pridevan.bean.SaveQuestionInfo;
import com.pridevan.database.DBManager;
import com.pridevan.utils.TipUtil;
import com.pridevan.utils.ViewPagerScroller;
import com.pridevan.view.VoteSubmitViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class ExamActivity extends Activity implements Handler.Callback {
    /**
     * Paper questions returned by getResQuestionList; loadData reads them, and EventRefresh
     * replaces them with a fresh response.
     */
    ResQuestionList questions;
    /**
     * Filled only in mode "2" from the getResErrorQuestionList response, and read only by
     * loadErrorQuestionData.
     */
    ResGetErrorQuestionList errorquestions;
    /**
     * viewItems and dataItems are parallel: pager position i shows viewItems[i] for dataItems[i].
     * Each load method clears and rebuilds both together, so they must keep the same length and
     * order.
     */
    List<View> viewItems = new ArrayList<View>();
    List<AnSwerInfo> dataItems = new ArrayList<AnSwerInfo>();

    private String isPerfectData = "1";
    private String type = "0";
    private String errorMsg = "";

    public List<Map<String, SaveQuestionInfo>> list = new ArrayList<Map<String, SaveQuestionInfo>>();
    public Map<String, SaveQuestionInfo> map2 = new HashMap<String, SaveQuestionInfo>();

    /**
     * Answers recorded so far. It is public so other code can fill it. This class matches its
     * entries to dataItems by question id to flag answered questions, builds the commit payload
     * from it in list order, and clears it only on REFRESH.
     */
    public List<SaveQuestionInfo> questionInfos = new ArrayList<SaveQuestionInfo>();
    /**
     * Countdown length in minutes. Outside modes "1" and "3", onCreate replaces the 120 default
     * with stinfo's limit time. StartCountDownTime reads it once when it creates the timer, and
     * handlerTime decrements it together with second.
     */
    int minute = 120;
    int second = 0;
    boolean isPause = false;

    String dateStr = "";
    String imgServerUrl = "";
    private boolean isUpload = false;
    /**
     * Seconds counted by handlerTime, kept apart from nUserSecond.
     */
    public int nSecond = 0;
    /**
     * Elapsed answering seconds. Each countdown tick and each count-up message adds one. It is
     * shown through getTime, passed to the summary screens and sent to the server as the used
     * time.
     */
    int nUserSecond = 0;

    /**
     * Session mode from the questionFor extra. The code branches on "0", "1", "2" and "3", and
     * treats every value other than "1" and "3" as timed by the countdown.
     */
    String questionFor = "0";

    Dialog builderSubmit;
    /**
     * Paper requested from the server; 1 when the intent carries no paperid.
     */
    int paperid = 1;
    /**
     * Set by a successful final commit (except in mode "3") or by a returned activity result, and
     * forwarded to JJActivity in its bJJ extra.
     */
    boolean bJJ = false;
    private List<ResGetPaperFavorites.FavoritesListBean> newListFavPaper;
    /**
     * Pager positions of the first single-choice and first multiple-choice question, found while
     * loading. -1 means none was found; the tvone and tvmore tabs jump to these positions.
     */
    int oneIndex = -1;
    int moreIndex = -1;

    public StInfo stinfo;
    int subjectID = -1;
    /**
     * Controls the count-up. While false, each count-up message posts the next one; stopTime and
     * pauseTime set it to true, so the chain ends after the message already queued.
     */
    boolean bStopLX = true;
    /**
     * Chooses the tab loadLXFavData selects at the end. In mode "3" the lx extra replaces it; any
     * value other than this default selects the multiple-choice tab.
     */
    String lx ="单选题";

    private String pageCode;
    private int pageScore;

    /**
     * Built on the main thread in onCreate with this activity as its callback, so its messages run
     * handleMessage on the UI thread. It drives the count-up and carries the analysis dialog back
     * from the worker thread.
     */
    public Handler mHandler;

    ExamAdapter pagerAdapter;

    DBManager dbManager;

    TextView tvMsg;

    Button btnBack;

    ImageView imgBiaoj;

    LinearLayout examlayout;

    private ImageView delateBt;

    LinearLayout xzlayout;

    ImageView imgSC;

    ImageView imgBJ;

    TextView tvCountDownTime;

    TextView tvQuestionCount;

    private TextView tvone;

    private TextView tvmore;

    private ImageView leftIv;

    private TextView titleTv;

    private TextView right;

    Button btnNext;

    Button btnUp;

    Button btnPause;

    Button btndajx;

    Button btnJJ;

    VoteSubmitViewPager viewPager;

    LinearLayout pauseLayout;

    LinearLayout jxLayout;

    private RushBuyCountDownTimerView timerView;
    /**
     * Created on the first StartCountDownTime and reused afterwards; stays null in the count-up
     * modes "1" and "3".
     */
    private CountDownTimerSupport mTimer;

    private ProgressDialog progressDialog = null;

    /**
     * Looks up every view and attaches every listener. onCreate calls it before reading the
     * intent, and EventRefresh calls it again. On the first run the questionFor check below
     * therefore sees the field default "0"; on later runs it sees the real mode.
     */
    public void initView() {

        tvMsg = (TextView) findViewById(R.id.tvMsg);
        btnBack = (Button) findViewById(R.id.btnBack);
        imgBiaoj = (ImageView) findViewById(R.id.imgBiaoj);
        examlayout = (LinearLayout) findViewById(R.id.examlayout);
        xzlayout = (LinearLayout) findViewById(R.id.xzlayout);
        delateBt = (ImageView) findViewById(R.id.delate);

        imgSC = (ImageView) findViewById(R.id.imgSC);
        imgSC.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The index is captured at click time, so the callback updates the question that
                // was visible when the request went out, even if the user has swiped since.
                final int nindex = viewPager.getCurrentItem();

                // isFav 0 means not yet a favourite, so "add" is sent; any other value sends
                // "del". The icon and the flag change only after the server returns result 0. Any
                // other result shows the server's message and leaves both unchanged.
                if (dataItems.get(nindex).isFav == 0) {

                    AppHttpRequest.getResAddFavorites(ExamActivity.this, new ResultCallback<ResFavorites>() {
                        @Override
                        public void onResponse(ResFavorites resFavorites) {
                            if (resFavorites.getResult() != 0) {
                                TipUtil.showLongToast(ExamActivity.this, resFavorites.getMessage());
                                return;
                            }
                            TipUtil.showLongToast(ExamActivity.this, "添加收藏成功");
                            imgSC.setImageResource(R.mipmap.favorite_press);
                            dataItems.get(nindex).setIsFav(1);
                        }
                    }, Constant.USERID, Integer.parseInt(dataItems.get(nindex).getQuestionId()), 9, dataItems.get(nindex).getPaper_id(), "add");

                } else {
                    AppHttpRequest.getResAddFavorites(ExamActivity.this, new ResultCallback<ResFavorites>() {
                        @Override
                        public void onResponse(ResFavorites resFavorites) {
                            if (resFavorites.getResult() != 0) {
                                TipUtil.showLongToast(ExamActivity.this, resFavorites.getMessage());
                                return;
                            }
                            imgSC.setImageResource(R.mipmap.favorite_normal);
                            TipUtil.showLongToast(ExamActivity.this, "取消收藏成功");
                            dataItems.get(nindex).setIsFav(0);
                        }
                    }, Constant.USERID, Integer.parseInt(dataItems.get(nindex).getQuestionId()), 9, dataItems.get(nindex).getPaper_id(), "del");
                }
            }

        });

        imgBJ = (ImageView) findViewById(R.id.imgBJ);
        imgBJ.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder bb = null;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        400, 1);

                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        300, 1);
                // Note editor; initView builds a fresh one on every click, and it is filled from
                // the subject's note file before the dialog opens.
                final EditText et = new EditText(ExamActivity.this);
                et.setBackgroundResource(R.drawable.edit_round_bkg);
                et.setMaxLines(30);
                et.setGravity(Gravity.TOP);
                vlp.setMargins(10, 10, 10, 10);
                et.setMaxLines(30);
                et.setLayoutParams(vlp);
                LinearLayout ll = new LinearLayout(ExamActivity.this);
                ll.addView(et, vlp);
                // Notes are kept in one file per subject under the single key "bj", so one note is
                // shared by every question of that subject. The shared SharedPreferencesUtils stays
                // on the flag file.
                et.setText( getSharedPreferences(stinfo.getSubjectid() + ".xml", MODE_PRIVATE).getString("bj", ""));

                bb = new AlertDialog.Builder(ExamActivity.this);
                bb.setIcon(R.mipmap.ic_launcher);
                bb.setTitle("请输入笔记");
                bb.setView(ll);
                bb.setCancelable(false);
                bb.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Only non-empty text is written, so saving an emptied box keeps the
                        // earlier note.
                        if(et.getText().toString().length() > 0) {
                            getSharedPreferences(stinfo.getSubjectid() + ".xml", MODE_PRIVATE).edit().putString("bj", et.getText().toString()).apply();
                        }
                    }
                });
                bb.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                bb.show();
            }
        });

        imgBiaoj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggles the visible question's mark flag. The flag is stored as "1" or "0" under
                // "biaoji" plus the question id, in the per-subject file that
                // SharedPreferencesUtils opened in onCreate. The favourite icon is refreshed at
                // the same time.
                if(dataItems.size() > 0 ) {
                    int i = viewPager.getCurrentItem();

                    if( i>= 0 ) {
                        if(dataItems.get(viewPager.getCurrentItem()).getIsFav() ==1 ) {
                            imgSC.setImageResource( R.mipmap.favorite_press);
                        }else{
                            imgSC.setImageResource( R.mipmap.favorite_normal);
                        }

                        String str_biaoji = SharedPreferencesUtils.getInstance().getValue("biaoji" + dataItems.get(viewPager.getCurrentItem()).getQuestionId() , "0");

                        if (str_biaoji.equals("0")) {
                            imgBiaoj.setImageResource(R.mipmap.biaojipress);
                            SharedPreferencesUtils.getInstance().setValue("biaoji" + dataItems.get(viewPager.getCurrentItem()).getQuestionId(), "1");
                        } else {
                            imgBiaoj.setImageResource(R.mipmap.biaoji);
                            SharedPreferencesUtils.getInstance().setValue("biaoji" + dataItems.get(viewPager.getCurrentItem()).getQuestionId(), "0");
                        }
                    }
                }
            }
        });

        tvCountDownTime = (TextView) findViewById(R.id.tvCountDownTime);
        tvQuestionCount = (TextView) findViewById(R.id.tvQuestionCount);
        tvQuestionCount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds two lists aligned with dataItems: the question ids, and a "1" or "0" flag
                // telling whether questionInfos holds an answer for that id. For example,
                // questions 7, 8 and 9 with answers for 7 and 9 give flags 1, 0, 1.
                List<String> questidlist = new ArrayList<String>();
                List<String> selectlist = new ArrayList<String>();

                for (int a = 0; a < dataItems.size(); a++) {
                    questidlist.add(dataItems.get(a).questionId);
                    boolean bFound = false;
                    for (int j = 0; j < questionInfos.size(); j++) {
                        if (dataItems.get(a).questionId.equals(questionInfos.get(j).getQuestionId())) {
                            selectlist.add("1");
                            bFound = true;
                            break;
                        }
                    }

                    if (!bFound) {
                        selectlist.add("0");
                    }
                }

                ItemListInfo il = new ItemListInfo();
                il.setQuestidlist(questidlist);
                il.setSelectlist(selectlist);
                il.setQuestionInfos(questionInfos);
                // The used time goes both as a getTime string and as raw seconds; for example, 125
                // seconds gives "00:02:05".
                il.setTime(getTime(nUserSecond));
                il.setDataItems(dataItems);
                il.setSeconds(nUserSecond);
                il.setStinfo(stinfo);

                Intent intent = new Intent();
                intent.putExtra("iteminfo", il);
                intent.putExtra("bJJ", Constant.bJJ);
                intent.setClass(ExamActivity.this, KsListActivity.class);
                // KsListActivity returns through onActivityResult with request code 100, and its
                // nPage extra selects the page to show.
                startActivityForResult(intent, 100);
            }
        });

        tvone = (TextView) findViewById(R.id.tvone);

        tvmore = (TextView) findViewById(R.id.tvmore);

        leftIv = (ImageView) findViewById(R.id.left);
        titleTv = (TextView) findViewById(R.id.title);
        right = (TextView) findViewById(R.id.right);

        btnNext = (Button) findViewById(R.id.btnNext);
        btnUp = (Button) findViewById(R.id.btnUp);
        btnPause = (Button) findViewById(R.id.btnPause);
        btndajx = (Button) findViewById(R.id.btndajx);
        btnJJ = (Button) findViewById(R.id.btnJJ);

        pauseLayout = (LinearLayout) findViewById(R.id.activity_prepare_test_pauseLayout);
        jxLayout = (LinearLayout) findViewById(R.id.activity_prepare_test_dajxLayout);

        Drawable rightDrawable = getBaseContext().getResources().getDrawable(R.drawable.time);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        right.setCompoundDrawables(rightDrawable, null, null, null);

        right.setText("00:00");

        if (questionFor.equals("1") || questionFor.equals("3")) {
            right.setVisibility(View.GONE);
        }

        viewPager = (VoteSubmitViewPager) findViewById(R.id.vote_submit_viewpager);
        // Keeps five pages on each side of the current one alive, so nearby question pages are not
        // recreated while the user swipes.
        viewPager.setOffscreenPageLimit(5);

        leftIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Exit via the title-bar arrow pauses the clock (what 2), as the hardware back
                // key does.
                isPause = true;
                showTimeOutDialog(true, "1");

                Message message = new Message();
                message.what = 2;
                handlerStopTime.sendMessage(message);
            }
        });


        viewPager.setScrollable(true);
        // Must run after viewPager has been looked up, because it swaps that pager's internal
        // scroller.
        initViewPagerScroll();

        tvone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tvone.setBackgroundResource(R.drawable.round_rect_pressed);
                tvone.setTextColor(Color.WHITE);

                tvmore.setBackgroundResource(R.drawable.round_rect_unpressed);
                tvmore.setTextColor(Color.BLACK);
                // Jumps to the first question of this type only when loading found one; otherwise
                // only the tab colours change.
                if (oneIndex > -1) {
                    setCurrentView(oneIndex);
                }
            }
        });

        tvmore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tvmore.setBackgroundResource(R.drawable.round_rect_pressed);
                tvmore.setTextColor(Color.WHITE);

                tvone.setBackgroundResource(R.drawable.round_rect_unpressed);
                tvone.setTextColor(Color.BLACK);
                if (moreIndex > -1) {
                    setCurrentView(moreIndex);
                }

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nindex = viewPager.getCurrentItem();
                // Stops at the last page; btnUp below stops at the first page.
                if (nindex < dataItems.size() - 1)
                    setCurrentView(nindex + 1);
            }
        });

        btnUp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nindex = viewPager.getCurrentItem();
                if (nindex > 0)
                    setCurrentView(nindex - 1);
            }
        });

        btnPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The clock is paused before the dialog opens. Because the dialog cannot be
                // cancelled, its single button is the only way to resume.
                pauseTime();

                AlertDialog.Builder bb = new AlertDialog.Builder(ExamActivity.this)
                        .setTitle("提示").setCancelable(false)
                        .setMessage("暂停中，共" + viewItems.size() + "题")
                        .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                startTime();
                            }
                        });
                bb.show();

            }
        });

        btnJJ.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {

                    List<String> questidlist = new ArrayList<String>();
                    List<String> selectlist = new ArrayList<String>();
                    // nC counts questions that have a recorded answer, so dataItems.size() - nC is
                    // the number left unanswered; for example, 50 questions with 47 answered gives
                    // 3.
                    int nC = 0;
                    for (int a = 0; a < dataItems.size(); a++) {
                        questidlist.add(dataItems.get(a).questionId);
                        boolean bFound = false;
                        for (int j = 0; j < questionInfos.size(); j++) {
                            if (dataItems.get(a).questionId.equals(questionInfos.get(j).getQuestionId())) {
                                selectlist.add("1");
                                bFound = true;
                                nC++;
                                break;
                            }
                        }

                        if (!bFound) {
                            selectlist.add("0");
                        }
                    }

                    final ItemListInfo il = new ItemListInfo();
                    il.setQuestidlist(questidlist);
                    il.setSelectlist(selectlist);
                    il.setQuestionInfos(questionInfos);
                    il.setDataItems(dataItems);
                    il.setSeconds(nUserSecond);
                    il.setTime(getTime(nUserSecond));
                    il.setStinfo(stinfo);


                    // The count is formatted into the prompt with %d, so it always shows the
                    // current gap between loaded and answered questions.
                    String strM =  String.format("你还有%d道题未答，请选择【下次继续】或【提交】，提交后下次进入将重新答题！",  dataItems.size() - nC );

                    MyDialog.showJJ(ExamActivity.this, strM, new MyDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            // Confirm commits with paperType 1. The cancel branch below sends the
                            // same payload with paperType 0 and only reports the save.
                            int paperType = 1;
                            // The sheet id comes from the first question, because every loader
                            // gives all its questions the same sheet id.
                            Integer sheet_id = dataItems.get(0).getSheet_id();
                            Integer userSeconds = nUserSecond;
                            if (userSeconds == null) {
                                userSeconds = 0;
                            }
                            // The last entry in questionInfos supplies the last question id, or
                            // "0" when nothing is answered. It is parsed as an int for the
                            // request, so question ids must be numeric.
                            String lastQuestionID = questionInfos.size() > 0 ? questionInfos.get(questionInfos.size() - 1).getQuestionId() : "0";
                            // A first question in mode "1" makes the sheet an exercise; every
                            // other mode is sent as an exam.
                            String strPapeerType = dataItems.get(0).getQuestionFor().equals("1") ? "exercise" : "exam";

                            String info = "";
                            JSONObject jsonObject = new JSONObject();
                            try {
                                JSONArray jsonArray = new JSONArray();
                                // Each answer becomes {question_id, answer}. Single and mult
                                // questions send the selected choice id; every other type sends
                                // the typed text. With no answers, info stays an empty string
                                // rather than an empty JSON array.
                                for (int i = 0; i < questionInfos.size(); i++) {
                                    JSONObject item = new JSONObject();
                                    item.put("question_id", questionInfos.get(i).getQuestionId());
                                    if (questionInfos.get(i).getQuestionType().equals("single") || questionInfos.get(i).getQuestionType().equals("mult")) {
                                        item.put("answer", questionInfos.get(i).getSelectChoiceid());
                                    } else {
                                        item.put("answer", questionInfos.get(i).getEditContent());
                                    }
                                    jsonArray.put(item);

                                }
                               if (jsonArray.length() > 0) info = jsonArray.toString();
                            } catch (JSONException e) {

                            }
                            // Arguments in order: sheet id, seconds used, paperType, last question
                            // id, the answer JSON and the exercise or exam label.
                            AppHttpRequest.getResCommitAnswers(ExamActivity.this, new ResultCallback<ResCommitAnswers>() {
                                @Override
                                public void onResponse(ResCommitAnswers resCommitAnswers) {
                                    if (resCommitAnswers.getResult() != 0) {
                                        TipUtil.ShowMessage(ExamActivity.this, "提交答案异常", resCommitAnswers.getMessage());
                                        return;
                                    } else {
                                        // Posted as a String, so every String subscriber here
                                        // receives it. Only EventStop acts on "STOP", and it stops
                                        // the clock unless CURRENTMODE is "2" or "3".
                                        EventBus.getDefault().post("STOP");

                                        // In mode "3", bJJ keeps its value; in other modes the
                                        // sheet now counts as finished when JJActivity opens.
                                        if (!questionFor.equals("3")) {
                                            bJJ = true;
                                        }
                                        Intent intent = new Intent(ExamActivity.this, JJActivity.class);
                                        intent.putExtra("iteminfo", il);
                                        intent.putExtra("bJJ", bJJ);
                                        startActivityForResult(intent, 100);
                                    }
                                }

                            }, sheet_id, userSeconds, paperType, Integer.parseInt(lastQuestionID), info, strPapeerType);
                        }

                        @Override
                        public void onCancelClick() {
                            int paperType = 0;
                            Integer sheet_id = dataItems.get(0).getSheet_id();
                            Integer userSeconds = nUserSecond;
                            if (userSeconds == null) {
                                userSeconds = 0;
                            }
                            String lastQuestionID = questionInfos.size() > 0 ? questionInfos.get(questionInfos.size() - 1).getQuestionId() : "0";
                            String strPapeerType = dataItems.get(0).getQuestionFor().equals("1") ? "exercise" : "exam";

                            String info = "";
                            JSONObject jsonObject = new JSONObject();
                            try {
                                JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < questionInfos.size(); i++) {
                                    JSONObject item = new JSONObject();
                                    item.put("question_id", questionInfos.get(i).getQuestionId());

                                    if (questionInfos.get(i).getQuestionType().equals("single") || questionInfos.get(i).getQuestionType().equals("mult")) {
                                        item.put("answer", questionInfos.get(i).getSelectChoiceid());
                                    } else {
                                        item.put("answer", questionInfos.get(i).getEditContent());
                                    }
                                    jsonArray.put(item);

                                }
                                if (jsonArray.length() > 0) info = jsonArray.toString();
                            } catch (JSONException e) {

                            }
                            AppHttpRequest.getResCommitAnswers(ExamActivity.this, new ResultCallback<ResCommitAnswers>() {
                                @Override
                                public void onResponse(ResCommitAnswers resCommitAnswers) {

                                    if (resCommitAnswers.getResult() != 0) {
                                        TipUtil.ShowMessage(ExamActivity.this, "提交答案异常", resCommitAnswers.getMessage());
                                    } else {
                                        TipUtil.showLongToast(ExamActivity.this, "保存成功");
                                    }
                                }

                            }, sheet_id, userSeconds, paperType, Integer.parseInt(lastQuestionID), info, strPapeerType);
                        }
                    });
                } catch (Exception ex)
                {
                    // Any exception while building the summary or opening the dialog is shown as a
                    // toast rather than ending the screen.
                    TipUtil.showLongToast(ExamActivity.this,ex.getMessage());
                }
            }
        });

        // By default the pause bar is hidden and the answer-and-analysis bar is shown.
        pauseLayout.setVisibility(View.GONE);
        jxLayout.setVisibility(View.VISIBLE);

        btndajx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Text questions keep their reference answer in the correct-answer id field, so it
                // is shown straight away with no request.
                if (dataItems.get(viewPager.getCurrentItem()).getQuestionType().equals("txt")) {


                    String strM = dataItems.get(viewPager.getCurrentItem()).getCorrectAnswerID().toString();

                    AlertDialog.Builder bb = new AlertDialog.Builder(ExamActivity.this)
                            .setTitle("参考答案及解析").setCancelable(false).setMessage(strM)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                }
                            });
                    bb.show();

                } else if ((1 == dataItems.get(viewPager.getCurrentItem()).getAnalysisType() || 2 == dataItems.get(viewPager.getCurrentItem()).getAnalysisType())) {

                    // Only analysis types 1 and 2 fetch analysis text, keyed by the stored
                    // analysis value; other types make no request and show nothing.
                    AppHttpRequest.getResJX(ExamActivity.this, new ResultCallback<String>() {
                        @Override
                        public void onResponse(final String response) {

                            // Html.fromHtml loads the images over the network, so it runs off the main thread
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The image getter downloads each img source synchronously and
                                    // sizes the drawable to its intrinsic dimensions. Any failure
                                    // returns null for that one image, and parsing continues.
                                    Html.ImageGetter imgGetter = new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            Drawable drawable = null;
                                            try {
                                                InputStream is = (InputStream) new URL(source).getContent();
                                                drawable = Drawable.createFromStream(is, "src");
                                                is.close();
                                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                                        drawable.getIntrinsicHeight());
                                            } catch (Exception e) {
                                                return null;
                                            }
                                            return drawable;
                                        }
                                    };
                                    final Spanned spanned = Html.fromHtml(response, imgGetter, null);
                                    // Dialogs must be built on the UI thread, so the parsed text
                                    // is handed back through mHandler, which runs on the main
                                    // looper.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(spanned!=null) {
                                                // The user's answer is found by matching the visible
                                                // question's id in questionInfos. An unanswered
                                                // question shows an empty answer.
                                                String strSelect = "";
                                                for (int i = 0; i < questionInfos.size(); i++) {
                                                    if (questionInfos.get(i).getQuestionId().equals(dataItems.get(viewPager.getCurrentItem()).questionId)) {
                                                        strSelect = questionInfos.get(i).getSelectAnswer().toString().replace("|", "");
                                                        break;
                                                    }
                                                }

                                                // Pipes are removed from both answers, so a stored
                                                // "B|D" displays as "BD"; the analysis is appended
                                                // as plain text, without its HTML styling.
                                                String strMessage = "参考答案：" + dataItems.get(viewPager.getCurrentItem()).getCorrectAnswer().toString().replace("|", "") + " 我的答案：" + strSelect + "\n\n解析内容:\n" + spanned.toString();

                                                AlertDialog.Builder bb = new AlertDialog.Builder(ExamActivity.this)
                                                        .setTitle("参考答案及解析").setCancelable(false).setMessage(strMessage)
                                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog,
                                                                                int whichButton) {
                                                            }
                                                        });
                                                bb.show();

                                            }
                                        }
                                    });
                                }
                            }).start();
                        }
                    }, dataItems.get(viewPager.getCurrentItem()).getAnalysis());

                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageSelected(int arg0) {

                // Only the mark icon follows swipes here. The counter, type tabs and favourite
                // icon change only through setCurrentView.
                String str_biaoji = SharedPreferencesUtils.getInstance().getValue("biaoji" + dataItems.get(arg0).getQuestionId() , "0");

                if (str_biaoji.equals("0")) {
                    imgBiaoj.setImageResource(R.mipmap.biaoji);
                } else {
                    imgBiaoj.setImageResource(R.mipmap.biaojipress);
                }


            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The summary opens only once Constant.isBrowse has become 1; before that, the
                // button does nothing.
                if (Constant.isBrowse == 1) {
                    showSubmitDialog();
                }
            }

        });

        delateBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String uid = String.valueOf(Constant.USERID);
                // Asks the server to remove the visible question. The page stays in the pager, and
                // only the server's message is shown.
                String questionId = dataItems.get(viewPager.getCurrentItem()).getQuestionId();
                DelateErrorTxtRequest(questionId);
            }

        });
    }

    /**
     * Sends user_id and question_id to paper/delErrQuestion on the AppHttpRequest domain. A
     * network error shows a toast; a reply that cannot be parsed as BaseBean JSON is only printed
     * to the log.
     */
    private void DelateErrorTxtRequest(String questionId) {

        OkHttpUtils.get().url(AppHttpRequest.domain + "paper/delErrQuestion")
                .addParams("user_id", String.valueOf(Constant.USERID))
                .addParams("question_id", questionId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(ExamActivity.this, "网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                    ToastUtil.showLong(ExamActivity.this, baseBean.getMessage());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Rebuilds dataItems and viewItems from errorquestions, walking topics and then their
     * questions in order. A question's pager position is therefore its running count across all
     * topics.
     */
    private void loadErrorQuestionData() {

        try {

            dataItems.clear();
            viewItems.clear();

            list.clear();
            // Any missing nested object in the response throws inside this loop, and the catch at
            // the end turns it into a toast with the load left unfinished.
            for (int n = 0; n < errorquestions.getSheetinfo().getTopiclist().size(); n++) {

              List<ResGetErrorQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean> questionList = errorquestions.getSheetinfo().getTopiclist().get(n).getQuestion_list();


                for (int i = 0; i < questionList.size(); i++) {
                    ResGetErrorQuestionList.SheetinfoBean.TopiclistBean tt = errorquestions.getSheetinfo().getTopiclist().get(n);
                    ResGetErrorQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean qq = questionList.get(i);

                    AnSwerInfo answerInfo = new AnSwerInfo();
                    answerInfo.setSubjectname(qq.getSubjectInfo().getSubject_name());
                    answerInfo.setSheet_id(errorquestions.getSheetinfo().getSheet_id());
                    answerInfo.setPaper_id(errorquestions.getSheetinfo().getPaper_id());
                    answerInfo.setQuestionId(String.valueOf(qq.getQuestion_id()));
                    answerInfo.setQuestionName(qq.getStems());
                    answerInfo.setQuestionType(qq.getQuestiontype());
                    // Only the first single and first mult positions are recorded, because each
                    // index is set only while it is still -1.
                    if (answerInfo.getQuestionType().equals("single") && oneIndex == -1) {
                        oneIndex = dataItems.size();
                    }
                    if (answerInfo.getQuestionType().equals("mult") && moreIndex == -1) {
                        moreIndex = dataItems.size();
                    }
                    // Once any text question is loaded, both type tabs are hidden; nothing in this
                    // class shows them again.
                    if (answerInfo.getQuestionType().equals("txt")) {
                        tvmore.setVisibility(View.GONE);
                        tvone.setVisibility(View.GONE);
                    }
                    answerInfo.setIsFav(qq.getIsfavorited());
                    answerInfo.setQuestionFor(questionFor);

                    answerInfo.setAnalysis(questionList.get(i).getAnalysis().getAnalysis_content());
                    answerInfo.setAnalysisType(questionList.get(i).getAnalysis().getAnalysis_type());
                    answerInfo.setQuestionNo(String.valueOf(qq.getQuestion_no()));
                    answerInfo.setScore(qq.getScore());
                    answerInfo.setQuestionDetail(tt.getCase_info());
                    answerInfo.setTopic_id(String.valueOf(qq.getTopic_id()));
                    // questions holds the topic's question count as text; it becomes the
                    // denominator of the counter outside CURRENTMODE "2".
                    answerInfo.setQuestions(String.valueOf(tt.getQuestioncnt()));

                    answerInfo.setTitle("");
                    answerInfo.setIntroduction("");

                    answerInfo.choiceList.clear();

                    // Partial-scoring rule and marks are copied as-is for the adapter to use.
                    answerInfo.setHasPartScore(questionList.get(i).getRightmethod());
                    answerInfo.setPartScore(questionList.get(i).getPartmarks());

                    StringBuffer loop = new StringBuffer();

                    answerInfo.setCorrectAnswerID(questionList.get(i).getRightanswer());

                    // A stored user answer is kept as text when present; otherwise the field is
                    // left unset.
                    if (questionList.get(i).getUser_answer() != null) {
                        answerInfo.setUser_answer(questionList.get(i).getUser_answer().toString());
                    }

                    // rightanswer holds choice ids separated by |. They are matched against each
                    // choice below to build the displayed answer letters.
                    String[] correctIDs = answerInfo.getCorrectAnswerID().split("\\|");

                    for (int j = 0; j < questionList.get(i).getChoice_list().size(); j++) {
                        // Choices are copied field by field into the paper-list choice type, the
                        // type that answerInfo.choiceList holds and that loadData adds directly.
                        ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean.ChoiceListBean cl = new ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean.ChoiceListBean();
                        ResGetErrorQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean.ChoiceListBean tempCl = new ResGetErrorQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean.ChoiceListBean();
                        tempCl = questionList.get(i).getChoice_list().get(j);
                        cl.setChoice(tempCl.getChoice());
                        cl.setChoice_id(tempCl.getChoice_id());
                        cl.setDetails(tempCl.getDetails());
                        cl.setQuestion_id(tempCl.getQuestion_id());
                        cl.setSequence(tempCl.getSequence());
                        answerInfo.choiceList.add(cl);

                        // For choices A, B, C and D with ids 11 to 14 and rightanswer "12|14" on a
                        // mult question: B is not the last option, so "B|" is added; D is the last
                        // option, so "D" is added, giving "B|D". A single question with "12" gives
                        // "B". The break stops at the first matching id.
                        for (int m = 0; m < correctIDs.length; m++) {
                            if (String.valueOf(questionList.get(i).getChoice_list().get(j).getChoice_id()).equals(correctIDs[m])) {

                                if (j != questionList.get(i).getChoice_list().size() - 1) {

                                    if (answerInfo.getQuestionType().equals("mult"))
                                        loop.append(questionList.get(i).getChoice_list().get(j).getChoice() + "|");
                                    else

                                        loop.append(questionList.get(i).getChoice_list().get(j).getChoice());

                                } else {
                                    loop.append(questionList.get(i).getChoice_list().get(j).getChoice());
                                }
                                break;
                            }

                        }
                    }


                    answerInfo.setCorrectAnswer(loop.toString());

                    answerInfo.setOption_type("0");

                    dataItems.add(answerInfo);

                }
            }

            for (int i = 0; i < dataItems.size(); i++) {
                // One fresh item_option page per question, in the same order as dataItems.
                viewItems.add(getLayoutInflater().inflate(R.layout.item_option, null));
            }

            // The adapter receives both lists, the image server URL and stinfo, and renders page i
            // from dataItems[i] into viewItems[i].
            pagerAdapter = new ExamAdapter(this, viewItems, dataItems, imgServerUrl, stinfo);

            viewPager.setAdapter(pagerAdapter);

            // Allows the pager's parent to intercept touch events again.
            viewPager.getParent().requestDisallowInterceptTouchEvent(false);


            // Both branches send what 1, so the clock starts in every mode; startTime then picks
            // the countdown or the count-up.
            if (questionFor.equals("1") || questionFor.equals("3")) {
                right.setVisibility(View.GONE);

                Message message = new Message();
                message.what = 1;
                handlerStopTime.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 1;
                handlerStopTime.sendMessage(message);
            }

            if (viewItems.size() > 0) {
                // This loader shows position over total, e.g. 1/40, whereas loadData shows
                // question number over the topic's question count.
                tvQuestionCount.setText("1/" + dataItems.size());
            }


            // Selects the single-choice tab, which also jumps to oneIndex when a single question
            // was found.
            tvone.performClick();


        } catch(Exception ex)
        {
            TipUtil.showLongToast(ExamActivity.this, ex.getMessage());
        }
    }
    
    /**
     * Builds the pages from newListFavPaper, the favourites passed in the intent. Sheet and paper
     * ids are 0, there is no case text, and the group's title is used for each question.
     */
    private void loadLXFavData() {

        try {

            dataItems.clear();
            viewItems.clear();

            list.clear();
            for (int n = 0; n < newListFavPaper.size(); n++) {
                ResGetPaperFavorites.FavoritesListBean tt =newListFavPaper.get(n);
                List<ResGetPaperFavorites.FavoritesListBean.QuestionListBean> questionList = tt.getQuestion_list();
                for (int i = 0; i < questionList.size(); i++) {
                    ResGetPaperFavorites.FavoritesListBean.QuestionListBean qq = questionList.get(i);

                    AnSwerInfo answerInfo = new AnSwerInfo();
                    answerInfo.setSubjectname(qq.getSubjectInfo().getSubject_name());
                    answerInfo.setSheet_id(0);
                    answerInfo.setPaper_id(0);
                    answerInfo.setQuestionId(String.valueOf(qq.getQuestion_id()));
                    answerInfo.setQuestionName(qq.getStems());
                    answerInfo.setQuestionType(qq.getQuestiontype());
                    if (answerInfo.getQuestionType().equals("single") && oneIndex == -1) {
                        oneIndex = dataItems.size();
                    }
                    if (answerInfo.getQuestionType().equals("mult") && moreIndex == -1) {
                        moreIndex = dataItems.size();
                    }
                    if (answerInfo.getQuestionType().equals("txt")) {
                        tvmore.setVisibility(View.GONE);
                        tvone.setVisibility(View.GONE);
                    }
                    answerInfo.setIsFav(qq.getIsfavorited());
                    answerInfo.setQuestionFor(questionFor);

                    answerInfo.setAnalysis(questionList.get(i).getAnalysis().getAnalysis_content());
                    answerInfo.setAnalysisType(questionList.get(i).getAnalysis().getAnalysis_type());
                    answerInfo.setQuestionNo(String.valueOf(qq.getQuestion_no()));
                    answerInfo.setScore(qq.getScore());
                    answerInfo.setQuestionDetail("");
                    answerInfo.setTopic_id(String.valueOf(qq.getTopic_id()));
                    answerInfo.setQuestions(String.valueOf(tt.getQuestioncnt()));


                    answerInfo.setTitle(tt.getTitle());
                    answerInfo.setIntroduction("");
                    answerInfo.choiceList.clear();

                    answerInfo.setHasPartScore(questionList.get(i).getRightmethod());
                    answerInfo.setPartScore(questionList.get(i).getPartmarks());

                    StringBuffer loop = new StringBuffer();

                    // Same id-to-letter matching as in loadErrorQuestionData, e.g. "12|14" becomes
                    // "B|D" for a mult question. This loader does not copy a user answer.
                    answerInfo.setCorrectAnswerID(questionList.get(i).getRightanswer());
                    String[] correctIDs = answerInfo.getCorrectAnswerID().split("\\|");

                    for (int j = 0; j < questionList.get(i).getChoice_list().size(); j++) {
                        ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean.ChoiceListBean cl = new ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean.ChoiceListBean();
                        ResGetPaperFavorites.FavoritesListBean.QuestionListBean.ChoiceListBean tempCl = questionList.get(i).getChoice_list().get(j);
                        cl.setChoice(tempCl.getChoice());
                        cl.setChoice_id(tempCl.getChoice_id());
                        cl.setDetails(tempCl.getDetails());
                        cl.setQuestion_id(tempCl.getQuestion_id());
                        cl.setSequence(tempCl.getSequence());
                        answerInfo.choiceList.add(cl);

                        for (int m = 0; m < correctIDs.length; m++) {
                            if (String.valueOf(questionList.get(i).getChoice_list().get(j).getChoice_id()).equals(correctIDs[m])) {

                                if (j != questionList.get(i).getChoice_list().size() - 1) {

                                    if (answerInfo.getQuestionType().equals("mult"))
                                        loop.append(questionList.get(i).getChoice_list().get(j).getChoice() + "|");
                                    else

                                        loop.append(questionList.get(i).getChoice_list().get(j).getChoice());

                                } else {
                                    loop.append(questionList.get(i).getChoice_list().get(j).getChoice());
                                }
                                break;
                            }

                        }
                    }


                    answerInfo.setCorrectAnswer(loop.toString());

                    answerInfo.setOption_type("0");

                    dataItems.add(answerInfo);

                }
            }

            for (int i = 0; i < dataItems.size(); i++) {
                viewItems.add(getLayoutInflater().inflate(R.layout.item_option, null));
            }

            pagerAdapter = new ExamAdapter(this, viewItems, dataItems, imgServerUrl, stinfo);

            viewPager.setAdapter(pagerAdapter);

            viewPager.getParent().requestDisallowInterceptTouchEvent(false);


            // onCreate calls this method only from its mode "3" branch, so none of the start
            // messages below is sent there and the count-up stays idle. The other branches mirror
            // loadData.
            if (questionFor.equals("1") || questionFor.equals("3")) {
                right.setVisibility(View.GONE);

                if (questionFor.equals("1")) {
                    Message message = new Message();
                    message.what = 1;
                    handlerStopTime.sendMessage(message);
                }
            } else {
                Message message = new Message();
                message.what = 1;
                handlerStopTime.sendMessage(message);
            }

            if (viewItems.size() > 0) {
                // The counter starts at the first question's number over its group's question
                // count.
                tvQuestionCount.setText(dataItems.get(0).getQuestionNo() + "/" + dataItems.get(0).getQuestions());
            }

            // The default lx selects single choice, any other value selects multiple choice, and a
            // null lx leaves page 0 in place.
            if(lx!=null) {
                if (lx.equals("单选题")) {
                    tvone.performClick();
                } else {
                    tvmore.performClick();
                }
            }

        } catch(Exception ex)
        {
            TipUtil.showLongToast(ExamActivity.this, ex.getMessage());
        }
    }

    /**
     * Builds the pages from questions for the paper modes. Unlike the other loaders, it adds the
     * server's choice beans directly and copies both the topic title and introduction.
     */
    private void loadData() {

        try {

            dataItems.clear();
            viewItems.clear();

            list.clear();
            for (int n = 0; n < questions.getSheetinfo().getTopiclist().size(); n++) {

                List<ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean> questionList = questions.getSheetinfo().getTopiclist().get(n).getQuestion_list();
                for (int i = 0; i < questionList.size(); i++) {
                    ResQuestionList.SheetinfoBean.TopiclistBean tt =questions.getSheetinfo().getTopiclist().get(n);
                    ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean qq = questionList.get(i);

                    AnSwerInfo answerInfo = new AnSwerInfo();
                    answerInfo.setSubjectname(qq.getSubjectInfo().getSubject_name());
                    answerInfo.setSheet_id(questions.getSheetinfo().getSheet_id());
                    answerInfo.setPaper_id(questions.getSheetinfo().getPaper_id());
                    answerInfo.setQuestionId(String.valueOf(qq.getQuestion_id()));
                    answerInfo.setQuestionName(qq.getStems());
                    answerInfo.setQuestionType(qq.getQuestiontype());
                    if (answerInfo.getQuestionType().equals("single") && oneIndex == -1) {
                        oneIndex = dataItems.size();
                    }
                    if (answerInfo.getQuestionType().equals("mult") && moreIndex == -1) {
                        moreIndex = dataItems.size();
                    }
                    if (answerInfo.getQuestionType().equals("txt")) {
                        tvmore.setVisibility(View.GONE);
                        tvone.setVisibility(View.GONE);
                    }
                    answerInfo.setIsFav(qq.getIsfavorited());
                    answerInfo.setQuestionFor(questionFor);

                    answerInfo.setAnalysis(questionList.get(i).getAnalysis().getAnalysis_content());
                    answerInfo.setAnalysisType(questionList.get(i).getAnalysis().getAnalysis_type());
                    answerInfo.setQuestionNo(String.valueOf(qq.getQuestion_no()));
                    answerInfo.setScore(qq.getScore());
                    answerInfo.setQuestionDetail(tt.getCase_info());
                    answerInfo.setTopic_id(String.valueOf(qq.getTopic_id()));
                    answerInfo.setQuestions(String.valueOf(tt.getQuestioncnt()));


                    answerInfo.setTitle(tt.getTitle());
                    answerInfo.setIntroduction(tt.getIntroduction());
                    answerInfo.choiceList.clear();

                    answerInfo.setHasPartScore(questionList.get(i).getRightmethod());
                    answerInfo.setPartScore(questionList.get(i).getPartmarks());

                    StringBuffer loop = new StringBuffer();

                    answerInfo.setCorrectAnswerID(questionList.get(i).getRightanswer());

                    // An earlier saved answer from the server is kept as text when present.
                    if (questionList.get(i).getUser_answer() != null) {
                        answerInfo.setUser_answer(questionList.get(i).getUser_answer().toString());
                    }

                    String[] correctIDs = answerInfo.getCorrectAnswerID().split("\\|");

                    for (int j = 0; j < questionList.get(i).getChoice_list().size(); j++) {
                        answerInfo.choiceList.add(questionList.get(i).getChoice_list().get(j));

                        for (int m = 0; m < correctIDs.length; m++) {
                            if (String.valueOf(questionList.get(i).getChoice_list().get(j).getChoice_id()).equals(correctIDs[m])) {

                                if (j != questionList.get(i).getChoice_list().size() - 1) {

                                    if (answerInfo.getQuestionType().equals("mult"))
                                        loop.append(questionList.get(i).getChoice_list().get(j).getChoice() + "|");
                                    else

                                        loop.append(questionList.get(i).getChoice_list().get(j).getChoice());

                                } else {
                                    loop.append(questionList.get(i).getChoice_list().get(j).getChoice());
                                }
                                break;
                            }

                        }
                    }


                    answerInfo.setCorrectAnswer(loop.toString());

                    answerInfo.setOption_type("0");

                    dataItems.add(answerInfo);

                }
            }

            // As in the other loaders, one page view per question is inflated only after dataItems
            // is complete, so the two lists line up.
            for (int i = 0; i < dataItems.size(); i++) {
                viewItems.add(getLayoutInflater().inflate(R.layout.item_option, null));
            }

            pagerAdapter = new ExamAdapter(this, viewItems, dataItems, imgServerUrl, stinfo);

            viewPager.setAdapter(pagerAdapter);

            viewPager.getParent().requestDisallowInterceptTouchEvent(false);


            // Both branches send what 1; startTime decides between the countdown and the count-up
            // from questionFor.
            if (questionFor.equals("1") || questionFor.equals("3")) {
                right.setVisibility(View.GONE);

                Message message = new Message();
                message.what = 1;
                handlerStopTime.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 1;
                handlerStopTime.sendMessage(message);
            }

            if (viewItems.size() > 0) {
                // Shows the first question's number over its topic's question count, e.g. 1/20.
                tvQuestionCount.setText(dataItems.get(0).getQuestionNo() + "/" + dataItems.get(0).getQuestions());
            }

            tvone.performClick();


        } catch(Exception ex)
        {
            TipUtil.showLongToast(ExamActivity.this, ex.getMessage());
        }
    }



    /**
     * Creates the countdown once, for minute minutes with one-second ticks; 120 minutes gives
     * 7,200,000 ms. Later calls resume that same timer, so a change to minute after the first
     * start does not alter its length.
     */
    public void StartCountDownTime() {
        if (mTimer == null) {
            mTimer = new CountDownTimerSupport(minute * 60 * 1000, 1000);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Mode "2" only counts used seconds, because in that mode the time label shows
                    // the subject name.
                    if (!questionFor.equals("2")) {
                        // The remaining milliseconds become whole seconds for getTime; 3,600,500
                        // ms shows 01:00:00.
                        tvCountDownTime.setText(String.format("%s", getTime(millisUntilFinished / 1000)));
                        nUserSecond++;
                    } else {
                        nUserSecond++;
                    }
                    Log.d("CountDownTimerSupport", "onTick : " + millisUntilFinished + "ms");
                }

                @Override
                public void onFinish() {
                    // When time runs out outside mode "2", the timeout dialog offers submit or
                    // quit and swallows keys, so back cannot dismiss it.
                    if (!questionFor.equals("2")) {
                        tvCountDownTime.setText("已停止");
                        showTimeOutDialog(true, "0");
                    }
                    Log.d("CountDownTimerSupport", "onFinish");
                }
            });
            mTimer.start();
        } else {
            mTimer.resume();
        }
    }

    /**
     * Replaces ViewPager's private mScroller by reflection with a ViewPagerScroller, so page
     * changes use that scroller. If the field is missing or not writable, the exception is
     * swallowed and the default scroller stays.
     */
    private void initViewPagerScroll() {
        try {
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext());
            mScroller.set(viewPager,scroller);
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }
    }

    /**
     * Moves the pager to nPage and updates everything tied to the page: analysis button, counter,
     * subject label, type tabs, favourite icon and mark icon. nPage must be a valid index into
     * dataItems, or the lookups throw.
     */
    public void setCurrentView(int nPage) {

        viewPager.setCurrentItem(nPage);
        // Forces the adapter to refresh, so the pages reflect the latest data.
        pagerAdapter.notifyDataSetChanged();

        // Once Constant.bJJ is set, the analysis button shows on every page. Before that, it is
        // hidden for questions whose questionFor is "0" and shown for the rest.
        if (Constant.bJJ) {
            btndajx.setVisibility(View.VISIBLE);
        } else {
            if (dataItems.get(nPage).getQuestionFor().equals("0")) {
                btndajx.setVisibility(View.GONE);
            } else {
                btndajx.setVisibility(View.VISIBLE);
            }
        }

        // Outside CURRENTMODE "2" the counter is question number over topic question count. In "2"
        // it is position over total (nPage 4 of 50 shows 5/50), and the submit button is hidden.
        if (!Constant.CURRENTMODE.equals("2")) {
            tvQuestionCount.setText(dataItems.get(nPage).getQuestionNo() + "/" + dataItems.get(nPage).getQuestions());
        } else {
            tvQuestionCount.setText((nPage + 1) + "/" + dataItems.size());
            btnJJ.setVisibility(View.INVISIBLE);
        }

        // In these modes the time label shows the current question's subject name instead of a
        // time.
        if (Constant.CURRENTMODE.equals("3") || Constant.CURRENTMODE.equals("2")) {
            tvCountDownTime.setText(dataItems.get(nPage).getSubjectname());
        }

        // The type tabs are highlighted from the page's type; a text question changes neither tab.
        if (dataItems.get(nPage).getQuestionType().equals("single")) {
            tvone.setBackgroundResource(R.drawable.round_rect_pressed);
            tvone.setTextColor(Color.WHITE);

            tvmore.setBackgroundResource(R.drawable.round_rect_unpressed);
            tvmore.setTextColor(Color.BLACK);
        }

        if (dataItems.get(nPage).getQuestionType().equals("mult")) {
            tvmore.setBackgroundResource(R.drawable.round_rect_pressed);
            tvmore.setTextColor(Color.WHITE);

            tvone.setBackgroundResource(R.drawable.round_rect_unpressed);
            tvone.setTextColor(Color.BLACK);
        }

        if(dataItems.get(nPage).getIsFav() ==1 ) {
            imgSC.setImageResource( R.mipmap.favorite_press);
        }else
        {
            imgSC.setImageResource( R.mipmap.favorite_normal);
        }

        // The mark icon reads the same "biaoji" key that the mark button toggles; a missing key
        // counts as "0", unmarked.
        String str_biaoji = SharedPreferencesUtils.getInstance().getValue("biaoji" + dataItems.get(nPage).getQuestionId() , "0");

        if (str_biaoji.equals("0")) {
            imgBiaoj.setImageResource(R.mipmap.biaoji);
        } else {
            imgBiaoj.setImageResource(R.mipmap.biaojipress);
        }
    }

    @Override
    protected void onDestroy() {

        // Stops whichever clock runs before the activity goes away, so no tick touches the views
        // afterwards.
        stopTime();

        minute = -1;
        second = -1;

        // Unregistering only when registered avoids an EventBus error if the activity was never
        // registered or already unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Posts SUBMIT_EXAM_TOPIC to handlerSubmit, whose handler opens the summary through
     * showSubmitDialog.
     */
    public void uploadExamination(final int errorTopicNum) {
        System.out.println("提交的已经选择的题目数组给后台====");
        Message smsMsg = handlerSubmit.obtainMessage();
        smsMsg.what = SUBMIT_EXAM_TOPIC;
        handlerSubmit.sendMessage(smsMsg);
    }

    /**
     * One dialog with three variants chosen by backtype. "0" follows timeout and offers submit or
     * quit; "1" confirms leaving and offers quit or continue. Any other value shows errorMsg with
     * a single button that closes the screen. The key listener returns flag, so true swallows
     * every key, back included.
     */
    protected void showTimeOutDialog(final boolean flag, final String backtype) {
        final Dialog builder = new Dialog(this, R.style.dialog);
        builder.setContentView(R.layout.my_dialog);
        TextView titleView = (TextView) builder.findViewById(R.id.dialog_title);
        TextView contentView = (TextView) builder.findViewById(R.id.dialog_content);
        if (backtype.equals("0")) {
            contentView.setText("您的答题时间结束,是否提交试卷?");
        } else if (backtype.equals("1")) {
            contentView.setText("您要结束本次答题吗？");
        } else {
            contentView.setText("" + errorMsg);
        }

        Button sureButton = (Button) builder.findViewById(R.id.dialog_sure);
        Button cancelButton = (Button) builder.findViewById(R.id.dialog_cancle);

        if (backtype.equals("0")) {
            sureButton.setText("提交");
            cancelButton.setText("退出");
        } else if (backtype.equals("1")) {
            sureButton.setText("退出");
            cancelButton.setText("继续答题");
        } else {
            sureButton.setText("确定");
            cancelButton.setVisibility(View.GONE);
        }

        sureButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (backtype.equals("0")) {
                    builder.dismiss();
                    // Submitting after timeout goes through handlerSubmit, which opens the summary
                    // screen.
                    uploadExamination(pagerAdapter.errorTopicNum());
                } else {
                    builder.dismiss();
                    finish();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (backtype.equals("0")) {
                    finish();
                    builder.dismiss();
                } else {
                    // Continuing clears the pause flag and sends what 1, which resumes the
                    // countdown or restarts the count-up chain.
                    isPause = false;
                    builder.dismiss();
                    Message message = new Message();
                    message.what = 1;
                    handlerStopTime.sendMessage(message);
                }
            }
        });

        // Touches outside the dialog do not close it, so the user must pick one of its buttons.
        builder.setCanceledOnTouchOutside(false);

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return flag;
            }
        });

        builder.show();
    }

    /**
     * Builds the same id and answered-flag lists as the count view, sets Constant.bJJ to true and
     * opens JJActivity for result 100. The bJJ extra carries the activity's own bJJ field.
     */
    protected void showSubmitDialog() {
        List<String> questidlist = new ArrayList<String>();
        List<String> selectlist = new ArrayList<String>();

        for (int a = 0; a < dataItems.size(); a++) {
            questidlist.add(dataItems.get(a).questionId);
            boolean bFound = false;
            for (int j = 0; j < questionInfos.size(); j++) {
                if (dataItems.get(a).questionId.equals(questionInfos.get(j).getQuestionId())) {
                    selectlist.add("1");
                    bFound = true;
                    break;
                }
            }

            if (!bFound) {
                selectlist.add("0");
            }
        }

        ItemListInfo il = new ItemListInfo();
        il.setQuestidlist(questidlist);
        il.setSelectlist(selectlist);
        il.setQuestionInfos(questionInfos);
        il.setDataItems(dataItems);
        il.setSeconds(nUserSecond);
        il.setTime(getTime(nUserSecond));
        il.setStinfo(stinfo);
        Constant.bJJ = true;
        Intent intent = new Intent(ExamActivity.this, JJActivity.class);
        intent.putExtra("iteminfo", il);
        intent.putExtra("bJJ", bJJ);
        startActivityForResult(intent, 100);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves directly; it pauses the clock and asks for confirmation, and the key is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isPause = true;
            showTimeOutDialog(true, "1");

            Message message = new Message();
            message.what = 2;
            handlerStopTime.sendMessage(message);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        Message message = new Message();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Countdown modes start or resume the countdown. Modes "1" and "3" restart the count-up: any
     * queued message 1 is removed before one is posted a second ahead, so repeated starts never
     * run two chains at once. They also mark the session as browsing.
     */
    public void startTime() {
        if (!questionFor.equals("1") && !questionFor.equals("3")) {
            StartCountDownTime();
        } else {
            bStopLX = false;
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 1000);
            Constant.isBrowse = 1;
        }
    }

    /**
     * In count-up modes only the flag is set, so a message already queued still fires once and
     * then stops reposting.
     */
    private void stopTime() {
        if (!questionFor.equals("1") && !questionFor.equals("3")) {
            if (mTimer != null) {
                mTimer.stop();
            }
        } else {
            bStopLX = true;
        }
    }

    /**
     * In countdown modes this does nothing until StartCountDownTime has created mTimer.
     */
    public void pauseTime() {
        // The countdown is paused rather than stopped, so StartCountDownTime later resumes it with
        // its remaining time.
        if (!questionFor.equals("1") && !questionFor.equals("3")) {
            if (mTimer != null) {
                mTimer.pause();
            }
        } else {
            bStopLX = true;
        }
    }

    /**
     * Handles returns from KsListActivity and JJActivity, both started with request 100. It shows
     * page nPage (1 when the extra is absent) and copies bJJ into Constant. In browse mode it
     * hides the submit button and one of two layouts, depending on CURRENTMODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100 && intent != null) {

            int nPage = intent.getIntExtra("nPage", 1);
            bJJ = intent.getBooleanExtra("bJJ", false);
            Constant.bJJ = bJJ;

            setCurrentView(nPage);


            if (Constant.isBrowse == 1) {

                btnJJ.setVisibility(View.INVISIBLE);
                // CURRENTMODE "3" keeps the favourites title and question counter; other modes
                // show the back button and the paper type as the title.
                if (Constant.CURRENTMODE.equals("3")) {
                    btnBack.setVisibility(View.INVISIBLE);
                    tvQuestionCount.setVisibility(View.VISIBLE);
                    titleTv.setText("我的收藏-试题");
                } else {
                    btnBack.setVisibility(View.VISIBLE);
                    tvQuestionCount.setVisibility(View.INVISIBLE);
                    titleTv.setText(stinfo.getPaperType());
                }

                if (!Constant.CURRENTMODE.equals("2")) {
                    examlayout.setVisibility(View.GONE);
                } else {
                    xzlayout.setVisibility(View.GONE);
                }

                if (Constant.bJJ) {
                    btndajx.setVisibility(View.VISIBLE);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Bound to the looper of the thread that builds the activity, so showSubmitDialog runs on the
     * UI thread.
     */
    private Handler handlerSubmit = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == SUBMIT_EXAM_TOPIC) {
                showSubmitDialog();
            }
        }
    };

    /**
     * Message code understood by handlerSubmit.
     */
    private static final int SUBMIT_EXAM_TOPIC = 1;

    Timer timer;
    TimerTask timerTask;

    private int errortopicNums;
    private int errortopicNums1;

    /**
     * Sets up the views, reads the intent, then loads questions by mode. The stinfo and
     * questionFor extras are required, because both are dereferenced right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_practice_test);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        EventBus.getDefault().register(this);

        initView();

        Intent intent = getIntent();
        questionFor = intent.getStringExtra("questionFor");
        paperid = intent.getIntExtra("paperid", 1);
        stinfo = (StInfo) intent.getSerializableExtra("stinfo");

        // Mark flags live in a file named after the subject id, so marks from different subjects
        // do not collide.
        SharedPreferencesUtils.getInstance().init(this,stinfo.getSubjectid() + "biaoji.xml");

        // Modes "1" and "3" are browsing sessions and keep the default minute. Every other mode
        // takes the paper's time limit before any countdown is created.
        if (questionFor.equals("1") || questionFor.equals("3")) {
            Constant.isBrowse = 1;

        } else {
            minute = stinfo.getLimit_time();

        }
        if(questionFor.equals("1")){
            tvMsg.setText("练习用时:");

        }
        if(questionFor.equals("0")){
            tvMsg.setText("距离考试结束还有:");

        }

        // mHandler must exist before any load method sends the start message, since the count-up
        // in startTime posts to it.
        mHandler = new android.os.Handler(this);

        dbManager = new DBManager(this);
        dbManager.openDB();

        // Reset so a previous session's final-commit flag does not leave the analysis button
        // showing.
        Constant.bJJ = false;
        if (!questionFor.equals("0")) {
            btndajx.setVisibility(View.VISIBLE);
        }

        if (questionFor.equals("3")) {
            Constant.isBrowse = 1;

            Bundle bunde = intent.getExtras();
            lx = intent.getStringExtra("lx");
            tvCountDownTime.setText("");
            // Favourites arrive as a serializable list in the extras, so this mode makes no
            // request and loads at once.
            newListFavPaper = (ArrayList<ResGetPaperFavorites.FavoritesListBean>) bunde.getSerializable("listfavpaper");
            tvMsg.setText("科目：");
            loadLXFavData();
            titleTv.setText("我的收藏-试题");

            btnJJ.setVisibility(View.INVISIBLE);


        }else if (questionFor.equals("2")) {
            // Mode "2" shows the remove button, hides submit and the type bar, and fetches its
            // list with a progress display open.
            delateBt.setVisibility(View.VISIBLE);
            btnJJ.setVisibility(View.INVISIBLE);
            XFSApplication.getInstance().ShowProcess(this);
            Constant.isBrowse = 1;
            // papertype_id defaults to 0 and is sent with the user and subject ids.
            int papertype_id = intent.getIntExtra("papertype_id", 0);
            xzlayout.setVisibility(View.GONE);
            titleTv.setText(stinfo.getPaperName());
            tvMsg.setText("科目：");

            // Subject ids 1 to 3 each set a fixed subject label; other ids leave the label as it
            // is.
            if (stinfo.getSubjectid() == 1) {
                tvCountDownTime.setText("消防安全技术实务");
            }
            if (stinfo.getSubjectid() == 2) {
                tvCountDownTime.setText("消防安全技术综合能力");
            }
            if (stinfo.getSubjectid() == 3) {
                tvCountDownTime.setText("消防安全案例分析");
            }

            AppHttpRequest.getResErrorQuestionList(this, new ResultCallback<ResGetErrorQuestionList>() {
                @Override
                public void onResponse(ResGetErrorQuestionList resErrorQuestionList) {
                    // A non-zero result shows the server's message, closes the progress display
                    // and ends the screen.
                    if (resErrorQuestionList.getResult() != 0) {
                        TipUtil.showLongToast(ExamActivity.this, resErrorQuestionList.getMessage());
                        XFSApplication.getInstance().CloseProcess();
                        finish();
                        return;
                    }
                    errorquestions = resErrorQuestionList;
                    if (errorquestions.getSheetinfo().getTopiclist().size() == 0) {
                        finish();
                    }
                    loadErrorQuestionData();
                    XFSApplication.getInstance().CloseProcess();
                }
            }, Constant.USERID, stinfo.getSubjectid(), papertype_id);
        } else {

            // Paper modes make two chained requests. The paper info response copies its permission
            // flags into stinfo; only then is the question list fetched and loaded. If the info
            // request fails, the progress display closes and the screen stays empty.
            AppHttpRequest.getResPaperInfo(this, new ResultCallback<ResPaperInfo>() {
                @Override
                public void onResponse(ResPaperInfo response) {
                    if (response.getResult() != 0) {


                        XFSApplication.getInstance().CloseProcess();
                        return;
                    } else {

                        XFSApplication.getInstance().CloseProcess();
                        stinfo.setCando(response.getPaperinfo().getPermission().getCando());
                        stinfo.setCanlook_score(response.getPaperinfo().getPermission().getCanlook_score());
                        stinfo.setCanlook_answer(response.getPaperinfo().getPermission().getCanlook_answer());
                        stinfo.setCanlook_analysis_video(response.getPaperinfo().getPermission().getCanlook_analysis_video());
                        stinfo.setCanlook_analysis_txt(response.getPaperinfo().getPermission().getCanlook_analysis_txt());
                        titleTv.setText(stinfo.getPaperName());
                        XFSApplication.getInstance().CloseProcess();
                        // The progress display is closed and reopened so it covers the second
                        // request until loadData finishes.
                        XFSApplication.getInstance().ShowProcess(ExamActivity.this);
                        AppHttpRequest.getResQuestionList(ExamActivity.this, new ResultCallback<ResQuestionList>() {
                            @Override
                            public void onResponse(ResQuestionList resQuestionList) {
                                if (resQuestionList.getResult() != 0) {
                                    TipUtil.showLongToast(ExamActivity.this, resQuestionList.getMessage());
                                    XFSApplication.getInstance().CloseProcess();
                                    finish();
                                    return;
                                }
                                questions = resQuestionList;
                                if (questions.getSheetinfo().getTopiclist().size() == 0) {
                                    TipUtil.showLongToast(ExamActivity.this, "获取试题异常topiclist为0 paperid:" + String.valueOf(paperid));
                                    finish();
                                }
                                loadData();
                                XFSApplication.getInstance().CloseProcess();
                            }
                        }, paperid, Constant.USERID);

                    }
                }
            }, paperid, Constant.USERID);
        }

        // Deletes all rows in the local database whenever rows exist, at the start of each
        // session.
        if (dbManager.queryAllData() != null) {
            dbManager.deleteAllData();
        }
    }

    /**
     * Advances a minute:second countdown by one second per message and writes it to right. For
     * example, minute 10 and second 0 become 09:59, and under two minutes left turns the text red.
     * At 00:00 it shows the timeout dialog only on the first such message, counted by isFirst, and
     * cancels timer.
     */
    Handler handlerTime = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            if(minute<2){
                right.setTextColor(Color.RED);
            }else{
                right.setTextColor(Color.WHITE);
            }
            if (minute == 0 && second == 0) {
                isFirst++;
                if (isFirst == 1) {
                    showTimeOutDialog(true,"0");
                }
                String str = "00:00";
                right.setText(str);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask = null;
                }
                return;
            }else if(minute==0){
                // With zero minutes only the seconds fall, e.g. 00:10 becomes 00:09.
                second--;
                if (second >= 10) {
                    right.setText("0" + minute + ":" + second);
                } else {
                    right.setText("0" + minute + ":0"+ second);
                }
                nSecond++;
            }
            else {
                nSecond++;
                // A whole minute borrows 59 seconds, so 05:00 becomes 04:59. Single-digit seconds
                // after this borrow are impossible, so no zero padding is needed here.
                if (second == 0) {
                    second = 59;
                    minute--;
                    if(minute>=10){
                        right.setText(minute + ":" + second);
                    }else{
                        right.setText("0" + minute + ":" + second);
                    }
                } else {
                    second--;
                    if (second >= 10) {
                        if(minute>=10){
                            right.setText(minute + ":" + second);
                        }else{
                            right.setText("0" + minute + ":" + second);
                        }
                    } else {
                        if(minute>=10){
                            right.setText(minute + ":0" + second);
                        }else{
                            right.setText("0" + minute + ":0" + second);
                        }
                    }
                }
            }
        }
    };


    /**
     * Single entry point for clock control by message code: 0 stops, 1 starts, 2 pauses; other
     * codes are ignored.
     */
    private Handler handlerStopTime = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what){
                case  0:
                    stopTime();
                    break;
                case  1:
                    startTime();
                    break;
                case  2:
                    pauseTime();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Counts how many times handlerTime has reached 00:00, so the timeout dialog opens only on the
     * first.
     */
    int isFirst = 0;

    /**
     * Formats a second count as hh:mm:ss with two-digit padding: 5 gives 00:00:05, 75 gives
     * 00:01:15 and 3725 gives 01:02:05. Hours are not capped, so 360000 gives 100:00:00.
     */
    public static String getTime(long second) {
        if(second < 10L){
            return "00:00:0" + second;
        }else if (second < 60) {
            return "00:00:" + second;
        }else if(second < 3600){
            long minutes = second / 60;
            second = second - minutes * 60;
            if (minutes < 10) {
                if(second<10){
                    return "00:0" + minutes + ":0" + second;
                }else{
                    return "00:0" + minutes + ":" + second;
                }
            } else {
                if (second < 10) {
                    return "00:" + minutes + ":0" + second;
                } else {
                    return "00:" + minutes + ":" + second;
                }
            }
        }
        else {
            // 3725 seconds: 1 hour leaves 125 seconds, 2 minutes leave 5 seconds, so each part is
            // padded to 01:02:05.
            long hours = second / 3600;
            second = second - hours * 3600;
            long minutes = second / 60;
            second = second - minutes * 60;
            if (hours < 10) {
                if (minutes < 10) {
                    if (second < 10) {
                        return "0" + hours + ":0" + minutes + ":0" + second;
                    } else {
                        return "0" + hours + ":0" + minutes + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        return "0" + hours + ":" + minutes + ":0" + second;
                    } else {
                        return "0" + hours + ":" + minutes + ":" + second;
                    }
                }
            } else {
                if (minutes < 10) {
                    if (second < 10) {
                        return hours + ":0" + minutes + ":0" + second;
                    } else {
                        return hours + ":0" + minutes + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        return hours + ":" + minutes + ":0" + second;
                    } else {
                        return hours + ":" + minutes + ":" + second;
                    }
                }
            }
        }
    }

    /**
     * Callback for mHandler. Every message adds one second to nUserSecond, shows the total and
     * posts the next message a second later unless bStopLX is set. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
          nUserSecond++;
            tvCountDownTime.setText(String.format("%s", getTime(nUserSecond)));

        if (!bStopLX) {
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
        return false;
    }

    /**
     * Sticky subscriber, so a tip posted before registration is still delivered. It removes the
     * event at once so it is not delivered again, shows the message and opens WEBActivity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventTip(MessageEventTip event) {
        EventBus.getDefault().removeStickyEvent(event);
        TipUtil.showLongToast(this, event.getMsg());
        Intent it = new Intent();
        it.setClass(ExamActivity.this, WEBActivity.class);
        it.putExtra("url", "http://exam-portal.example");
        startActivity(it);
    }

    /**
     * EventBus delivers every String event to every String subscriber here, so each one filters by
     * text. REFRESH clears the answers, rebuilds the views and reloads the paper's questions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventRefresh(String message) {

        if (message.equals("REFRESH")) {
            questionInfos.clear();
            // Old pages are removed before initView reattaches the listeners; loadData then
            // installs a new adapter on the same pager.
            viewPager.removeAllViews();
            initView();
            Constant.bJJ = false;
            XFSApplication.getInstance().ShowProcess(this);
            AppHttpRequest.getResQuestionList(ExamActivity.this, new ResultCallback<ResQuestionList>() {
                @Override
                public void onResponse(ResQuestionList resQuestionList) {
                    if (resQuestionList.getResult() != 0) {
                        TipUtil.showLongToast(ExamActivity.this, resQuestionList.getMessage());
                        XFSApplication.getInstance().CloseProcess();
                        finish();
                        return;
                    }
                    questions = resQuestionList;
                    if (questions.getSheetinfo().getTopiclist().size() == 0) {
                        TipUtil.showLongToast(ExamActivity.this, "获取试题异常topiclist为0 paperid:" + String.valueOf(paperid));
                        finish();
                    }
                    loadData();
                    XFSApplication.getInstance().CloseProcess();
                }
            }, paperid, Constant.USERID);

            if (dbManager.queryAllData() != null) {
                dbManager.deleteAllData();
            }
        }
    }

    /**
     * Stops the clock on "STOP" except when CURRENTMODE is "2" or "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventStop(String message) {

        if (message.equals("STOP")) {
            if (!Constant.CURRENTMODE.equals("2") && !Constant.CURRENTMODE.equals("3")) {
                stopTime();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateQuestionCount(String message) {

        // Matches any String containing "count", so other events containing that word also raise a
        // toast.
        if (message.contains("count")) {
            ToastUtil.show(ExamActivity.this,message);
        }
    }

    /**
     * Integer events pick the page. A negative value leaves the page unchanged but still applies
     * the browse-mode layout when Constant.isBrowse is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CurPage(Integer nPage) {

        if (nPage >= 0) {
            setCurrentView(nPage);
        }

        if (Constant.isBrowse == 1) {

            btnJJ.setVisibility(View.INVISIBLE);
            btnBack.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.INVISIBLE);
            titleTv.setText(stinfo.getPaperType());

            if (!Constant.CURRENTMODE.equals("2")) {
                examlayout.setVisibility(View.GONE);
            } else {
                xzlayout.setVisibility(View.GONE);
            }

            if (Constant.bJJ) {
                btndajx.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishActivity(String message) {
        // Closes the screen for any String event containing "finish".
        if (message.contains("finish")) {
            finish();
        }
    }
}

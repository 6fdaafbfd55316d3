/*
 * Result screen shown after an exam or practice. It reads an ItemListInfo from the launching
 * Intent, sums full marks per question type from dataItems, sums earned marks and right/wrong
 * counts from the saved answers, and writes the summary texts. It then builds an answer card in
 * ksxqlayout: rows of nine numbered circles, a title line wherever the section title changes, and
 * a fresh row for the first multiple-choice question. Tapping a circle sets Constant.bJJ, posts
 * that question's index on EventBus and closes the screen; the other buttons close it with or
 * without string events. The activity stays registered with EventBus from onCreate until
 * onDestroy.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridevan.bean.AnSwerInfo;
import com.pridevan.bean.SaveQuestionInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class JJActivity extends AppCompatActivity {
    TextView tvTitle;
    LinearLayout ksxqlayout;
    ImageView login_titleBar_iv_back;
    TextView tvkscj, tvSingleOK, tvSingleError, tvMultOK, tvMultError, tvAskOK, tvAskError,
            tvZQL,tvlxnr,tvlxys;
    Button btnerror, btnStart,btnwz,btnyz,btnzq,btncw;
    TextView tvdfqk, tvzqltj;
    /**
     * nSingleScore and nMulScore hold earned marks; the nOK and nError counters count saved
     * answers judged right or wrong for each type.
     */
    int nSingleScore = 0, nMulScore = 0, nSingle = 0, nMult = 0, nAsk = 0, nOKSingle = 0, nErrorSingle = 0, nOKMult = 0, nErrorMult = 0;
    boolean bJJ = false;
    ItemListInfo itemlist;
    /**
     * bMult stays true until the row holding the first multiple-choice question has been added,
     * which forces that question onto a new row.
     */
    Boolean bSingle = true, bMult = true;
    /**
     * Full marks for all single and mult questions together, and for each of the two types alone.
     */
    int nFull = 0, nSingleFull = 0, nMulFull = 0;
    /**
     * Title of the last section header written; starting empty means the first question with a
     * non-empty title opens with a header.
     */
    String lastTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jj);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        EventBus.getDefault().register(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ksxqlayout = (LinearLayout) findViewById(R.id.ksxq);
        tvkscj = (TextView) findViewById(R.id.kscj);
        login_titleBar_iv_back = (ImageView) findViewById(R.id.login_titleBar_iv_back);
        btnerror = (Button) findViewById(R.id.btnerror);
        btnStart = (Button) findViewById(R.id.btnStart);
        tvSingleOK = (TextView) findViewById(R.id.singleok);
        tvSingleError = (TextView) findViewById(R.id.singleerror);
        tvMultOK = (TextView) findViewById(R.id.multok);
        tvMultError = (TextView) findViewById(R.id.multerror);
        tvAskOK = (TextView) findViewById(R.id.askok);
        tvAskError = (TextView) findViewById(R.id.askerror);
        tvZQL = (TextView) findViewById(R.id.zql);
        tvlxnr = (TextView) findViewById(R.id.tvlxnr);
        tvlxys = (TextView) findViewById(R.id.tvlxys);
        tvdfqk = (TextView) findViewById(R.id.tvdfqk);
        tvzqltj = (TextView) findViewById(R.id.tvzqltj);
        Constant.isBrowse = 1;

        btnwz = (Button) findViewById(R.id.btnwz);
        btnyz = (Button) findViewById(R.id.btnyz);
        btnzq = (Button) findViewById(R.id.btnzq);
        btncw = (Button) findViewById(R.id.btncw);
        btncw.setBackgroundColor(Color.rgb(234,255,243));
        btnzq.setBackgroundColor(Color.rgb(254,219,219));
        login_titleBar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts "finish" for other subscribers before this screen closes.
                EventBus.getDefault().post("finish");
                JJActivity.this.finish();
            }
        });
        btnerror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both this button and btnStart leave Constant.bJJ false, which only a card cell
                // sets to true; this one also posts CLOSE and then REFRESH.
                Constant.bJJ = false;
                EventBus.getDefault().post(new String("CLOSE"));
                EventBus.getDefault().post(new String("REFRESH"));
                JJActivity.this.finish();
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.bJJ = false;
                JJActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            bJJ = intent.getBooleanExtra("bJJ", false);
            itemlist = (ItemListInfo) intent.getSerializableExtra("iteminfo");
            String time = itemlist.getTime();//考试时长
            //题目分数汇总
            for (int i = 0; i < itemlist.getDataItems().size(); i++) {
                if (itemlist.getDataItems().get(i).getQuestionType().equals("single")) {
                    nFull += itemlist.getDataItems().get(i).getScore();
                    nSingleFull += itemlist.getDataItems().get(i).getScore();
                } else if (itemlist.getDataItems().get(i).getQuestionType().equals("mult")) {
                    nFull += itemlist.getDataItems().get(i).getScore();
                    nMulFull += itemlist.getDataItems().get(i).getScore();
                }
            }
            // Earned marks come only from saved answers: is_correct "1" adds the score and a right
            // count, and any other value counts as wrong with no marks.
            for (int i = 0; i < itemlist.getQuestionInfos().size(); i++) {
                if (itemlist.getQuestionInfos().get(i).getQuestionType().equals("single")) {
                    if (itemlist.getQuestionInfos().get(i).getIs_correct().equals("1")) {
                        nSingleScore += itemlist.getQuestionInfos().get(i).getScore();
                        nOKSingle++;
                    } else
                        nErrorSingle++;
                } else if (itemlist.getQuestionInfos().get(i).getQuestionType().equals("mult")) {
                    if (itemlist.getQuestionInfos().get(i).getIs_correct().equals("1")) {
                        nMulScore += itemlist.getQuestionInfos().get(i).getScore();
                        nOKMult++;
                    } else
                        nErrorMult++;
                }
            }

            tvTitle.setText(itemlist.getStinfo().getPaperType());//标题
            tvlxnr.setText(itemlist.getStinfo().getTitle2());//练习科目
            tvlxys.setText(time);//练习用时
            // The question count covers all of dataItems, while the score is only what was earned
            // on saved answers.
            tvdfqk.setText(String.format("共%d题，总分%d分，总得分%d分。", itemlist.getDataItems().size(), nFull, nSingleScore + nMulScore));
            // Math.max(1, ...) keeps the divisor non-zero, so with no answers this shows 0.00%; 5
            // right out of 7 answered gives 71.43%. The %% prints a literal percent sign.
            tvzqltj.setText(String.format("本次作答%d题，作答正确%d题，正确率%.2f%%", nOKSingle + nErrorSingle + nOKMult + nErrorMult, nOKSingle + nOKMult, (nOKSingle + nOKMult) * 1.0f / Math.max(1, nOKSingle + nErrorSingle + nOKMult + nErrorMult) * 100));
        }
       //试题卡图例
        GradientDrawable wz = new GradientDrawable();
        wz.setShape(GradientDrawable.RECTANGLE);
        //设置边框宽度和颜色
        wz.setStroke(1, Color.BLUE);
        //设置背景颜色
        wz.setColor(0x22ffffff);
        btnwz.setBackground(wz);

        GradientDrawable yz = new GradientDrawable();
        yz.setShape(GradientDrawable.RECTANGLE);
        //设置边框宽度和颜色
        yz.setStroke(1, Color.BLUE);
        //设置背景颜色
        yz.setColor(Color.parseColor("#61bc31"));
        btnyz.setBackground(yz);

        GradientDrawable cw = new GradientDrawable();
        cw.setShape(GradientDrawable.RECTANGLE);
        //设置边框宽度和颜色
        cw.setStroke(1, Color.BLUE);
        //设置背景颜色
        cw.setColor(Color.parseColor("#fedbdb"));
        btncw.setBackground(cw);

        GradientDrawable zq = new GradientDrawable();
        zq.setShape(GradientDrawable.RECTANGLE);
        //设置边框宽度和颜色
        zq.setStroke(1, Color.BLUE);
        //设置背景颜色
        zq.setColor(Color.parseColor("#eafff3"));
        btnzq.setBackground(zq);


        //存储屏幕的宽度和高度
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        //屏幕宽度(像素)
        wm.getDefaultDisplay().getMetrics(dm);
        //得到试题卡每一格的宽度
        int widthPixels = (dm.widthPixels - 100 - 10 - 40) / 9;
        //得到高度(像素)
        int heightPixels = dm.heightPixels;
        // The cell count comes from questidlist, while each cell reads dataItems and selectlist at
        // the same index.
        int nSelectLength = itemlist.getQuestidlist().size();
        int nDivide = nSelectLength / 9;
        // There is no increment here: divide moves only when a question cell is added, and each
        // pass builds one row, so the loop ends once every question is placed.
        for (int divide = 0; divide != nSelectLength; ) {
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            boolean bAdd = true;
            for (int i = 1; i <= 9; i++) {
                if (divide < nSelectLength) {
                    if (bSingle && itemlist.getDataItems().get(divide).getQuestionType().equals("single")) {
                        bSingle = false;
                    }
                    // A new section starts when this question's title differs from the last header
                    // written.
                    if (!lastTitle.equals(itemlist.getDataItems().get(divide).getTitle())) {
                        // Mid-row case: the remaining slots are filled with blank weighted views
                        // so the row keeps nine slots, the row is added, and then the header. The
                        // break leaves divide unchanged, so the next pass starts a fresh row with
                        // this same question, which now matches lastTitle. Example: a section of
                        // 11 questions gives a full row, then a row of 2 cells and 7 blanks, then
                        // the next header.
                        if (divide > 0 && i > 1) {
                            while (i <= 9) {
                                View va1 = new View(this);
                                LinearLayout.LayoutParams va1Params = new LinearLayout.LayoutParams(
                                        widthPixels, widthPixels, 1);
                                va1Params.setMargins(2, 2, 2, 2);
                                va1.setLayoutParams(va1Params);
                                va1.setTag(divide);
                                ll.addView(va1, va1Params);
                                i++;
                            }
                            ksxqlayout.addView(ll);
                            // Marks the row as already added so it is not added a second time
                            // after the loop.
                            bAdd = false;
                            //标题栏
                            TextView btnProductKindsTitle = new TextView(this);
                            LinearLayout.LayoutParams btnProductKindsTitleParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                            btnProductKindsTitleParams.setMargins(10, 2, 2, 2);
                            btnProductKindsTitle.setTextSize(18);
                            btnProductKindsTitle.setTextColor(Color.BLACK);
                            btnProductKindsTitle.setText(itemlist.getDataItems().get(divide).getTitle());
                            lastTitle = itemlist.getDataItems().get(divide).getTitle();
                            ksxqlayout.addView(btnProductKindsTitle, btnProductKindsTitleParams);
                            break;
                        } else {
                            //标题栏
                            TextView btnProductKindsTitle = new TextView(this);
                            // At index 0 or at a row start the title goes first, and the still-empty row is added
                            // after the loop.
                            LinearLayout.LayoutParams btnProductKindsTitleParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                            btnProductKindsTitleParams.setMargins(10, 2, 2, 2);
                            btnProductKindsTitle.setTextSize(18);
                            btnProductKindsTitle.setTextColor(Color.BLACK);
                            btnProductKindsTitle.setText(itemlist.getDataItems().get(divide).getTitle());
                            lastTitle = itemlist.getDataItems().get(divide).getTitle();
                            ksxqlayout.addView(btnProductKindsTitle, btnProductKindsTitleParams);
                            break;
                        }
                    }
                }
                //第一道多选题另起一行
                if (divide < nSelectLength && bMult && itemlist.getDataItems().get(divide).getQuestionType().equals("mult")) {
                    // Ends the row without placing the question. The check after the loop then
                    // clears bMult, so the next pass places the question at the start of a new
                    // row; when it already sits at slot 1, an empty row is added.
                    break;
                }
                // Past the last question, the rest of the final row is filled with blank views to
                // keep the columns aligned.
                if (divide >= nSelectLength) {
                    View va1 = new View(this);
                    LinearLayout.LayoutParams va1Params = new LinearLayout.LayoutParams(
                            widthPixels, widthPixels, 1);
                    va1Params.setMargins(2, 2, 2, 2);
                    va1.setLayoutParams(va1Params);
                    va1.setTag(divide);
                    ll.addView(va1, va1Params);
                } else {
                    //题号按钮
                    final CircleTextView bt = new CircleTextView(this);
                    // The id combines index and slot; for example, question 3 in slot 4 gets 304.
                    bt.setId(divide * 100 + i);
                    bt.setSingleLine(false);
                    bt.setGravity(Gravity.CENTER);
                    bt.setTextSize(18);
                    LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                            widthPixels, widthPixels);
                    tvParams.setMargins(10, 10, 0, 0);
                    bt.setLayoutParams(tvParams);
                    // The tag carries the question index; the click handler parses it back and
                    // posts it as an Integer event.
                    bt.setTag(divide);
                    bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int position = Integer.parseInt(bt.getTag().toString());
                            Constant.bJJ = true;
                            EventBus.getDefault().post(position);
                            JJActivity.this.finish();
                        }
                    });
                    String text = itemlist.getDataItems().get(divide).getQuestionNo();
                    // An answered question reads the questionInfos entry of its own question id;
                    // that list is kept in answering order.
                    if ("1".equals(itemlist.getSelectlist().get(divide))) {
                        SaveQuestionInfo answer = itemlist.getQuestionInfo(itemlist.getDataItems().get(divide).getQuestionId());
                        // In modes 0, 1 and 2, an answered cell shows right (bg_circle1) or wrong
                        // (bg_circle2) from its saved answer; other modes show plain green.
                        if (Constant.CURRENTMODE.equals("2") || Constant.CURRENTMODE.equals("1") || Constant.CURRENTMODE.equals("0")) {
                            if (answer.getIs_correct().equals("1"))
                                bt.setBackgroundResource(R.drawable.bg_circle1);
                            else
                                bt.setBackgroundResource(R.drawable.bg_circle2);
                        }
                        else
                            bt.setBackgroundColor(Color.parseColor("#61bc31"));
                    } else {
                        // Unanswered cells use bg_circle3.
                        bt.setBackgroundResource(R.drawable.bg_circle3);
                    }
                    bt.setText(text);
                    ll.addView(bt, tvParams);
                    divide++;
                }
            }
            //换标题时该行已添加，否则在此添加
            if (bAdd)
                ksxqlayout.addView(ll);
            // Cleared after the row that stopped at the first multiple-choice question is added,
            // so later multiple-choice questions stay on the same row.
            if (divide < nSelectLength && bMult && itemlist.getDataItems().get(divide).getQuestionType().equals("mult")) {
                bMult = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate so the finished activity receives no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty handler that gives the class a subscriber method, which EventBus requires for the
     * register call in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
    }
}

/*
 * Scores a finished paper and shows the totals, then offers to retake it, reopen the answer grid
 * or open the wrong-question list. onCreate takes the ItemListInfo from the Intent and counts
 * correct, wrong and unjudged answers over its questionInfos, adding up scores for correct ones.
 * It fills the result labels and wires three buttons that start other screens. All of the work
 * happens in onCreate; the result is not stored anywhere.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class KsjgActivity extends AppCompatActivity {

    RelativeLayout errorLayout;
    ImageView login_titleBar_iv_back;
    LinearLayout ksxqlayout;
    Button btnerror, btnStart;
    TextView tvOK, tvError, tvJD, tvLXYS, tvJJSJ,tvkscj;
    ItemListInfo itemlist;
    /**
     * A float sum of per-question scores. For example, correct answers scoring 2.0 and 3.5 give
     * 5.5, shown as "5.5分".
     */
    float nScore = 0;
    int nSecond = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ksjg);
        errorLayout = (RelativeLayout) this.findViewById(R.id.error_layout);
        Intent intent = getIntent();
        if (intent != null) {
            // Everything below dereferences itemlist, so the Intent must carry an "iteminfo"
            // extra.
            itemlist = (ItemListInfo) intent.getSerializableExtra("iteminfo");
        }

        btnerror = (Button) this.findViewById(R.id.btnerror);
        btnStart = (Button) this.findViewById(R.id.btnStart);
        tvOK = (TextView) this.findViewById(R.id.tvOK);
        tvError = (TextView) this.findViewById(R.id.tvError);
        tvJD = (TextView) this.findViewById(R.id.tvJD);
        tvkscj = (TextView) this.findViewById(R.id.kscj);
        tvLXYS = (TextView) this.findViewById(R.id.tvLXYS);
        tvJJSJ = (TextView) this.findViewById(R.id.tvJJSJ);

        ksxqlayout = (LinearLayout) findViewById(R.id.ksxq);

        login_titleBar_iv_back = (ImageView) this.findViewById(R.id.login_titleBar_iv_back);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int itemsize = (width - 30 - 40) / 6;//必须要设置成一个正方形
        int height = dm.heightPixels;

        int cnt = itemlist.getQuestidlist().size();
        int nHangNum = width / itemsize;

        int okcnt = 0;
        int errcnt = 0;
        int jdcnt = 0;

        // Single-choice answers are judged by is_correct being "1". Multiple-choice answers are
        // judged by exact string equality of the selected choice ids with the real answer, so
        // order and separators must match. Other question types add no score and are counted
        // as unjudged below.
        for (int i = 0; i < itemlist.getQuestionInfos().size(); i++) {
            if (itemlist.getQuestionInfos().get(i).getQuestionType().equals("single")) {
                if (itemlist.getQuestionInfos().get(i).getIs_correct().equals("1")) {
                    okcnt++;
                    nScore += itemlist.getQuestionInfos().get(i).getScore();
                } else {
                    errcnt++;
                }
            } else if (itemlist.getQuestionInfos().get(i).getQuestionType().equals("mult")) {
                if (itemlist.getQuestionInfos().get(i).getSelectChoiceid().equals(itemlist.getQuestionInfos().get(i).getRealAnswer())) {
                    okcnt++;
                    nScore += itemlist.getQuestionInfos().get(i).getScore();
                } else {
                    errcnt++;
                }
            } else {
                jdcnt++;
            }
        }

        // The hand-in time shown is the device clock at the moment this screen is created,
        // formatted to the second; it does not come from the paper data.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = null;
        cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        String currentlyTime = formatter.format(cal.getTime());

        tvJJSJ.setText("交卷时间：" + currentlyTime);

        // The elapsed time is shown as the string held in itemlist, without any reformatting.
        tvLXYS.setText("练习用时：" + itemlist.getTime());

        tvOK.setText("正确题数" + okcnt + "道题");
        tvError.setText("错误题数" + errcnt + "道题");
        tvJD.setText("未判题数" + jdcnt + "道题");
        tvkscj.setText("考试成绩：" + nScore + "分");

        login_titleBar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnerror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the paper again in the current mode from its paper id and info, and
                // closes this result screen.
                Intent intent = new Intent(KsjgActivity.this, ExamActivity.class);
                intent.putExtra("questionFor", Constant.CURRENTMODE);
                intent.putExtra("paperid", itemlist.getStinfo().getPaperid());
                intent.putExtra("stinfo", itemlist.getStinfo());
                startActivity(intent);
                finish();
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the answer grid with the same item list. No "bJJ" extra is sent, so the
                // grid starts with bJJ false and colours cells by mode alone.
                Intent intent = new Intent();
                intent.putExtra("iteminfo", itemlist);
                intent.setClass(KsjgActivity.this, KsListActivity.class);
                startActivity(intent);
                finish();
            }
        });
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the wrong-question list on top of this screen without finishing it, so
                // Back returns to the results.
                Intent intent = new Intent();
                intent.setClass(KsjgActivity.this, MyErrorQuestionActivity.class);
                startActivity(intent);
            }
        });
    }
}

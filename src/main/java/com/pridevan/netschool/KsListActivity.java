/*
 * Shows an answer-sheet grid for a paper, with one square button per question, and lets the user
 * jump to a question, save progress or hand the paper in. onCreate reads the ItemListInfo and
 * flags from the Intent and opens a per-subject preference store for "marked" flags. It then lays
 * out the grid row by row, colouring each cell by answered state, correctness and mark. A cell
 * click, or a relayed child result with request code 100, returns the question index as result 100
 * and finishes. The submit button posts the collected answers through AppHttpRequest, and an
 * EventBus subscription closes the screen on a "CLOSE" message.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridevan.bean.AnSwerInfo;
import com.pridevan.bean.ResCommitAnswers;
import com.pridevan.bean.SaveQuestionInfo;
import com.pridevan.utils.TipUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class KsListActivity extends Activity {

    private GridView grid_main;
    private MyGridAdapter adapter;

    ImageView login_titleBar_iv_back;
    LinearLayout ksxqlayout;

    Button btnback,btnwz,btnyz,btnbiaoji,btnjj;
    Button btncw,btnzq;
    TextView tvTitle;
    ItemListInfo itemlist;
    Boolean bSingle=true;
    /**
     * Stays true until the first "mult" question has been given its own row start; the grid loop
     * reads it at each cell and clears it after the row in which that question comes up.
     */
    Boolean bMult=true;
    Boolean bAsk=true;
    /**
     * Taken from the Intent; when true, answered cells are coloured green or pink by correctness.
     * It is also passed back with every result.
     */
    boolean bJJ=false;
    /**
     * Counts answered cells while the grid is built, so it holds its final value only after
     * onCreate's loop; the submit dialog uses it to work out how many questions are unanswered.
     */
    int nSelect=0;
    /**
     * Title of the last section header added; starting empty means the first question with a
     * non-empty title adds a header.
     */
    String lastTitle="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kslist);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        // Registered here and unregistered in onDestroy, so Event only receives messages while
        // this screen exists.
        EventBus.getDefault().register(this);

        btnback=(Button) this.findViewById(R.id.btnback);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle=(TextView) this.findViewById(R.id.tvTitle);
        ksxqlayout= (LinearLayout) findViewById(R.id.ksxq);

        login_titleBar_iv_back = (ImageView)this.findViewById(R.id.login_titleBar_iv_back);
        btnjj = (Button)this.findViewById(R.id.jj);

        btnwz = (Button)this.findViewById(R.id.btnwz);
        btnyz =(Button)this.findViewById(R.id.btnyz);
        btnzq =(Button)this.findViewById(R.id.btnzq);
        btncw =(Button)this.findViewById(R.id.btncw);
        btnbiaoji = (Button)this.findViewById(R.id.btnbiaoji);

        btncw.setBackgroundColor(Color.rgb(234, 255, 243));
        btnzq.setBackgroundColor(Color.rgb(254, 219, 219));
        btnbiaoji.setBackgroundColor(Color.RED);

        Intent intent=getIntent();
        if(intent!=null)
        {
            bJJ=intent.getBooleanExtra("bJJ",false);
            itemlist=(ItemListInfo) intent.getSerializableExtra("iteminfo");
            tvTitle.setText(itemlist.getStinfo().getPaperName());
            SharedPreferencesUtils tool=SharedPreferencesUtils.getInstance();
            // The mark lookups inside the grid loop read from this store, so this init has to run
            // before the loop; each subject gets its own file.
            tool.init(KsListActivity.this, itemlist.getStinfo().getSubjectid()+"biaoji.xml");
        }
        // In modes "2" and "3" the submit and back buttons are hidden and the correct/wrong legend
        // buttons are shown instead.
        if(Constant.CURRENTMODE.equals("2") || Constant.CURRENTMODE.equals("3")){
            btnjj.setVisibility(View.GONE);
            btnzq.setVisibility(View.VISIBLE);
            btncw.setVisibility(View.VISIBLE);
            btnback.setVisibility(View.GONE);
            tvTitle.setText("错题本");
        }

        // These legend drawables replace the plain background colours set just above for btnwz,
        // btnyz, btncw and btnzq; only btnbiaoji keeps its plain red.
        GradientDrawable ndrawble = new GradientDrawable();
        ndrawble.setShape(GradientDrawable.RECTANGLE);
        ndrawble.setStroke(1, Color.BLUE);
        btnwz.setBackground(ndrawble);

        GradientDrawable ydrawble = new GradientDrawable();
        ydrawble.setShape(GradientDrawable.RECTANGLE);
        ydrawble.setStroke(1, Color.BLUE);
        ydrawble.setColor(Color.parseColor("#0A70F5"));
        btnyz.setBackground(ydrawble);

        //配置错题背景
        GradientDrawable cdrawble = new GradientDrawable();
        cdrawble.setShape(GradientDrawable.RECTANGLE);
        cdrawble.setStroke(1, Color.BLUE);
        cdrawble.setColor(Color.parseColor("#fedbdb"));
        btncw.setBackground(cdrawble);

        //配置正确的背景
        GradientDrawable zdrawble = new GradientDrawable();
        zdrawble.setShape(GradientDrawable.RECTANGLE);
        zdrawble.setStroke(1, Color.BLUE);
        zdrawble.setColor(Color.parseColor("#eafff3"));
        btnzq.setBackground(zdrawble);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Leaves 150 px of the screen width for margins and splits the rest into 9 square cells,
        // e.g. 1080 px wide gives (1080-150)/9 = 103 px per cell.
        int width=dm.widthPixels-100-10-40;
        int itemsize=width/9;//必须要设置成一个正方形
        int height=dm.heightPixels;

        LinearLayout itemlayout=null;

        // nIndex is used as an index into questidlist's size, dataItems and selectlist alike, so
        // these lists must have the same length and the same question order.
        int cnt=itemlist.getQuestidlist().size();
        int nHangNum=cnt/9;

        int nIndex=0;
        // Each pass builds one horizontal row of up to 9 cells and attaches it. The loop stops
        // once nIndex has reached cnt, that is, once every question has a button.
        while(true) //题目编号
        {
            if(cnt==nIndex){
                break;
            }
            itemlayout=new LinearLayout(this);
            itemlayout.setOrientation(LinearLayout.HORIZONTAL);
            boolean bRowAdded=false;
            // nloop is the 1-based cell position in the row. Only a new section title, the first
            // multiple-choice question or the end of the questions can cut a row short.
            for(int nloop=1;nloop<=9;nloop++){
                if(nIndex<cnt)
                {
                    if(bSingle){
                        String tp=itemlist.getDataItems().get(nIndex).getQuestionType();
                        if(tp.equals("single")){
                            bSingle=false;
                        }
                    }

                    // A new section title closes the current row. Its remaining cells are filled
                    // with blank weighted views, the row is attached and the title is added
                    // beneath it. The break makes the next pass start a fresh row under the title.
                    // For the first question, or at a row start, only the title is added.
                    if(!lastTitle.equals(itemlist.getDataItems().get(nIndex).getTitle())){
                        if(nIndex>0 && nloop>1) {
                            for (int k = nloop; k <= 9; k++) {
                                View bt = new View(this);

                                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                        itemsize, itemsize, 1);
                                params1.setMargins(2, 2, 2, 2);
                                bt.setLayoutParams(params1);
                                bt.setTag(nIndex);
                                itemlayout.addView(bt, params1);
                            }
                            ksxqlayout.addView(itemlayout);
                            bRowAdded=true;
                        }
                        TextView tv =new TextView(this);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        params2.setMargins(10,2, 2, 2);
                        tv.setTextSize(13);
                        tv.setTextColor(Color.BLACK);
                        tv.setText(itemlist.getDataItems().get(nIndex).getTitle());
                        lastTitle=itemlist.getDataItems().get(nIndex).getTitle();
                        ksxqlayout.addView(tv, params2);
                        break;
                    }
                }

                //如果多选，第一道多选题另起一行
                if(nIndex<cnt && bMult)
                {
                    String tp=itemlist.getDataItems().get(nIndex).getQuestionType();
                    if(tp.equals("mult"))
                        break;
                }


                // When questions run out mid-row, the remaining cells become blank views with
                // weight 1, so the last row keeps the same cell positions as full rows.
                if(nIndex>=cnt)
                {
                    View bt = new View(this);

                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            itemsize, itemsize, 1);
                    params1.setMargins(2, 2, 2, 2);
                    bt.setLayoutParams(params1);
                    bt.setTag(nIndex);
                    itemlayout.addView(bt, params1);
                }
                else {

                    final Button bt = new Button(this);
                    // The id encodes index and cell position, e.g. question index 3 in cell 4 gets
                    // 304. The tag holds the plain index that is read on click.
                    bt.setId(nIndex * 100 + nloop);
                    bt.setSingleLine(false);
                    bt.setGravity(Gravity.CENTER);
                    bt.setTextSize(13);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            itemsize, itemsize);
                    params1.setMargins(10, 10, 0, 0);
                    bt.setLayoutParams(params1);

                    bt.setTag(nIndex);
                    // Hands the 0-based question index back to the caller as result code 100
                    // together with the current bJJ, then closes the grid.
                    bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int nPage = Integer.parseInt(bt.getTag().toString());
                            Intent intent = new Intent();
                            intent.putExtra("nPage", nPage);
                            intent.putExtra("bJJ", bJJ);
                            setResult(100, intent);
                            finish();
                        }
                    });
                    String showText = itemlist.getDataItems().get(nIndex).getQuestionNo();
                    // "1" in selectlist means answered. The colour comes from the questionInfos
                    // entry of the same question id, as that list is kept in answering order.
                    if ("1".equals(itemlist.getSelectlist().get(nIndex))) {
                        nSelect++;
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setStroke(1, Color.BLUE);
                        // Correctness colours are used in handed-in mode and in modes "2", "1" and
                        // "0"; in any other mode an answered cell is plain blue. Pink is also used
                        // when is_correct is anything other than "1".
                        if (bJJ || Constant.CURRENTMODE.equals("2") || Constant.CURRENTMODE.equals("1") || Constant.CURRENTMODE.equals("0")) {
                            SaveQuestionInfo saveQuestionInfo = itemlist.getQuestionInfo(itemlist.getDataItems().get(nIndex).getQuestionId());
                            if (saveQuestionInfo.getIs_correct().equals("1")) {
                                drawable.setColor(Color.rgb(234, 255, 243));
                            }
                            else
                            {
                                drawable.setColor(Color.rgb(254, 219, 219));
                            }
                        } else {
                            drawable.setColor(Color.parseColor("#0A70F5"));
                        }
                        bt.setBackground(drawable);
                    } else {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setStroke(1, Color.BLUE);
                        drawable.setColor(0x22ffffff);
                        bt.setBackground(drawable);
                    }
                    // A stored mark of "1" for this question id replaces whatever answered or
                    // unanswered colour was set above, so marked cells always show red.
                    String st = SharedPreferencesUtils.getInstance().getValue("biaoji" + itemlist.getDataItems().get(nIndex).getQuestionId(), "0");
                    if (st.equals("1")) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setStroke(1, Color.BLUE);
                        drawable.setColor(Color.RED);
                        bt.setBackground(drawable);
                    }

                    bt.setText(showText);
                    itemlayout.addView(bt, params1);
                    nIndex++;
                }
            }
            // Rows already attached by the title branch are skipped here. A row cut off at its
            // first cell by a title or the multiple-choice check is attached with no cells.
            if(!bRowAdded)
                ksxqlayout.addView(itemlayout);
            // If the row ended because the next question is the first multiple-choice one, the
            // flag is cleared so the next pass puts that question at the start of a row instead of
            // breaking again.
            if(nIndex<cnt && bMult)
            {
                String tp=itemlist.getDataItems().get(nIndex).getQuestionType();
                if(tp.equals("mult"))
                    bMult=false;
            }
        }

        login_titleBar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // The unanswered count is the total of dataItems minus the answered cells
                    // counted while the grid was built.
                    String msg = String.format("你还有%d道题未答，请选择【下次继续】或【提交】，提交后下次进入将重新答题！",itemlist.getDataItems().size() - nSelect);
                    MyDialog.showJJ(KsListActivity.this, msg, new MyDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            // The sheet id and the exercise/exam choice both come from the first
                            // question, so dataItems must not be empty here. A null elapsed time
                            // is sent as 0.
                            Integer sheet_id = itemlist.getDataItems().get(0).getSheet_id();
                            Integer seconds = itemlist.getSeconds();
                            if(seconds == null){
                                seconds = 0;
                            }
                            String f = "0";
                            if(itemlist.getQuestionInfos().size() > 0){
                                // The last questionInfos entry is taken as the most recently
                                // answered question, and its id is sent as an integer; with no
                                // answers "0" is sent.
                                f = itemlist.getQuestionInfos().get(itemlist.getQuestionInfos().size() - 1).getQuestionId();
                            }
                            String paperType = "";
                            if(itemlist.getDataItems().get(0).getQuestionFor().equals("1")){
                                paperType = "exercise";//练习
                            }else{
                                paperType = "exam";//考试
                            }
                            // Builds a JSON array of {question_id, answer}. Choice questions send
                            // the selected choice ids and other types send the typed text. With no
                            // answers the string stays empty rather than "[]".
                            String answers = "";
                            try {
                                JSONArray array = new JSONArray();
                                for (int i = 0; i < itemlist.getQuestionInfos().size(); i++) {
                                    JSONObject json = new JSONObject();
                                    json.put("question_id", itemlist.getQuestionInfos().get(i).getQuestionId());
                                    if(itemlist.getQuestionInfos().get(i).getQuestionType().equals("single") || itemlist.getQuestionInfos().get(i).getQuestionType().equals("mult")){
                                        json.put("answer", itemlist.getQuestionInfos().get(i).getSelectChoiceid());
                                    }else{
                                        json.put("answer", itemlist.getQuestionInfos().get(i).getEditContent());
                                    }
                                    array.put(json);
                                }
                                if(array.length() > 0){
                                    answers = array.toString();
                                }
                            } catch (JSONException e) {
                            }

                            // The confirm path sends 1 in the fourth position after the callback,
                            // where the cancel path sends 0. Only a result of 0 counts as success;
                            // anything else shows the server message and keeps this screen open.
                            AppHttpRequest.getResCommitAnswers(KsListActivity.this, new ResultCallback<ResCommitAnswers>() {
                                @Override
                                public void onResponse(ResCommitAnswers response) {
                                    if (response.getResult() != 0) {
                                        TipUtil.ShowMessage(KsListActivity.this, "提交答案异常", response.getMessage());
                                        return;
                                    }
                                    // "STOP" goes to every registered subscriber; this screen's
                                    // own Event ignores it because it only acts on "CLOSE".
                                    // Constant.bJJ is set before JJActivity starts so that screen
                                    // sees the handed-in state.
                                    EventBus.getDefault().post("STOP");
                                    Constant.bJJ = true;
                                    Intent intent = new Intent(KsListActivity.this, JJActivity.class);
                                    intent.putExtra("iteminfo", itemlist);
                                    intent.putExtra("bJJ", bJJ);
                                    startActivity(intent);
                                    finish();
                                }
                            }, sheet_id, seconds, 1, Integer.parseInt(f), answers, paperType);

                        }

                        @Override
                        public void onCancelClick() {
                            // Builds the same payload as the confirm path but sends 0 as the
                            // fourth argument. On success it only shows a toast, so the user stays
                            // on the grid.
                            Integer sheet_id = itemlist.getDataItems().get(0).getSheet_id();
                            Integer seconds = itemlist.getSeconds();
                            if(seconds == null){
                                seconds = 0;
                            }
                            String f = "0";
                            if(itemlist.getQuestionInfos().size() > 0){
                                f = itemlist.getQuestionInfos().get(itemlist.getQuestionInfos().size() - 1).getQuestionId();
                            }
                            String paperType = "";
                            if(itemlist.getDataItems().get(0).getQuestionFor().equals("1")){
                                paperType = "exercise";//练习
                            }else{
                                paperType = "exam";//考试
                            }
                            String answers = "";
                            try {
                                JSONArray array = new JSONArray();
                                for (int i = 0; i < itemlist.getQuestionInfos().size(); i++) {
                                    JSONObject json = new JSONObject();
                                    json.put("question_id", itemlist.getQuestionInfos().get(i).getQuestionId());
                                    if(itemlist.getQuestionInfos().get(i).getQuestionType().equals("single") || itemlist.getQuestionInfos().get(i).getQuestionType().equals("mult")){
                                        json.put("answer", itemlist.getQuestionInfos().get(i).getSelectChoiceid());
                                    }else{
                                        json.put("answer", itemlist.getQuestionInfos().get(i).getEditContent());
                                    }
                                    array.put(json);
                                }
                                if(array.length() > 0){
                                    answers = array.toString();
                                }
                            } catch (JSONException e) {
                            }

                            AppHttpRequest.getResCommitAnswers(KsListActivity.this, new ResultCallback<ResCommitAnswers>() {
                                @Override
                                public void onResponse(ResCommitAnswers response) {
                                    if (response.getResult() != 0) {
                                        TipUtil.ShowMessage(KsListActivity.this, "提交答案异常", response.getMessage());
                                        return;
                                    }
                                    TipUtil.showLongToast(KsListActivity.this,"保存成功");
                                }
                            }, sheet_id, seconds, 0, Integer.parseInt(f), answers, paperType);
                        }
                    });
                }catch(Exception ex)
                {
                    // This catch only covers building the message and showing the dialog; the
                    // confirm and cancel callbacks run later, outside this try.
                    TipUtil.showLongToast(KsListActivity.this, ex.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final String msg)
    {
        // Any message other than "CLOSE" is ignored.
        if(msg.equals("CLOSE"))
        {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result for request code 100 is passed up unchanged as this screen's own result 100, so
        // the page index reaches the screen below. nPage defaults to 1 when the extra is missing.
        if(requestCode==100 && intent!=null)
        {
            int nPage=intent.getIntExtra("nPage",1);
            bJJ=intent.getBooleanExtra("bJJ",false);

            //上一个 返回
            Intent intent2 = new Intent();
            intent2.putExtra("nPage", nPage);
            intent2.putExtra("bJJ",bJJ);
            setResult(100, intent2);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}

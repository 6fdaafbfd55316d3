/*
 * ExamAdapter feeds a ViewPager with one pre-built page per exam question and fills each page from
 * the AnSwerInfo at the same index each time the page is instantiated. It renders the question
 * HTML on a worker thread and posts the result back through mHandler. It then builds the choice
 * rows or a text box and attaches listeners that grade each pick. Every answer is recorded as a
 * SaveQuestionInfo in the hosting activity's questionInfos list, matched by question id, which the
 * answer-sheet screen and submission read later. The fields answer, answerid, isCorrect and
 * errortopicNum are shared by all pages, so each grading path writes them before it reads them.
 */
package com.pridevan.netschool;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.pridevan.bean.AnSwerInfo;
import com.pridevan.bean.MessageEventTip;
import com.pridevan.bean.ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean.ChoiceListBean;
import com.pridevan.bean.SaveQuestionInfo;
import com.pridevan.database.DBManager;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * PagerAdapter whose pages are the views in viewItems; it also acts as the Handler callback, but
 * the handler is only used to post runnables.
 */
public class ExamAdapter extends PagerAdapter implements Handler.Callback {
    /**
     * Hosting activity; its questionInfos list is the answer store that every listener below reads
     * and writes, and it also supplies the timer and navigation calls.
     */
    ExamActivity mContext;
    /**
     * Pre-inflated pages, one per question; index i here pairs with index i of dataItems, and
     * getCount is taken from this list.
     */
    List<View> viewItems;
    /**
     * Question data by page position; besides reading it, this class marks questions as answered
     * through setIsSelect("0").
     */
    List<AnSwerInfo> dataItems ;
    /**
     * Decides whether the text analysis can be opened, supplies the title used in the purchase
     * tip, and is handed to the answer-sheet screen.
     */
    private StInfo stinfo; //当前试卷信息
    String imgServerUrl = "";
    /**
     * Holds true for a position once afterTextChanged has saved text for it; ViewHolder.Refresh
     * removes the position again.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();//设置选项默认值
    private Map<Integer, Boolean> mapClick = new HashMap<Integer, Boolean>();//设置点击默认值
    private Map<Integer, String> mapMultiSelect = new HashMap<Integer, String>();//设置选项默认值

    boolean isClick = false;
    /**
     * Set to the direction flag of the last navigation from a single-choice or text page by
     * LinearOnClickListener.
     */
    boolean isNext = false;
    /**
     * The text-answer EditText gets id nEditID + 1000, that is 1090; the txt branch later finds it
     * again by the same sum inside the page, so both places must keep using the same expression.
     */
    public int nEditID = 90;  //文本框ID
    /**
     * Scratch buffers for multi-choice picks, letters here and choice ids in answerid, joined with
     * "|"; they are shared by all pages and are cleared before each collection.
     */
    StringBuffer answer = new StringBuffer();
    StringBuffer answerid = new StringBuffer();
    /**
     * Shared grading flag; each grading path assigns it before copying it into
     * SaveQuestionInfo.setIs_correct, so its value between calls has no meaning.
     */
    String isCorrect = "1";  //0错误,1正确 , 是否是正确答案
    /**
     * Incremented each time a single-choice pick, restored or clicked, grades as wrong; the total
     * is passed to uploadExamination when the last page is submitted.
     */
    int errortopicNum = 0; //错误
    /**
     * Opened in the constructor; used to delete a stored error-question record whenever a pick is
     * undone.
     */
    DBManager dbManager;
    /**
     * Overwritten at the start of each instantiateItem call and used while that page is being
     * bound, including when the option listeners are set up.
     */
    View convertView;
    /**
     * Created with this adapter as its callback on the thread that builds the adapter; the worker
     * threads post their view updates and dialogs through it.
     */
    Handler mHandler;
    private String TAG = "netschool:";


    /**
     * Opens the database and creates the handler right away, so the adapter must be built on a
     * thread that has a Looper, because Handler(Callback) needs one.
     */
    public ExamAdapter(ExamActivity context, List<View> viewItems, List<AnSwerInfo> dataItems, String imgServerUrl, StInfo stinfo) {
        this.mContext = context;
        this.viewItems = viewItems;
        this.dataItems = dataItems;
        this.imgServerUrl = imgServerUrl;
        this.stinfo = stinfo;
        dbManager = new DBManager(context);
        dbManager.openDB();
        mHandler = new Handler(this);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        // A null page list gives zero pages instead of failing.
        return viewItems == null ? 0 : viewItems.size();
    }

    /**
     * Both branches return the field's current value, so the result is simply the running count of
     * wrong single-choice answers.
     */
    public int errorTopicNum() {
        if (errortopicNum != 0) {
            return errortopicNum;
        }
        return 0;
    }

    /**
     * Uses the position itself as a stable id.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as stale on notifyDataSetChanged, so
        // the visible pages are destroyed and bound again through instantiateItem, which re-runs
        // the restore and listener setup below.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the pager; it stays in viewItems with its option rows and
        // selection flags, so a later instantiateItem reattaches the same view.
        container.removeView(viewItems.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new holder per bind; the anonymous listeners below close over it and over position, so
        // each listener always acts on its own page.
        final ViewHolder holder = new ViewHolder();
        // Pages are reused views, so any state left on them from an earlier bind stays unless it
        // is reset here.
        convertView = viewItems.get(position);
        holder.questionDetail = (ExpandableTextView) convertView.findViewById(R.id.activity_prepare_test_detail);
        holder.questionType = (TextView) convertView.findViewById(R.id.activity_prepare_test_no);
        holder.question = (TextView) convertView.findViewById(R.id.activity_prepare_test_question);
        holder.question.setBackgroundColor(Color.parseColor("#ebf1fb"));
        holder.previousBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_upLayout);
        holder.btnUp = (Button) convertView.findViewById(R.id.btnUp);  //上一题
        holder.btnNext = (Button) convertView.findViewById(R.id.btnNext);
        holder.btnSTLB = (Button) convertView.findViewById(R.id.btnSTLB);  //答题卡
        /**
         * 暂停
         */
        holder.btnPause = (Button) convertView.findViewById(R.id.btnPause);
        holder.pauseLayout = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_pauseLayout);
        holder.jxLayout = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_dajxLayout);//查看解析，查看答案，参考答案
        holder.btnJX = (Button) convertView.findViewById(R.id.btndajx);   //参考答案及解析
        holder.tvDTH = (TextView) convertView.findViewById(R.id.tvDTH);  //单选 多选
        holder.tvTHSM = (TextView) convertView.findViewById(R.id.tvTHSM);   //题型说明


        holder.nextBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_nextLayout);
        // Looks up the same view as btnNext, typed as a TextView, so its label can be changed to
        // 提交 on the last page.
        holder.nextText = (TextView) convertView.findViewById(R.id.btnNext);
        holder.errorBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_errorLayout);
        holder.stList = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_totalLayout);
        holder.totalText = (TextView) convertView.findViewById(R.id.activity_prepare_test_totalTv);
        holder.wrongLayout = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_wrongLayout);
        holder.explaindetailTv = (TextView) convertView.findViewById(R.id.activity_prepare_test_explaindetail);
        holder.optionLayout = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_radioBtnLayout);
        holder.jiexiLayout = (LinearLayout) convertView.findViewById(R.id.chakanjiexilayout);
        holder.tvCKJX = (TextView) convertView.findViewById(R.id.tvckjx);
        holder.scrollview = (ScrollView) convertView.findViewById(R.id.scrollview);
        holder.questionJX = (TextView) convertView.findViewById(R.id.chakanjiexitextview);  //解析
        holder.tvCKDA = (TextView) convertView.findViewById(R.id.tvckda);  //查看答案
        // Reset on every bind, so a re-instantiated page starts with the view-answer refresh
        // turned off.
        holder.tvCKDA.setTag("0");   //初始值0，点击后设置为1，点击选项时，判断当前位置的值如果=1需要再次刷新查看答案的事件
        // With no answers recorded yet, the analysis text left on this reused page by an earlier
        // bind is cleared.
        if (mContext.questionInfos.size() == 0) {
            TextView textView = (TextView) viewItems.get(position).findViewById(R.id.chakanjiexitextview);
            textView.setText("");
        }
        //查看解析
        if (Constant.isBrowse == 1) {  //1：可以浏览解析   0：不可以浏览解析
            // The listener is attached only when browsing is allowed; otherwise the button keeps
            // whatever listener it had before.
            holder.btnJX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text questions show the stored correct-answer string directly, without a
                    // network call.
                    if (dataItems.get(position).getQuestionType().equals("txt")) {
                        String strDA = dataItems.get(position).getCorrectAnswerID().toString();
                        new AlertDialog.Builder(mContext)
                                .setTitle("参考答案及解析").setCancelable(false)
                                .setMessage(strDA)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    } else if (1 == dataItems.get(position).getAnalysisType() || 2 == dataItems.get(position).getAnalysisType()) {
                        AppHttpRequest.getResJX(mContext, new ResultCallback<String>() {
                            @Override
                            public void onResponse(final String response) {
                                // Html.fromHtml calls the ImageGetter synchronously for every
                                // image, and the getter opens network URLs, so parsing runs off
                                // the main thread.
                                new Thread(new Runnable() {
                                    public void run() {
                                        // The image loader also owns the stream: the image is read
                                        // into a Drawable, and the method returns null on any
                                        // failure.
                                        final Spanned sp = Html.fromHtml(response, new Html.ImageGetter() {

                                            @Override
                                            public Drawable getDrawable(String source) {
                                                InputStream is = null;
                                                try {
                                                    is = (InputStream) new URL(source).getContent();
                                                    Drawable d = Drawable.createFromStream(is, "src");
                                                    // Bounds must be set or the image span has no size;
                                                    // intrinsic size draws the image at its natural
                                                    // dimensions.
                                                    d.setBounds(0, 0, d.getIntrinsicWidth(),
                                                            d.getIntrinsicHeight());
                                                    is.close();
                                                    return d;
                                                } catch (Exception e) {
                                                    return null;
                                                } finally {
                                                    // Closes the stream on the failure path too; the
                                                    // second close after a success is harmless and its
                                                    // exception is ignored.
                                                    if (is != null) {
                                                        try {
                                                            is.close();
                                                        } catch (Exception ignored) {
                                                        }
                                                    }
                                                }
                                            }

                                        }, null);
                                        // AlertDialog must be built and shown on the main thread,
                                        // hence the post back through mHandler.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (sp != null) {
                                                    String myAnswer = "";
                                                    // Finds this question's saved pick by id; the "|"
                                                    // separators are stripped, so "A|C" shows as "AC".
                                                    for (int i = 0; i < mContext.questionInfos.size(); i++) {
                                                        if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).questionId)) {
                                                            myAnswer = mContext.questionInfos.get(i).getSelectAnswer().toString().replace("|", "");
                                                            break;
                                                        }
                                                    }
                                                    // Only the plain text of the parsed HTML goes into
                                                    // the dialog, so images and styling from the
                                                    // analysis do not appear.
                                                    String strDA = "参考答案：" + dataItems.get(position).getCorrectAnswer().toString().replace("|", "")
                                                            + " 我的答案：" + myAnswer + "\n\n解析内容:\n" + sp.toString();
                                                    new AlertDialog.Builder(mContext)
                                                            .setTitle("参考答案及解析").setCancelable(false)
                                                            .setMessage(strDA)
                                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {

                                                                }
                                                            })
                                                            .show();
                                                }

                                            }
                                        });
                                    }

                                }).start();

                            }
                        }, dataItems.get(position).getAnalysis());
                    }
                }
            });

        }


        //查看解析
        holder.questionJX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 1 opens WEBActivity with the analysis value as its url extra; any
                // other value posts a sticky tip event, which a subscriber that registers later
                // still receives.
                if (stinfo.getCanlook_analysis_txt() == 1) {
                    //查看解析
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WEBActivity.class);
                    intent.putExtra("url", dataItems.get(position).getAnalysis());
                    v.getContext().startActivity(intent);
                } else {
                    //提示为什么不可查看解析
                    EventBus.getDefault().postSticky(new MessageEventTip("购买《" + stinfo.getTitle2() + "全真模拟试卷》，即可查看文字解析"));
                }
            }
        });


        // The type string picks the branch below: "single", "mult", or anything else, which is
        // treated as a typed answer.
        String questionType = dataItems.get(position).getQuestionType(); //"single"单选题   "mult"多选题   "txt"简答题




        // A question counts as answered when questionInfos holds an entry with its id; only
        // unanswered pages get their option rows rebuilt.
        boolean isComplete = false; //当前题目是否已答
        for (int i = 0; i < mContext.questionInfos.size(); i++) {
            if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).questionId)) {  //是否选择了答案
                isComplete = true;
                break;
            }
        }


        //添加呈现选项
        if (!isComplete) {
            // Clearing first keeps a rebind from stacking a second set of rows under the first.
            holder.optionLayout.removeAllViews();
            // Any type other than single or mult gets a single EditText instead of choice rows.
            if (!questionType.equals("single") && !questionType.equals("mult")) {//填空题
                // A previous answer from the question data is put back in the box and saved as an
                // entry immediately.
                String strEdit = dataItems.get(position).getUser_answer();
                EditText etEdit = new EditText(convertView.getContext());
                etEdit.setHint("输入你的答案");
                // Every text page uses the same id; the lookup later searches only this page's
                // view, so pages do not clash.
                etEdit.setId(nEditID + 1000);
                if (strEdit != null && strEdit.length() > 0) {
                    etEdit.setText(strEdit);
                    SaveQuestionInfo questionInfo = new SaveQuestionInfo();
                    questionInfo.setQuestionId(dataItems.get(position).getQuestionId());  //题目的ID
                    questionInfo.setQuestionType(dataItems.get(position).getQuestionType()); //题型
                    questionInfo.setRealAnswer(dataItems.get(position).getCorrectAnswer());  //实际答案
                    questionInfo.setScore(dataItems.get(position).getScore()); //分数
                    // Grading is exact, case-sensitive string equality, so "abc" against a correct
                    // answer of "ABC" is saved as wrong.
                    if (strEdit.equals(questionInfo.getRealAnswer())) {
                        //正确
                        isCorrect = "1";
                    } else {
                        //错误
                        isCorrect = "0";
                    }

                    // 填空题  直接保存答案
                    questionInfo.setIs_correct(isCorrect);  //1:正确   0：错误
                    questionInfo.setEditContent(strEdit);  //保存填空题答案
                    // isComplete was false, so no entry with this id exists yet and adding cannot
                    // duplicate it.
                    mContext.questionInfos.add(questionInfo);
                    dataItems.get(position).setIsSelect("0"); //已选择 = 0

                }

                etEdit.setTextSize(16);
                etEdit.setBackgroundResource(R.drawable.bg_edit);
                // contentDescription serves as the selection flag on option views; the text box
                // starts at "0" like an unselected option.
                etEdit.setContentDescription("0");
                etEdit.setTextColor(Color.parseColor("#FF161616"));
                etEdit.setGravity(Gravity.TOP | Gravity.LEFT);

                LinearLayout.LayoutParams et_params_radio = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 180);
                et_params_radio.setMargins(10, 15, 0, 10);
                holder.optionLayout.addView(etEdit, et_params_radio);
            } else {
                //单选或多选
                //本题答过答案
                String strUserAnswer = dataItems.get(position).getUser_answer();
                String[] arrChoiceID = null;
                if (!TextUtils.isEmpty(strUserAnswer)) {
                    arrChoiceID = strUserAnswer.split("\\|");  //已经选择的ID
                }


                // Ends up holding the letter of the last restored option in list order; for single
                // choice that is the one saved.
                String strAnswer = "";
                //开始加载选项
                for (int m = 0; m < dataItems.get(position).getChoiceList().size(); m++) {
                    TextView tv_text = new TextView(convertView.getContext());
                    // Shows as a leading space, the choice letter, a tab, then the details, for
                    // example " A\t…".
                    tv_text.setText(" " + dataItems.get(position).getChoiceList().get(m).getChoice() + "\t" + dataItems.get(position).getChoiceList().get(m).getDetails());
                    // The tag carries the choice bean, so click handlers can read the id and
                    // letter back from the view.
                    tv_text.setTag(dataItems.get(position).getChoiceList().get(m));   //保存当前选项
                    // Option views are found later by choice_id + 100; for example choice 11 gets
                    // view id 111. Any change here must be matched at every lookup site.
                    tv_text.setId(dataItems.get(position).getChoiceList().get(m).getChoice_id() + 100);
                    tv_text.setTextSize(16);
                    tv_text.setTextColor(Color.parseColor("#FF161616"));
                    tv_text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    tv_text.setBackgroundColor(Color.WHITE);

                    LinearLayout.LayoutParams et_params_radio = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    et_params_radio.setMargins(10, 25, 10, 25);

                    //默认设置未选择
                    boolean bIsSelect = false;
                    String strChoiceID = String.valueOf(dataItems.get(position).getChoiceList().get(m).getChoice_id());
                    //判断当前ID是否已经选择
                    for (int i = 0; arrChoiceID != null && i < arrChoiceID.length; i++) {
                        if (strChoiceID.equals(arrChoiceID[i])) {
                            strAnswer = dataItems.get(position).getChoiceList().get(m).getChoice();  //选择的答案
                            bIsSelect = true;  //是否已经选择
                            break;
                        }
                    }

                    //是否已经选择
                    if (!bIsSelect) {
                        tv_text.setContentDescription("0");
                        tv_text.setBackgroundResource(R.drawable.round_rect_unpressed);
                    } else {
                        tv_text.setContentDescription("1");
                        tv_text.setBackgroundResource(R.drawable.round_rect_pressedex);
                    }

                    tv_text.setPadding(10, 10, 10, 10);
                    holder.optionLayout.addView(tv_text, et_params_radio);
                }


                //单选
                if (questionType.equals("single")) {
                    // Hidden for single choice on every fresh bind of an unanswered page.
                    holder.tvCKJX.setVisibility(View.INVISIBLE);//查看解析
                    if (arrChoiceID != null) {
                        // Only the first saved id is graded, by exact match against the "|"-separated
                        // correct ids.
                        if (Arrays.asList(dataItems.get(position).getCorrectAnswerID().split("\\|")).contains(arrChoiceID[0])) {
                            isCorrect = "1";
                        } else {
                            isCorrect = "0";
                            errortopicNum++;   //错题数
                        }

                        // The restored single pick becomes this question's entry, using only the
                        // first saved id as its choice id.
                        SaveQuestionInfo questionInfo = new SaveQuestionInfo();
                        questionInfo.setQuestionId(dataItems.get(position).getQuestionId());  //题目的ID
                        questionInfo.setQuestionType(dataItems.get(position).getQuestionType()); //题型
                        questionInfo.setRealAnswer(dataItems.get(position).getCorrectAnswer());  //实际答案
                        questionInfo.setScore(dataItems.get(position).getScore()); //分数
                        questionInfo.setSelectAnswer(strAnswer);  //答案
                        questionInfo.setSelectChoiceid(arrChoiceID[0]);

                        questionInfo.setIs_correct(isCorrect);  //1:正确   0：错误
                        dataItems.get(position).setIsSelect("0"); //已选择 = 0
                        questionInfo.setIsSelect(dataItems.get(position).getIsSelect());

                        mContext.questionInfos.add(questionInfo);

                        Log.e(TAG, questionInfo.getSelectAnswer());
                    }
                }
                //多选
                if (questionType.equals("mult")) {
                    // Shared buffers may still hold another page's picks, so they are emptied
                    // before collecting.
                    answer.delete(0, answer.length());
                    answerid.delete(0, answerid.length());

                    String[] arrCorrectAnswerID = dataItems.get(position).getCorrectAnswerID().split("\\|");  //正确答案ID
                    int[] iResult = new int[arrCorrectAnswerID.length];
                    for (int i = 0; i < iResult.length; i++) {
                        iResult[i] = 0;
                    }
                    //已选数量
                    int nCount = 0;
                    //收集已选选项
                    for (int nChoiceID = 0; nChoiceID < dataItems.get(position).getChoiceList().size(); nChoiceID++) {
                        final TextView item1 = (TextView) viewItems.get(position).findViewById(dataItems.get(position).getChoiceList().get(nChoiceID).getChoice_id() + 100);
                        if (item1.getContentDescription().toString().equals("1")) {
                            nCount++;
                            //多选
                            ChoiceListBean choiceListBean = (ChoiceListBean) item1.getTag();
                            String strAnswerique = String.valueOf(choiceListBean.getChoice_id());
                            // A separator is added unless the option is last in the list; for
                            // picks 11 and 12 out of 11, 12 and 13 this gives "11|12|", and split
                            // drops the trailing empty piece.
                            if (nChoiceID != dataItems.get(position).getChoiceList().size() - 1) {
                                answerid.append(strAnswerique + "|");
                                answer.append(choiceListBean.getChoice() + "|");
                            } else {
                                answerid.append(strAnswerique);
                                answer.append(choiceListBean.getChoice());
                            }

                        }
                    } //多选题的循环结束


                    //当选择了答案时候
                    if (nCount > 0) {
                        //多选
                        SaveQuestionInfo questionInfo = new SaveQuestionInfo();
                        questionInfo.setQuestionId(dataItems.get(position).getQuestionId());  //题目的ID
                        questionInfo.setQuestionType(dataItems.get(position).getQuestionType()); //题型
                        questionInfo.setRealAnswer(dataItems.get(position).getCorrectAnswer());  //实际答案
                        questionInfo.setScore(dataItems.get(position).getScore()); //分数

                        String[] strDatanswerid = answerid.toString().split("\\|"); //选项ID

                        //检查是否选多了
                        if (strDatanswerid.length > arrCorrectAnswerID.length) {
                            isCorrect = "0";
                        } else {
                            isCorrect = "1";
                            //判断是否正确
                            int iRight = 0;
                            int iWrong = 0;
                            // Each selected id counts as right if it equals a correct id,
                            // otherwise as wrong.
                            for (int i = 0; i < strDatanswerid.length; i++) {
                                boolean isRight = false;
                                for (int j = 0; j < arrCorrectAnswerID.length; j++) {
                                    //如果当前选项等于正确的答案，则算正确
                                    if (arrCorrectAnswerID[j].equals(strDatanswerid[i])) {
                                        isCorrect = "1";  //答案正确
                                        isRight = true;
                                        break;
                                    } else {
                                        //不包含
                                        isCorrect = "0";  //答案不正确
                                    }
                                }

                                //选择正确的答案
                                if (isRight) {
                                    iRight++;
                                } else {
                                    //选择错误的答案
                                    iWrong++;
                                }
                            }


                            // Scoring rules: hasPartScore 0 keeps the full score only when all
                            // correct ids and no wrong ones are picked, otherwise 0 and wrong. With
                            // hasPartScore 1 and at least one right pick, some-but-not-all right
                            // gives partScore and all right gives the full score. Any wrong pick
                            // then resets to 0. Example with correct "11|12|13": picks 11,12 give
                            // partScore; picks 11,14 give 0.
                            if (dataItems.get(position).getHasPartScore() == 0) {
                                if (iRight == arrCorrectAnswerID.length && iWrong == 0) {
                                    isCorrect = "1";
                                } else {
                                    isCorrect = "0";
                                    questionInfo.setScore(0);
                                }
                            } else if (iRight > 0 && dataItems.get(position).getHasPartScore() == 1) {
                                isCorrect = "1";
                                //部分选对答案给部分分
                                if (iRight > 0 && iRight != arrCorrectAnswerID.length) {
                                    questionInfo.setScore(dataItems.get(position).getPartScore());
                                } else if (iRight == arrCorrectAnswerID.length) {
                                    //全部选对给全分
                                    questionInfo.setScore(dataItems.get(position).getScore());
                                }

                                //只要有选的错误答案则不给分
                                if (iWrong > 0) {
                                    isCorrect = "0";
                                    questionInfo.setScore(0);
                                }
                            }
                        }
                        questionInfo.setIs_correct(isCorrect);  //1:正确   0：错误
                        dataItems.get(position).setIsSelect("0"); //已选择 = 0
                        // Posting lets the scroll run after the current layout pass, so the view
                        // scrolls to the bottom of the page.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                holder.scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });


                        // Saved as letters and ids with "|" separators, for example "A|B" and
                        // "11|12".
                        questionInfo.setSelectAnswer(answer.toString());
                        questionInfo.setSelectChoiceid(answerid.toString());

                        questionInfo.setIsSelect(dataItems.get(position).getIsSelect());
                        // bExist stays true only when no entry with this id was found; an existing
                        // entry is replaced in place so its order in the list is kept.
                        boolean bExist = true;
                        for (int k = 0; k < mContext.questionInfos.size(); k++) {
                            if (mContext.questionInfos.get(k).getQuestionId().equals(questionInfo.getQuestionId())) {  //是否回答过相同的问题
                                mContext.questionInfos.set(k, questionInfo);
                                bExist = false;
                                break;
                            }
                        }
                        if (bExist) {
                            mContext.questionInfos.add(questionInfo);
                        }
                    } else {
                        //没有选择一个答案.全没选
                        for (int i = 0; i < mContext.questionInfos.size(); i++) {
                            if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).getQuestionId())) {  //是否选择了答案
                                mContext.questionInfos.remove(i);
                                break;
                            }
                        }
                    }
                }



                //参考答案及我的答案
                if (arrChoiceID != null
                        && dataItems.get(position).getQuestionFor().equals("1") && dataItems.get(position).getAnalysisType() == 0) {
                    String strMySelectedAnswer = "";
                    for (int i = 0; i < mContext.questionInfos.size(); i++) {
                        if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).getQuestionId())) {  //是否回答过相同的问题
                            strMySelectedAnswer = mContext.questionInfos.get(i).getSelectAnswer();
                            break;
                        }
                    }

                    // Separators are removed for display, so "A|C" reads "AC".
                    String strTip = "参考答案：" + dataItems.get(position).getCorrectAnswer().replace("|", "")
                            + " 我的答案：" + strMySelectedAnswer.toString().replace("|", "");


                    TextView textView = (TextView) viewItems.get(position).findViewById(R.id.chakanjiexitextview);
                    textView.setText(strTip);
                }
            }
        }  //判断是否答题结束

        TextView totalTv = holder.totalText;
        // page over pages, e.g. the third page of 20 questions shows "3/20".
        totalTv.setText((position + 1) + "/" + dataItems.size());
        //错题集
        holder.errorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyErrorQuestionActivity.class);
                mContext.startActivity(intent);
            }
        });
        // An empty detail hides the material block; a detail that contains "none", in any case, is
        // shown as empty text instead.
        if (dataItems.get(position).getQuestionDetail().equals("")) {
            holder.questionDetail.setVisibility(View.GONE);
        }
        if (!dataItems.get(position).getQuestionDetail().equals("")) {
            if (dataItems.get(position).getQuestionDetail().toString().toLowerCase().contains("none")) {
                holder.questionDetail.setText("");
            } else {
                // Non-empty material is shown as HTML with a 材料: prefix.
                HtmlFromUtils.setTextFromHtml(mContext, holder.questionDetail, "材料:" + dataItems.get(position).getQuestionDetail());
            }
        }
        // Single choice hides the view-answer link and sets the header to the title plus question
        // number over question count.
        if (dataItems.get(position).getQuestionType().equals("single")) {
            holder.tvCKDA.setVisibility(View.GONE);
            holder.tvDTH.setText(dataItems.get(position).getTitle() + "  " + dataItems.get(position).getQuestionNo() + "/" + dataItems.get(position).getQuestions());
            holder.tvTHSM.setText(dataItems.get(position).getIntroduction());
            // Same off-main-thread HTML parse as the analysis dialog, this time for the question
            // text.
            new Thread(new Runnable() {
                public void run() {
                    final Spanned sp = Html.fromHtml(dataItems.get(position).getQuestionName(), new Html.ImageGetter() {

                        @Override
                        public Drawable getDrawable(String source) {
                            InputStream is = null;
                            try {
                                is = (InputStream) new URL(source).getContent();
                                Drawable d = Drawable.createFromStream(is, "src");
                                // Closes the stream before sizing; on any failure null is returned
                                // and that image is left out.
                                is.close();
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                return d;
                            } catch (Exception e) {
                                return null;
                            }
                        }

                    }, null);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The question number and "、" go in front of the parsed question text.
                            holder.question.setText(TextUtils.concat(dataItems.get(position).getQuestionNo() + "、", sp));
                        }
                    });
                }

            }).start();

            if (Constant.bJJ) {
                if (1 != dataItems.get(position).getAnalysisType()) {
                    dataItems.get(position).getAnalysisType();
                }
            }

            // Finds each option view by choice id + 100 inside this page and attaches the
            // single-choice click handler.
            for (int choiceID = 0; choiceID < dataItems.get(position).getChoiceList().size(); choiceID++) {

                final TextView item = (TextView) convertView.findViewById(dataItems.get(position).getChoiceList().get(choiceID).getChoice_id() + 100);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While Constant.bJJ is set, option clicks are ignored.
                        if (Constant.bJJ) {
                            return;
                        }
                        //取出当前选项的ID
                        ChoiceListBean choiceListBean = (ChoiceListBean) item.getTag();
                        String strAnswerique = String.valueOf(choiceListBean.getChoice_id());
                        //已选中的选项再次点击则取消选择
                        if (!item.getContentDescription().toString().equals("0")) {
                            item.setBackgroundResource(R.drawable.round_rect_unpressed);  //未选中背景
                            item.setContentDescription("0");

                            for (int i = 0; i < mContext.questionInfos.size(); i++) {
                                if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).questionId)) {  //是否选择了答案
                                    dbManager.deleteErrorQuestion(mContext.questionInfos.get(i).getQuestionId());
                                    mContext.questionInfos.remove(i);  //取消选择后删除数据
                                    return;
                                }
                            }
                            return;
                        }
                        int nClickID = item.getId();
                        //选择一个答案.其他的答案全部自动取消

                        for (int n = 0; n < dataItems.get(position).getChoiceList().size(); n++) {
                            final int choiceViewID = dataItems.get(position).getChoiceList().get(n).getChoice_id() + 100;
                            if (nClickID != choiceViewID) {
                                final TextView item1 = (TextView) viewItems.get(position).findViewById(choiceViewID);
                                if (item1.getContentDescription().toString().equals("1")) {
                                    item1.setBackgroundResource(R.drawable.round_rect_unpressed);
                                    item1.setContentDescription("0");

                                    for (int i = 0; i < mContext.questionInfos.size(); i++) {
                                        if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).questionId)) {  //是否选择了答案
                                            dbManager.deleteErrorQuestion(mContext.questionInfos.get(i).getQuestionId());
                                            mContext.questionInfos.remove(i);  //取消选择后删除数据
                                            break;
                                        }
                                    }


                                }
                            } else {
                                item.setContentDescription("1");
                                item.setBackgroundResource(R.drawable.round_rect_pressedex);

                                if (dataItems.get(position).getQuestionFor().equals("1") && dataItems.get(position).getAnalysisType() != 0
                                        && 1 != dataItems.get(position).getAnalysisType() && 2 != dataItems.get(position).getAnalysisType()) {
                                    dataItems.get(position).getAnalysisType();
                                }
                                // Exact match against the "|"-separated correct ids.
                                if (Arrays.asList(dataItems.get(position).getCorrectAnswerID().split("\\|")).contains(strAnswerique)) {
                                    isCorrect = "1";
                                } else {
                                    isCorrect = "0";
                                    errortopicNum++;   //错题数
                                }

                                SaveQuestionInfo questionInfo = new SaveQuestionInfo();
                                questionInfo.setQuestionId(dataItems.get(position).getQuestionId());  //题目的ID
                                questionInfo.setQuestionType(dataItems.get(position).getQuestionType()); //题型
                                questionInfo.setRealAnswer(dataItems.get(position).getCorrectAnswer());  //实际答案
                                questionInfo.setScore(dataItems.get(position).getScore()); //分数
                                questionInfo.setSelectAnswer(choiceListBean.getChoice());  //答案
                                questionInfo.setSelectChoiceid(String.valueOf(choiceListBean.getChoice_id()));

                                questionInfo.setIs_correct(isCorrect);  //1:正确   0：错误
                                dataItems.get(position).setIsSelect("0"); //已选择 = 0
                                questionInfo.setIsSelect(dataItems.get(position).getIsSelect());

                                // Appended without a lookup; the loop above has already removed an
                                // entry that belonged to another selected option.
                                mContext.questionInfos.add(questionInfo);
                                Log.e(TAG, questionInfo.getSelectAnswer());
                            }
                        }
                    }
                });
            }
        } else if (dataItems.get(position).getQuestionType().equals("mult")) {
            holder.tvDTH.setText(dataItems.get(position).getTitle() + "  " + dataItems.get(position).getQuestionNo() + "/" + dataItems.get(position).getQuestions());
            holder.tvTHSM.setText(dataItems.get(position).getIntroduction());

            new Thread(new Runnable() {
                public void run() {
                    final Spanned sp = Html.fromHtml(dataItems.get(position).getQuestionName(), new Html.ImageGetter() {

                        @Override
                        public Drawable getDrawable(String source) {
                            InputStream is = null;
                            try {
                                is = (InputStream) new URL(source).getContent();
                                Drawable d = Drawable.createFromStream(is, "src");
                                is.close();
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                return d;
                            } catch (Exception e) {
                                return null;
                            }
                        }

                    }, null);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.question.setText(TextUtils.concat(dataItems.get(position).getQuestionNo() + "、", sp));
                        }
                    });
                }

            }).start();


            //查看答案：显示参考答案及我的答案
            if (dataItems.get(position).getQuestionFor().equals("1")) {
                holder.tvCKDA.setOnClickListener(new com.pridevan.utils.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag "1" marks that answers have been shown; later option clicks check it
                        // and call performClick so the text follows the picks.
                        holder.tvCKDA.setTag("1");
                        if (dataItems.get(position).getAnalysisType() == 0) {
                            String selectedotherText = "";
                            for (int i = 0; i < mContext.questionInfos.size(); i++) {
                                if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).getQuestionId())) {  //是否选择了答案
                                    selectedotherText = mContext.questionInfos.get(i).getSelectAnswer();
                                    break;
                                }
                            }
                            String strTip = "参考答案：" + dataItems.get(position).getCorrectAnswer().replace("|", "")
                                    + " 我的答案：" + selectedotherText.toString().replace("|", "");


                            TextView textView = (TextView) viewItems.get(position).findViewById(R.id.chakanjiexitextview);
                            textView.setText(strTip);


                        } else if (1 != dataItems.get(position).getAnalysisType() && 2 != dataItems.get(position).getAnalysisType()) {
                            dataItems.get(position).getAnalysisType();
                        }

                    }
                });
            }
            if (Constant.bJJ) {
                if (1 != dataItems.get(position).getAnalysisType()) {
                    dataItems.get(position).getAnalysisType();
                }
            }

            for (int choiceID = 0; choiceID < dataItems.get(position).getChoiceList().size(); choiceID++) {

                final TextView item = (TextView) convertView.findViewById(dataItems.get(position).getChoiceList().get(choiceID).getChoice_id() + 100);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Constant.bJJ) {
                            return;
                        }
                        // For questions for "1", clicks are ignored when the tvckjx label contains
                        // 视频 or when that view's tag is "1".
                        if (dataItems.get(position).getQuestionFor().equals("1")) {

                            final TextView tvckjx = (TextView) viewItems.get(position).findViewById(R.id.tvckjx);

                            if (tvckjx.getText().toString().contains("视频")) {
                                return;

                            } else {
                                Object isTrue = tvckjx.getTag();
                                if (isTrue != null && isTrue.toString().equals("1")) {    //点击查看答案以后锁定点击事件
                                    return;
                                }
                            }
                        }
                        answer.delete(0, answer.length());
                        answerid.delete(0, answerid.length());
                        //选择多个答案
                        //判断是否选择当前选项
                        if (item.getContentDescription().toString().equals("0")) {
                            item.setContentDescription("1");
                            item.setBackgroundResource(R.drawable.round_rect_pressedex);
                        } else {
                            item.setBackgroundResource(R.drawable.round_rect_unpressed);
                            item.setContentDescription("0");

                            // On deselect, the entry and its error record are removed; the
                            // collection below rebuilds an entry from the remaining flags.
                            for (int i = 0; i < mContext.questionInfos.size(); i++) {
                                if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).getQuestionId())) {  //是否选择了答案
                                    dbManager.deleteErrorQuestion(mContext.questionInfos.get(i).getQuestionId());
                                    mContext.questionInfos.remove(i);  //取消选择后删除数据
                                    break;
                                }
                            }

                        }

                        String[] strDA = dataItems.get(position).getCorrectAnswerID().split("\\|");
                        int[] iResult = new int[strDA.length];
                        for (int i = 0; i < iResult.length; i++) {
                            iResult[i] = 0;
                        }
                        //已选数量
                        int nCount = 0;
                        //收集已选选项
                        for (int nChoiceID = 0; nChoiceID < dataItems.get(position).getChoiceList().size(); nChoiceID++) {
                            final TextView item1 = (TextView) viewItems.get(position).findViewById(dataItems.get(position).getChoiceList().get(nChoiceID).getChoice_id() + 100);
                            if (item1.getContentDescription().toString().equals("1")) {
                                nCount++;
                                //多选
                                ChoiceListBean choiceListBean = (ChoiceListBean) item1.getTag();
                                String strAnswerique = String.valueOf(choiceListBean.getChoice_id());
                                if (nChoiceID != dataItems.get(position).getChoiceList().size() - 1) {
                                    answerid.append(strAnswerique + "|");
                                    answer.append(choiceListBean.getChoice() + "|");
                                } else {
                                    answerid.append(strAnswerique);
                                    answer.append(choiceListBean.getChoice());
                                }

                            }
                        } //多选题的循环结束


                        // Grading repeats the restore path above (more picks than correct ids,
                        // then right/wrong counts and part-score rules); keep the two in step.
                        if (nCount > 0) {
                            //多选
                            SaveQuestionInfo questionInfo = new SaveQuestionInfo();
                            questionInfo.setQuestionId(dataItems.get(position).getQuestionId());  //题目的ID
                            questionInfo.setQuestionType(dataItems.get(position).getQuestionType()); //题型
                            questionInfo.setRealAnswer(dataItems.get(position).getCorrectAnswer());  //实际答案
                            questionInfo.setScore(dataItems.get(position).getScore()); //分数

                            String[] strDatanswerid = answerid.toString().split("\\|"); //选项ID

                            //检查是否选多了
                            if (strDatanswerid.length > strDA.length) {
                                isCorrect = "0";
                            } else {
                                isCorrect = "1";
                                //判断是否正确
                                int iRight = 0;
                                int iWrong = 0;
                                for (int i = 0; i < strDatanswerid.length; i++) {
                                    boolean isRight = false;
                                    for (int j = 0; j < strDA.length; j++) {
                                        //如果当前选项等于正确的答案，则算正确
                                        if (strDA[j].equals(strDatanswerid[i])) {
                                            isCorrect = "1";  //答案正确
                                            isRight = true;
                                            break;
                                        } else {
                                            //不包含
                                            isCorrect = "0";  //答案不正确
                                        }
                                    }

                                    //选择正确的答案
                                    if (isRight) {
                                        iRight++;
                                    } else {
                                        //选择错误的答案
                                        iWrong++;
                                    }
                                }


                                if (dataItems.get(position).getHasPartScore() == 0) {
                                    if (iRight == strDA.length && iWrong == 0) {
                                        isCorrect = "1";
                                    } else {
                                        isCorrect = "0";
                                        questionInfo.setScore(0);
                                    }
                                } else if (iRight > 0 && dataItems.get(position).getHasPartScore() == 1) {
                                    isCorrect = "1";
                                    //部分选对答案给部分分
                                    if (iRight > 0 && iRight != strDA.length) {
                                        questionInfo.setScore(dataItems.get(position).getPartScore());
                                    } else if (iRight == strDA.length) {
                                        //全部选对给全分
                                        questionInfo.setScore(dataItems.get(position).getScore());
                                    }

                                    //只要有选的错误答案则不给分
                                    if (iWrong > 0) {
                                        isCorrect = "0";
                                        questionInfo.setScore(0);
                                    }
                                }
                            }
                            questionInfo.setIs_correct(isCorrect);  //1:正确   0：错误
                            dataItems.get(position).setIsSelect("0"); //已选择 = 0

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    holder.scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });

                            questionInfo.setSelectAnswer(answer.toString());
                            questionInfo.setSelectChoiceid(answerid.toString());

                            questionInfo.setIsSelect(dataItems.get(position).getIsSelect());
                            // Replaces an existing entry in place or appends one, so each toggle
                            // rewrites this question's single entry.
                            boolean bExist = true;
                            for (int k = 0; k < mContext.questionInfos.size(); k++) {
                                if (mContext.questionInfos.get(k).getQuestionId().equals(questionInfo.getQuestionId())) {  //是否回答过相同的问题
                                    mContext.questionInfos.set(k, questionInfo);
                                    bExist = false;
                                    break;
                                }
                            }
                            if (bExist) {
                                mContext.questionInfos.add(questionInfo);
                            }

                        } else {
                            //没有选择一个答案.全没选
                            for (int i = 0; i < mContext.questionInfos.size(); i++) {
                                if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).getQuestionId())) {  //是否选择了答案
                                    mContext.questionInfos.remove(i);
                                    break;
                                }
                            }
                        }

                        //已点过查看答案时刷新显示的答案
                        if (dataItems.get(position).getQuestionFor().equals("1") && holder.tvCKDA.getTag().toString().equals("1")) {
                            holder.tvCKDA.performClick();
                        }
                    }
                });
            }


        } else if (dataItems.get(position).getQuestionType().equals("txt")) {
            // Text questions hide the view-answer link and clear the type description.
            holder.tvCKDA.setVisibility(View.GONE);

            holder.tvTHSM.setText("");

            new Thread(new Runnable() {
                public void run() {
                    final Spanned sp = Html.fromHtml(dataItems.get(position).getQuestionName(), new Html.ImageGetter() {

                        @Override
                        public Drawable getDrawable(String source) {
                            InputStream is = null;
                            try {
                                is = (InputStream) new URL(source).getContent();
                                Drawable d = Drawable.createFromStream(is, "src");
                                is.close();
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                return d;
                            } catch (Exception e) {
                                return null;
                            }
                        }

                    }, null);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.question.setText(TextUtils.concat(dataItems.get(position).getQuestionNo() + "、", sp));
                        }
                    });
                }

            }).start();

            // A new watcher per bind, tied to this position, saves every edit into questionInfos.
            mTextWatcher mTextWatcher = new mTextWatcher(position);
            // Finds the box by the same id it was given when the options were built; it only
            // exists if this page was built unanswered at some point.
            EditText etEdit = (EditText) convertView.findViewById(nEditID + 1000);
            etEdit.setTextSize(16);
            // The previous watcher is kept in the tag and removed first, so binding again does not
            // stack watchers that would each save the answer.
            Object oldWatcher = etEdit.getTag();
            if (oldWatcher instanceof TextWatcher) {
                etEdit.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            etEdit.addTextChangedListener(mTextWatcher);
            etEdit.setTag(mTextWatcher);

            etEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) viewItems.get(position).findViewById(R.id.tvckjx);
                    if (textView.getText().toString().contains("解析")) {

                    }
                }
            });

            if (dataItems.get(position).getQuestionFor().equals("1") && dataItems.get(position).getAnalysisType() != 0
                    && 1 != dataItems.get(position).getAnalysisType() && 2 != dataItems.get(position).getAnalysisType()) {
                dataItems.get(position).getAnalysisType();
            }
        }

        new ForegroundColorSpan(Color.parseColor("#2b89e9"));
        //如果是最后一个，下一页变为提交,模拟和模考不显示
        if (position == viewItems.size() - 1 && !Constant.CURRENTMODE.equals("2") && !Constant.CURRENTMODE.equals("3")) {
            final TextView nextTextview = holder.nextText;
            nextTextview.setText("提交");
        }

        //上一题事件
        holder.btnUp.setOnClickListener(new LinearOnClickListener(position - 1, false, position, holder));
        //下一题事件
        holder.btnNext.setOnClickListener(new LinearOnClickListener(position + 1, true, position, holder));
        //暂停
        holder.btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.pauseTime();
                new AlertDialog.Builder(mContext).setTitle("提示").setCancelable(false)
                        .setMessage("暂停中，共" + viewItems.size() + "题").setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startTime();
                    }
                }).show();
            }
        });
        //答题卡
        holder.btnSTLB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> questId = new ArrayList<>();
                List<String> selectItemList = new ArrayList<>();
                for (int k = 0; k < dataItems.size(); k++) {
                    questId.add(dataItems.get(k).questionId);
                    boolean selected = false;
                    for (int i = 0; i < mContext.questionInfos.size(); i++) {
                        if (dataItems.get(k).questionId.equals(mContext.questionInfos.get(i).getQuestionId())) {
                            selectItemList.add("1");
                            selected = true;
                            break;
                        }
                    }
                    if (!selected) {
                        selectItemList.add("0");
                    }
                }
                ItemListInfo listInfo = new ItemListInfo();
                listInfo.setQuestidlist(questId);
                listInfo.setSelectlist(selectItemList);
                listInfo.setQuestionInfos(mContext.questionInfos);
                // Elapsed time is sent both formatted by ExamActivity.getTime and as raw seconds.
                listInfo.setTime(ExamActivity.getTime(mContext.nSecond));
                listInfo.setDataItems(dataItems);
                listInfo.setSeconds(mContext.nSecond);
                listInfo.setStinfo(stinfo);
                Intent intent = new Intent();
                intent.putExtra("iteminfo", listInfo);
                intent.putExtra("bJJ", Constant.bJJ);
                intent.setClass(mContext, KsListActivity.class);
                // Request code 100 lets the activity tell the answer-sheet result apart when it
                // returns.
                mContext.startActivityForResult(intent, 100);
            }

        });

        //添加View到ViewPager中去
        container.addView(viewItems.get(position));
        //返回View放入PagerAdapter中
        return viewItems.get(position);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Navigation handler: mPosition is the target page, mPosition1 the page it sits on, and
     * mIsNext the direction.
     */
    class LinearOnClickListener implements View.OnClickListener {
        private int mPosition;
        private ViewHolder viewHolder;
        private int mPosition1;
        private boolean mIsNext;

        public LinearOnClickListener(int mPosition, boolean IsNext, int mPosition1, ViewHolder viewHolder) {
            this.mPosition = mPosition;
            this.mPosition1 = mPosition1;
            this.viewHolder = viewHolder;
            this.mIsNext = IsNext;
        }

        @Override
        public void onClick(View v) {

            // A target one past the last page means submit, which uploads with the wrong-answer
            // count except in modes "2" and "3"; a target of -1 shows a first-page toast.
            if (mPosition == viewItems.size()) {
                if (!Constant.CURRENTMODE.equals("2") && !Constant.CURRENTMODE.equals("3")) {
                    //完成试卷 进行上传
                    mContext.uploadExamination(errortopicNum);
                }
            } else if (mPosition == -1) {
                Toast.makeText(mContext, "已经是第一页", Toast.LENGTH_SHORT).show();
            } else {
                // The move depends on the current page's type: single, mult and txt call
                // setCurrentView, but "2" and any other type do nothing.
                if (dataItems.get(mPosition1).getQuestionType().equals("single")) {
                    isNext = mIsNext;   //是否是下一页
                    mContext.setCurrentView(mPosition);
                } else if (dataItems.get(mPosition1).getQuestionType().equals("mult")) {
                    mContext.setCurrentView(mPosition);
                } else if (dataItems.get(mPosition1).getQuestionType().equals("2")) {
                } else if (dataItems.get(mPosition1).getQuestionType().equals("txt")) {
                    isNext = mIsNext;
                    mContext.setCurrentView(mPosition);
                }
            }
        }
    }


    /**
     * Saves the text of one text-question page; the position is fixed when the watcher is created
     * for a bind.
     */
    private class mTextWatcher implements TextWatcher {

        private int position;

        mTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so the saved entry always matches the current text, including an
            // empty string after clearing, which still counts as answered.
            String strEdit = s.toString();
            // Any earlier entry for this question is removed and a new one is added, so each
            // text question keeps a single entry.
            for (int i = 0; i < mContext.questionInfos.size(); i++) {
                if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).getQuestionId())) {
                    mContext.questionInfos.remove(i);
                    break;
                }
            }
            // Marks this position as having saved text.
            map.put(position, true);

            SaveQuestionInfo questionInfo = new SaveQuestionInfo();
            questionInfo.setQuestionId(dataItems.get(position).getQuestionId());  //题目的ID
            questionInfo.setQuestionType(dataItems.get(position).getQuestionType()); //题型
            questionInfo.setRealAnswer(dataItems.get(position).getCorrectAnswer());  //实际答案
            questionInfo.setScore(dataItems.get(position).getScore()); //分数
            // Same exact, case-sensitive comparison as when a saved answer is restored.
            if (strEdit.equals(questionInfo.getRealAnswer())) {
                //正确
                isCorrect = "1";
            } else {
                //错误
                isCorrect = "0";
            }

            // 填空题  直接保存答案
            questionInfo.setIs_correct(isCorrect);  //1:正确   0：错误
            questionInfo.setEditContent(strEdit);  //保存填空题答案
            mContext.questionInfos.add(questionInfo);
            dataItems.get(position).setIsSelect("0"); //已选择 = 0
        }
    }

    /**
     * Views of one page gathered in one place; a new holder is filled on every bind and captured
     * by that page's listeners.
     */
    public class ViewHolder {
        TextView question; //题目
        LinearLayout optionLayout; //选择答案布局
        LinearLayout wrongLayout;  //错题
        TextView explaindetailTv;
        TextView questionType;  //题型说明
        TextView tvDTH;  //单选 多选
        TextView tvTHSM;   //题型说明
        ExpandableTextView questionDetail;  //材料
        LinearLayout jxLayout;  //查看解析，查看答案，参考答案
        LinearLayout previousBtn;  //上一个按钮
        LinearLayout nextBtn;   //下一个按钮
        TextView totalText;  //第几页
        LinearLayout stList;  //答题卡
        LinearLayout pauseLayout; //暂停布局
        LinearLayout jiexiLayout;

        TextView nextText;  //下一个文字，最后一个要显示提交
        LinearLayout errorBtn;  //错题集

        TextView tvCKDA;  //查看答案


        TextView tvCKJX;  //查看解析
        TextView questionJX;  //查看答案,参考答案
        Button btnUp;
        Button btnNext;
        Button btnSTLB;
        Button btnPause;
        Button btnJX;
        ScrollView scrollview;

        /**
         * Finds this page's entry. If s is one of A to E and the saved answer contains it, a type
         * "0" or "2" entry is removed with its error record, while a type "1" entry just loses
         * that letter. In both cases the map flag is cleared and true is returned. Example: "A|C"
         * with s "C" becomes "A|".
         */
        public boolean Refresh(ViewHolder vh, int position, String s) {
            boolean isCurrent = false;
            // The loop stops right after any removal, so removing by index cannot skip a later
            // element.
            for (int i = 0; i < mContext.questionInfos.size(); i++) {
                if (mContext.questionInfos.get(i).getQuestionId().equals(dataItems.get(position).questionId)) { //确认是否选择了
                    if (mContext.questionInfos.get(i).getSelectAnswer().contains("A") && s.equals("A")) {
                        if (mContext.questionInfos.get(i).getQuestionType().equals("0") || mContext.questionInfos.get(i).getQuestionType().equals("2")) {
                            dbManager.deleteErrorQuestion(mContext.questionInfos.get(i).getQuestionId());
                            mContext.questionInfos.remove(i);
                        } else if (mContext.questionInfos.get(i).getQuestionType().equals("1")) {
                            mContext.questionInfos.get(i).setSelectAnswer(mContext.questionInfos.get(i).getSelectAnswer().replace(s, ""));
                            Log.e(TAG, mContext.questionInfos.get(i).getSelectAnswer());
                        }
                        isCurrent = true;
                        map.remove(position);
                        break;
                    } else if (mContext.questionInfos.get(i).getSelectAnswer().contains("B") && s.equals("B")) {
                        if (mContext.questionInfos.get(i).getQuestionType().equals("0") || mContext.questionInfos.get(i).getQuestionType().equals("2")) {
                            dbManager.deleteErrorQuestion(mContext.questionInfos.get(i).getQuestionId());
                            mContext.questionInfos.remove(i);
                        } else if (mContext.questionInfos.get(i).getQuestionType().equals("1")) {
                            mContext.questionInfos.get(i).setSelectAnswer(mContext.questionInfos.get(i).getSelectAnswer().replace(s, ""));
                            Log.e(TAG, mContext.questionInfos.get(i).getSelectAnswer());
                        }
                        isCurrent = true;
                        map.remove(position);
                        break;
                    } else if (mContext.questionInfos.get(i).getSelectAnswer().contains("C") && s.equals("C")) {
                        if (mContext.questionInfos.get(i).getQuestionType().equals("0") || mContext.questionInfos.get(i).getQuestionType().equals("2")) {
                            dbManager.deleteErrorQuestion(mContext.questionInfos.get(i).getQuestionId());
                            mContext.questionInfos.remove(i);
                        } else if (mContext.questionInfos.get(i).getQuestionType().equals("1")) {
                            mContext.questionInfos.get(i).setSelectAnswer(mContext.questionInfos.get(i).getSelectAnswer().replace(s, ""));
                            Log.e(TAG, mContext.questionInfos.get(i).getSelectAnswer());
                        }
                        isCurrent = true;
                        map.remove(position);
                        break;
                    } else if (mContext.questionInfos.get(i).getSelectAnswer().contains("D") && s.equals("D")) {
                        if (mContext.questionInfos.get(i).getQuestionType().equals("0") || mContext.questionInfos.get(i).getQuestionType().equals("2")) {
                            dbManager.deleteErrorQuestion(mContext.questionInfos.get(i).getQuestionId());
                            mContext.questionInfos.remove(i);
                        } else if (mContext.questionInfos.get(i).getQuestionType().equals("1")) {
                            mContext.questionInfos.get(i).setSelectAnswer(mContext.questionInfos.get(i).getSelectAnswer().replace(s, ""));
                            Log.e(TAG, mContext.questionInfos.get(i).getSelectAnswer());
                        }
                        isCurrent = true;
                        map.remove(position);
                        break;
                    } else if (mContext.questionInfos.get(i).getSelectAnswer().contains("E") && s.equals("E")) {
                        if (mContext.questionInfos.get(i).getQuestionType().equals("0") || mContext.questionInfos.get(i).getQuestionType().equals("2")) {
                            dbManager.deleteErrorQuestion(mContext.questionInfos.get(i).getQuestionId());
                            mContext.questionInfos.remove(i);
                        } else if (mContext.questionInfos.get(i).getQuestionType().equals("1")) {
                            mContext.questionInfos.get(i).setSelectAnswer(mContext.questionInfos.get(i).getSelectAnswer().replace(s, ""));
                            Log.e(TAG, mContext.questionInfos.get(i).getSelectAnswer());
                        }
                        isCurrent = true;
                        map.remove(position);
                        break;
                    }


                }
            }
            // False when the page has no entry or s does not match a letter in it.
            return isCurrent;
        }

    }
}

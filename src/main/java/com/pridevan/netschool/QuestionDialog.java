/*
 * Shows one live quiz question in a dialog, lets the user pick answers, and reports the picked
 * choice ids through OnQuestionListener. onCreate binds the views, reads whether the question
 * allows several answers, wires the submit and skip buttons, then calls setQuestionInfo to fill
 * the question and four or five answer rows. The question stem is parsed as HTML on a worker
 * thread, because its images are fetched over the network, and the result is posted back through
 * mHandler to update the view. Each answer row records whether it is selected in its own content
 * description ("1" or "0"). The click handlers write that state and the submit button reads it
 * back.
 */
package com.pridevan.netschool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pridevan.bean.ResLiveQuestionInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class QuestionDialog extends Dialog implements Handler.Callback {

    /**
     * Set in onCreate from the question type. When false, selecting one answer clears every other
     * answer so at most one stays selected. When true, each answer toggles on its own.
     */
    boolean bMult = false;
    /**
     * JSON text holding a "questionList" array whose objects have a question, three answers and a
     * correct_index.
     */
    public static final String LOCALQUESTION = "{\"questionList\":[{\n" +
            "    \"question\": \"12.我国古代哪个朝代的“状元”最多？\", \n" +
            "    \"answer_1\": \"A.唐朝\", \n" +
            "    \"answer_2\": \"B.清朝\", \n" +
            "    \"answer_3\": \"C.宋朝\", \n" +
            "    \"correct_index\": 1\n" +
            "},\n" +
            "{\n" +
            "    \"question\": \"4.螃蟹有几条腿？\", \n" +
            "    \"answer_1\": \"A.八条\", \n" +
            "    \"answer_2\": \"B.十条\", \n" +
            "    \"answer_3\": \"C.六条\", \n" +
            "    \"correct_index\": 2\n" +
            "},\n" +
            "{\n" +
            "    \"question\": \"3.扑克牌中黑桃Q的人物原型是谁？\", \n" +
            "    \"answer_1\": \"A.雅典娜\", \n" +
            "    \"answer_2\": \"B.圣女贞德\", \n" +
            "    \"answer_3\": \"C.玛利亚\", \n" +
            "    \"correct_index\": 1\n" +
            "}\n" +
            "]}";

    private static int QUESTION_INDEX;

    /**
     * Receives the submit and skip results. It must be non-null before either button is pressed,
     * because both handlers call it without a check.
     */
    private OnQuestionListener onQuestionListener;
    private ArrayList<QuestionInfo> questionInfoList = new ArrayList<>();
    /**
     * Created in onCreate on the thread that runs onCreate. Runnables posted to it from the
     * stem-parsing worker therefore run on that thread and can touch the views.
     */
    private Handler mHandler;
    /**
     * Answer rows one to five map to choice list positions 0 to 4. Row five is used only when
     * there are five choices.
     */
    private TextView tvQuestion, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvAnswer5;

    /**
     * Leaves rqi and the listener unset. rqi must be assigned before the dialog is shown, because
     * onCreate reads it without a check.
     */
    public QuestionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Source of the question type, stem and choice list. Every handler in this class reads it live
     * rather than copying it.
     */
    ResLiveQuestionInfo rqi;

    /**
     * Uses the default dialog theme. The listener given here can later be replaced with
     * setOnQuestionListener.
     */
    public QuestionDialog(Context context, ResLiveQuestionInfo rqi, OnQuestionListener onQuestionListener) {
        super(context);
        this.rqi = rqi;
        this.onQuestionListener = onQuestionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_answerroom_dialog_question);
        // Passes this dialog as the callback. handleMessage ignores every message, so the handler
        // is only used to post Runnables.
        mHandler = new Handler(this);

        tvQuestion = findViewById(R.id.question);
        tvAnswer1 = findViewById(R.id.answer_1);
        tvAnswer2 = findViewById(R.id.answer_2);
        tvAnswer3 = findViewById(R.id.answer_3);
        tvAnswer4 = findViewById(R.id.answer_4);
        tvAnswer5 = findViewById(R.id.answer_5);

        // Reads the question type directly, so the question info and its type must be non-null
        // here. Any type other than "mult" is treated as single choice.
        if (rqi.getQuestionInfo().getQuestiontype().equals("mult")) {
            bMult = true;
        } else {
            bMult = false;
        }

        // Rebuilds the answer from the rows' selection flags when pressed. It only acts for four
        // or five choices; with any other count, pressing submit does nothing and the dialog stays
        // open.
        findViewById(R.id.btn_submit).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if(rqi.getQuestionInfo().getChoiceInfo().size()==4){
                    // Each selected row adds its choice id followed by "|", in row order. For
                    // example, rows 1 and 3 selected with ids 7 and 9 give "7|9|", which the trim
                    // below turns into "7|9".
                    String choiceInfoStr = "";
                    if (tvAnswer1.getContentDescription().toString().equals("1")) {
                        choiceInfoStr += rqi.getQuestionInfo().getChoiceInfo().get(0).getChoice_id() + "|";

                    }
                    if (tvAnswer2.getContentDescription().toString().equals("1")) {
                        choiceInfoStr += rqi.getQuestionInfo().getChoiceInfo().get(1).getChoice_id() + "|";
                    }
                    if (tvAnswer3.getContentDescription().toString().equals("1")) {
                        choiceInfoStr += rqi.getQuestionInfo().getChoiceInfo().get(2).getChoice_id() + "|";
                    }
                    if (tvAnswer4.getContentDescription().toString().equals("1")) {
                        choiceInfoStr += rqi.getQuestionInfo().getChoiceInfo().get(3).getChoice_id() + "|";
                    }
                    // With nothing selected the listener is not called, but the dialog is still
                    // dismissed below.
                    if (!choiceInfoStr.equals("")) {
                        // Drops the trailing "|" left by the last appended id.
                        choiceInfoStr = choiceInfoStr.substring(0, choiceInfoStr.length() - 1);
                        onQuestionListener.onQuestion(choiceInfoStr);
                    }
                    dismiss();
                }else if(rqi.getQuestionInfo().getChoiceInfo().size()==5){
                    // Same as the four-choice path, but it also reads the fifth row and position 4
                    // of the choice list.
                    String choiceInfoStr = "";
                    if (tvAnswer1.getContentDescription().toString().equals("1")) {
                        choiceInfoStr += rqi.getQuestionInfo().getChoiceInfo().get(0).getChoice_id() + "|";

                    }
                    if (tvAnswer2.getContentDescription().toString().equals("1")) {
                        choiceInfoStr += rqi.getQuestionInfo().getChoiceInfo().get(1).getChoice_id() + "|";
                    }
                    if (tvAnswer3.getContentDescription().toString().equals("1")) {
                        choiceInfoStr += rqi.getQuestionInfo().getChoiceInfo().get(2).getChoice_id() + "|";
                    }
                    if (tvAnswer4.getContentDescription().toString().equals("1")) {
                        choiceInfoStr += rqi.getQuestionInfo().getChoiceInfo().get(3).getChoice_id() + "|";
                    }
                    if (tvAnswer5.getContentDescription().toString().equals("1")) {
                        choiceInfoStr += rqi.getQuestionInfo().getChoiceInfo().get(4).getChoice_id() + "|";
                    }
                    if (!choiceInfoStr.equals("")) {
                        choiceInfoStr = choiceInfoStr.substring(0, choiceInfoStr.length() - 1);
                        onQuestionListener.onQuestion(choiceInfoStr);
                    }
                    dismiss();
                }

            }
        });
        // Reports a skip with a null argument and closes the dialog without reading any selection.
        findViewById(R.id.btn_skip).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onQuestionListener.onCancel(null);
                dismiss();
            }
        });
        // Runs after the buttons are wired and bMult is set, because the answer click handlers it
        // installs read bMult.
        setQuestionInfo();

    }

    /**
     * Fills the question and answer rows from rqi and installs the selection handlers. It returns
     * early, leaving the layout's default texts, when there is no question info or the choice list
     * is null or empty. With one to three choices or more than five, only the stem is loaded and
     * no answer row is filled.
     */
    private void setQuestionInfo() {

        if (rqi.getQuestionInfo() == null) return;

        if (rqi.getQuestionInfo().getChoiceInfo() == null || rqi.getQuestionInfo().getChoiceInfo().size() <= 0)
            return;

        // Html.fromHtml calls the image getter for each image in the stem, and the getter opens a
        // URL. The parse therefore runs off the dialog's thread, and only the finished text is
        // handed back.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Spanned sp = Html.fromHtml(rqi.getQuestionInfo().getStems(), new Html.ImageGetter() {

                    @Override
                    public Drawable getDrawable(String source) {
                        // Any failure while loading an image returns null, and the stem is still
                        // parsed without that image. The stream is closed once it has been
                        // opened, whether or not decoding succeeds.
                        try {
                            InputStream is = (InputStream) new URL(source).getContent();
                            try {
                                Drawable d = Drawable.createFromStream(is, "src");
                                // Bounds are set to the image's own size so the span lays it out
                                // at its natural dimensions.
                                d.setBounds(0, 0, d.getIntrinsicWidth(),
                                        d.getIntrinsicHeight());
                                return d;
                            } finally {
                                is.close();
                            }
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }, null);

                // Posting through mHandler moves the setText call onto the thread that created the
                // dialog. The stem may appear after the answer rows below are already filled,
                // since those are set right after this thread starts.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Label shown before the stem. It is the single-choice label unless the
                        // question type is exactly "mult".
                        String strQuestionType = "(单选)";

                        if (rqi.getQuestionInfo().getQuestiontype().equals("mult")) {
                            strQuestionType = "(多选)";
                        }
                        // TextUtils.concat keeps the spans, so images and formatting from the
                        // parsed stem survive the added prefix.
                        tvQuestion.setText(TextUtils.concat(strQuestionType, sp));

                    }
                });
            }
        }).start();

        // Four choices use rows one to four and hide row five with GONE, which also removes it
        // from the layout space. In this branch row five is never read.
        if(rqi.getQuestionInfo().getChoiceInfo().size()==4) {
            tvAnswer5.setVisibility(View.GONE);
            // Row text is the choice label, a dot, then the details. For example, choice "A" with
            // details "Paris" shows "A.Paris".
            tvAnswer1.setText(rqi.getQuestionInfo().getChoiceInfo().get(0).getChoice() + "." + rqi.getQuestionInfo().getChoiceInfo().get(0).getDetails());
            tvAnswer2.setText(rqi.getQuestionInfo().getChoiceInfo().get(1).getChoice() + "." + rqi.getQuestionInfo().getChoiceInfo().get(1).getDetails());
            tvAnswer3.setText(rqi.getQuestionInfo().getChoiceInfo().get(2).getChoice() + "." + rqi.getQuestionInfo().getChoiceInfo().get(2).getDetails());
            tvAnswer4.setText(rqi.getQuestionInfo().getChoiceInfo().get(3).getChoice() + "." + rqi.getQuestionInfo().getChoiceInfo().get(3).getDetails());

            // Every row starts unselected, with its flag "0" and the unpressed background. The
            // submit handler treats any value other than "1" as not selected.
            tvAnswer1.setContentDescription("0");
            tvAnswer1.setTextColor(Color.parseColor("#FF161616"));
            tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
            // Replaces the layout id with 100 plus the choice id, so choice id 7 gives view id
            // 107. After this, looking the row up by R.id.answer_1 will not find it, so the
            // tvAnswer fields are the only reliable handles.
            tvAnswer1.setId(100 + rqi.getQuestionInfo().getChoiceInfo().get(0).getChoice_id());
            // Stores the choice object itself on the view, so its data can be read back from the
            // view later.
            tvAnswer1.setTag(rqi.getQuestionInfo().getChoiceInfo().get(0));

            tvAnswer2.setContentDescription("0");
            tvAnswer2.setTextColor(Color.parseColor("#FF161616"));
            tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
            tvAnswer2.setId(100 + rqi.getQuestionInfo().getChoiceInfo().get(1).getChoice_id());
            tvAnswer2.setTag(rqi.getQuestionInfo().getChoiceInfo().get(1));

            tvAnswer3.setContentDescription("0");
            tvAnswer3.setTextColor(Color.parseColor("#FF161616"));
            tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
            tvAnswer3.setId(100 + rqi.getQuestionInfo().getChoiceInfo().get(2).getChoice_id());
            tvAnswer3.setTag(rqi.getQuestionInfo().getChoiceInfo().get(2));

            tvAnswer4.setContentDescription("0");
            tvAnswer4.setTextColor(Color.parseColor("#FF161616"));
            tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
            tvAnswer4.setId(100 + rqi.getQuestionInfo().getChoiceInfo().get(3).getChoice_id());
            tvAnswer4.setTag(rqi.getQuestionInfo().getChoiceInfo().get(3));

            // The listener base class supplies isDoubleClick, and a click it flags is ignored.
            // Tapping a selected row clears it in both modes. Tapping an unselected row selects it
            // and, in single-choice mode, clears rows two to four. The next three handlers do the
            // same for their own row.
            tvAnswer1.setOnClickListener(new com.pridevan.utils.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick()) {
                        return;
                    }
                    // The background and the flag are always changed together, so the highlight on
                    // screen matches what submit will read.
                    if (tvAnswer1.getContentDescription().toString().equals("1")) {
                        tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
                        tvAnswer1.setContentDescription("0");
                    } else {
                        tvAnswer1.setBackgroundResource(R.drawable.round_rect_pressed);
                        tvAnswer1.setContentDescription("1");
                        if (!bMult) {
                            tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer2.setContentDescription("0");
                            tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer3.setContentDescription("0");
                            tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer4.setContentDescription("0");
                        }
                    }
                }
            });

            // Same toggle for row two. In single-choice mode it clears rows one, three and four.
            tvAnswer2.setOnClickListener(new com.pridevan.utils.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick()) {
                        return;
                    }
                    if (tvAnswer2.getContentDescription().toString().equals("1")) {
                        tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
                        tvAnswer2.setContentDescription("0");
                    } else {
                        tvAnswer2.setBackgroundResource(R.drawable.round_rect_pressed);
                        tvAnswer2.setContentDescription("1");
                        if (!bMult) {
                            tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer1.setContentDescription("0");
                            tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer3.setContentDescription("0");
                            tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer4.setContentDescription("0");
                        }
                    }

                }
            });
            // Same toggle for row three. In single-choice mode it clears rows one, two and four.
            tvAnswer3.setOnClickListener(new com.pridevan.utils.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick()) {
                        return;
                    }
                    if (tvAnswer3.getContentDescription().toString().equals("1")) {
                        tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
                        tvAnswer3.setContentDescription("0");
                    } else {
                        tvAnswer3.setBackgroundResource(R.drawable.round_rect_pressed);
                        tvAnswer3.setContentDescription("1");
                        if (!bMult) {
                            tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer2.setContentDescription("0");
                            tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer1.setContentDescription("0");
                            tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer4.setContentDescription("0");
                        }
                    }

                }
            });
            // Same toggle for row four. In single-choice mode it clears rows one to three.
            tvAnswer4.setOnClickListener(new com.pridevan.utils.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick()) {
                        return;
                    }
                    if (tvAnswer4.getContentDescription().toString().equals("1")) {
                        tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
                        tvAnswer4.setContentDescription("0");
                    } else {
                        tvAnswer4.setBackgroundResource(R.drawable.round_rect_pressed);
                        tvAnswer4.setContentDescription("1");
                        if (!bMult) {
                            tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer2.setContentDescription("0");
                            tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer3.setContentDescription("0");
                            tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer1.setContentDescription("0");
                        }
                    }

                }
            });
        }
        // Five choices fill all five rows. Row five's visibility is not changed here, so it shows
        // with whatever visibility the layout gives it. The setup is otherwise the same as the
        // four-choice branch.
        if(rqi.getQuestionInfo().getChoiceInfo().size()==5) {
            tvAnswer1.setText(rqi.getQuestionInfo().getChoiceInfo().get(0).getChoice() + "." + rqi.getQuestionInfo().getChoiceInfo().get(0).getDetails());
            tvAnswer2.setText(rqi.getQuestionInfo().getChoiceInfo().get(1).getChoice() + "." + rqi.getQuestionInfo().getChoiceInfo().get(1).getDetails());
            tvAnswer3.setText(rqi.getQuestionInfo().getChoiceInfo().get(2).getChoice() + "." + rqi.getQuestionInfo().getChoiceInfo().get(2).getDetails());
            tvAnswer4.setText(rqi.getQuestionInfo().getChoiceInfo().get(3).getChoice() + "." + rqi.getQuestionInfo().getChoiceInfo().get(3).getDetails());
            tvAnswer5.setText(rqi.getQuestionInfo().getChoiceInfo().get(4).getChoice() + "." + rqi.getQuestionInfo().getChoiceInfo().get(4).getDetails());

            tvAnswer1.setContentDescription("0");
            tvAnswer1.setTextColor(Color.parseColor("#FF161616"));
            tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
            tvAnswer1.setId(100 + rqi.getQuestionInfo().getChoiceInfo().get(0).getChoice_id());
            tvAnswer1.setTag(rqi.getQuestionInfo().getChoiceInfo().get(0));

            tvAnswer2.setContentDescription("0");
            tvAnswer2.setTextColor(Color.parseColor("#FF161616"));
            tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
            tvAnswer2.setId(100 + rqi.getQuestionInfo().getChoiceInfo().get(1).getChoice_id());
            tvAnswer2.setTag(rqi.getQuestionInfo().getChoiceInfo().get(1));

            tvAnswer3.setContentDescription("0");
            tvAnswer3.setTextColor(Color.parseColor("#FF161616"));
            tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
            tvAnswer3.setId(100 + rqi.getQuestionInfo().getChoiceInfo().get(2).getChoice_id());
            tvAnswer3.setTag(rqi.getQuestionInfo().getChoiceInfo().get(2));

            tvAnswer4.setContentDescription("0");
            tvAnswer4.setTextColor(Color.parseColor("#FF161616"));
            tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
            tvAnswer4.setId(100 + rqi.getQuestionInfo().getChoiceInfo().get(3).getChoice_id());
            tvAnswer4.setTag(rqi.getQuestionInfo().getChoiceInfo().get(3));

            tvAnswer5.setContentDescription("0");
            tvAnswer5.setTextColor(Color.parseColor("#FF161616"));
            tvAnswer5.setBackgroundResource(R.drawable.round_rect_unpressed);
            tvAnswer5.setId(100 + rqi.getQuestionInfo().getChoiceInfo().get(4).getChoice_id());
            tvAnswer5.setTag(rqi.getQuestionInfo().getChoiceInfo().get(4));

            // Each five-choice handler toggles its own row. In single-choice mode it clears the
            // other four rows, so at most one of the five flags is "1" at any time.
            tvAnswer1.setOnClickListener(new com.pridevan.utils.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick()) {
                        return;
                    }
                    if (tvAnswer1.getContentDescription().toString().equals("1")) {
                        tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
                        tvAnswer1.setContentDescription("0");
                    } else {
                        tvAnswer1.setBackgroundResource(R.drawable.round_rect_pressed);
                        tvAnswer1.setContentDescription("1");
                        if (!bMult) {
                            tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer4.setContentDescription("0");
                            tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer2.setContentDescription("0");
                            tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer3.setContentDescription("0");
                            tvAnswer5.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer5.setContentDescription("0");
                        }
                    }
                }
            });

            // Row two's toggle. Single-choice mode clears rows one, three, four and five.
            tvAnswer2.setOnClickListener(new com.pridevan.utils.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick()) {
                        return;
                    }
                    if (tvAnswer2.getContentDescription().toString().equals("1")) {
                        tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
                        tvAnswer2.setContentDescription("0");
                    } else {
                        tvAnswer2.setBackgroundResource(R.drawable.round_rect_pressed);
                        tvAnswer2.setContentDescription("1");
                        if (!bMult) {
                            tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer1.setContentDescription("0");
                            tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer4.setContentDescription("0");
                            tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer3.setContentDescription("0");
                            tvAnswer5.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer5.setContentDescription("0");
                        }
                    }

                }
            });
            // Row three's toggle. Single-choice mode clears rows one, two, four and five.
            tvAnswer3.setOnClickListener(new com.pridevan.utils.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick()) {
                        return;
                    }
                    if (tvAnswer3.getContentDescription().toString().equals("1")) {
                        tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
                        tvAnswer3.setContentDescription("0");
                    } else {
                        tvAnswer3.setBackgroundResource(R.drawable.round_rect_pressed);
                        tvAnswer3.setContentDescription("1");
                        if (!bMult) {
                            tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer1.setContentDescription("0");
                            tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer2.setContentDescription("0");
                            tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer4.setContentDescription("0");
                            tvAnswer5.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer5.setContentDescription("0");
                        }
                    }

                }
            });
            // Row four's toggle. Single-choice mode clears rows one, two, three and five.
            tvAnswer4.setOnClickListener(new com.pridevan.utils.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick()) {
                        return;
                    }
                    if (tvAnswer4.getContentDescription().toString().equals("1")) {
                        tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
                        tvAnswer4.setContentDescription("0");
                    } else {
                        tvAnswer4.setBackgroundResource(R.drawable.round_rect_pressed);
                        tvAnswer4.setContentDescription("1");
                        if (!bMult) {
                            tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer1.setContentDescription("0");
                            tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer2.setContentDescription("0");
                            tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer3.setContentDescription("0");
                            tvAnswer5.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer5.setContentDescription("0");
                        }
                    }

                }
            });
            // Row five's toggle. Single-choice mode clears rows one to four.
            tvAnswer5.setOnClickListener(new com.pridevan.utils.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick()) {
                        return;
                    }
                    if (tvAnswer5.getContentDescription().toString().equals("1")) {
                        tvAnswer5.setBackgroundResource(R.drawable.round_rect_unpressed);
                        tvAnswer5.setContentDescription("0");
                    } else {
                        tvAnswer5.setBackgroundResource(R.drawable.round_rect_pressed);
                        tvAnswer5.setContentDescription("1");
                        if (!bMult) {
                            tvAnswer1.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer1.setContentDescription("0");
                            tvAnswer2.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer2.setContentDescription("0");
                            tvAnswer3.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer3.setContentDescription("0");
                            tvAnswer4.setBackgroundResource(R.drawable.round_rect_unpressed);
                            tvAnswer4.setContentDescription("0");
                        }
                    }

                }
            });
        }
    }

    /**
     * Replaces the listener used by both buttons. It takes effect on the next press, even after
     * the dialog is shown.
     */
    public void setOnQuestionListener(OnQuestionListener onQuestionListener) {
        this.onQuestionListener = onQuestionListener;
    }

    /**
     * Returning false leaves every message unhandled. The handler's work here comes only from
     * posted Runnables.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Callback for the dialog's result. Exactly one of its methods is called per button press,
     * right before the dialog is dismissed, except that submit with no selection calls neither.
     */
    public interface OnQuestionListener {
        /**
         * Gets the selected choice ids joined by "|" in row order, for example "7|9". It is never
         * called with an empty string.
         */
        void onQuestion(String answerIds);

        /**
         * The skip button always passes null.
         */
        void onCancel(String answerIds);
    }
}

package com.pridevan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridevan.bean.ResInfo;
import com.pridevan.bean.ResLiveQuestionInfo;
import com.pridevan.netschool.AppHttpRequest;
import com.pridevan.netschool.Constant;
import com.pridevan.netschool.QuestionDialog;
import com.pridevan.netschool.R;
import com.pridevan.netschool.ResultCallback;
import com.pridevan.utils.TipUtil;

/**
 * The live-class screen LiveFragment opens: the stream ("url"), the teacher card ("username", "figureurl",
 * "introduction") and the chat room and course LiveFragment left in Constant. The stream is played by a
 * renderer this build has not got: a plain stand-in says which stream it was asked to play. On opening it
 * fetches the in-class quiz (live/getQuestionInfo), shows it in QuestionDialog and sends the answer with
 * live/submitAnswer; the server's verdict is shown as a toast.
 */
public class VideoActivity extends Activity {

    private TextView tvTitle, tvStream, tvRoom, tvTeacherName, tvTeacherIntro;
    private ImageView imFigure;
    private QuestionDialog questionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        tvTitle = (TextView) findViewById(R.id.video_title);
        tvStream = (TextView) findViewById(R.id.video_stream);
        tvRoom = (TextView) findViewById(R.id.video_room);
        tvTeacherName = (TextView) findViewById(R.id.video_teacher_name);
        tvTeacherIntro = (TextView) findViewById(R.id.video_teacher_intro);
        imFigure = (ImageView) findViewById(R.id.video_teacher_figure);
        findViewById(R.id.video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText(Constant.course_name);
        tvStream.setText("直播画面（播放器替身）\n正在播放：" + getIntent().getStringExtra("url"));
        tvRoom.setText("聊天室：" + Constant.avChatRoomId);
        tvTeacherName.setText(getIntent().getStringExtra("username"));
        tvTeacherIntro.setText(getIntent().getStringExtra("introduction"));
        String figureurl = getIntent().getStringExtra("figureurl");
        if (!TextUtils.isEmpty(figureurl)) {
            Glide.with(this).load(figureurl).into(imFigure);
        }

        getQuestion();
    }

    /**
     * Fetches the quiz of this class and shows it; a refusal (e.g. no quiz now) shows the server's message.
     */
    private void getQuestion() {
        AppHttpRequest.getResLiveQuestion(this, new ResultCallback<ResLiveQuestionInfo>() {
            @Override
            public void onResponse(final ResLiveQuestionInfo response) {
                if (isFinishing()) return;
                if (response.getResult() != 0) {
                    TipUtil.showLongToast(VideoActivity.this, response.getMessage());
                    return;
                }
                questionDialog = new QuestionDialog(VideoActivity.this, response, new QuestionDialog.OnQuestionListener() {
                    @Override
                    public void onQuestion(String answerIds) {
                        submitAnswer(response.getQuestionInfo().getQuestion_id(), answerIds);
                    }

                    @Override
                    public void onCancel(String answerIds) {
                    }
                });
                questionDialog.show();
            }
        }, Constant.USERID, Integer.valueOf(Constant.course_id));
    }

    /**
     * Sends the chosen choice ids ("id|id"); the server judges them and its message says right or wrong.
     */
    private void submitAnswer(int questionId, String answerIds) {
        AppHttpRequest.getResSubmitAnswer(this, new ResultCallback<ResInfo>() {
            @Override
            public void onResponse(ResInfo response) {
                TipUtil.showLongToast(VideoActivity.this, response.getMessage());
            }
        }, Constant.USERID, null, Integer.valueOf(Constant.course_id), null, questionId, null, answerIds, null);
    }

    @Override
    protected void onDestroy() {
        if (questionDialog != null && questionDialog.isShowing()) {
            questionDialog.dismiss();
        }
        super.onDestroy();
    }
}

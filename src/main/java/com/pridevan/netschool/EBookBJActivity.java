/*
 * Lets the user write or edit one e-book note and save it to the server. The launching Intent
 * supplies the book, chapter and note ids plus any existing text. A noteid of 0 sends an add
 * request, and any other value sends an update. After a successful response the activity posts an
 * EbookBJInfo on the default EventBus for other screens to pick up, then closes itself. EventBus
 * registration opens in onCreate and ends in onDestroy.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pridevan.bean.EbookBJInfo;
import com.pridevan.bean.ResAddNote;
import com.pridevan.bean.ResInfo;
import com.pridevan.utils.TipUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EBookBJActivity extends Activity {
    Button btnCancel,btnSave;
    ImageView imback;
    EditText etBJ;
    /**
     * bookid, noteid and chapterid come from the Intent and default to 0 when missing; noteid 0 is
     * what selects the add path.
     */
    int bookid;
    int noteid;
    int chapterid;
    String note;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_bj);
        // Registering here is paired with the unregister in onDestroy so the bus drops this
        // activity once it is gone.
        EventBus.getDefault().register(this);

        etBJ = (EditText)findViewById(R.id.etBJ);
        btnCancel = (Button)findViewById(R.id.btnCancel);
        btnSave = (Button)findViewById(R.id.btnSave);
        imback = (ImageView)findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EBookBJActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        bookid = intent.getIntExtra("bookid",0);
        noteid = intent.getIntExtra("noteid",0);
        chapterid = intent.getIntExtra("chapterid",0);
        note = intent.getStringExtra("note");
        etBJ.setHint("请输入笔记");
        etBJ.setGravity(Gravity.TOP);
        // Existing text is only prefilled when non-empty; otherwise the hint stays visible.
        if(note != null && note.length() >0){
            etBJ.setText(note);
        }
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input is ignored silently: no request is sent and no
                // message is shown.
                if(etBJ.getText().toString().trim().length() <= 0){
                    return;
                }
                if(noteid == 0) {//新增笔记
                    AppHttpRequest.getResAddNote(EBookBJActivity.this, new ResultCallback<ResAddNote>() {
                                @Override
                                public void onResponse(ResAddNote obj) {
                                    if (obj.getResult() != 0) {
                                        TipUtil.ShowMessage(EBookBJActivity.this, "增加电子书笔记异常", obj.getMessage());
                                        return;
                                    }
                                    // The new note's id comes from the server response, so
                                    // listeners receive the real id rather than 0.
                                    EbookBJInfo info = new EbookBJInfo(bookid, obj.getId(), etBJ.getText().toString().trim());
                                    EventBus.getDefault().post(info);
                                    EBookBJActivity.this.finish();
                                }
                            }, Constant.USERID, bookid, chapterid, etBJ.getText().toString().trim(), 2
                    );
                }else{
                    AppHttpRequest.getResUpdateNote(EBookBJActivity.this, new ResultCallback<ResInfo>() {
                                @Override
                                public void onResponse(ResInfo obj) {
                                    if (obj.getResult() != 0) {
                                        TipUtil.ShowMessage(EBookBJActivity.this, "增加电子书笔记异常", obj.getMessage());
                                        return;
                                    }
                                    // An update keeps the existing noteid and posts it with the
                                    // edited text, so listeners can replace the matching entry.
                                    EbookBJInfo info = new EbookBJInfo(bookid, noteid, etBJ.getText().toString().trim());
                                    EventBus.getDefault().post(info);
                                    EBookBJActivity.this.finish();
                                }
                            }, noteid, etBJ.getText().toString().trim()
                    );
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EBookBJActivity.this.finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishActivity(String action){

    }
}

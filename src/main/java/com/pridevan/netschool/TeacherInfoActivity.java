/*
 * Shows the teacher description passed as HTML in the "info" extra. HtmlFromUtils.setTextFromHtml
 * renders it into a TextView, and the back image closes the screen.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TeacherInfoActivity extends Activity {
    ImageView imback;
    TextView tvInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info);

        //返回
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvInfo = (TextView) findViewById(R.id.tvInfo);
        Intent it = getIntent();
        String content = it.getStringExtra("info");

        HtmlFromUtils.setTextFromHtml(this,tvInfo,content);
    }
}

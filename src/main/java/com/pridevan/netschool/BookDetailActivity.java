/*
 * Shows a book detail page whose cover image comes from the "url" intent extra. The ISBN and the
 * title are fixed text. The back icon closes the page, and two text links open STYLActivity and
 * JJKCActivity. Only the image depends on what the caller passes in.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class BookDetailActivity extends AppCompatActivity {
    SimpleDraweeView sdv;
    ImageView login_titleBar_iv_back;
    TextView tvtitle;
    TextView tvisbn;
    TextView tvstyl,tvjpkc;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        Intent intent=getIntent();
        // Only this extra is read; everything else on the page is the same for every caller.
        url=intent.getStringExtra("url");
        login_titleBar_iv_back=(ImageView)findViewById(R.id.login_titleBar_iv_back);
        sdv=(SimpleDraweeView)findViewById(R.id.good_photo);
        tvtitle=(TextView)findViewById(R.id.good_tv_title);
        tvisbn=(TextView)findViewById(R.id.good_tv_description);
        sdv.setImageURI(url);
        // Right-aligns the title inside its TextView before the fixed text is set.
        tvtitle.setGravity(Gravity.RIGHT);
        tvisbn.setText("ISBN:962-215-001-2");
        tvtitle.setText("消防安全技术综合能力");
        tvstyl=(TextView)findViewById(R.id.tvstyl);
        tvjpkc=(TextView)findViewById(R.id.tvjpkc);

        //返回图标可点击
        login_titleBar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvstyl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both links start their activity with no extras, so the target screens get no
                // information about which book was shown.
                Intent intent = new Intent();
                intent.setClass(BookDetailActivity.this, STYLActivity.class);
                startActivity(intent);
            }
        });
        tvjpkc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(BookDetailActivity.this, JJKCActivity.class);
                startActivity(intent);
            }
        });
    }
}

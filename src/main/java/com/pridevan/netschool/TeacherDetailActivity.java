/*
 * Shows the HTML passed in the "content" extra in a WebView under a blue status bar. The fragment
 * is wrapped in a minimal html document and loaded with no base URL, so relative links have
 * nothing to resolve against.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import qiu.niorgai.StatusBarCompat;

public class TeacherDetailActivity extends AppCompatActivity {
    WebView  webview;
    ImageView imback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.blue));
        webview = (WebView)findViewById(R.id.webview);

        //返回
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent it = getIntent();
        String data = it.getStringExtra("content");
        // If the extra is missing, getStringExtra returns null and the concatenation shows the
        // text "null".
        webview.loadDataWithBaseURL(null,"<html><head><title>欢迎你</title></head><body>"+data+ "</body></html>", "text/html", "utf-8", null);
    }
}

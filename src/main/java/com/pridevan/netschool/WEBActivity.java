package com.pridevan.netschool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import qiu.niorgai.StatusBarCompat;

/**
 * Web page screen: loads the "url" extra (a news or exam-introduction article, a home banner's
 * page, an answer analysis) in a WebView; the title bar shows the page's title once it is known.
 */
public class WEBActivity extends Activity {
    WebView webView;
    ImageView imback;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        webView = (WebView) findViewById(R.id.web_webview);
        imback = (ImageView) findViewById(R.id.imback);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Links inside the page open in this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

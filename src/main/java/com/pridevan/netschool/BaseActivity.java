/*
 * Gives every screen that extends it a one-call way to start another activity by class, with no
 * extras attached.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * 界面的公共基类.
 */
public class BaseActivity extends AppCompatActivity {

    /** 打开另一个界面, 不带参数. */
    protected void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }
}

/*
 * Shows support contact details and lets the user copy, dial or open an external app from them.
 * onCreate binds the views, wires the back, copy, dial and launch buttons, then fires three
 * asynchronous requests whose callbacks fill the contact fields. Two calls to getResWDKF, keyed
 * "tykf" and "qq", fill the general phone and the QQ label and value. A getResZSKF call keyed by
 * Constant.USERID fills myPhoneNumber and hides one of the two contact layouts. The dial button's
 * target depends on which callbacks have already arrived.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridevan.bean.ResGetWDKF;
import com.pridevan.bean.ResGetZSKF;
import com.pridevan.utils.TipUtil;

import qiu.niorgai.StatusBarCompat;

public class WDKFActivity extends AppCompatActivity {
    TextView t1, qq, textViewQQ, phone, myphone;
    LinearLayout layouttykf, layoutzskf;

    Button post, b1, b2;
    TextView tvtykf, tvwdkf;
    /**
     * Stays null until the getResZSKF response has at least one sale entry; callphone treats null
     * as "use the general phone view instead".
     */
    private String myPhoneNumber;
    ImageView imback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdkf);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        textViewQQ = (TextView) findViewById(R.id.textViewQQ);
        qq = (TextView) findViewById(R.id.qq);
        tvtykf = (TextView) findViewById(R.id.tvtykf);
        tvwdkf = (TextView) findViewById(R.id.tvwdkf);
        layouttykf = (LinearLayout) findViewById(R.id.layouttykf);
        layoutzskf = (LinearLayout) findViewById(R.id.layoutzskf);

        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setTitle("客服");
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setHomeButtonEnabled(true);//设置左上角的图标是否可以点击
            bar.setDisplayHomeAsUpEnabled(true);//给左上角图标的左边加上一个返回的图标
        }
        // Looks up the same view as qq (R.id.qq), so the copy button copies the value that the
        // "qq" request writes.
        t1 = (TextView) findViewById(R.id.qq);
        b1 = (Button) findViewById(R.id.b1);
        post = (Button) findViewById(R.id.post);
        b2 = (Button) findViewById(R.id.b2);

        phone = (TextView) findViewById(R.id.phone);
        myphone = (TextView) findViewById(R.id.myphone);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed text; if the "qq" callback has not run yet, this is whatever
                // the layout holds.
                ClipData clip = ClipData.newPlainText("Label", t1.getText().toString().trim());
                clipboard.setPrimaryClip(clip);
                toast1(WDKFActivity.this);
            }
        });

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callphone(WDKFActivity.this);
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWechatApi();
            }
        });

        // Only the first codeinfo entry is shown. A non-zero result opens a message with the
        // server's text, and an empty list leaves the views untouched.
        AppHttpRequest.getResWDKF(WDKFActivity.this, new ResultCallback<ResGetWDKF>() {
            @Override
            public void onResponse(ResGetWDKF rwdkf) {

                int status = rwdkf.getResult();
                if (status != 0) {
                    TipUtil.ShowMessage(WDKFActivity.this, "获取我的客服异常", rwdkf.getMessage());

                } else {
                    if (rwdkf.getCodeinfo().size() > 0) {
                        tvtykf.setText(rwdkf.getCodeinfo().get(0).getNote());
                        phone.setText(rwdkf.getCodeinfo().get(0).getValue());


                    }

                }
            }
        }, "tykf");

        // Same endpoint with key "qq"; a full-width colon is appended to the note so it reads as a
        // label before the value.
        AppHttpRequest.getResWDKF(WDKFActivity.this, new ResultCallback<ResGetWDKF>() {
            @Override
            public void onResponse(ResGetWDKF rwdkf) {

                int status = rwdkf.getResult();
                if (status != 0) {
                    TipUtil.ShowMessage(WDKFActivity.this, "获取我的客服异常", rwdkf.getMessage());

                } else {
                    if (rwdkf.getCodeinfo().size() > 0) {
                        textViewQQ.setText(rwdkf.getCodeinfo().get(0).getNote() + "：");
                        qq.setText(rwdkf.getCodeinfo().get(0).getValue());

                    }

                }

            }
        }, "qq");


        // A sale entry means the user has a dedicated contact, so the general layout is hidden; an
        // empty list hides the dedicated layout instead. On a non-zero result neither layout is
        // hidden.
        AppHttpRequest.getResZSKF(WDKFActivity.this, new ResultCallback<ResGetZSKF>() {
            @Override
            public void onResponse(ResGetZSKF rzskf) {

                int status = rzskf.getResult();
                if (status != 0) {
                    TipUtil.ShowMessage(WDKFActivity.this, "获取我的客服异常", rzskf.getMessage());

                } else {
                    if (rzskf.getSaleInfo().size() > 0) {
                        myPhoneNumber = rzskf.getSaleInfo().get(0).getPhone();
                        myphone.setText(myPhoneNumber);
                        layouttykf.setVisibility(View.GONE);
                    } else {
                        layoutzskf.setVisibility(View.GONE);
                    }
                }

            }
        },Constant.USERID);
    }

    /**
     * ACTION_DIAL only opens the dialer prefilled, for example "tel:12345" for "12345", and places
     * no call itself.
     */
    public void diallPhone(String phoneNumber) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);

    }

    /**
     * Targets a fixed package and launcher component; if that app is absent startActivity throws
     * ActivityNotFoundException and a short toast is shown.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    private void callphone(Activity mContext) {
        Intent intent;
        // myPhoneNumber takes priority over the general number; before any callback fills phone,
        // this dials whatever text the view holds.
        if(myPhoneNumber != null){
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + myPhoneNumber));
        }else{
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getText().toString()));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Inflates R.layout.toast as the whole toast view. On a display 1920 pixels high the offset is
     * 1920 / 3 = 640 pixels down from the top.
     */
    private void toast1(Context mContext) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //引入布局
        View view = inflater.inflate(R.layout.toast, null);

        Toast toast = new Toast(mContext);
        //设置Toast显示在顶部，X轴偏移0个单位，Y轴偏移屏幕高度的三分之一
        toast.setGravity(Gravity.TOP, 0, ((WindowManager) mContext.getSystemService(
                mContext.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 3);
        //让Toast显示为我们自定义的样子
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
}

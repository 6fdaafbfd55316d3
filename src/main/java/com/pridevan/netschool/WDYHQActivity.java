/*
 * Shows the user's coupons in a three-tab pager and lets the user enter a redeem code in a bottom
 * popup. onCreate builds the pager and tabs, then sends three list requests with the values 0, 1
 * and 2. Each successful reply is posted as a sticky MessageEventWDYHQ carrying that same index,
 * so a subscriber that registers later still receives it. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy. The popup dims the whole window while it is open and
 * restores it when the popup is dismissed.
 */
package com.pridevan.netschool;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridevan.bean.MessageEventWDYHQ;
import com.pridevan.bean.ResDHM;
import com.pridevan.bean.ResYHQList;
import com.pridevan.utils.TipUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

//我的优惠券
public class WDYHQActivity extends AppCompatActivity {
    ImageView imback;
    TextView tvDh;

    /**
     * The three labels go to the adapter in this order, the same order as the requests for 0, 1
     * and 2 below.
     */
    private String[] titles = {"未使用", "已使用","已过期"};

    /**
     * Passed to the adapter alongside titles, one entry per tab.
     */
    private String[] urls={"1","2","3"};

    private MyFragmentPagerAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdyhq);


        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        imback=findViewById(R.id.imback);
        tvDh=findViewById(R.id.tvDh);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // EventBus only registers a class that has at least one @Subscribe method, and EventMYYHQ
        // supplies it. The matching unregister in onDestroy stops deliveries to a finished
        // activity.
        EventBus.getDefault().register(this);

        ViewPager vp = (ViewPager) findViewById(R.id.viewPager);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, titles,urls,6);
        vp.setAdapter(adapter);
        // A limit of 3 keeps every page of this three-tab pager alive, so switching tabs never
        // recreates a page.
        vp.setOffscreenPageLimit(3);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager creates one tab per adapter page, labelled with the page titles.
        tabLayout.setupWithViewPager(vp);
        vp.setCurrentItem(0);

        //初始化
        AppHttpRequest.getResYHQList(this, new ResultCallback<ResYHQList>() {
            @Override
            public void onResponse(ResYHQList tRsp) {
                // A non-zero result posts nothing, so that list gets no event from this load.
                if (tRsp.getResult() != 0) {
                } else {
                    // EventBus keeps one sticky event per class. Of the three MessageEventWDYHQ
                    // posts, only the last to arrive stays cached for later subscribers, and its
                    // second argument tells a receiver which list it holds.
                    EventBus.getDefault().postSticky(new MessageEventWDYHQ(tRsp, 0));
                }
            }
        }, 0, Constant.USERID);
        AppHttpRequest.getResYHQList(this, new ResultCallback<ResYHQList>() {
            @Override
            public void onResponse(ResYHQList tRsp) {
                if (tRsp.getResult() != 0) {
                } else {
                    EventBus.getDefault().postSticky(new MessageEventWDYHQ(tRsp, 1));
                }
            }
        }, 1, Constant.USERID);
        AppHttpRequest.getResYHQList(this, new ResultCallback<ResYHQList>() {
            @Override
            public void onResponse(ResYHQList tRsp) {
                if (tRsp.getResult() != 0) {
                } else {
                    EventBus.getDefault().postSticky(new MessageEventWDYHQ(tRsp, 2));
                }
            }
        }, 2, Constant.USERID);




        tvDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The second argument is empty, so the first becomes the input hint.
               showPopwindow("请输入兑换码","");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void EventMYYHQ(ResYHQList resYHQList){

    }
    /**
     * Builds and shows a bottom popup with one input and a confirm button. The hint is content2,
     * or content when content2 is empty.
     */
    private void showPopwindow(String content,String content2) {
        //加载弹出框的布局
        View popupWindow_view = View.inflate(WDYHQActivity.this, R.layout.item_pop_edittext, null);

        Button btnok=(Button) popupWindow_view.findViewById(R.id.btnok);


        final EditText etContent=(EditText) popupWindow_view.findViewById(R.id.etContent);
        if(content2.equals("")){
            etContent.setHint(content);
        }
        else{
            etContent.setHint(content2);//设置hintText默认字符

        }

        int dialogWidth =  getResources().getDisplayMetrics().widthPixels ;
        int dialogHeight = getResources().getDisplayMetrics().heightPixels;

        // Full screen width, with a height that wraps the inflated layout.
        final PopupWindow popWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置pupudow的进场、出场动画
        popWindow.setAnimationStyle(R.style.AnimBottom);

        //添加pop窗口关闭事件
        setBackgroundAlpha(0.5f);
        // Focus lets the EditText take keyboard input, and outside touches then dismiss the popup.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // Any dismissal, whether from the confirm button or an outside touch, runs this and brings
        // the window back to full opacity.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        //添加按键监听
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btnok:
                        String dhm=etContent.getText().toString();
                        // An empty code sends no request, but the popup is still dismissed after
                        // the switch.
                        if(dhm.length()>0){
                            AppHttpRequest.getResDHM(WDYHQActivity.this, new ResultCallback<ResDHM>() {
                                @Override
                                public void onResponse(ResDHM tRsp) {
                                    // CloseProcess returns at once when no progress HUD exists, so
                                    // on this path it only matters if some other screen left one
                                    // open.
                                    if (tRsp.getResult() != 0) {
                                        XFSApplication.getInstance().CloseProcess();
                                        TipUtil.ShowMessage(WDYHQActivity.this, "兑换码异常", tRsp.getMessage());
                                    } else {
                                        TipUtil.ShowMessage(WDYHQActivity.this, "兑换成功",tRsp.getMessage());
                                    }
                                }
                            }, dhm,Constant.USERID);
                        }

                        break;
                    default:
                        break;
                }
                //销毁弹出框
                popWindow.dismiss();
            }
        });
        //设置Pop背景色
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        //设置Pop显示位置
        View rootview = getLayoutInflater().inflate(R.layout.activity_wdyhq, null);
        // BOTTOM | CENTER_HORIZONTAL with offsets of 0, 0 places the popup flush with the bottom
        // edge, centred.
        popWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWindow.setFocusable(true);

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Setting alpha on the activity window's attributes fades the whole screen behind the
        // popup: 0.5f halves its opacity and 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}

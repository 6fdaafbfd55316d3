/*
 * Shows orders in two tabs over a ViewPager and, on opening, requests order lists for statuses 0,
 * 1 and 9. Each response with result 0 is posted as a sticky MessageEventWDDD carrying the same
 * status number, so subscribers that register after the response arrives still receive it. The
 * activity registers with the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.pridevan.netschool;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.pridevan.bean.MessageEventWDDD;
import com.pridevan.bean.ResGetOrder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class WDDDActivity extends AppCompatActivity {
    /**
     * Tab labels read "unpaid" and "paid"; these arrays and the 7 are handed to
     * MyFragmentPagerAdapter as they stand.
     */
    private String[] titles = {"未支付", "已支付"};
    private String[] urls = {"1", "2"};
    private MyFragmentPagerAdapter adapter;
    ImageView imback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wddd);
        StatusBarCompat.setStatusBarColor(WDDDActivity.this,   // 传入Activity
                getResources().getColor(R.color.blue));
        // greenrobot EventBus refuses to register a class that has no @Subscribe method;
        // EventMYYHQ below is this class's only one.
        EventBus.getDefault().register(this);
        imback=(ImageView)findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), WDDDActivity.this, titles, urls, 7);
        viewPager.setAdapter(adapter);
        // A limit of 4 exceeds the number of tabs, so the pager never destroys a page when the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        //TabLayout
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager builds one tab per adapter page, using the adapter's page titles as
        // the labels.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);//默认选中哪一项
        //提前加载数据
        AppHttpRequest.getResGetOrder(WDDDActivity.this, new ResultCallback<ResGetOrder>() {
            @Override
            public void onResponse(ResGetOrder response) {
                // A non-zero result posts nothing, so no event exists for that status.
                if (response.getResult() != 0) {
                    return;
                }
                EventBus.getDefault().postSticky(new MessageEventWDDD(response,0));
            }
        }, 0, Constant.USERID);
        AppHttpRequest.getResGetOrder(WDDDActivity.this, new ResultCallback<ResGetOrder>() {
            @Override
            public void onResponse(ResGetOrder response) {
                if (response.getResult() != 0) {
                    return;
                }
                EventBus.getDefault().postSticky(new MessageEventWDDD(response,1));
            }
        }, 1, Constant.USERID);
        AppHttpRequest.getResGetOrder(WDDDActivity.this, new ResultCallback<ResGetOrder>() {
            @Override
            public void onResponse(ResGetOrder response) {
                if (response.getResult() != 0) {
                    return;
                }
                EventBus.getDefault().postSticky(new MessageEventWDDD(response,9));
            }
        }, 9, Constant.USERID);
    }
    //主线程 处理事件
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void EventMYYHQ(ResGetOrder message){
    }
    @Override
    protected void onDestroy() {
        // Pairs with register in onCreate; without it the default bus keeps a reference to the
        // finished activity.
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }
}

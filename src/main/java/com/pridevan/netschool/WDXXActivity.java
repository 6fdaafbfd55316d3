/*
 * Hosts two tabs, unread and read, in a ViewPager fed by MyFragmentPagerAdapter with the titles
 * and their matching codes "1" and "2", and binds a TabLayout to that pager. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, so the subscription lasts
 * exactly as long as the activity.
 */
package com.pridevan.netschool;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.pridevan.bean.ResGetOrder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class WDXXActivity extends AppCompatActivity {
    ImageView imback;
    private String[] titles = {"未阅读", "已阅读"};
    private String[] urls = {"1", "2"};
    private MyFragmentPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wddd);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        EventBus.getDefault().register(this);
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WDXXActivity.this.finish();
            }
        });
        final ViewPager vp = (ViewPager) findViewById(R.id.viewPager);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, titles,
                urls, 10);
        vp.setAdapter(adapter);
        // With only two pages, a limit of 4 keeps both fragments alive while switching tabs.
        vp.setOffscreenPageLimit(4);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(vp);
        vp.setCurrentItem(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventMYYHQ(ResGetOrder resGetOrder) {

    }
}

/*
 * Shows a purchasable item: prices, image and a three-tab pager of catalogue, course intro and
 * teacher intro. The item arrives as a sticky GoodsInfo event on registration. For type 0 the
 * activity fetches package info and the package's course list and re-posts both sticky for the tab
 * pages. The progress dialog opened for those fetches closes on a failed reply or when a
 * MessageEventTcxq with bFinish set arrives. The add-to-cart and QJS buttons send users who are
 * not logged in to the login screen first.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.MessageEventAction;
import com.pridevan.bean.MessageEventTcxq;
import com.pridevan.bean.ResCourseList;
import com.pridevan.bean.ResCoursePackageInfo;
import com.pridevan.utils.TipUtil;
import com.wx.goodview.GoodView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TcxqActivity extends AppCompatActivity {
    private MyFragmentPagerAdapter adapter;
    private String[] titles = {"目录", "课程介绍", "名师介绍"};
    private String[] urls = {"1", "2", "3"};
    //返回
    ImageView imback;
    //购物
    TextView tvGWC, tvPrice, tvPriceNow,tvQJS;
    GoodsInfo goodinfo;
    SimpleDraweeView goodPhoto;
    GoodView mGoodView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Removed before super.onCreate, which would otherwise restore the old fragments; the
            // adapter below then creates fresh pages instead of reviving stale ones.
            savedInstanceState.remove("android:support:fragments");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcxq);

        // These views are found before register because the sticky GoodsInfo is delivered during
        // register and Event writes to tvPrice and tvPriceNow.
        tvGWC = (TextView) findViewById(R.id.tvgwc);
        tvPrice = (TextView) findViewById(R.id.tvprice);
        tvPriceNow = (TextView) findViewById(R.id.tvpricenow);
        tvQJS = (TextView) findViewById(R.id.tvQJS);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        mGoodView = new GoodView(this);

        // goodPhoto is not looked up until after this call, which is why Event and EventTCXQJJ
        // find it again themselves.
        EventBus.getDefault().register(this);

        //返回
        imback = (ImageView) findViewById(R.id.imback);

        goodPhoto = (SimpleDraweeView) findViewById(R.id.good_photo);

        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvQJS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( !Constant.bLogin){
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    v.getContext().startActivity(intent);
                    return;
                }
                // Every registered TcxqActivity, this one included, receives action 1 in
                // EventAction, which posts action 2 and finishes.
                MessageEventAction me = new MessageEventAction();
                me.setnAction(1);
                EventBus.getDefault().post(me);
                finish();
            }
        });


        adapter = new MyFragmentPagerAdapter(this.getSupportFragmentManager(),
                TcxqActivity.this, titles, urls, 4);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);

        tvGWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( !Constant.bLogin){
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    v.getContext().startActivity(intent);
                    return;
                }
                XFSApplication.getInstance().ShowProcess(v.getContext());
                AppHttpRequest.getResAddItemtoShopCar(TcxqActivity.this, new ResultCallback<ResAddGoodsToCart>() {
                    @Override
                    public void onResponse(ResAddGoodsToCart response) {
                        if (response.getResult() != 0) {
                            XFSApplication.getInstance().CloseProcess();
                            TipUtil.showDialogMessage(TcxqActivity.this, response.getMessage());
                            return;
                        }
                        XFSApplication.getInstance().CloseProcess();
                        TipUtil.showLongToast(TcxqActivity.this,"加入购物车成功");

                    }
                }, Constant.USERID, goodinfo.getItemid(),goodinfo.getItemtype());
            }
        });


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    boolean bCollect = false;

    /**
     * Toggles the favourite icon back to the unfilled image and floats a text label over the view,
     * but only while bCollect is true.
     */
    public void collection(View view) {
        if (bCollect) {
            ((ImageView) view).setImageResource(R.mipmap.sc1);
            mGoodView.setTextInfo("取消收藏", Color.parseColor("#f66467"), 16);
            mGoodView.show(view);
            bCollect = false;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(GoodsInfo info) {
        goodinfo = info;
        tvPrice.setText("原价:" + "\u00A5" + goodinfo.getPrice());
        tvPriceNow.setText("优惠价:" + "\u00A5" + goodinfo.getPriceNow());

        try {
            goodPhoto = (SimpleDraweeView) findViewById(R.id.good_photo);
            Uri uri = Uri.parse(goodinfo.getImageUrl());
            goodPhoto.setImageURI(uri);
        } catch (Exception e) {
            TipUtil.showLongToast(this, e.getMessage());
        }

        // Only type 0 items load package details; other types just show price and image.
        if (info.getnType() == 0) {
            XFSApplication.getInstance().ShowProcess(this);
            AppHttpRequest.getResCoursePackageInfo(this, new ResultCallback<ResCoursePackageInfo>() {
                        @Override
                        public void onResponse(ResCoursePackageInfo response) {
                            if (response.getResult() == 0) {
                                // Posted sticky so the tab pages receive it even if they register
                                // after the reply. On success the dialog stays up until a
                                // MessageEventTcxq arrives.
                                EventBus.getDefault().postSticky(response);
                                Log.d("getResCoursePackageInfo", "获取数据完成-----------------" + response.toString());
                            } else {
                                XFSApplication.getInstance().CloseProcess();
                                return;
                            }
                        }
                    }, info.getCoursepackage_id(),
                    Constant.USERID);


            AppHttpRequest.getResCourseListByPackage(this, new ResultCallback<ResCourseList>() {
                        @Override
                        public void onResponse(ResCourseList resUserList) {
                            if (resUserList.getResult() == 0) {
                                EventBus.getDefault().postSticky(resUserList);
                                Log.d("getResCourseListByPack", "获取数据完成-----------------" + resUserList.toString());
                            } else {
                                XFSApplication.getInstance().CloseProcess();
                                return;
                            }
                        }
                    }, info.getCoursepackage_id(), null, null, null, null,
                    Constant.USERID);
        }
    }

    /**
     * Any sticky String event is treated as an image URI for the header photo; a parse or load
     * exception is shown as a toast.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventTCXQJJ(String s) {
        try {
            goodPhoto = (SimpleDraweeView) findViewById(R.id.good_photo);
            Uri uri = Uri.parse(s);
            goodPhoto.setImageURI(uri);
        } catch (Exception e) {
            TipUtil.showLongToast(this, e.getMessage());
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventTCXQJJ(MessageEventTcxq e) {

        try {
            // Closes the dialog opened in Event once a page reports it has finished loading.
            if(e.isbFinish()){
                XFSApplication.getInstance().CloseProcess();
            }
        } catch (Exception e2) {
            TipUtil.showLongToast(this, e2.getMessage());
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventAction(MessageEventAction e){

        try {
            // Action 1 is answered by posting action 2 and closing, so each subscriber listening
            // for action 2 can react in turn.
            if(e.getnAction()==1){
                MessageEventAction me = new MessageEventAction();
                me.setnAction(2);
                EventBus.getDefault().post(me);
                finish();
            }
        } catch (Exception e2) {
            TipUtil.showLongToast(this, e2.getMessage());
        }
    }

}

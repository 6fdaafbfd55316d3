/*
 * Hosts the app's main screen: a five-tab bottom bar that swaps fragments in one container, with a
 * cart-count badge on the third tab. Setup records the screen size, registers on EventBus, builds
 * and restyles the bar, and reloads saved login fields. Adding a good runs from setAnim through a
 * server request to the fly-to-badge animation in setAnimEX and the badge update in setGoodNum.
 * EventBus handlers remove cart entries, reload the cart after login, switch tabs or close the
 * screen. All of these share mShoplist, whose size is the badge text, and bCanClick, which blocks
 * tab switches while an animation runs.
 */
package com.pridevan.netschool;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.mob.MobSDK;
import com.pridevan.adapter.HomeTCAdapter;
import com.pridevan.adapter.TCListAdapter;
import com.pridevan.bean.MessageEventAction;
import com.pridevan.bean.MessageEventDeleteShopCar;
import com.pridevan.bean.ResGetGoodsFromCart;
import com.pridevan.utils.TipUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

/**
 * setAnim and setGoodNum override the two AddGoodAnimCallBack interfaces, so code that holds
 * either callback type can start the add-to-cart flow here.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener, Handler.Callback, TCListAdapter.AddGoodAnimCallBack, HomeTCAdapter.AddGoodAnimCallBack {
    private Toolbar mtoolbar;
    private LiveFragment liveFragment;
    private MyBookFragment bookFragment;
    TKFragment tkFragment;
    WKCFragment wkcFragment;
    private MeFragment meFragment;
    private WebView webView;
    /**
     * Needs two back presses within 2000 ms to finish. Example: the first press at t=10000 finds
     * mExitTime at 0, shows the toast and stores 10000; a press at t=11500 gives 1500, which is
     * not over 2000, so the screen finishes.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出系统", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering a subscriber that EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the default handler never closes the screen on a single press;
        // exit decides instead.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private TextView title;
    BottomNavigationBar bottomNavigationBar;
    Handler mHandler;
    private OneFragment oneFragment;
    private KsFragment ksFragment;
    private ScanFragment scanFragment;
    private ShopCarFragment shopcarFragment;
    private HomeFragment homeFragment;

    /**
     * Not read by any code shown in this class.
     */
    boolean bUpdate = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarCompat.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.white));
        WindowManager wm = this.getWindowManager();
        // Screen size is stored in shared static fields for other code to read.
        Constant.width = wm.getDefaultDisplay().getWidth();
        Constant.height = wm.getDefaultDisplay().getHeight();
        // Registration has to come before the Boolean post at the end of onCreate, or LoginSuccess
        // here would not receive it, because that subscriber is not sticky.
        EventBus.getDefault().register(this);
        // The Handler is built on the UI thread, so delayed runnables posted through it (badge
        // updates, overlay removal) run on the UI thread.
        mHandler= new Handler(this);
        // Badge starts at "0" and stays visible when its tab is selected; its text is later always
        // set to mShoplist's size.
        mBadgeItem = new TextBadgeItem()
                .setBorderWidth(5)
                .setAnimationDuration(200)
                .setBackgroundColorResource(R.color.lucky_text_red)
                .setHideOnSelect(false)
                .setText("" + 0)
                .setGravity(Gravity.RIGHT | Gravity.TOP);
        bottomNavigationBar = (BottomNavigationBar)findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setBarBackgroundColor("#FFFFFF");
        bottomNavigationBar.setBarBackgroundColor(R.color.white);


        BottomNavigationItem one = new BottomNavigationItem(R.mipmap.one, "首页");
        BottomNavigationItem two = new BottomNavigationItem(R.mipmap.kc, "直播");
        BottomNavigationItem three = new BottomNavigationItem(R.mipmap.tk, "题库");
        BottomNavigationItem workers = new BottomNavigationItem(R.mipmap.wk, "微课程");
        BottomNavigationItem ten = new BottomNavigationItem(R.mipmap.my, "我的");
        one.setInActiveColorResource(R.color.app_yellow);
        one.setActiveColorResource(R.color.colorblue);

        two.setInActiveColorResource(R.color.app_yellow);
        two.setActiveColorResource(R.color.colorblue);

        three.setInActiveColorResource(R.color.app_yellow);
        three.setActiveColorResource(R.color.colorblue);
        // Only the third item carries the badge, and its icon is also the target of the
        // fly-to-cart animation.
        three.setBadgeItem(mBadgeItem);

        workers.setInActiveColorResource(R.color.app_yellow);
        workers.setActiveColorResource(R.color.colorblue);

        ten.setInActiveColorResource(R.color.app_yellow);
        ten.setActiveColorResource(R.color.colorblue);

        bottomNavigationBar.addItem(one).addItem(two).addItem(three).addItem(workers).addItem(ten)
                .setFirstSelectedPosition(0)
                .initialise(); //所有的设置需在调用该方法前完成

        // Restyling with margin 10, icon 20 and text 13 works only on tab views that exist at call
        // time, so it follows initialise.
        setBottomNavigationItem(bottomNavigationBar,10,20,13);
        bottomNavigationBar.setTabSelectedListener(this);
        // With attachToRoot true, inflate returns the bar itself, so the container lookup below
        // searches the whole bar.
        View tabView = LayoutInflater.from(this).inflate(R.layout.bottom_navigation_bar_container, bottomNavigationBar, true);
        LinearLayout mTabContainer = (LinearLayout) tabView.findViewById(R.id.bottom_navigation_bar_item_container);
        // The child at index 2 is the third tab position; its icon view becomes mIconView, the end
        // point of the add-to-cart animation.
        View root = mTabContainer.getChildAt(2);
        mIconView = (ImageView) root.findViewById(R.id.fixed_bottom_navigation_icon);
        // After recreation the fragment manager already holds the old fragments; keeping
        // references to them lets onTabSelected show or hide them instead of adding duplicates to
        // the container.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof OneFragment) oneFragment = (OneFragment) f;
                else if (f instanceof LiveFragment) liveFragment = (LiveFragment) f;
                else if (f instanceof TKFragment) tkFragment = (TKFragment) f;
                else if (f instanceof WKCFragment) wkcFragment = (WKCFragment) f;
                else if (f instanceof MeFragment) meFragment = (MeFragment) f;
            }
        }
        // The first tab is shown by this explicit call once everything above is set.
        onTabSelected(0);
        // Login state is read from the "userinfo" preferences; missing keys give false, "" or 0,
        // and the other fields load only when the flag is true.
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        Constant.bLogin = sharedPreferences.getBoolean("blogin",false);
        if(Constant.bLogin){
            Constant.unionid = sharedPreferences.getString("unionid","");
            Constant.USERID = sharedPreferences.getInt("userid",0);
            Constant.login_name =  sharedPreferences.getString("login_name","");
            Constant.headimgurl = sharedPreferences.getString("headimgurl","");
            Constant.Sex = sharedPreferences.getString("sex","");
            Constant.UserName = sharedPreferences.getString("username","");
            // Posting true reaches LoginSuccess in this activity, which loads the server cart into
            // the badge.
            EventBus.getDefault().post(new Boolean(true));
        }
    }

    /**
     * Replaces whatever is in the container with oneFragment, so oneFragment must already be
     * non-null.
     */
    private void setDefaultFragment()
    {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.maindfragment, oneFragment);
        transaction.commit();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Uses reflection to reach the bar's private tab container and resize every tab view in it.
     * getDeclaredFields only lists fields of the exact runtime class, so if no field is named
     * mTabContainer nothing changes.
     */
    private void setBottomNavigationItem(BottomNavigationBar bottomNavigationBar,int margin,int iconWH,int textSize) {
        Field[] declaredFields = bottomNavigationBar.getClass()
                .getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            Field f = declaredFields[i];
            // Each field is made accessible before the name test, so the private container can be
            // read.
            f.setAccessible(true);
            if (f.getName().equals("mTabContainer")) {
                try {
                    //拿到 mTabContainer
                    LinearLayout mTabContainer = (LinearLayout) f.get(bottomNavigationBar);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        //拿到容器里面的 View
                        View view = mTabContainer.getChildAt(j);
                        //获取到容器内的各个显示控件
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(56));

                        FrameLayout root = (FrameLayout) view.findViewById(R.id.fixed_bottom_navigation_container);
                        root.setLayoutParams(params);
                        root.setPadding(dip2px(12),dip2px(0),dip2px(12),dip2px(0));
                        TextView smallLabel = (TextView) view.findViewById(R.id.fixed_bottom_navigation_title);
                        smallLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                        smallLabel.setIncludeFontPadding(false);
                        // Bottom padding is 20 minus text size minus half the margin, in dp. With
                        // the call values 13 and 10 this is dip2px(20-13-5) = dip2px(2).
                        smallLabel.setPadding(0,0 , 0, dip2px(20-textSize-margin/2));//字体的间距调整
                        ImageView iconView = (ImageView) view.findViewById(R.id.fixed_bottom_navigation_icon);

                        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dip2px(iconWH), dip2px(iconWH));//icon图片大小
                        // margin/2 is integer division and is passed as raw pixels, not dp: margin
                        // 10 gives a 5 px bottom margin under the 20 dp icon.
                        iconParams.setMargins(0, 0, 0, margin/2);
                        iconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        iconView.setLayoutParams(iconParams);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Converts dp to pixels, rounding by adding 0.5 before the int cast. Example: at density 2.75,
     * 13 dp gives 35.75 + 0.5 = 36.25, so 36 px; at density 3.0, 56 dp gives 168.5, so 168.
     */
    public  int dip2px( float dpValue) {
        float scale = getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Hides every existing fragment in one transaction, then shows the chosen one or adds it on
     * first use. Positions 1 to 3 need Constant.bLogin. Without it the method calls itself for tab
     * 0, moves the bar to tab 0, opens LoginExActivity and returns. The pending transaction is
     * never committed, so only the inner call's changes apply.
     */
    @Override
    public void onTabSelected(int position)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:
                StatusBarCompat.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.bggray));
                if (oneFragment == null) {
                    oneFragment = new OneFragment();   //第一个界面
                    transaction.add(R.id.maindfragment, oneFragment);
                } else {
                    transaction.show(oneFragment);
                }
                break;
            case 1:
                StatusBarCompat.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.blue));
                // The blue status bar set just above is replaced with the tab 0 color by the
                // recursive call.
                if(!Constant.bLogin){
                    onTabSelected(0);
                    bottomNavigationBar.selectTab(0);

                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this,LoginExActivity.class);
                    startActivity(intent);
                    return;
                }
                // While the cart animation runs, the selection is ignored. Returning here skips
                // the commit, so the previously shown fragment stays visible.
                if(!bCanClick)
                    return;
                if (liveFragment == null) {
                    liveFragment = new LiveFragment();
                    transaction.add(R.id.maindfragment, liveFragment);
                } else {
                    // On a revisit the live fragment is refreshed before it is shown; on first use
                    // it is only added.
                    liveFragment.Update();
                    transaction.show(liveFragment);
                }
                break;
            case 2:
                StatusBarCompat.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.blue));
                if(!Constant.bLogin){
                    onTabSelected(0);
                    bottomNavigationBar.selectTab(0);

                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this,LoginExActivity.class);
                    startActivity(intent);
                    return;
                }
                if(!bCanClick)
                    return;
                if (tkFragment == null) {
                    tkFragment = new TKFragment();
                    transaction.add(R.id.maindfragment, tkFragment);
                } else {
                    transaction.show(tkFragment);
                }
                break;
            case 3:
                StatusBarCompat.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.blue));

                if(!Constant.bLogin){
                    onTabSelected(0);
                    bottomNavigationBar.selectTab(0);

                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this,LoginExActivity.class);
                    startActivity(intent);
                    return;
                }
                if(!bCanClick)
                    return;
                if (wkcFragment == null) {
                    wkcFragment = new WKCFragment();
                    transaction.add(R.id.maindfragment, wkcFragment);
                } else {
                    transaction.show(wkcFragment);
                }
                break;
            case 4:
                StatusBarCompat.setStatusBarColor(MainActivity.this,getResources().getColor(R.color.blue));

                // The last tab has no login check, so it opens for logged-out users too.
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    transaction.add(R.id.maindfragment, meFragment);
                } else {
                    transaction.show(meFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw when called after state is saved, for example
        // from an event handler; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
    @Override
    public void onTabUnselected(int position) {
    }
    @Override
    public void onTabReselected(int position) {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Only fragments already created are hidden, because hide needs a fragment that exists; null
     * entries are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (oneFragment != null) {
            transaction.hide(oneFragment);
        }
        if (shopcarFragment != null) {
            transaction.hide(shopcarFragment);
        }
        if (liveFragment != null) {
            transaction.hide(liveFragment);
        }
        if (tkFragment != null) {
            transaction.hide(tkFragment);
        }
        if (wkcFragment != null) {
            transaction.hide(wkcFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        // Returning false tells Handler the message was not handled, so its own handleMessage
        // runs.
        return false;
    }
    private ImageView buyImg;
    private List<GoodsInfo> mOrderlist = new ArrayList<GoodsInfo>();
    /**
     * Local mirror of the cart; the badge always shows its size, and deletion events remove
     * entries from it by coursepackage id.
     */
    private List<GoodsInfo> mShoplist = new ArrayList<GoodsInfo>();
    /**
     * Shared badge shown on the third tab; every cart handler writes its text.
     */
    TextBadgeItem mBadgeItem;
    @Override
    public void setAnim(final View v, final GoodsInfo goodinfo, final int time) {//加入购物车的方法
        XFSApplication.getInstance().ShowProcess(v.getContext());
        AppHttpRequest.getResAddItemtoShopCar(MainActivity.this, new ResultCallback<ResAddGoodsToCart>() {
            @Override
            public void onResponse(ResAddGoodsToCart response) {
                if(response.getResult() != 0){
                    XFSApplication.getInstance().CloseProcess();
                    return;
                }
                XFSApplication.getInstance().CloseProcess();
                // runOnUiThread runs at once on the UI thread and otherwise posts there, so the
                // view work below is safe whichever thread the callback uses.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        buyImg = new ImageView(MainActivity.this);
                        buyImg.setImageResource(R.drawable.sign);
                        setAnimEX(buyImg,location);//执行动画
                        setGoodNum(goodinfo,time);
                    }
                });

            }
        }, Constant.USERID,goodinfo.getItemid(),goodinfo.getItemtype());

    }
    @Override
    public void setGoodNum(final GoodsInfo info, int time) {//显示购物车中的商品数量的方法
        mShoplist.add(info);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBadgeItem.setText(String.valueOf(mShoplist.size()));
                    }
                });

            }
        },time);
    }
    private ImageView mIconView;
    /**
     * Holds the newest overlay only; each animation keeps its own copy in maskLayout.
     */
    private ViewGroup anim_mask_layout;
    // 小球动画
    private void setAnimEX(final View v,int[] start_location)
    {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        // The final local copy is what the end listener removes, so a later call that overwrites
        // anim_mask_layout cannot make an earlier animation remove the wrong overlay.
        final ViewGroup maskLayout = anim_mask_layout;
        anim_mask_layout.addView(v);
        final View view = addViewToAnimLayout(anim_mask_layout, v,start_location);
        int[] end_location = new int[2];
        mIconView.getLocationInWindow(end_location);
        int endX = 0 - start_location[0] + end_location[0];
        int endY = end_location[1] - start_location[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationY.setFillAfter(true);

        // false: 每个动画使用自己的插值器
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);

        // Setting duration on the set applies 1000 ms to both translations, so they finish
        // together.
        set.setDuration(1000);
        view.startAnimation(set);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
                // Blocks the login-gated tabs until the animation ends.
                bCanClick = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
                bCanClick = true;
                // Removal goes through the handler so the overlay leaves the decor view after this
                // callback returns, not during the animation pass.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) getWindow().getDecorView()).removeView(maskLayout);
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //缩放动画
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "scale", 1.0f, 1.5f, 1.0f).setDuration(500);
        // The delay equals the translation duration, so the 1.0 to 1.5 to 1.0 pulse over 500 ms
        // starts when the flight ends.
        alphaAnimator.setStartDelay(1000);
        alphaAnimator.start();

        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
            }
        });//动画的监听
    }

    /**
     * Adds a transparent, window-sized layout on top of the decor view. A child placed by margins
     * there lines up with coordinates from getLocationInWindow.
     */
    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup)this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places the view at location by using it as left and top margins, and returns the same view.
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location)
    {
        int x = location[0];
        int y = location[1];
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String action) {
        if (action.equals("ALL")) {
            onTabSelected(1);
            bottomNavigationBar.selectTab(1);
        }
    }
    /**
     * Sticky, so an Integer posted before registration is still delivered when this activity
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)  //删除购物车的事件
    public void EventDeleteShopCar(Integer info) {
        for(int i = 0;i < mShoplist.size();i++){
            if(mShoplist.get(i).getCoursepackage_id() == info.intValue()){
                mShoplist.remove(i);
                mBadgeItem.setText(String.valueOf(mShoplist.size()));
                return;
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)  //删除购物车的事件
    public void EventDeleteShopCarList(MessageEventDeleteShopCar info) {
        // For each chosen good, removes at most one matching cart entry and then moves to the next
        // choice. A choice with no match is skipped.
        for(int j = 0;j < info.getmPchoice().size(); j++){
            for(int i = 0;i < mShoplist.size();i++){
                if(mShoplist.get(i).getCoursepackage_id() == info.getmPchoice().get(j).goodid){
                    mShoplist.remove(i);
                    mBadgeItem.setText(String.valueOf(mShoplist.size()));
                    break;
                }
            }
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EXIT(String action) {
        if (action.equals("EXIT")) {
            MobSDK.clearUser();
            //退出活动页面
            finish();
        }
    }

    /**
     * False only between the start and end of the fly-to-cart animation; tabs 1 to 3 ignore
     * selection while it is false.
     */
    boolean bCanClick = true;

    @Subscribe(threadMode = ThreadMode.MAIN)  //登陆后更新购物车
    public void LoginSuccess(Boolean action) {
        // Comparing with true unboxes the Boolean, so only a posted true starts the fetch.
        if (action == true) {
            AppHttpRequest.getResGetGoodsFromCart(MainActivity.this, new ResultCallback<ResGetGoodsFromCart>() {
                @Override
                public void onResponse(ResGetGoodsFromCart response) {
                    if(response.getResult() != 0){
                        XFSApplication.getInstance().CloseProcess();
                        return;
                    }
                    // The local list is replaced when the server cart has items. An empty
                    // cart clears the list and badge.
                    if(response.getGoodslist().size() > 0){
                        mShoplist.clear();
                        for(int i = 0;i < response.getGoodslist().size();i++){
                            GoodsInfo info = new GoodsInfo();
                            info.setCoursepackage_id(response.getGoodslist().get(i).getGoods_id()) ;
                            info.setItemid(response.getGoodslist().get(i).getItem_id());
                            info.setItemtype(response.getGoodslist().get(i).getItem_type());
                            info.setImageUrl(response.getGoodslist().get(i).getImgurl());
                            info.setProduct(response.getGoodslist().get(i).getTitle());
                            info.setPriceNow(response.getGoodslist().get(i).getPrice_now());
                            mShoplist.add(info);
                        }
                        // When the cart has items, the badge updates after 1000 ms through the
                        // handler, the same delayed path setGoodNum uses.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBadgeItem.setText(String.valueOf(mShoplist.size()));
                                    }
                                });

                            }
                        },1000);
                    } else {
                        mShoplist.clear();
                        mBadgeItem.setText(String.valueOf(mShoplist.size()));
                    }
                    XFSApplication.getInstance().CloseProcess();
                }
            },Constant.USERID);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventAction(MessageEventAction Info) {
        try{
            if(Info.getnAction() == 1)
            {
                onTabSelected(1);
                bottomNavigationBar.selectTab(1);
            }
        }
        catch (Exception e){
            TipUtil.showLongToast(this,e.getMessage());
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateGWC(CourseInfo action) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateGWC(GoodsInfo action) {

    }
}

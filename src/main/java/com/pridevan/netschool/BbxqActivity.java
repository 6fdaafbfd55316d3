/*
 * Shows a course detail screen with three tabs, switched in onClick by three selection flags that
 * decide which label underline and content layout are visible. onCreate inflates the layout, looks
 * up views through initView and gives the first tab's pull-to-refresh list a course adapter over
 * an initially empty list. It then registers the click listeners, and tapping any row opens
 * KcActivity. The second tab's list and adapter are built on demand with five sample rows.
 * handleMessage turns message codes on the main-thread handler into toasts and log lines, and
 * collection toggles a favourite icon with a floating text effect.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BbxqActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    public static final int LOGIN_RESULT_CODE = 1002;
    /**
     * Tag for the log lines written by handleMessage; it is LoginActivity's simple name, so
     * entries appear under that class's tag.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Codes matched against msg.what in handleMessage; only codes 2 to 4 produce any output there.
     */
    private static final int MSG_SMSSDK_CALLBACK = 1;
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    private static final int MSG_USERID_FOUND = 5;

    private PullToRefreshListView mRefreshListView;
    private PullToRefreshListView mRefreshListViewKcjj;
    private List<CourseInfo> newList;
    private List<KcjjInfo> newListKcjj;
    /**
     * Adapter for the first tab's list; it wraps newList, so rows added to that list appear after
     * notifyDataSetChanged.
     */
    private CourseListAdapter adapter;

    private KcjjListAdapter kcjjadapter;

    private LinearLayout mMLLayout;
    private LinearLayout mKCJJLayout;
    private LinearLayout mJSJJLayout;
    private View mSelectLeftLine;
    private View mSelectRightLine;
    private View mSelectCenterLine;
    private TextView mSelectTvML;
    private TextView mSelectTvKCJJ;
    private TextView mSelectTvJSJJ;


    private int mUnselectedTextColor;
    private int mSelectedTextColor;

    private ImageView mTitleBarIvBack;


    private Animation mLeftLineAnimation;
    private Animation mCenterLineAnimation;
    private Animation mRightLineAnimation;

    private Handler mHandler;
    private String mPhoneNumber;
    private int mSecCount;
    private boolean isPhoneNumberNull = true;
    private boolean isCodeNull = true;
    private boolean isUserNameNull = true;
    private boolean isPasswordNull = true;

    /**
     * After any tab branch of onClick runs, exactly one of these three flags is true; the first
     * tab starts selected, so tapping it before any other tab does nothing.
     */
    private boolean isMLSelected = true;
    private boolean isKCJJSelected = false;
    private boolean isJSJJSelected = false;

    TextView tvKcjjMsg;

    GoodView mGoodView;
    /**
     * Favourite state flipped by collection; false means the next tap marks the item as collected.
     */
    boolean bCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbxq);
        Fresco.initialize(this);
        mGoodView = new GoodView(this);
        initView();
        // Runs after initView because tvKcjjMsg is null until then. The second call replaces the
        // first; LinkMovementMethod extends ScrollingMovementMethod, so the text still scrolls and
        // also gets clickable links.
        tvKcjjMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvKcjjMsg .setMovementMethod(LinkMovementMethod.getInstance());
        // Passing this as the Callback routes every message sent to this handler into
        // handleMessage, on the thread running onCreate.
        mHandler = new Handler(this);

        // The list starts empty, so the first tab shows no rows until something adds to newList
        // and notifies the adapter.
        newList = new ArrayList<>();
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.bbxq_pull_to_refresh_listView);
        adapter = new CourseListAdapter(this, newList);
        mRefreshListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Must follow initView, because setViewListener dereferences the views that initView
        // looked up.
        setViewListener();

        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same KcActivity; position and id are not passed on.
                Intent intent = new Intent();
                    intent.setClass(BbxqActivity.this, KcActivity.class);
                    BbxqActivity.this.startActivity(intent);
            }
        });




    }

    private void setViewListener() {
        mTitleBarIvBack.setOnClickListener(this);
        mSelectTvML.setOnClickListener(this);
        mSelectTvKCJJ.setOnClickListener(this);
        mSelectTvJSJJ.setOnClickListener(this);

    }

    /**
     * Loads the two label colours and three underline animations. Each end listener recolours the
     * three labels, shows or hides the content layouts and swaps which underline is visible, so
     * that state is applied only once the animation finishes.
     */
    private void initAnimation() {
        mSelectedTextColor = getResources().getColor(R.color.app_yellow);
        mUnselectedTextColor = getResources().getColor(R.color.content_color);


        mLeftLineAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_line_move_right);
        mLeftLineAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSelectTvML.setTextColor(mUnselectedTextColor);
                mSelectTvJSJJ.setTextColor(mUnselectedTextColor);
                mSelectTvKCJJ.setTextColor(mSelectedTextColor);
                mMLLayout.setVisibility(View.GONE);
                mKCJJLayout.setVisibility(View.VISIBLE);
                mSelectLeftLine.setVisibility(View.INVISIBLE);
                mSelectCenterLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCenterLineAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_line_move_left);
        mCenterLineAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSelectTvML.setTextColor(mSelectedTextColor);
                mSelectTvKCJJ.setTextColor(mUnselectedTextColor);
                mSelectTvJSJJ.setTextColor(mUnselectedTextColor);
                mMLLayout.setVisibility(View.VISIBLE);
                mKCJJLayout.setVisibility(View.GONE);
                mSelectLeftLine.setVisibility(View.VISIBLE);
                mSelectRightLine.setVisibility(View.VISIBLE);
                mSelectCenterLine.setVisibility(View.INVISIBLE);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRightLineAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_line_move_center);
        mRightLineAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSelectTvJSJJ.setTextColor(mSelectedTextColor);
                mSelectTvKCJJ.setTextColor(mUnselectedTextColor);
                mSelectTvML.setTextColor(mUnselectedTextColor);
                mMLLayout.setVisibility(View.VISIBLE);
                mKCJJLayout.setVisibility(View.GONE);
                mSelectRightLine.setVisibility(View.INVISIBLE);
                mSelectCenterLine.setVisibility(View.VISIBLE);
                mSelectLeftLine.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Looks up every view that onClick and the animation listeners use; it needs setContentView to
     * have run first.
     */
    private void initView() {

        mTitleBarIvBack = (ImageView) findViewById(R.id.login_titleBar_iv_back);
        mSelectTvML = (TextView) findViewById(R.id.tvMl);
        mSelectTvKCJJ = (TextView) findViewById(R.id.tvKcjj);
        mSelectTvJSJJ = (TextView) findViewById(R.id.tvJsjj);
        mSelectLeftLine = findViewById(R.id.login_select_left_line);
        mSelectRightLine = findViewById(R.id.login_select_right_line);
        mSelectCenterLine = findViewById(R.id.login_select_center_line);


        mMLLayout = (LinearLayout) findViewById(R.id.mllayout);
        mKCJJLayout = (LinearLayout) findViewById(R.id.kcjjlayout);
        mJSJJLayout = (LinearLayout) findViewById(R.id.jsjjlayout);

        tvKcjjMsg = (TextView) findViewById(R.id.tvKcjjMsg);

    }

    public void onClick(View v) {
        // Each tab branch is guarded by its own flag, so tapping the tab already shown changes
        // nothing. Otherwise it resets all three flags, shows one content layout, hides the other
        // two and shows only that tab's underline.
        switch (v.getId()) {
            case R.id.login_titleBar_iv_back:
                finish();
                break;

            case R.id.tvJsjj:
                if (!isJSJJSelected) {
                    isJSJJSelected = true;
                    isKCJJSelected = false;
                    isMLSelected = false;
                    mSelectRightLine.setVisibility(View.VISIBLE);
                    mSelectCenterLine.setVisibility(View.INVISIBLE);
                    mSelectLeftLine.setVisibility(View.INVISIBLE);
                    mMLLayout.setVisibility(View.GONE);
                    mJSJJLayout.setVisibility(View.VISIBLE);
                    mKCJJLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.tvKcjj:
                if (!isKCJJSelected) {
                    isKCJJSelected = true;
                    isMLSelected = false;
                    isJSJJSelected = false;
                    mMLLayout.setVisibility(View.GONE);
                    mJSJJLayout.setVisibility(View.GONE);
                    mKCJJLayout.setVisibility(View.VISIBLE);
                    mSelectRightLine.setVisibility(View.INVISIBLE);
                    mSelectCenterLine.setVisibility(View.VISIBLE);
                    mSelectLeftLine.setVisibility(View.INVISIBLE);
                    // The list, view lookup and adapter are rebuilt each time this tab becomes
                    // selected, so rows do not pile up: leaving and returning still shows five
                    // rows.
                    newListKcjj = new ArrayList<>();
                    mRefreshListViewKcjj = (PullToRefreshListView) findViewById(R.id.kcjj_pull_to_refresh_listView);

                    kcjjadapter = new KcjjListAdapter(this, newListKcjj);


                    // One KcjjInfo instance is added five times, so all five rows share the same
                    // object and a change to it shows in every row.
                    KcjjInfo kcjjInfo = new KcjjInfo();

                    kcjjInfo.setCoursename("[网络班]【一级消防】单科");
                    kcjjInfo.setCoursetime("6课时");
                    kcjjInfo.setCoursedesc("人社部出版集团教学资源网");
                    kcjjInfo.setCoursevalue("¥800");
                    kcjjInfo.setCourseprice("¥780");


                    newListKcjj.add(kcjjInfo);
                    newListKcjj.add(kcjjInfo);
                    newListKcjj.add(kcjjInfo);
                    newListKcjj.add(kcjjInfo);
                    newListKcjj.add(kcjjInfo);

                    mRefreshListViewKcjj.setAdapter(kcjjadapter);

                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.tvMl:
                if (!isMLSelected) {
                    isMLSelected = true;
                    isKCJJSelected = false;
                    isJSJJSelected = false;
                    mMLLayout.setVisibility(View.VISIBLE);
                    mKCJJLayout.setVisibility(View.GONE);
                    mJSJJLayout.setVisibility(View.GONE);

                    mSelectRightLine.setVisibility(View.INVISIBLE);
                    mSelectCenterLine.setVisibility(View.INVISIBLE);
                    mSelectLeftLine.setVisibility(View.VISIBLE);

                }
                break;


        }
    }

    /**
     * Returning false lets the Handler's own handleMessage run after this one as well.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SMSSDK_CALLBACK:
                break;

            case MSG_AUTH_CANCEL:
                ToastUtil.show(this, R.string.auth_cancel);
                break;

            case MSG_AUTH_ERROR:
                ToastUtil.show(this,R.string.auth_error);
                break;

            case MSG_AUTH_COMPLETE:
                ToastUtil.show(this,R.string.auth_success);
                // Expects msg.obj to be an Object[] with the platform name String at index 0 and a
                // HashMap of results at index 1; any other shape fails with ClassCastException or
                // ArrayIndexOutOfBoundsException.
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

                // Logs every entry of the result map; keys and values must be non-null because
                // toString is called on both.
                Iterator iter = res.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Object key = entry.getKey();
                    Object val = entry.getValue();
                    Log.i(TAG,"handleMessage: key="+key.toString()+"  value="+val.toString());
                }


                ToastUtil.show(this, platform + "::::");

                break;
            case MSG_USERID_FOUND:
                break;

        }
        return false;
    }

    /**
     * Expects view to be an ImageView, since it is cast before the icon is set. From false it
     * shows the selected icon and the "collected" floating text; from true it shows the plain icon
     * and the "cancelled" text. Both use the same colour at size 12, and each call flips bCollect.
     */
    public void collection(View view)
    {
        if(bCollect==false)
        {
            ((ImageView)view).setImageResource(R.mipmap.scselect);
            mGoodView.setTextInfo("收藏成功", Color.parseColor("#f66467"), 12);
            mGoodView.show(view);
            bCollect=true;
        }
        else
        {
            ((ImageView)view).setImageResource(R.mipmap.sc);
            mGoodView.setTextInfo("取消收藏", Color.parseColor("#f66467"), 12);
            mGoodView.show(view);
            bCollect=false;
        }
    }
}

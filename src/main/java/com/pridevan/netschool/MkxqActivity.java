package com.pridevan.netschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.adapter.MkxqExpandListViewAdapter;
import com.pridevan.bean.MessageEventTcxq;
import com.pridevan.bean.ResCourseInfo;
import com.pridevan.bean.ResCoursewareList;
import com.pridevan.utils.TipUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情: one course with the tabs 目录 / 课程介绍 / 名师介绍 (PageFragment PageView 5). The course id
 * comes from the "id" extra, or else from the sticky CourseInfo its caller posts. The course info
 * and its lesson list are posted sticky for the tab pages. A lesson the user has not bought plays
 * only its trial time; without a trial time it does not play.
 */
public class MkxqActivity extends AppCompatActivity implements PageFragment.FragmentInteraction,
        MkxqExpandListViewAdapter.ItemVideoCallBack {
    private MyFragmentPagerAdapter adapter;
    private String[] titles = {"目录", "课程介绍", "名师介绍"};
    private String[] urls = {"1", "2", "3"};
    ImageView imback;
    TextView tvTitle, tvTime;
    SimpleDraweeView goodPhoto;
    CourseInfo courseinfo;
    int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same as TcxqActivity: the pages are created fresh rather than restored.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mkxq);

        imback = (ImageView) findViewById(R.id.imback);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        goodPhoto = (SimpleDraweeView) findViewById(R.id.good_photo);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The pages must not show the lessons of a course opened before this one.
        EventBus.getDefault().removeStickyEvent(ResCourseInfo.class);
        EventBus.getDefault().removeStickyEvent(ResCoursewareList.class);
        // Delivers the sticky CourseInfo, if any, to Event(CourseInfo) at once.
        EventBus.getDefault().register(this);

        courseId = getIntent().getIntExtra("id", 0);
        if (courseId == 0 && courseinfo != null) {
            courseId = courseinfo.getCourseid();
        }
        if (courseinfo != null && courseinfo.getCourseid() == courseId) {
            tvTitle.setText(courseinfo.getCoursename());
        }

        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, titles, urls, 5);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResCourseInfo(this, new ResultCallback<ResCourseInfo>() {
            @Override
            public void onResponse(ResCourseInfo response) {
                if (response.getResult() != 0) {
                    XFSApplication.getInstance().CloseProcess();
                    TipUtil.ShowMessage(MkxqActivity.this, "获取课程详情失败", response.getMessage());
                    return;
                }
                tvTitle.setText(response.getCourseinfo().getTitle());
                tvTime.setText("课时：" + response.getCourseinfo().getLength() + "小时");
                try {
                    goodPhoto.setImageURI(Uri.parse(response.getCourseinfo().getImgurl_big()));
                } catch (Exception e) {
                    TipUtil.showLongToast(MkxqActivity.this, e.getMessage());
                }
                EventBus.getDefault().postSticky(response);
            }
        }, courseId, Constant.USERID);

        AppHttpRequest.getResCoursewareList(this, new ResultCallback<ResCoursewareList>() {
            @Override
            public void onResponse(ResCoursewareList response) {
                XFSApplication.getInstance().CloseProcess();
                if (response.getResult() != 0) {
                    TipUtil.ShowMessage(MkxqActivity.this, "获取课件列表失败", response.getMessage());
                    return;
                }
                EventBus.getDefault().postSticky(response);
            }
        }, courseId, Constant.USERID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(CourseInfo info) {
        courseinfo = info;
    }

    /**
     * The lesson page posts the cover of its first lesson once the list is shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventCover(MessageEventTcxq e) {
        if (e.getCoverurl() != null && e.getCoverurl().length() > 0) {
            goodPhoto.setImageURI(Uri.parse(e.getCoverurl()));
        }
    }

    /**
     * A lesson row of the 目录 page was opened.
     */
    @Override
    public void process(KclbInfo data) {
        int freetime = Constant.bLogin ? data.getFreetime_login() : data.getFreetime_nologin();
        play(data.getVideo_vid(), data.getCoursename(), data.getIspurchased(), data.getPrice(), freetime);
    }

    /**
     * Plays a downloaded file.
     */
    @Override
    public void localPlay(String data) {
        Intent intent = new Intent();
        intent.putExtra("id", courseId);
        intent.putExtra("path", data);
        intent.setClass(this, AliyunPlayerSkinActivity.class);
        startActivity(intent);
    }

    @Override
    public void itemvideoclick(ResCoursewareList.CoursewarelistBean.ResourceListBean itemResourcelistbean,
                               ResCoursewareList.CoursewarelistBean itemCoursewarelistbean, int nIspurchased, int nPos) {
        int freetime = Constant.bLogin ? itemResourcelistbean.getFreetime_login() : itemResourcelistbean.getFreetime_nologin();
        play(itemResourcelistbean.getVideo_vid(), itemCoursewarelistbean.getTitle(), nIspurchased,
                itemCoursewarelistbean.getPrice(), freetime);
    }

    /**
     * A paid lesson not bought plays its trial seconds only ("freetime"), and none at all when it
     * has no trial.
     */
    private void play(String vid, String title, int ispurchased, int price, int freetime) {
        boolean trial = ispurchased == 0 && price > 0;
        if (trial && freetime <= 0) {
            TipUtil.showLongToast(this, "请购买课程后观看");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("id", courseId);
        intent.putExtra("vid", vid);
        intent.putExtra("title", title);
        if (trial) {
            intent.putExtra("freetime", freetime);
        }
        intent.setClass(this, AliyunPlayerSkinActivity.class);
        startActivity(intent);
    }
}

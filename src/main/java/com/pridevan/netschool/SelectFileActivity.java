/*
 * Lists course files to pick for download, built in onCreate as a flat list of KclbInfo items. The
 * download text opens DownloadActivity, and the back image finishes the screen through this
 * class's own onClick. The activity also passes itself to the adapter as its
 * KclbListAdapter.MKXQCallback.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SelectFileActivity extends AppCompatActivity implements View.OnClickListener,KclbListAdapter.MKXQCallback{

    private KclbListAdapter adapter;
    private List<KclbInfo> newList;
    private PullToRefreshListView mRefreshListView;
    private ImageView mTitleBarIvBack;
    private TextView tvdownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        mTitleBarIvBack = (ImageView) findViewById(R.id.login_titleBar_iv_back);
        tvdownload=(TextView)findViewById(R.id.download);
        newList = new ArrayList<>();
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.select_pull_to_refresh_listView);
        // The activity goes in as the adapter's MKXQCallback, alongside the list the adapter will
        // render.
        adapter = new KclbListAdapter(this, newList,2,this);

        // Rows appear in insertion order. Three items carry setbTitle(true) and six carry false,
        // in the pattern: one true, four false, one true, one false, one true, one false.
        KclbInfo courseInfo1=new KclbInfo();
        courseInfo1.setCoursename("第一篇消防法及其相关法律法规");
        courseInfo1.setbTitle(true);
        newList.add(courseInfo1);

        KclbInfo courseInfo2=new KclbInfo();
        courseInfo2.setCoursename("[第一章]消防基础知识-1");
        courseInfo2.setbTitle(false);
        newList.add(courseInfo2);

        KclbInfo courseInfo3=new KclbInfo();
        courseInfo3.setCoursename("[第一章]消防基础知识-2");
        courseInfo3.setbTitle(false);
        newList.add(courseInfo3);

        KclbInfo courseInfo4=new KclbInfo();
        courseInfo4.setCoursename("[第二章]消防安全技术实务-1");
        courseInfo4.setbTitle(false);
        newList.add(courseInfo4);
        KclbInfo courseInfo4b=new KclbInfo();
        courseInfo4b.setCoursename("[第二章]消防安全技术实务-2");
        courseInfo4b.setbTitle(false);
        newList.add(courseInfo4b);


        KclbInfo courseInfo5=new KclbInfo();
        courseInfo5.setCoursename("第二篇建筑防火检查");
        courseInfo5.setbTitle(true);
        newList.add(courseInfo5);

        KclbInfo courseInfo6=new KclbInfo();
        courseInfo6.setCoursename("课程1 注册消防工程师职业道德");
        courseInfo6.setbTitle(false);
        newList.add(courseInfo6);


        KclbInfo courseInfo7=new KclbInfo();
        courseInfo7.setCoursename("模拟题");
        courseInfo7.setbTitle(true);
        newList.add(courseInfo7);

        KclbInfo courseInfo8=new KclbInfo();
        courseInfo8.setCoursename("课件1 2017年消防工程师分析模拟题");
        courseInfo8.setbTitle(false);
        newList.add(courseInfo8);


        // The list is fully built before it is attached, so the first layout already has all nine
        // rows.
        mRefreshListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        tvdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass( SelectFileActivity.this, DownloadActivity.class);
                startActivity(intent);
            }
        });


        // Back goes through the activity's onClick, which switches on the view id. The download
        // text has its own anonymous listener, so only the back image reaches that switch.
        mTitleBarIvBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids other than login_titleBar_iv_back fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.login_titleBar_iv_back://点击返回
                finish();
                break;
        }
    }

    @Override
    public void click(View view) {


    }

    @Override
    public void clickDownload(View view) {

    }

    @Override
    public void clickZJLX(View view) {

    }
}

/*
 * Shows a pull-to-refresh list of exam paper entries built in onCreate from a single StInfo.
 * Tapping any row opens AnswerActivity, and the title bar's back image closes the screen.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class STYLActivity extends AppCompatActivity {

    private List<StInfo> newList;
    private PullToRefreshListView mRefreshListView;
    private StListAdapter adapter;
    ImageView login_titleBar_iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_styl);

        login_titleBar_iv_back=  (ImageView)findViewById(R.id.login_titleBar_iv_back);

        // The list is filled before setAdapter so the adapter sees all rows at once. The same
        // StInfo object is added five times, so the five rows share its fields and a change to it
        // shows in each.
        newList = new ArrayList<>();
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.styl_pull_to_refresh_listView);
        adapter = new StListAdapter(this, newList);
        StInfo stInfo = new StInfo();
        stInfo.setTitle1("【新】");
        stInfo.setTitle2("2018<<消防安全技术实务>> 考试真题");
        newList.add(stInfo);
        newList.add(stInfo);
        newList.add(stInfo);
        newList.add(stInfo);
        newList.add(stInfo);
        mRefreshListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The listener goes on the inner ListView from getRefreshableView. The clicked position is
        // ignored, so every row opens the same AnswerActivity with no extras.
        mRefreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent();

                intent.setClass( STYLActivity.this, AnswerActivity.class);

                startActivity(intent);
            }
        });

        login_titleBar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


             STYLActivity.this.finish();

            }
        });
    }
}

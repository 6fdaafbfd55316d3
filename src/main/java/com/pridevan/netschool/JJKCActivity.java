/*
 * Lists course products in a pull-to-refresh list. initView fills a GoodsInfo list with sample
 * entries and binds it through GoodsListAdapter, and any row tap opens BbxqActivity. The back
 * image only closes the screen.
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

public class JJKCActivity extends AppCompatActivity {
    ImageView login_titleBar_iv_back;
    private PullToRefreshListView mRefreshListView;
    private List<GoodsInfo> newList;
    private GoodsListAdapter adapter;
    private GoodsInfo goodinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jjkc);
        login_titleBar_iv_back = (ImageView) findViewById(R.id.login_titleBar_iv_back);
        login_titleBar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JJKCActivity.this.finish();
            }
        });
        initView();
    }
    public void  initView(){
        newList = new ArrayList<>();
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.jjkc_pull_to_refresh_listView);
        // The adapter is built on newList before any entries are added, and notifyDataSetChanged
        // runs after setAdapter.
        adapter = new GoodsListAdapter(this,newList);

        GoodsInfo info=new GoodsInfo();
        info.setImageUrl("http://userimages14.51sole.com/20170210/b_3931581_201702101457519855.png");
        info.setPrice(790);
        info.setProduct("消防安全技术实务");
        info.setTime(56);
        newList.add(info);
        // The same GoodsInfo instance is added three times, so the three rows share one object and
        // a change to it shows in all of them.
        newList.add(info);
        newList.add(info);
        mRefreshListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The click ignores position and id and starts BbxqActivity with no extras, so every row
        // opens the same screen.
        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,   int position, long id) {
                    Intent intent = new Intent();
                    intent.setClass(JJKCActivity.this,
                            BbxqActivity.class);
                    startActivity(intent);
                }
        });
    }
}

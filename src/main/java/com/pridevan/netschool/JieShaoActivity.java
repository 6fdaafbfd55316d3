/*
 * Lists news items fetched for one category and opens the tapped item in WEBActivity. onCreate
 * reads the category code nIndex from the launching intent and sets the title from it. It then
 * wires the back and item-click handlers and requests the list with AppHttpRequest.getResNewsList.
 * The callback replaces newsList and attaches a JieShaoListAdapter; the click handler reads the
 * newsList field at tap time, so it sees whatever list the callback last stored.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.adapter.JieShaoListAdapter;
import com.pridevan.bean.ResGetNews;
import com.pridevan.utils.TipUtil;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class JieShaoActivity extends Activity {
    PullToRefreshListView pulllistview;
    private JieShaoListAdapter jsAdapter;
    private List<ResGetNews.EnumlistBean> newsList;
    ImageView imback;
    TextView tvTitle;
    /**
     * Category code sent to the server and appended to item URLs; any value other than 1 or 6
     * leaves the title the layout already has.
     */
    int nIndex=1;//1:资讯 6:考试介绍
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_shao);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.blue));
        pulllistview=(PullToRefreshListView)findViewById(R.id.js_pull_to_refresh_listView);
        imback=(ImageView)findViewById(R.id.imback);
        tvTitle=(TextView)findViewById(R.id.tvTitle);
        nIndex=getIntent().getIntExtra("nIndex",1);
        if (nIndex==6)
        {
            tvTitle.setText("考试介绍");
        }
        if (nIndex==1)
        {
            tvTitle.setText("资讯");
        }
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        newsList=new ArrayList<>();
        pulllistview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                Intent intent=new Intent();
                intent.setClass(view.getContext(),WEBActivity.class);
                // Indexes newsList by the row id rather than the position; with nIndex 6 the URL
                // is domain plus the item's extend value plus "?category=6".
                intent.putExtra("url", AppHttpRequest.domain+newsList.get((int)id).getExtendValue()+"?category="+nIndex);
                JieShaoActivity.this.startActivity(intent);
            }
        });
        AppHttpRequest.getResNewsList(this, new ResultCallback<ResGetNews>() {
            @Override
            public void onResponse(ResGetNews response) {
                // A nonzero result shows the server message and keeps the empty list; on success
                // an adapter is attached only when the list has entries, so an empty reply leaves
                // the view with no adapter.
                if (response.getResult()!=0)
                {
                    TipUtil.ShowMessage(JieShaoActivity.this,"获取考试介绍异常",response.getMessage());
                }
                else
                {
                    newsList=response.getEnumlist();
                   if (newsList.size()>0)
                   {
                       jsAdapter=new JieShaoListAdapter(JieShaoActivity.this, newsList);
                       pulllistview.setAdapter(jsAdapter);
                   }
                }
            }
        }, String.valueOf(nIndex));

    }
}

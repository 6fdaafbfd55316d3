/*
 * A screen that lists course download entries in a pull-to-refresh list, grouped under section
 * headings. onCreate builds a fixed list of KclbInfo entries and hands it to a KclbListAdapter,
 * which also receives this activity as its callback. It then wires item clicks, long presses and
 * the back icon. A long press asks for confirmation in a dialog, and on confirm the entry is
 * removed through the adapter.
 */
package com.pridevan.netschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends AppCompatActivity implements View.OnClickListener,KclbListAdapter.MKXQCallback {

    private ImageView mTitleBarIvBack;
    private PullToRefreshListView mRefreshListView;
    private KclbListAdapter adapter;
    public static final int MSG_UPDATE = 1;
    public static final int MSG_FINISHED = 2;
    /**
     * This backing list is shared with the adapter, which holds the same list object, so entries
     * added after the adapter is built still appear.
     */
    private List<KclbInfo> newList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download);
        mTitleBarIvBack = (ImageView)findViewById(R.id.login_titleBar_iv_back);
        newList = new ArrayList<>();
        mRefreshListView = (PullToRefreshListView)findViewById(R.id.down_pull_to_refresh_listView);
        // The adapter is built over the still-empty list. The entries below are added before the
        // adapter is attached and notified.
        adapter = new KclbListAdapter(this,newList,3,this);

        KclbInfo info = new KclbInfo();
        info.setCoursename("第一篇消防法及其相关法律法规");
        // bTitle true marks this entry as a section heading. The course entries that follow it
        // have bTitle false, so the order of the list decides which heading each course sits
        // under.
        info.setbTitle(true);
        newList.add(info);

        info = new KclbInfo();
        info.setCoursename("[第一章]消防基础知识-1");
        info.setbTitle(false);
        newList.add(info);

        info = new KclbInfo();
        info.setCoursename("[第一章]消防基础知识-2");
        info.setbTitle(false);
        newList.add(info);

        info = new KclbInfo();
        info.setCoursename("[第二章]消防安全技术实务-1");
        info.setbTitle(false);
        newList.add(info);

        info = new KclbInfo();
        info.setCoursename("[第二章]消防安全技术实务-2");
        info.setbTitle(false);
        newList.add(info);

        info = new KclbInfo();
        info.setCoursename("第二篇建筑防火检查");
        info.setbTitle(true);
        newList.add(info);

        info = new KclbInfo();
        info.setCoursename("课程1 注册消防工程师职业道德");
        info.setbTitle(false);
        newList.add(info);

        info = new KclbInfo();
        info.setCoursename("模拟题");
        info.setbTitle(true);
        newList.add(info);

        info = new KclbInfo();
        info.setCoursename("课件1 2017年消防工程师分析模拟题");
        info.setbTitle(false);
        newList.add(info);

        mRefreshListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Listeners are set on the inner ListView returned by getRefreshableView, because
        // PullToRefreshListView wraps that list.
        mRefreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long arg3) {
                DownloadPercentView downloadView = (DownloadPercentView) view.findViewById(R.id.downloadView);
            }

        });

        mRefreshListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, final long id) {
                MyDialog.show(DownloadActivity.this, "确定要删除吗？", new MyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // This runs only after the user confirms. The row id captured by the long
                        // press, cast to int, is what the adapter removes.
                        adapter.remove((int) id);
                    }

                    @Override
                    public void onCancelClick() {
                        return;
                    }
                });
                // Returning false reports the long press as not consumed, so the list view keeps
                // its default handling of the gesture.
                return false;
            }

        });

        mTitleBarIvBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the back icon in the title bar closes this screen.
            case R.id.login_titleBar_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void click(View view) {

    }

    @Override
    public void clickZJLX(View view) {

    }

    @Override
    public void clickDownload(View view) {

    }
}

/*
 * Shows the user's bought papers in a pull-to-refresh list. onCreate wires the views and starts
 * one request for the bought-goods list. The callback turns each returned goods item into a StInfo
 * and appends it to newListMYST, the same list the adapter was built on. Tapping a row posts that
 * StInfo as a sticky EventBus event and opens AnswerActivity, so the paper travels through the bus
 * rather than the Intent. A progress dialog is shown before the request and closed in both result
 * branches.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.bean.ResBoughtGoodsList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WDSTActivity extends AppCompatActivity {
    PullToRefreshListView pulllistview;
    private StListAdapter adapterMYST;
    /**
     * The adapter holds this same instance, so rows are filled in place and the adapter is only
     * notified, never replaced.
     */
    private List<StInfo> newListMYST;
    ImageView imback;
    LinearLayout layoutNoContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdst);
        layoutNoContent = (LinearLayout) findViewById(R.id.layoutNoContent);
        pulllistview = (PullToRefreshListView) findViewById(R.id.st_pull_to_refresh_listView);
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WDSTActivity.this.finish();
            }
        });
        newListMYST = new ArrayList<StInfo>();
        adapterMYST = new StListAdapter(this, newListMYST);
        pulllistview.setAdapter(adapterMYST);
        pulllistview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                Intent intent = new Intent();
                // The row id is used as the index into newListMYST, which holds only if the
                // adapter's item id equals the item's position in that list. Because the event is
                // sticky, a subscriber that registers later, after the new activity starts, still
                // receives it.
                EventBus.getDefault().postSticky(newListMYST.get((int) id));
                intent.setClass(view.getContext(), AnswerActivity.class);
                WDSTActivity.this.startActivity(intent);
            }
        });
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResBoughtGoodsList(this, new ResultCallback<ResBoughtGoodsList>() {
            @Override
            public void onResponse(ResBoughtGoodsList resBoughtGoodsList) {
                // Only result 0 rebuilds the list; any other result just closes the dialog and
                // keeps the current rows and view visibility.
                if (resBoughtGoodsList.getResult() == 0) {
                    // Cleared first so that a repeated response replaces the rows instead of
                    // adding duplicates.
                    newListMYST.clear();
                    for (int i = 0; i < resBoughtGoodsList.getGoodsinfo().size(); i++) {
                        int item_id = resBoughtGoodsList.getGoodsinfo().get(i).getItem_id();
                        String title = resBoughtGoodsList.getGoodsinfo().get(i).getTitle();
                        StInfo stInfo = new StInfo();
                        stInfo.setPaperid(item_id);
                        // Only the id, title, favorites and introduction come from the response;
                        // every other field gets the fixed value set here.
                        stInfo.setTitle1("【新】");
                        stInfo.setTitle2(title);
                        stInfo.setFavorites(resBoughtGoodsList.getGoodsinfo().get(i).getFavorites());
                        stInfo.setParticipants(0);
                        stInfo.setLimit_time(120);
                        stInfo.setQuestioncnt(100);
                        stInfo.setIntroduction(resBoughtGoodsList.getGoodsinfo().get(i).getIntroduction());
                        stInfo.setIntroduction_detailed("");
                        stInfo.setNf(2017);
                        stInfo.setScore_pass(60);
                        stInfo.setScore_full(120);
                        newListMYST.add(stInfo);
                    }
                    adapterMYST.notifyDataSetChanged();
                    XFSApplication.getInstance().CloseProcess();
                    // An empty result hides the list and shows the no-content layout, otherwise
                    // the reverse, so after a successful response exactly one of the two is
                    // visible.
                    if (newListMYST.size() == 0) {
                        pulllistview.setVisibility(View.GONE);
                        layoutNoContent.setVisibility(View.VISIBLE);
                    } else {
                        pulllistview.setVisibility(View.VISIBLE);
                        layoutNoContent.setVisibility(View.GONE);
                    }
                } else {
                    XFSApplication.getInstance().CloseProcess();
                }
            }
        }, Constant.USERID, "paper", null, null);
    }
}

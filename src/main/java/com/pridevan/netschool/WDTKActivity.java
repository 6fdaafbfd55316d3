/*
 * Shows answered papers under three category tabs. Each tab's click handler greys all three tabs,
 * highlights itself and requests the sheet list for its own category (1, 2 or 3). The callback
 * keeps only sheets with at least one answer in the shared stList and sets a fresh adapter over
 * it. The first tab is clicked programmatically at startup so that a list loads at once. Tapping a
 * row builds a StInfo from that sheet's paper data, sets the global Constant.CURRENTMODE from the
 * paper type, and opens ExamActivity with both values in the Intent.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.adapter.WDTKListAdapter;
import com.pridevan.bean.ResGetSheetList;
import com.pridevan.utils.TipUtil;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class WDTKActivity extends Activity {
    ImageView ivjssw, ivzhnl, ivalfx, imback;
    TextView tvjssw, tvzhnl, tvalfx;
    /**
     * Shared by all three tab callbacks and the item click listener. Each successful response
     * clears and refills it, so whichever response arrives last decides both what the list shows
     * and what a tap resolves to.
     */
    private List<ResGetSheetList.SheetlistBean> stList;
    PullToRefreshListView pulllistview;
    WDTKListAdapter adapterWDTK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdtk);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        stList = new ArrayList<>();
        pulllistview = (PullToRefreshListView) findViewById(R.id.wdtk_pull_to_refresh_listView);
        tvjssw = (TextView) findViewById(R.id.tvjssw);
        tvzhnl = (TextView) findViewById(R.id.tvzhnl);
        tvalfx = (TextView) findViewById(R.id.tvalfx);
        ivjssw = (ImageView) findViewById(R.id.ivjssw);
        ivzhnl = (ImageView) findViewById(R.id.ivzhnl);
        ivalfx = (ImageView) findViewById(R.id.ivalfx);
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WDTKActivity.this.finish();
            }
        });
        tvjssw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three tabs are reset to grey and inactive before this one is marked, so
                // exactly one tab looks selected whatever was selected before.
                tvjssw.setTextColor(Color.GRAY);
                ivjssw.setActivated(false);
                tvzhnl.setTextColor(Color.GRAY);
                ivzhnl.setActivated(false);
                tvalfx.setTextColor(Color.GRAY);
                ivalfx.setActivated(false);
                tvjssw.setTextColor(Color.BLACK);
                ivjssw.setActivated(true);
                XFSApplication.getInstance().ShowProcess(WDTKActivity.this);
                AppHttpRequest.getResSheetList(WDTKActivity.this, new ResultCallback<ResGetSheetList>() {
                    @Override
                    public void onResponse(ResGetSheetList resGetSheetList) {
                        // The dialog is closed before the result check, so it also goes away when
                        // the server reports an error.
                        XFSApplication.getInstance().CloseProcess();
                        if (resGetSheetList.getResult() == 0) {
                            stList.clear();
                            for (int i = 0; i < resGetSheetList.getSheetlist().size(); i++) {
                                // Sheets with an answered_cnt of 0 are dropped, so only papers the
                                // user has started appear; for example, five sheets with counts 3,
                                // 0, 1, 0, 0 leave two rows.
                                if (resGetSheetList.getSheetlist().get(i).getSheetinfo().getAnswered_cnt() > 0) {
                                    stList.add(resGetSheetList.getSheetlist().get(i));
                                }
                            }
                            // A new adapter is set on every response instead of notifying the old
                            // one. The item click listener sits on the inner ListView, so it
                            // survives the swap.
                            adapterWDTK = new WDTKListAdapter(WDTKActivity.this, stList);
                            pulllistview.setAdapter(adapterWDTK);
                        } else
                            TipUtil.ShowMessage(WDTKActivity.this, "获取试题异常", resGetSheetList.getMessage());
                    }
                }, Constant.USERID, 1);
            }
        });
        tvzhnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tab, with category 2 in the request.
                tvjssw.setTextColor(Color.GRAY);
                ivjssw.setActivated(false);
                tvzhnl.setTextColor(Color.GRAY);
                ivzhnl.setActivated(false);
                tvalfx.setTextColor(Color.GRAY);
                ivalfx.setActivated(false);
                tvzhnl.setTextColor(Color.BLACK);
                ivzhnl.setActivated(true);
                XFSApplication.getInstance().ShowProcess(WDTKActivity.this);
                AppHttpRequest.getResSheetList(WDTKActivity.this, new ResultCallback<ResGetSheetList>() {
                    @Override
                    public void onResponse(ResGetSheetList resGetSheetList) {
                        XFSApplication.getInstance().CloseProcess();
                        if (resGetSheetList.getResult() == 0) {
                            stList.clear();
                            for (int i = 0; i < resGetSheetList.getSheetlist().size(); i++) {
                                if (resGetSheetList.getSheetlist().get(i).getSheetinfo().getAnswered_cnt() > 0) {
                                    stList.add(resGetSheetList.getSheetlist().get(i));
                                }
                            }
                            adapterWDTK = new WDTKListAdapter(WDTKActivity.this, stList);
                            pulllistview.setAdapter(adapterWDTK);
                        } else
                            TipUtil.ShowMessage(WDTKActivity.this, "获取试题异常", resGetSheetList.getMessage());
                    }
                }, Constant.USERID, 2);
            }
        });
        tvalfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tab, with category 3 in the request.
                tvjssw.setTextColor(Color.GRAY);
                ivjssw.setActivated(false);
                tvzhnl.setTextColor(Color.GRAY);
                ivzhnl.setActivated(false);
                tvalfx.setTextColor(Color.GRAY);
                ivalfx.setActivated(false);
                tvalfx.setTextColor(Color.BLACK);
                ivalfx.setActivated(true);
                XFSApplication.getInstance().ShowProcess(WDTKActivity.this);
                AppHttpRequest.getResSheetList(WDTKActivity.this, new ResultCallback<ResGetSheetList>() {
                    @Override
                    public void onResponse(ResGetSheetList resGetSheetList) {
                        XFSApplication.getInstance().CloseProcess();
                        if (resGetSheetList.getResult() == 0) {
                            stList.clear();
                            for (int i = 0; i < resGetSheetList.getSheetlist().size(); i++) {
                                if (resGetSheetList.getSheetlist().get(i).getSheetinfo().getAnswered_cnt() > 0) {
                                    stList.add(resGetSheetList.getSheetlist().get(i));
                                }
                            }
                            adapterWDTK = new WDTKListAdapter(WDTKActivity.this, stList);
                            pulllistview.setAdapter(adapterWDTK);
                        } else
                            TipUtil.ShowMessage(WDTKActivity.this, "获取试题异常", resGetSheetList.getMessage());
                    }
                }, Constant.USERID, 3);
            }
        });
        // Fires the first tab's listener, so it must come after the listeners are set; this also
        // starts the first request and highlights that tab.
        tvjssw.performClick();
        pulllistview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StInfo stInfo = new StInfo();
                // The row id is taken as the index into stList, which assumes the adapter's item
                // id is the position.
                stInfo.setPaperid(stList.get((int) id).getPaperinfo().getPaper_id());
                stInfo.setTitle1("【新】");
                stInfo.setTitle2(stList.get((int) id).getPaperinfo().getTitle());
                // Types 1 and 2 set mode "0" and types 3 and 4 set mode "1"; a type-4 paper, for
                // instance, gets the practice labels and mode "1". Any other type leaves the paper
                // type and name unset and keeps whatever CURRENTMODE was left before, and that
                // value is then sent as questionFor.
                if (stList.get((int) id).getPaperinfo().getPapertype().getPapertype_id() == 1) {
                    stInfo.setPaperType("真题报告");
                    stInfo.setPaperName("历年真题");
                    Constant.CURRENTMODE = "0";
                } else if (stList.get((int) id).getPaperinfo().getPapertype().getPapertype_id() == 2) {
                    stInfo.setPaperType("模考报告");
                    stInfo.setPaperName("模拟冲刺");
                    Constant.CURRENTMODE = "0";
                } else if (stList.get((int) id).getPaperinfo().getPapertype().getPapertype_id() == 3 || stList.get((int) id).getPaperinfo().getPapertype().getPapertype_id() == 4) {
                    stInfo.setPaperType("练习报告");
                    stInfo.setPaperName("同步练习");
                    Constant.CURRENTMODE = "1";
                }
                stInfo.setSubjectid(stList.get((int) id).getPaperinfo().getSubjectInfo().getSubject_id());
                // Favorites, participants and question count are zeroed; only the id, titles,
                // subject and time limit come from the sheet.
                stInfo.setFavorites(0);
                stInfo.setParticipants(0);
                stInfo.setLimit_time(stList.get((int) id).getPaperinfo().getLimit_time());
                stInfo.setQuestioncnt(0);
                Intent intent = new Intent(WDTKActivity.this, ExamActivity.class);
                // The mode goes into the Intent, and the same value also stays in the static
                // Constant.CURRENTMODE.
                intent.putExtra("questionFor", Constant.CURRENTMODE);
                intent.putExtra("paperid", stInfo.getPaperid());
                intent.putExtra("stinfo", stInfo);
                startActivity(intent);
            }
        });
    }
}

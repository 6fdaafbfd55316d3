/*
 * Shows paper lists for one subject in two tabs, with a popup menu for choosing the subject.
 * onCreate builds the views and the popup first, then fetches the subject list. That list fills
 * menu labels plus subject and category ids that share one index. The first subject, and later any
 * subject picked in the popup, triggers two paper-list requests: one with type 2 and one with type
 * 1. Each success is posted on the default EventBus as a MessageEvent carrying the same type
 * number. The activity only posts events; it never registers on the bus.
 */
package com.pridevan.netschool;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pridevan.bean.MessageEvent;
import com.pridevan.bean.ResPaperList;
import com.pridevan.bean.ResSubjectList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的试卷
 */
public class WDSJActivity extends AppCompatActivity implements View.OnClickListener{

    private MyFragmentPagerAdapter adapter;
    /**
     * Labels for the two pages, passed with urls and the count 3 to MyFragmentPagerAdapter.
     */
    private String titles[] = new String[]{"模拟试卷", "历年真题"};
    private String urls[] = new String[]{"1", "2"};
    ImageView imback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdsj);

        initView();
        initData();
        // initPopMenu must follow initData, because the SimpleAdapter binds to the mMenuData1 list
        // created there. It must also follow initView, because the popup's callbacks use
        // mSupplierListTvProduct.
        initPopMenu();

        AppHttpRequest.getResSubjectList(this,new ResultCallback<ResSubjectList>() {
            @Override
            public void onResponse(ResSubjectList response) {
                if(response.getResult()==0)
                {
                    rsl = response;
                    arraySub.clear();
                    arrayCat.clear();
                    for (int i = 0; i < response.getSubjectinfo().size(); i++) {
                        Map<String, String> data = new HashMap<String, String>();
                        data.put(MENU_DATA_KEY, response.getSubjectinfo().get(i).getSubject_name());
                        mMenuData1.add(data);
                        arraySub.add(response.getSubjectinfo().get(i).getSubject_id());
                        arrayCat.add(response.getSubjectinfo().get(i).getCategory_id());
                    }
                    if (mMenuData1.size() > 0) {
                        // The header label shows the first subject, matching the lists requested
                        // just below with index 0.
                        mSupplierListTvProduct.setText(mMenuData1.get(0).get(MENU_DATA_KEY));
                        int sub=rsl.getSubjectinfo().get(0).getSubject_id();
                        int cat=rsl.getSubjectinfo().get(0).getCategory_id();

                        // Type 2 is posted as MessageEvent(rsl, 2) and type 1 as MessageEvent(rsl,
                        // 1), so receivers can tell the two lists apart whichever response comes
                        // back first. A failed result code is dropped without any message to the
                        // user.
                        AppHttpRequest.getResPaperList(WDSJActivity.this, new ResultCallback<ResPaperList>() {
                            @Override
                            public void onResponse(ResPaperList rsl) {
                                if (rsl.getResult() != 0) {
                                    return;
                                }
                                EventBus.getDefault().post(new MessageEvent(rsl,2));
                                Log.d("getResPaperList", "获取数据完成-----------------" + rsl.toString());
                            }
                        }, arrayCat.get(0), arraySub.get(0), 2, null, null, null, null, null, null, Constant.USERID);

                        AppHttpRequest.getResPaperList(WDSJActivity.this, new ResultCallback<ResPaperList>() {
                            @Override
                            public void onResponse(ResPaperList rsl) {
                                if (rsl.getResult() != 0) {
                                    return;
                                }
                                EventBus.getDefault().post(new MessageEvent(rsl,1));
                                Log.d("getResPaperList", "获取数据完成-----------------" + rsl.toString());
                            }
                        }, arrayCat.get(0), arraySub.get(0), 1, null, null, null, null, null, null, Constant.USERID);


                    }
                }
                else
                {
                    // Fallback labels only. arraySub stays empty, so a later pick in the popup
                    // stops at the bounds check in onItemClick and sends no request.
                    String[] bookArr = {"消防安全技术实务","消防安全技术综合能力","消防安全案例分析"};
                    for (int i = 0; i < bookArr.length; i++) {
                        Map<String, String> data = new HashMap<String, String>();
                        data.put(MENU_DATA_KEY, bookArr[i]);
                        mMenuData1.add(data);

                    }

                }
                Log.d("getResSubjectList",response.toString());
            }
        });
    }


    public void initView() {
        // The label shows the chosen subject name. Tapping the row around it opens the popup
        // through onClick.
        mSupplierListTvProduct = (TextView) findViewById(R.id.around_supplier_list_tv_product);
        mSupplierListProduct = (LinearLayout) findViewById(R.id.around_supplier_list_product);

        mSupplierListProduct.setOnClickListener(this);
        // viewPager is only a local variable here. After setup, nothing else in this class refers
        // to it.
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        imback= (ImageView) findViewById(R.id.imback);

        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WDSJActivity.this.finish();
            }
        });

        // Each request posts its results as MessageEvent objects; this adapter is built with the
        // value 3 where WDSCActivity passes 8.
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, titles, urls, 3);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

    }

    private static final String MENU_DATA_KEY = "name";
    /**
     * pop menu 列表控件
     */
    private ListView mPopListView;
    /**
     * pop menu 的数据源
     */
    private List<Map<String, String>> mMenuData1;
    /**
     * 供应商列表pop adapter
     */
    private SimpleAdapter mMenuAdapter1;
    /**
     * 供应商列表pop 数值文本框
     */
    private TextView mSupplierListTvProduct;
    /**
     * 供应商列表pop mSupplierListLlProduct
     */
    private LinearLayout mSupplierListProduct;
    /**
     * pop menu
     */
    private PopupWindow mPopupWindow;
    /**
     * 供应商列表pop 菜单标识
     */
    private int supplierMenuIndex = 0;

    private void initData() {
        mMenuData1 = new ArrayList<Map<String, String>>();

    }

    private void initPopMenu() {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_popwin_supplier_list, null);
        mPopListView = (ListView) v.findViewById(R.id.popwin_list_view);
        mPopupWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        /**设置点击空白区域可以取消*/
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background drawable lets outside touches dismiss the popup on older platform
        // versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.white));

            }
        });
        v.findViewById(R.id.popwin_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });

        // The adapter keeps a reference to mMenuData1 itself. onClick sets it on the ListView each
        // time the popup opens, so entries added later by the subject-list callback show up on the
        // next opening.
        mMenuAdapter1 = new SimpleAdapter(this, mMenuData1, R.layout.item_popwin_list,
                new String[]{MENU_DATA_KEY}, new int[]{R.id.item_popwin_tv});
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (supplierMenuIndex == 0) {
                    mSupplierListTvProduct.setText(mMenuData1.get(position).get(MENU_DATA_KEY));
                    // Stops before reading ids that do not exist. For example, with three fallback
                    // labels and an empty arraySub, tapping position 0 only changes the label and
                    // closes the popup.
                    if (position >= arraySub.size() || position >= arrayCat.size()) {
                        mPopupWindow.dismiss();
                        return;
                    }
                    // Same pair of requests as in onCreate, but for the subject and category at
                    // the picked row.
                    AppHttpRequest.getResPaperList(WDSJActivity.this,new ResultCallback<ResPaperList>() {
                        @Override
                        public void onResponse(ResPaperList rsl) {
                            if (rsl.getResult() != 0) {
                                return;
                            }
                            EventBus.getDefault().post(new MessageEvent(rsl,2));
                            Log.d("getResPaperList", "获取数据完成-----------------" + rsl.toString());
                        }
                    },arrayCat.get(position),arraySub.get(position),2,null,null,null,null,null,null,Constant.USERID);

                    AppHttpRequest.getResPaperList(WDSJActivity.this,new ResultCallback<ResPaperList>() {
                        @Override
                        public void onResponse(ResPaperList rsl) {
                            if (rsl.getResult() != 0) {
                                return;
                            }
                            EventBus.getDefault().post(new MessageEvent(rsl,1));
                            Log.d("getResPaperList", "获取数据完成-----------------" + rsl.toString());
                        }
                    },arrayCat.get(position),arraySub.get(position),1,null,null,null,null,null,null,Constant.USERID);

                    // The popup closes straight after the two requests are sent; it does not wait
                    // for their responses.
                    mPopupWindow.dismiss();
                }

            }
        });
    }

    /**
     * Subject ids, in server order; arrayCat shares these positions and is filled in the same
     * loop.
     */
    ArrayList<Integer> arraySub = new ArrayList<>();
    ArrayList<Integer> arrayCat = new ArrayList<>();
    ResSubjectList rsl;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.around_supplier_list_product:
                // The label turns to the selected color while the popup is open; the dismiss
                // listener returns it to white.
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.around_supplier_title_selected_color));
                mPopListView.setAdapter(mMenuAdapter1);
                mPopupWindow.showAsDropDown(mSupplierListProduct, 0, 2, Gravity.CENTER);
                // Marks the subject menu as active so onItemClick acts on the pick.
                supplierMenuIndex = 0;
                break;
            default:
                break;
        }
    }

}

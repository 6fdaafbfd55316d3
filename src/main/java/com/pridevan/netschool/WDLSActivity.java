/*
 * Shows the user's saved and browsed items for a chosen subject across three tabs. onCreate
 * registers this activity on EventBus, builds the pager and tabs, shows a progress indicator and
 * requests the subject list. A successful response fills the menu data and the parallel subject
 * and category id lists, then clicks the first subject button. Each subject button restyles the
 * four buttons and calls GetWDSC, which fires three requests and posts each successful response to
 * EventBus. Sticky Integer events switch the visible tab, and onDestroy unregisters from the bus.
 */
package com.pridevan.netschool;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pridevan.bean.ResGetPaperFavorites;
import com.pridevan.bean.ResGetSheetList;
import com.pridevan.bean.ResGetVideoBrowse;
import com.pridevan.bean.ResGetVideoFavorites;
import com.pridevan.bean.ResSubjectList;
import com.pridevan.utils.TipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class WDLSActivity extends AppCompatActivity implements View.OnClickListener {
    private MyFragmentPagerAdapter adapter;
    /**
     * titles and urls are parallel, with one entry per tab, so both must keep three entries each.
     */
    private String[] titles = {"课程", "试题", "电子书"};
    private String[] urls = {"1", "2", "3"};
    private static final String MENU_DATA_KEY = "name";
    private PopupWindow mPopupWindow;//下拉菜单
    private LinearLayout mSupplierListProduct;//下拉的父布局
    private TextView mSupplierListTvProduct;//下拉按钮 商品分类
    private SimpleAdapter mMenuAdapter1;//弹窗菜单适配器
    private List<Map<String, String>> mMenuData1;//弹窗菜单数据
    private ListView mPopListView;//弹窗菜单的ListView

    private int supplierMenuIndex = 0;
    /**
     * 技术实务、综合能力、案例分析、其他 四个科目按钮
     */
    TextView tvjssw, tvzhnl,tvalfx,tvqt;
    ImageView imback;

    ViewPager viewPager;

    ResSubjectList rsl;

    /**
     * Parallel lists: index i holds the subject id and category id of the i-th subject in the
     * response, and the subject buttons read arraySub by position.
     */
    ArrayList<Integer> arraySub = new ArrayList<>();
    ArrayList<Integer> arrayCat = new ArrayList<>();

    int selKmID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdls);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        // Registering delivers any pending sticky Integer at once, before initView has set
        // viewPager, which is why UpdateItem checks for null.
        EventBus.getDefault().register(this);
        initView();
        initData();

        // Each branch of the subject-list callback closes this indicator, including the failure
        // branch before its return.
        XFSApplication.getInstance().ShowProcess(WDLSActivity.this);

        AppHttpRequest.getResSubjectList(WDLSActivity.this, new ResultCallback<ResSubjectList>() {
            @Override
            public void onResponse(ResSubjectList rsld) {
                int result = rsld.getResult();
                // On failure four fixed subject names fill the menu, but arraySub stays empty, so
                // every subject button then sends no request; the return also skips the automatic
                // first click.
                if (result != 0) {
                    String[] str = new String[]{"消防安全技术实务", "消防安全技术综合能力", "消防安全案例分析", "其他"};
                    for (int i = 0; i < str.length; i++) {
                        Map<String, String> itemMap = new HashMap<>();
                        itemMap.put(MENU_DATA_KEY, str[i]);
                        mMenuData1.add(itemMap);
                    }
                    XFSApplication.getInstance().CloseProcess();
                    return;

                } else {
                    rsl = rsld;
                    // Cleared first so that the id lists mirror only this response.
                    arraySub.clear();
                    arrayCat.clear();
                    for (int i = 0; i < rsld.getSubjectinfo().size(); i++) {
                        Map<String, String> itemMap = new HashMap<>();
                        itemMap.put(MENU_DATA_KEY, rsld.getSubjectinfo().get(i).getSubject_name());
                        mMenuData1.add(itemMap);

                        arraySub.add(rsld.getSubjectinfo().get(i).getSubject_id());
                        arrayCat.add(rsld.getSubjectinfo().get(i).getCategory_id());
                    }

                }

                XFSApplication.getInstance().CloseProcess();
                // mMenuData1 is only appended to, so on success its size equals the subject count.
                // With three subjects, performClick runs onClick for tvjssw and then
                // GetWDSC(arraySub.get(0)). An empty subject list leaves every button unselected.
                if (mMenuData1.size() > 0) {

                    int sid = rsl.getSubjectinfo().get(0).getSubject_id();
                    int cid = rsl.getSubjectinfo().get(0).getCategory_id();
                    tvjssw.performClick();
                }

                Log.d("getResSubjectList", rsld.toString());
            }
        });

    }

    public void initView() {
        tvjssw = (TextView) findViewById(R.id.tvjssw);
        tvzhnl = (TextView) findViewById(R.id.tvzhnl);
        tvalfx = (TextView) findViewById(R.id.tvalfx);
        tvqt = (TextView) findViewById(R.id.tvqt);
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The pager adapter receives both parallel arrays, so its pages come from titles and urls.
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), WDLSActivity.this, titles, urls, 9);
        viewPager.setAdapter(adapter);
        // A limit of 4 exceeds the three pages, so every page stays loaded after it is first
        // created.
        viewPager.setOffscreenPageLimit(4);

        TabLayout tabs = (TabLayout) findViewById(R.id.tablayout);

        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tab changes and page swipes are linked here, so the selected tab follows setCurrentItem
        // and UpdateItem.
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        tvjssw.setOnClickListener(this);
        tvzhnl.setOnClickListener(this);
        tvalfx.setOnClickListener(this);
        tvqt.setOnClickListener(this);
    }

    /**
     * onClick calls this before it highlights a button, so exactly one subject button looks
     * pressed at a time.
     */
    private void SetBackground() {
        //将四个科目按钮恢复为未选中样式
        tvjssw.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvjssw.setTextColor(Color.BLACK);
        tvzhnl.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvzhnl.setTextColor(Color.BLACK);
        tvalfx.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvalfx.setTextColor(Color.BLACK);
        tvqt.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvqt.setTextColor(Color.BLACK);
    }

    /**
     * Must run before the subject-list callback, which appends to mMenuData1; onCreate calls it
     * first.
     */
    private void initData() {
        mMenuData1 = new ArrayList<>();
    }


    private void initPopMenu() {
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_popwin_supplier_list, null);
        mPopListView = (ListView) popView.findViewById(R.id.popwin_list_view);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);//响应点击事件
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//响应返回事件
        mPopupWindow.setFocusable(true);

        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.white));
            }
        });

        popView.findViewById(R.id.popwin_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });


        mMenuAdapter1 = new SimpleAdapter(this, mMenuData1,
                R.layout.item_popwin_list,
                new String[]{MENU_DATA_KEY},
                new int[]{R.id.item_popwin_tv});


        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (supplierMenuIndex) {
                    case 0:
                        mSupplierListTvProduct.setText(mMenuData1.get(position).get(MENU_DATA_KEY));
                        XFSApplication.getInstance().ShowProcess(WDLSActivity.this);
                        AppHttpRequest.getResVideoFavorites(WDLSActivity.this, new ResultCallback<ResGetVideoFavorites>() {
                            @Override
                            public void onResponse(ResGetVideoFavorites responseRegister) {
                                if (responseRegister.getResult() != 0) {
                                    XFSApplication.getInstance().CloseProcess();
                                    TipUtil.showLongToast(WDLSActivity.this, responseRegister.getMessage());
                                } else {
                                    EventBus.getDefault().post(responseRegister);
                                    XFSApplication.getInstance().CloseProcess();

                                    Log.d("getResPaperList", "获取数据完成-----------------" + responseRegister.toString());
                                }

                            }
                        }, Constant.USERID, arraySub.get(position), 0);
                        mPopupWindow.dismiss();
                        break;
                }
            }
        });

    }


    /**
     * Sends three independent requests for the same subject id, and their responses may arrive in
     * any order. Each success is posted as its own response type, so subscribers can tell them
     * apart by type. Failures on the first two show a long toast, while the sheet-list failure
     * shows a titled message.
     */
    private void GetWDSC(Integer value) {
        AppHttpRequest.getResVideoBrowse(WDLSActivity.this, new ResultCallback<ResGetVideoBrowse>() {
            @Override
            public void onResponse(ResGetVideoBrowse responseRegister) {
                if (responseRegister.getResult() != 0) {
                    XFSApplication.getInstance().CloseProcess();
                    TipUtil.showLongToast(WDLSActivity.this, responseRegister.getMessage());
                } else {
                    EventBus.getDefault().post(responseRegister);
                    XFSApplication.getInstance().CloseProcess();

                    Log.d("getResPaperList", "获取数据完成-----------------" + responseRegister.toString());
                }

            }
        }, Constant.USERID, value, 0);

        AppHttpRequest.getResPaperFavorites(WDLSActivity.this, new ResultCallback<ResGetPaperFavorites>() {
            @Override
            public void onResponse(ResGetPaperFavorites responseRegister) {
                if (responseRegister.getResult() != 0) {
                    XFSApplication.getInstance().CloseProcess();
                    TipUtil.showLongToast(WDLSActivity.this, responseRegister.getMessage());
                } else {
                    EventBus.getDefault().post(responseRegister);
                    XFSApplication.getInstance().CloseProcess();

                    Log.d("getResPaperList", "获取数据完成-----------------" + responseRegister.toString());
                }

            }
        }, Constant.USERID, value, 0);

        // Unlike the other two calls, this one takes no trailing 0 argument.
        AppHttpRequest.getResSheetList(WDLSActivity.this, new ResultCallback<ResGetSheetList>() {
            @Override
            public void onResponse(ResGetSheetList responseRegister) {
                if (responseRegister.getResult() != 0) {
                    TipUtil.ShowMessage(WDLSActivity.this, "获取试题异常", responseRegister.getMessage());

                } else {
                    EventBus.getDefault().post(responseRegister);
                    XFSApplication.getInstance().CloseProcess();
                }
            }
        }, Constant.USERID, value);
    }

    @Override
    public void onClick(View view) {
        // Button order maps to arraySub indexes 0 to 3, and selKmID is the same position counted
        // from 1. A button whose index arraySub does not hold sends no request.
        switch (view.getId()) {
            case R.id.around_supplier_list_product:
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.around_supplier_title_selected_color));
                supplierMenuIndex = 0;
                mPopListView.setAdapter(mMenuAdapter1);
                mPopupWindow.showAsDropDown(mSupplierListProduct, 0, 2, Gravity.CENTER);
                break;
            case R.id.tvjssw:
                SetBackground();
                tvjssw.setBackgroundResource(R.drawable.round_rect_pressed);
                tvjssw.setTextColor(Color.WHITE);
                selKmID = 1;
                // Also reached through performClick after the subject list loads; the size check
                // skips the request when the list failed to load.
                if (arraySub.size() > 0) GetWDSC(arraySub.get(0));
                break;
            case R.id.tvzhnl:
                SetBackground();
                tvzhnl.setBackgroundResource(R.drawable.round_rect_pressed);
                tvzhnl.setTextColor(Color.WHITE);
                selKmID = 2;
                if (arraySub.size() > 1) GetWDSC(arraySub.get(1));
                break;
            case R.id.tvalfx:
                SetBackground();
                tvalfx.setBackgroundResource(R.drawable.round_rect_pressed);
                tvalfx.setTextColor(Color.WHITE);
                selKmID = 3;
                if (arraySub.size() > 2) GetWDSC(arraySub.get(2));
                break;
            case R.id.tvqt:
                SetBackground();
                tvqt.setBackgroundResource(R.drawable.round_rect_pressed);
                tvqt.setTextColor(Color.WHITE);
                selKmID = 4;
                if (arraySub.size() > 3) GetWDSC(arraySub.get(3));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, the most recently posted Integer is delivered on
     * registration even if it was posted before this activity started. Delivery runs on the main
     * thread, so touching the pager here is allowed. Values other than 0, 1 and 2 are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UpdateItem(Integer position) {
        if (position == 0) {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
        if (position == 1) {
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        }

        if (position == 2) {
            if (viewPager != null) {
                viewPager.setCurrentItem(2);
            }
        }
    }
}

/*
 * Shows a two-tab pager and four subject buttons, and loads the user's saved video and paper items
 * for the chosen subject. onCreate fetches the subject list and fills three lists that share one
 * index: menu labels, subject ids and category ids. It then clicks the first button in code. That
 * click goes through onClick to GetWDSC, which makes two favorites requests and posts each
 * successful response on the default EventBus. The activity also receives sticky Integer events
 * that switch the pager page, so it is registered from onCreate until onDestroy.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pridevan.bean.ResGetPaperFavorites;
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

public class WDSCActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager viewPager;
    private MyFragmentPagerAdapter adapter;
    /**
     * Tab labels, passed with urls and the count 8 to MyFragmentPagerAdapter in initView; both
     * arrays have two entries, one per page.
     */
    private String titles[] = new String[]{"课程", "试题"};
    private String urls[] = new String[]{"1", "2"};
    ImageView imback;
    TextView tvjssw, tvzhnl, tvalfx, tvqt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdsc);
        StatusBarCompat.setStatusBarColor(WDSCActivity.this, getResources().getColor(R.color.blue));
        // Registering here, before initView has run, means a sticky Integer already posted reaches
        // UpdateItem while viewPager is still null; this is why UpdateItem checks it for null.
        EventBus.getDefault().register(this);
        initView();
        // initData must run before any response arrives, because the callback adds entries to
        // mMenuData1 and that list only exists after initData.
        initData();
        // A progress indicator is shown here; every branch of the callback below closes it.
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResSubjectList(this,new ResultCallback<ResSubjectList>() {
            @Override
            public void onResponse(ResSubjectList response) {
                if(response.getResult()==0)
                {

                    rsl = response;
                    // arraySub and arrayCat stay index-aligned: entry i of each comes from subject
                    // i of the response, and the buttons below read them by position.
                    arraySub.clear();
                    arrayCat.clear();
                    for (int i = 0; i < response.getSubjectinfo().size(); i++) {
                        Map<String, String> data = new HashMap<String, String>();
                        data.put(MENU_DATA_KEY, response.getSubjectinfo().get(i).getSubject_name());
                        mMenuData1.add(data);
                        arraySub.add(response.getSubjectinfo().get(i).getSubject_id());
                        arrayCat.add(response.getSubjectinfo().get(i).getCategory_id());
                    }
                    // When the server returns subjects, the first button is clicked in code. For
                    // example, with subject ids [5, 7], onClick runs the tvjssw case and calls
                    // GetWDSC(5). The progress indicator is closed before this click, and GetWDSC
                    // does not show it again.
                    if (mMenuData1.size() > 0) {
                        int sub=rsl.getSubjectinfo().get(0).getSubject_id();
                        int cat=rsl.getSubjectinfo().get(0).getCategory_id();

                        XFSApplication.getInstance().CloseProcess();

                        tvjssw.performClick();

                    } else {
                        XFSApplication.getInstance().CloseProcess();
                    }
                }
                else
                {
                    XFSApplication.getInstance().CloseProcess();
                    // The fallback fills only menu labels. arraySub stays empty, so every button
                    // click afterwards changes the highlight but sends no request.
                    String[] bookArr = {"消防安全技术实务","消防安全技术综合能力","消防安全案例分析","其他"};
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

        tvjssw = (TextView) findViewById(R.id.tvjssw);
        tvzhnl = (TextView) findViewById(R.id.tvzhnl);
        tvalfx = (TextView) findViewById(R.id.tvalfx);
        tvqt = (TextView) findViewById(R.id.tvqt);
        imback= (ImageView) findViewById(R.id.imback);

        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WDSCActivity.this.finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Four pages are kept on each side of the current page. With two pages this keeps both
        // alive while the user switches tabs.
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, titles, urls, 8);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The tabs are built from the adapter's pages, so tab count follows the adapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // All four subject buttons go through this activity's onClick switch.
        tvjssw.setOnClickListener(this);
        tvzhnl.setOnClickListener(this);
        tvalfx.setOnClickListener(this);
        tvqt.setOnClickListener(this);
    }

    /**
     * Resets all four buttons to the unpressed look. onClick calls this first and then marks only
     * the tapped button as pressed, so exactly one looks selected.
     */
    private void SetBackground() {
        tvjssw.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvjssw.setTextColor(Color.BLACK);
        tvzhnl.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvzhnl.setTextColor(Color.BLACK);
        tvalfx.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvalfx.setTextColor(Color.BLACK);
        tvqt.setBackgroundResource(R.drawable.round_rect_unpressed);
        tvqt.setTextColor(Color.BLACK);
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

    /**
     * Builds a full-screen popup list over mMenuData1. Picking a row shows its label and requests
     * video favorites for the subject at the same position in arraySub.
     */
    private void initPopMenu() {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_popwin_supplier_list, null);
        mPopListView = (ListView) v.findViewById(R.id.popwin_list_view);
        mPopupWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        /**设置点击空白区域可以取消*/
        mPopupWindow.setOutsideTouchable(true);
        // PopupWindow needs a non-null background drawable before an outside touch dismisses it on
        // older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dismissing the popup returns the label to white, undoing the selected color that
                // onClick sets when the popup opens.
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.white));

            }
        });
        v.findViewById(R.id.popwin_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });

        mMenuAdapter1 = new SimpleAdapter(this, mMenuData1, R.layout.item_popwin_list,
                new String[]{MENU_DATA_KEY}, new int[]{R.id.item_popwin_tv});
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // supplierMenuIndex is set to 0 when the popup opens, and 0 is the only value
                // handled here.
                if (supplierMenuIndex == 0) {
                    mSupplierListTvProduct.setText(mMenuData1.get(position).get(MENU_DATA_KEY));
                    XFSApplication.getInstance().ShowProcess(WDSCActivity.this);
                    AppHttpRequest.getResVideoFavorites(WDSCActivity.this,new ResultCallback<ResGetVideoFavorites>() {
                        @Override
                        public void onResponse(ResGetVideoFavorites rsl) {
                            if (rsl.getResult() != 0) {
                                XFSApplication.getInstance().CloseProcess();
                                TipUtil.showLongToast(WDSCActivity.this, rsl.getMessage());
                                return;
                            }
                            EventBus.getDefault().post(rsl);
                            XFSApplication.getInstance().CloseProcess();

                            Log.d("getResPaperList", "获取数据完成-----------------" + rsl.toString());
                        }
                    },Constant.USERID,arraySub.get(position),0);

                    mPopupWindow.dismiss();
                }

            }
        });
    }


    /**
     * Sends the video and paper favorites requests for one subject id at the same time. Each
     * callback checks its own result code on its own. On failure it closes the progress indicator
     * and shows the server message. On success it posts the response object on EventBus, where its
     * type decides which subscriber gets it. Either response may arrive first.
     */
    private void GetWDSC(Integer subid)
    {
        AppHttpRequest.getResVideoFavorites(WDSCActivity.this,new ResultCallback<ResGetVideoFavorites>() {
            @Override
            public void onResponse(ResGetVideoFavorites rsl) {
                if (rsl.getResult() != 0) {
                    XFSApplication.getInstance().CloseProcess();
                    TipUtil.showLongToast(WDSCActivity.this, rsl.getMessage());
                    return;
                }
                EventBus.getDefault().post(rsl);
                XFSApplication.getInstance().CloseProcess();

                Log.d("getResPaperList", "获取数据完成-----------------" + rsl.toString());
            }
        },Constant.USERID,subid,0);

        AppHttpRequest.getResPaperFavorites(WDSCActivity.this,new ResultCallback<ResGetPaperFavorites>() {
            @Override
            public void onResponse(ResGetPaperFavorites rsl) {
                if (rsl.getResult() != 0) {
                    XFSApplication.getInstance().CloseProcess();
                    TipUtil.showLongToast(WDSCActivity.this, rsl.getMessage());
                    return;
                }
                EventBus.getDefault().post(rsl);
                XFSApplication.getInstance().CloseProcess();

                Log.d("getResPaperList", "获取数据完成-----------------" + rsl.toString());
            }
        },Constant.USERID,subid,0);
    }
    /**
     * Set to 1–4 by whichever subject button was last tapped.
     */
    int selKmID=1;
    /**
     * Subject ids, in server order; the category ids below share these positions.
     */
    ArrayList<Integer> arraySub = new ArrayList<>();
    ArrayList<Integer> arrayCat = new ArrayList<>();
    ResSubjectList rsl;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.around_supplier_list_product:
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.around_supplier_title_selected_color));
                mPopListView.setAdapter(mMenuAdapter1);
                mPopupWindow.showAsDropDown(mSupplierListProduct, 0, 2, Gravity.CENTER);
                supplierMenuIndex = 0;
                break;
            case R.id.tvjssw:
                SetBackground();
                tvjssw.setBackgroundResource(R.drawable.round_rect_pressed);
                tvjssw.setTextColor(Color.WHITE);
                selKmID=1;
                // Button n requests only when at least n subjects loaded. For example, with 3
                // subjects, tvqt checks arraySub.size() > 3, which is false, so it only changes
                // the highlight.
                if (arraySub.size() > 0) GetWDSC(arraySub.get(0));
                break;
            case R.id.tvzhnl:
                SetBackground();
                tvzhnl.setBackgroundResource(R.drawable.round_rect_pressed);
                tvzhnl.setTextColor(Color.WHITE);
                selKmID=2;
                if (arraySub.size() > 1) GetWDSC(arraySub.get(1));
                break;
            case R.id.tvalfx:
                SetBackground();
                tvalfx.setBackgroundResource(R.drawable.round_rect_pressed);
                tvalfx.setTextColor(Color.WHITE);
                selKmID=3;
                if (arraySub.size() > 2) GetWDSC(arraySub.get(2));
                break;
            case R.id.tvqt:
                SetBackground();
                tvqt.setBackgroundResource(R.drawable.round_rect_pressed);
                tvqt.setTextColor(Color.WHITE);
                selKmID=4;
                if (arraySub.size() > 3) GetWDSC(arraySub.get(3));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery passes the last posted Integer to this method when it registers, not just
     * later posts. MAIN mode is needed because the method changes the ViewPager. Values 0, 1 and 2
     * each select that page index; any other value is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        //必须注册在指定的线程
    public void UpdateItem(final Integer index) {
        //接收到参数的处理
        if (index == 0) {
            if (viewPager != null) viewPager.setCurrentItem(0);

        }
        if (index == 1) {
            if (viewPager != null) viewPager.setCurrentItem(1);
        }
        if (index == 2) {
            if (viewPager != null) viewPager.setCurrentItem(2);
        }
    }

}

/*
 * Shows the question-bank screen: a three-page tab pager plus a drop-down subject picker whose
 * choice decides which papers the pages display. onCreate registers with EventBus, builds the
 * views and the popup, then requests the subject list. When that list arrives it fills the picker
 * and two id lists kept index-aligned with it. For the first subject it requests two paper lists
 * and the section list, and each reply is handed to the pages as an EventBus event. Picking
 * another subject repeats the two paper requests, and a sticky Integer event switches the visible
 * tab.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pridevan.bean.MessageEvent;
import com.pridevan.bean.MessageEventSection;
import com.pridevan.bean.ResPaperList;
import com.pridevan.bean.ResSectionList;
import com.pridevan.bean.ResSubjectList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TKActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager viewPager;
    ImageView imback;
    private MyFragmentPagerAdapter adapter;
    /**
     * Tab titles for the pager; the first page gets an empty title. Each entry pairs by index with
     * urls.
     */
    private String[] titles = {"","章节练习", "模拟试题"};
    private String[] urls = {"1", "2", "3"};

    private LinearLayout mSupplierListProduct;
    private TextView mSupplierListTvProduct;
    /**
     * Which drop-down menu is open. onClick only ever sets it to 0, so the item-click branch runs
     * for every selection.
     */
    private int supplierMenuIndex = 0;

    private PopupWindow mPopupWindow;
    /**
     * Backing list for the popup; each map holds one subject name under MENU_DATA_KEY. Row i pairs
     * with arraySub and arrayCat at index i when those lists were filled from the server.
     */
    private List<Map<String, String>> mMenuData1;
    private SimpleAdapter mMenuAdapter1;
    private static final String MENU_DATA_KEY = "name";


    private ListView mPopListView;
    ResSubjectList rsl;
    /**
     * Subject ids and category ids, kept at the same index as the menu row they belong to, so one
     * tap index picks both request parameters.
     */
    ArrayList<Integer> arraySub = new ArrayList<>();
    ArrayList<Integer> arrayCat = new ArrayList<>();
    /** The subject chosen on opening, whose sections the chapter tab shows. */
    public int sub_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tk);


        // Registered before initView, so a sticky Integer already posted reaches UpdateItem while
        // viewPager is still null; that is why UpdateItem null-checks it.
        EventBus.getDefault().register(this);
        initView();
        // initData must run before the request below and before initPopMenu, because both use
        // mMenuData1 as their list.
        initData();
        initPopMenu();

        // One progress dialog covers all follow-up requests; every callback closes it, so the
        // first reply to arrive hides it.
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResSubjectList(this, new ResultCallback<ResSubjectList>() {
            @Override
            public void onResponse(ResSubjectList response) {
                if (response.getResult() == 0) {
                    rsl = response;
                    arraySub.clear();
                    arrayCat.clear();
                    // Fills the three lists in one pass so row i, arraySub[i] and arrayCat[i]
                    // always describe the same subject.
                    for (int i = 0; i < response.getSubjectinfo().size(); i++) {
                        Map<String, String> m = new HashMap<String, String>();
                        m.put(MENU_DATA_KEY, response.getSubjectinfo().get(i).getSubject_name());
                        mMenuData1.add(m);
                        arraySub.add(response.getSubjectinfo().get(i).getSubject_id());
                        arrayCat.add(response.getSubjectinfo().get(i).getCategory_id());
                    }
                    // Follow-up requests run only when at least one subject came back; otherwise
                    // the picker stays empty and nothing else is loaded.
                    if (mMenuData1.size() > 0) {
                        //默认获取第一个科目的数据
                        mSupplierListTvProduct.setText(mMenuData1.get(0).get("name"));
                        sub_id = rsl.getSubjectinfo().get(0).getSubject_id();
                        int cat_id = rsl.getSubjectinfo().get(0).getCategory_id();
                        AppHttpRequest.getResPaperList(TKActivity.this, new ResultCallback<ResPaperList>() {
                            @Override
                            public void onResponse(ResPaperList response) {
                                if (response.getResult() == 0) {
                                    // Plain post, not sticky, so only subscribers registered at
                                    // this moment receive it. The tag 2 matches the type argument
                                    // of this request.
                                    MessageEvent mevent = new MessageEvent(response, 2);
                                    EventBus.getDefault().post(mevent);
                                    XFSApplication.getInstance().CloseProcess();
                                } else {
                                    XFSApplication.getInstance().CloseProcess();
                                    // The early return keeps failed replies out of the log line
                                    // below.
                                    return;
                                }

                                Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                            }
                        }, arrayCat.get(0), arraySub.get(0), 2, null, null, null, null, null, null, Constant.USERID);

                        AppHttpRequest.getResPaperList(TKActivity.this, new ResultCallback<ResPaperList>() {
                            @Override
                            public void onResponse(ResPaperList response) {
                                if (response.getResult() == 0) {
                                    // Same as the request above but with type 1, posted with tag 1
                                    // so subscribers can tell the two lists apart.
                                    MessageEvent mevent = new MessageEvent(response, 1);
                                    EventBus.getDefault().post(mevent);
                                    XFSApplication.getInstance().CloseProcess();
                                } else {
                                    XFSApplication.getInstance().CloseProcess();
                                    return;
                                }

                                Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                            }
                        }, arrayCat.get(0), arraySub.get(0), 1, null, null, null, null, null, null, Constant.USERID);


                        AppHttpRequest.getResSectionList(TKActivity.this, new ResultCallback<ResSectionList>() {
                                    @Override
                                    public void onResponse(final ResSectionList response) {
                                        if (response.getResult() == 0) {
                                            // Builds parallel arrays: array_title[i] is section
                                            // i's title and array_node[i] holds its node titles.
                                            // For example, sections with 3 and 1 nodes give
                                            // array_title of length 2 and node arrays of lengths 3
                                            // and 1.
                                            String[][] array_node = new String[response.getSectioninfo().size()][];
                                            String[] array_title = new String[response.getSectioninfo().size()];
                                            for (int i = 0; i < response.getSectioninfo().size(); i++) {
                                                String s = response.getSectioninfo().get(i).getTitle();
                                                array_title[i] = s;
                                                String[] array_node2 = new String[response.getSectioninfo().get(i).getNodes().size()];
                                                for (int j = 0; j < response.getSectioninfo().get(i).getNodes().size(); j++) {
                                                    String s2 = response.getSectioninfo().get(i).getNodes().get(j).getTitle();
                                                    array_node2[j] = s2;
                                                }
                                                array_node[i] = array_node2;
                                            }

                                            MessageEventSection mt = new MessageEventSection(response, array_title, array_node);
                                            // Posted sticky, so a page that registers after the
                                            // reply still receives the latest sections on
                                            // registration.
                                            EventBus.getDefault().postSticky(mt);

                                            XFSApplication.getInstance().CloseProcess();

                                        } else {
                                            XFSApplication.getInstance().CloseProcess();

                                        }
                                    }
                                }, arrayCat.get(0), arraySub.get(0),
                                Constant.USERID);
                    }
                } else {
                    XFSApplication.getInstance().CloseProcess();
                    // When the subject request fails, the picker still shows these fixed names,
                    // but arraySub and arrayCat stay empty, so choosing one triggers no request
                    // (see onItemClick).
                    String[] ss = {"消防安全技术实务", "消防安全技术综合能力", "消防安全案例分析"};
                    for (int i = 0; i < ss.length; i++) {
                        Map<String, String> m = new HashMap<String, String>();
                        m.put(MENU_DATA_KEY, ss[i]);
                        mMenuData1.add(m);
                    }
                    return;
                }
                Log.d("getResSubjectList", response.toString());
            }
        });

    }

    public void initView() {

        mSupplierListTvProduct = (TextView) findViewById(R.id.around_supplier_list_tv_product);
        mSupplierListProduct = (LinearLayout) findViewById(R.id.around_supplier_list_product);
        mSupplierListProduct.setOnClickListener(this);

        //返回
        imback = (ImageView) findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new MyFragmentPagerAdapter(this.getSupportFragmentManager(),
                TKActivity.this, titles, urls, 3);
        viewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current page alive instead of recreating them
        // while the user swipes.
        viewPager.setOffscreenPageLimit(4);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);

    }


    private void initData() {
        mMenuData1 = new ArrayList<>();
    }

    /**
     * Builds the full-screen subject popup once. onClick attaches the adapter and shows it, and an
     * item tap reloads papers for that subject.
     */
    private void initPopMenu() {
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_popwin_supplier_list, null);
        mPopListView = (ListView) popView.findViewById(R.id.popwin_list_view);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        // With outside-touchable and focusable set, a background drawable lets taps outside the
        // popup and the back key dismiss it on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the highlight colour onClick applied when the popup opened.
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.white));
            }
        });

        popView.findViewById(R.id.popwin_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // The adapter wraps mMenuData1 itself, so subjects added by the later server reply appear
        // the next time it is attached in onClick.
        mMenuAdapter1 = new SimpleAdapter(TKActivity.this, mMenuData1, R.layout.item_popwin_list,
                new String[]{MENU_DATA_KEY}, new int[]{R.id.item_popwin_tv});

        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (supplierMenuIndex == 0) {
                    mSupplierListTvProduct.setText(mMenuData1.get(index).get(MENU_DATA_KEY));
                    // Rows from the fallback name list have no ids; for them only the label
                    // changes and no request is sent.
                    if (index >= arraySub.size() || index >= arrayCat.size()) {
                        mPopupWindow.dismiss();
                        return;
                    }
                    XFSApplication.getInstance().ShowProcess(TKActivity.this);
                    // Requests both paper lists for the tapped subject, with the same type 2 and
                    // type 1 tags as on startup, so the pages refresh.
                    AppHttpRequest.getResPaperList(TKActivity.this, new ResultCallback<ResPaperList>() {
                        @Override
                        public void onResponse(ResPaperList response) {
                            if (response.getResult() == 0) {
                                MessageEvent mevent = new MessageEvent(response, 2);
                                EventBus.getDefault().post(mevent);
                                XFSApplication.getInstance().CloseProcess();
                            } else {
                                XFSApplication.getInstance().CloseProcess();
                                return;
                            }

                            Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                        }
                    }, arrayCat.get(index), arraySub.get(index), 2, null, null, null, null, null, null, Constant.USERID);

                    AppHttpRequest.getResPaperList(TKActivity.this, new ResultCallback<ResPaperList>() {
                        @Override
                        public void onResponse(ResPaperList response) {
                            if (response.getResult() == 0) {
                                MessageEvent mevent = new MessageEvent(response, 1);
                                EventBus.getDefault().post(mevent);
                                XFSApplication.getInstance().CloseProcess();
                            } else {
                                XFSApplication.getInstance().CloseProcess();
                                return;
                            }

                            Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                        }
                    }, arrayCat.get(index), arraySub.get(index), 1, null, null, null, null, null, null, Constant.USERID);

                    mPopupWindow.dismiss();
                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.around_supplier_list_product) {
            mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.around_supplier_title_selected_color));
            // Setting the adapter on each opening makes the list rebuild from mMenuData1's current
            // contents.
            mPopListView.setAdapter(mMenuAdapter1);
            // Drops the popup 2 px below the picker bar.
            mPopupWindow.showAsDropDown(mSupplierListProduct, 0, 2, Gravity.CENTER);
            supplierMenuIndex = 0;
        }
    }

    /**
     * Receives a sticky Integer page index; 0, 1 and 2 select that tab, and any other value is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)

    public void UpdateItem(Integer  nIndex) {
        if(nIndex == 0 ){
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
        if(nIndex == 1 ){
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        }
        if(nIndex == 2 ){
            if (viewPager != null) {
                viewPager.setCurrentItem(2);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because unregistering an object EventBus does not hold would throw.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a list of watched videos and lets the user switch subject through a drop-down popup menu.
 * onCreate builds the views, the menu list and the popup in that order, then requests a subject
 * list; its entries fill the popup rows and two index-aligned ID lists, and a first browse request
 * fills the video list. Picking a popup row requests the browse list for that row's subject ID and
 * replaces the video list contents; tapping a video opens the player with its course id. A
 * progress dialog is shown before each request and closed in every response branch.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.pridevan.bean.BrowseVideoInfo;
import com.pridevan.bean.ResGetVideoBrowse;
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

/**
 * Registered with EventBus from onCreate to onDestroy; the popup menu rows and both ID lists are
 * filled once, from the subject-list response.
 */
public class ZJXXActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imback;

    /**
     * Holds the subject-list response, set only when its result code is 0.
     */
    ResSubjectList rsl;
    /**
     * Subject IDs (and category IDs below) are kept at the same index as the matching row in
     * mMenuData1, so a popup row position can look up its subject ID.
     */
    ArrayList<Integer> arraySub=new ArrayList<>();
    ArrayList<Integer> arrayCat=new ArrayList<>();

    private TextView mSupplierListTvProduct;
    private LinearLayout mSupplierListProduct;

    private PopupWindow mPopupWindow;
    private ListView mPopListView;

    // PopupWindow菜单数据
    private List<Map<String, String>> mMenuData1;
    /**
     * Bound to the mMenuData1 list object itself, so rows added to that list later appear the next
     * time this adapter is set on mPopListView in onClick.
     */
    private SimpleAdapter mMenuAdapter1;
    private static final String MENU_DATA_KEY = "name";

    // 浏览视频列表
    private ListView mRefreshListView;

    // 当前选择的菜单
    private int supplierMenuIndex = 0;

    // 浏览视频列表数据
    private List<BrowseVideoInfo> newListBrowseVideo;
    /**
     * Wraps newListBrowseVideo; each response changes that list in place and then calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private BrowseVideoAdapter adapterBrowseVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjxx);

        // 设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));

        // register needs the class to have a public @Subscribe method, which UpdateItem supplies;
        // any sticky Integer already posted is delivered right after this call.
        EventBus.getDefault().register(this);

        initView();

        // Must run before initPopMenu, because the menu adapter is built over the mMenuData1 list
        // created here.
        initData();

        initPopMenu();

        // Closed in each branch of the callbacks below, including the nested browse request.
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResSubjectList(ZJXXActivity.this, new ResultCallback<ResSubjectList>() {
            @Override
            public void onResponse(ResSubjectList response) {
                final int nPaperResult = response.getResult();
                // A non-zero result code means failure: the menu falls back to three fixed titles,
                // nothing is put into arraySub or arrayCat, and no browse request is made.
                if (0 != nPaperResult)
                {
                    XFSApplication.getInstance().CloseProcess();
                    String[] newsTitle = new String[]{"消防安全技术实务", "消防安全技术综合能力", "消防安全案例分析"};
                    for(int i = 0; i < newsTitle.length; i++)
                    {
                        Map<String, String> listPaperItem = new HashMap<>();
                        listPaperItem.put(MENU_DATA_KEY, newsTitle[i]);
                        mMenuData1.add(listPaperItem);
                    }
                }
                else
                {
                    rsl=response;
                    // Cleared so the IDs stay aligned with the menu rows added below; for example
                    // the third subject becomes menu row 2, with its IDs at index 2 of arraySub
                    // and arrayCat.
                    arraySub.clear();
                    arrayCat.clear();
                    for(int i = 0; i < response.getSubjectinfo().size(); i++)
                    {
                        Map<String, String> listPaperItem = new HashMap<>();
                        listPaperItem.put(MENU_DATA_KEY, response.getSubjectinfo().get(i).getSubject_name());
                        mMenuData1.add(listPaperItem);
                        arraySub.add(response.getSubjectinfo().get(i).getSubject_id());
                        arrayCat.add(response.getSubjectinfo().get(i).getCategory_id());
                    }
                    // Only when at least one subject arrived is the header label set and the
                    // browse list requested; an empty list just closes the progress dialog.
                    if (mMenuData1.size()>0)
                    {
                        mSupplierListTvProduct.setText("我的课程");
                        int subject_id=rsl.getSubjectinfo().get(0).getSubject_id();
                        int category_id=rsl.getSubjectinfo().get(0).getCategory_id();
                        // Requests the browse list with Constant.USERID, 9 and 0 as given after
                        // the callback; both callback branches close the progress dialog.
                        AppHttpRequest.getResVideoBrowse(ZJXXActivity.this, new ResultCallback<ResGetVideoBrowse>() {
                            @Override
                            public void onResponse(ResGetVideoBrowse response) {
                                final int nPaperResult = response.getResult();
                                if (0 != nPaperResult) {

                                    XFSApplication.getInstance().CloseProcess();
                                    TipUtil.showLongToast(ZJXXActivity.this, response.getMessage());
                                } else {
                                    // Cleared first so the response replaces the rows instead of
                                    // appending; each entry is copied field by field into a new
                                    // BrowseVideoInfo.
                                    newListBrowseVideo.clear();
                                    for (int i = 0; i < response.getBrowse_list().size(); i++) {
                                        BrowseVideoInfo browseVideoInfo = new BrowseVideoInfo();
                                        browseVideoInfo.setCourse_id(response.getBrowse_list().get(i).getCourse_id());
                                        browseVideoInfo.setCourseware_id(response.getBrowse_list().get(i).getCourseware_id());
                                        browseVideoInfo.setBrowse_time(response.getBrowse_list().get(i).getBrowse_time());
                                        browseVideoInfo.setImgurl(response.getBrowse_list().get(i).getImgurl());
                                        browseVideoInfo.setParent_title(response.getBrowse_list().get(i).getParent_title());
                                        browseVideoInfo.setTitle(response.getBrowse_list().get(i).getTitle());
                                        browseVideoInfo.setVideo_vid(response.getBrowse_list().get(i).getVideo_vid());
                                        newListBrowseVideo.add(browseVideoInfo);
                                    }
                                    // Needed because the adapter holds this same list object and
                                    // is not told of the in-place changes otherwise.
                                    adapterBrowseVideo.notifyDataSetChanged();
                                    XFSApplication.getInstance().CloseProcess();
                                    Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                                }
                            }
                        }, Constant.USERID,9,0);
                    }
                    else
                    {
                        XFSApplication.getInstance().CloseProcess();
                    }
                    Log.d("getResSubjectList", response.toString());
                }

            }
        });
    }

    public void initView() {
        mSupplierListTvProduct = (TextView) findViewById(R.id.around_supplier_list_tv_product);

        mSupplierListProduct = (LinearLayout) findViewById(R.id.around_supplier_list_product);

        // 浏览视频列表
        mRefreshListView = (ListView) findViewById(R.id.home_pull_to_refresh_listView);
        imback=(ImageView)findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Created here, before the adapter, since the adapter keeps this reference and the
        // responses fill it later.
        newListBrowseVideo = new ArrayList<>();
        adapterBrowseVideo = new BrowseVideoAdapter(ZJXXActivity.this, newListBrowseVideo);
        mRefreshListView.setAdapter(adapterBrowseVideo);
        adapterBrowseVideo.notifyDataSetChanged();

        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent=new Intent();
                // The row id is used as the list index, so it must equal the row position; the
                // course id reaches the player as the "id" extra.
                intent.putExtra("id",newListBrowseVideo.get((int)id).getCourse_id());
                intent.setClass(ZJXXActivity.this, AliyunPlayerSkinActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mMenuData1 = new ArrayList<>();
    }

    /**
     * 初始化菜单选项
     */
    private void initPopMenu() {
        // Inflated with no parent, so the popup's own width and height set below decide its size.
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_popwin_supplier_list, null);
        mPopListView = (ListView) popView.findViewById(R.id.popwin_list_view);

        // popup宽度高度
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-null background lets outside touches dismiss the popup on older Android versions;
        // focusable also lets the Back key close it.
        mPopupWindow.setOutsideTouchable(true);
        //点击空白处时，隐藏掉pop窗口
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the highlight colour that onClick sets when the popup opens.
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.white));
            }
        });

        // 背景点击
        final View backgroundView = popView.findViewById(R.id.popwin_bottom);
        // The popup fills the screen, so this area beneath the list is what the user taps to close
        // it.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Maps each row's "name" value onto item_popwin_tv in item_popwin_list.
        mMenuAdapter1 = new SimpleAdapter(ZJXXActivity.this, mMenuData1, R.layout.item_popwin_list,
                new String[]{MENU_DATA_KEY}, new int[]{R.id.item_popwin_tv});

        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only menu index 0 is handled; onClick sets it to 0 before showing the popup, so
                // every row tap reaches this case.
                switch (supplierMenuIndex) {
                    case 0:
                        mSupplierListTvProduct.setText(mMenuData1.get(position).get(MENU_DATA_KEY));
                        XFSApplication.getInstance().ShowProcess(ZJXXActivity.this);
                        // arraySub.get(position) supplies the picked row's subject ID, relying on
                        // the index alignment built in onCreate; the popup is dismissed right
                        // after the request is sent, without waiting for the response.
                        AppHttpRequest.getResVideoBrowse(ZJXXActivity.this, new ResultCallback<ResGetVideoBrowse>() {
                            @Override
                            public void onResponse(ResGetVideoBrowse response) {
                                final int nPaperResult = response.getResult();
                                if (0 != nPaperResult) {

                                    XFSApplication.getInstance().CloseProcess();
                                    TipUtil.showLongToast(ZJXXActivity.this, response.getMessage());
                                } else {
                                    // Same replace-then-refresh steps as the first browse request
                                    // in onCreate, so the list shows only the chosen subject's
                                    // entries.
                                    newListBrowseVideo.clear();
                                    for (int i = 0; i < response.getBrowse_list().size(); i++) {
                                        BrowseVideoInfo browseVideoInfo = new BrowseVideoInfo();
                                        browseVideoInfo.setCourse_id(response.getBrowse_list().get(i).getCourse_id());
                                        browseVideoInfo.setCourseware_id(response.getBrowse_list().get(i).getCourseware_id());
                                        browseVideoInfo.setBrowse_time(response.getBrowse_list().get(i).getBrowse_time());
                                        browseVideoInfo.setImgurl(response.getBrowse_list().get(i).getImgurl());
                                        browseVideoInfo.setParent_title(response.getBrowse_list().get(i).getParent_title());
                                        browseVideoInfo.setTitle(response.getBrowse_list().get(i).getTitle());
                                        browseVideoInfo.setVideo_vid(response.getBrowse_list().get(i).getVideo_vid());
                                        newListBrowseVideo.add(browseVideoInfo);
                                    }
                                    adapterBrowseVideo.notifyDataSetChanged();
                                    XFSApplication.getInstance().CloseProcess();
                                    Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                                }
                            }
                        }, Constant.USERID,arraySub.get(position),0);
                        mPopupWindow.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Setting the adapter on every opening makes the ListView re-read mMenuData1, so subjects
        // that arrived after initPopMenu are shown; the drop-down sits 2 px below the header,
        // which stays highlighted until onDismiss resets it.
        switch (v.getId()) {
            case R.id.around_supplier_list_product:
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.around_supplier_title_selected_color));
                mPopListView.setAdapter(mMenuAdapter1);
                mPopupWindow.showAsDropDown(mSupplierListProduct, 0, 2, Gravity.CENTER);
                supplierMenuIndex = 0;
        break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void UpdateItem(Integer addr) {

    }
}

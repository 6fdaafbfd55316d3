/*
 * Shows a question-bank screen where three subject tabs set selKmID to 1–3 and four mode buttons
 * set selModel to 1–4, and GetPaperList sends the request that matches both. Each reply fills
 * either the three-level expandable section tree (mode 1) or the shared flat list (modes 2–4).
 * Tapping a flat-list row in modes 2–4 starts ExamActivity with an StInfo built from server data;
 * StInfo events from EventBus go through LX, which refreshes permissions with getResPaperInfo
 * before starting the same activity. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroy, and every GetPaperList callback checks selModel again so a reply for a
 * mode the user has left is dropped.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pridevan.bean.MessageEvent;
import com.pridevan.bean.MessageEventSection;
import com.pridevan.bean.ResGetErrorQuestionListEX;
import com.pridevan.bean.ResPaperInfo;
import com.pridevan.bean.ResPaperList;
import com.pridevan.bean.ResSectionList;
import com.pridevan.bean.ResSubjectList;
import com.pridevan.utils.TipUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick switch serves the subject tabs, the mode buttons and the popup trigger that initView
 * registers, so each clickable view needs its own case keyed by view id.
 */
public class TKFragment extends Fragment implements View.OnClickListener {
    /**
     * titles and urls both hold three entries, matching the 3 passed beside them to
     * MyFragmentPagerAdapter in initView.
     */
    private String[] titles = {"历年真题", "章节练习", "模拟试题"};
    private String[] urls = {"1", "2", "3"};
    private PopupWindow mPopupWindow;
    private ListView mPopListView;
    private SimpleAdapter mMenuAdapter1;
    /**
     * Key whose value SimpleAdapter binds into item_popwin_tv for each popup row; the item handler
     * reads the same key back as the chosen title.
     */
    private static final String MENU_DATA_KEY = "name";
    private List<Map<String, String>> mMenuData1;
    /**
     * Only 0 is ever assigned in this class, and the popup item handler acts only while it is 0.
     */
    private int supplierMenuIndex = 0; // 控制菜单变化
    private LinearLayout mSupplierListProduct;
    private TextView mSupplierListTvProduct;
    private MyFragmentPagerAdapter adapter;
    /**
     * Indexed by the tapped popup row position, so entry i must belong to row i of mMenuData1; a
     * shorter list throws IndexOutOfBoundsException on that tap.
     */
    ArrayList<Integer> arraySub = new ArrayList<>();
    ArrayList<Integer> arrayCat = new ArrayList<>();
    /**
     * Rows for mode 2; UpdateMNUI clears and refills this same instance, and row clicks in mode 2
     * read from it by index.
     */
    private List<StInfo> newListFAKE;
    /**
     * Rows for mode 3 or mode 4, whichever ran last; UpdateZTUI and UpdateCTBUI both refill it,
     * and row clicks in either mode read it.
     */
    private List<StInfo> newListREAL;
    ResSubjectList rsl;
    private ExpandListViewAdapter mAdapter;
    private StListAdapter adapterFAKE;
    private StListAdapter adapterREAL;
    private CtbAdapter adapterCTB;
    ViewPager viewPager;
    private ListView listView;
    LinearLayout layoutMsg;
    ExpandableListView mExpandableListView;
    List<FirstModel> mListData;
    ImageView ivjssw;
    ImageView ivzhnl;
    ImageView ivalfx;
    TextView tvjssw;
    TextView tvzhnl;
    TextView tvalfx;
    TextView tvmn;
    TextView tvlx;
    TextView tvzt;
    TextView tvctb;
    /**
     * Subject tab number 1–3, passed to every list request and to ExpandListViewAdapter; it stays
     * unchanged when only the mode changes.
     */
    int selKmID =1;
    /**
     * Starts at 2 and onCreateView sets it to 2 again before the first load, so the mode 2 list is
     * the first screen; the async callbacks compare against it to drop stale replies.
     */
    int selModel = 2;//1. 练习  2. 模拟  3. 真题  4. 错题本
    /**
     * Root view from onCreateView; initView, initPopMenu and every callback use it for widget
     * lookup and context, so they must run after onCreateView.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the host attaches it.
        view = inflater.inflate(R.layout.fragment_tk, container, false);
        // Registered before the first request so LX and UpdateItem can receive events; registering
        // also delivers the latest sticky Integer to UpdateItem at once.
        EventBus.getDefault().register(this);
        tvjssw = (TextView) view.findViewById(R.id.tvjssw);
        tvzhnl = (TextView) view.findViewById(R.id.tvzhnl);
        tvalfx = (TextView) view.findViewById(R.id.tvalfx);
        ivjssw = (ImageView) view.findViewById(R.id.ivjssw);
        ivzhnl = (ImageView) view.findViewById(R.id.ivzhnl);
        ivalfx = (ImageView) view.findViewById(R.id.ivalfx);
        tvlx = (TextView) view.findViewById(R.id.tvlx);
        tvmn = (TextView) view.findViewById(R.id.tvmn);
        tvzt = (TextView) view.findViewById(R.id.tvzt);
        tvctb = (TextView) view.findViewById(R.id.tvctb);
        layoutMsg = (LinearLayout) view.findViewById(R.id.layoutMsg);
        // Hidden until UpdateMNUI receives an empty paper list.
        layoutMsg.setVisibility(View.GONE);
        mExpandableListView = (ExpandableListView) view.findViewById(R.id.expandlistView);
        listView = (ListView) view.findViewById(R.id.tk_pull_to_refresh_listView);
        // One listener serves modes 2–4, since the flat list is shared and only its adapter and
        // backing list change per mode.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View viewe,
                                    int position, long id) {


                // In mode 1 the flat list is hidden behind the expandable list, so taps are
                // ignored there.
                if (selModel == 2 || selModel == 3 || selModel == 4) {
                    Constant.isBrowse = 0;
                    StInfo info;
                    if (selModel == 2) {
                        // The row id is cast to int and used as the list index, so this relies on
                        // the adapter returning the position as the item id.
                        info = newListFAKE.get((int) id);
                    } else {
                        // Modes 3 and 4 both land here because UpdateZTUI and UpdateCTBUI each
                        // fill newListREAL.
                        info = newListREAL.get((int) id);
                    }
                    //是否可做
                    if (info.getCando() == 1) {
                        if(selModel == 4) {
                            // The value is also read by LX later, so it carries over to launches
                            // that come through EventBus.
                            Constant.CURRENTMODE = "2";
                            // The launched StInfo is a fixed error-book entry with paper id 1 and
                            // the current subject; from the tapped row only title2 is used,
                            // through papertype_id.
                            StInfo errorBookInfo = new StInfo();
                            errorBookInfo.setPaperid(1);
                            errorBookInfo.setTitle1("【新】");
                            errorBookInfo.setTitle2("错题本");
                            errorBookInfo.setPaperType("错题本");
                            errorBookInfo.setPaperName("错题本");
                            errorBookInfo.setSubjectid(selKmID);
                            errorBookInfo.setFavorites(0);
                            errorBookInfo.setParticipants(0);
                            errorBookInfo.setLimit_time(0);
                            errorBookInfo.setQuestioncnt(0);
                            Intent intentpallPen = new Intent(viewe.getContext(), ExamActivity.class);
                            intentpallPen.putExtra("questionFor",  Constant.CURRENTMODE);
                            intentpallPen.putExtra("paperid", 1);
                            // Each line keeps the previous value unless title2 matches its string,
                            // so "历年真题" gives 1, "模拟冲刺" gives 2, "同步练习" gives 3 and any other
                            // title leaves 0; e.g. "模拟冲刺" stays 0, becomes 2, then stays 2.
                            int _papertype_id = 0;
                            _papertype_id = info.getTitle2().equals("历年真题") ? 1 : _papertype_id;
                            _papertype_id = info.getTitle2().equals("模拟冲刺") ? 2 : _papertype_id;
                            _papertype_id = info.getTitle2().equals("同步练习") ? 3 : _papertype_id;
                            intentpallPen.putExtra("papertype_id", _papertype_id);
                            intentpallPen.putExtra("stinfo",  errorBookInfo);
                            viewe.getContext().startActivity(intentpallPen);
                        }else {
                            // Normal papers use mode "0", unlike the "2" set for the error book
                            // above.
                            Constant.CURRENTMODE = "0";
                            Intent intentpallPen = new Intent();
                            intentpallPen.putExtra("questionFor",  Constant.CURRENTMODE);
                            intentpallPen.putExtra("paperid", info.getPaperid());
                            intentpallPen.putExtra("stinfo", info);
                            intentpallPen.setClass(viewe.getContext(), ExamActivity.class);
                            // This branch starts the activity through the fragment, so the
                            // fragment must be attached; the error-book branch uses the row view's
                            // context instead.
                            startActivity(intentpallPen);
                        }

                    } else {
                        // Any cando other than 1 shows a toast and nothing is launched.
                        TipUtil.showLongToast(getActivity(), "你没有做题权限");
                    }
                }

            }
        });

        // Created once; later updates clear and refill these same instances so the adapters and
        // the row-click lookup keep pointing at one list per mode.
        newListFAKE = new ArrayList<>();
        newListREAL = new ArrayList<>();
        adapterFAKE = new StListAdapter(view.getContext(), newListFAKE);
        adapterREAL = new StListAdapter(view.getContext(), newListFAKE);
        tvjssw.setOnClickListener(this);
        tvzhnl.setOnClickListener(this);
        tvalfx.setOnClickListener(this);

        tvlx.setOnClickListener(this);
        tvmn.setOnClickListener(this);
        tvzt.setOnClickListener(this);
        tvctb.setOnClickListener(this);

        // Same highlight sequence as the tvjssw case in onClick: all three subject tabs are reset
        // to gray and inactive, then tvjssw is marked black and active to match selKmID 1.
        tvjssw.setTextColor(Color.GRAY);
        ivjssw.setActivated(false);
        tvzhnl.setTextColor(Color.GRAY);
        ivzhnl.setActivated(false);
        tvalfx.setTextColor(Color.GRAY);
        ivalfx.setActivated(false);
        tvjssw.setTextColor(Color.BLACK);
        ivjssw.setActivated(true);
        selKmID =1;

        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets
        // 80×80 explicitly; this starting set is the same one the tvmn case applies for mode 2.
        Drawable leftImg = view.getContext().getResources().getDrawable(R.drawable.lianxi1);
        leftImg.setBounds(0, 0, 80, 80);
        tvlx.setCompoundDrawables(null, leftImg, null, null);
        Drawable leftImg2 = view.getContext().getResources().getDrawable(R.drawable.mnst);
        leftImg2.setBounds(0, 0, 80, 80);
        tvmn.setCompoundDrawables(null, leftImg2, null, null);
        Drawable leftImg3 = view.getContext().getResources().getDrawable(R.drawable.zhenti1);
        leftImg3.setBounds(0, 0, 80, 80);
        tvzt.setCompoundDrawables(null, leftImg3, null, null);
        Drawable leftImg4 = view.getContext().getResources().getDrawable(R.drawable.cuotiben1);
        leftImg4.setBounds(0, 0, 80, 80);
        tvctb.setCompoundDrawables(null, leftImg4, null, null);

        // First load is mode 2 with subject 1, matching the highlighted tab and icons.
        selModel = 2;
        GetPaperList();
        return view;
    }

    /**
     * Sets up the paged tabs and assigns viewPager, which UpdateItem checks for null before
     * switching pages; it needs view, so call it after onCreateView.
     */
    public void initView() {
        mSupplierListTvProduct = (TextView) view.findViewById(R.id.around_supplier_list_tv_product);
        mSupplierListProduct = (LinearLayout) view.findViewById(R.id.around_supplier_list_product);
        mSupplierListProduct.setOnClickListener(this);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), view.getContext(), titles, urls, 3);
        viewPager.setAdapter(adapter);
        // An offscreen limit of 4 with three pages keeps every page alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        TabLayout table_book = (TabLayout) view.findViewById(R.id.tablayout);
        table_book.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and swipes in step.
        table_book.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Must run before initPopMenu, which builds the SimpleAdapter on this list and indexes it in
     * the row handler.
     */
    private void initData() {
        mMenuData1 = new ArrayList<Map<String, String>>();
    }

    /**
     * 初始化层叠菜单
     */
    private void initPopMenu() {
        // Inflated with no parent because the PopupWindow hosts the view.
        View popView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_popwin_supplier_list, null);
        mPopListView = (ListView) popView.findViewById(R.id.popwin_list_view);

        // The window fills the screen, so a tap on the popwin_bottom area, handled below, is what
        // closes it besides outside touches and back.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is what makes PopupWindow react to outside touches and the back
        // key on older platform versions; the empty BitmapDrawable draws nothing.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether by row choice, the bottom area or outside
                // touch, so the label color always returns to white.
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.white));
            }
        });
        // 点击空白处时，隐藏掉pop窗口

        popView.findViewById(R.id.popwin_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Each map row contributes its MENU_DATA_KEY value to the item_popwin_tv text view.
        mMenuAdapter1 = new SimpleAdapter(view.getContext(), mMenuData1, R.layout.item_popwin_list, new String[]{MENU_DATA_KEY},
                new int[]{R.id.item_popwin_tv});
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewe,
                                    int position, long id) {

                if (supplierMenuIndex == 0) {
                    // The chosen row's name becomes the label text before the requests go out.
                    String title = mMenuData1.get(position).get(MENU_DATA_KEY);
                    mSupplierListTvProduct.setText(title);

                    // One progress dialog covers two requests; each callback calls CloseProcess on
                    // success and failure alike, so the first reply to arrive closes it.
                    XFSApplication.getInstance().ShowProcess(viewe.getContext());
                    // Two requests with the same row arguments differ only in the third argument,
                    // 2 here and 1 below; results are posted on EventBus tagged with that same
                    // number rather than drawn here.
                    AppHttpRequest.getResPaperList(getActivity(), new ResultCallback<ResPaperList>() {
                        @Override
                        public void onResponse(ResPaperList response) {
                            if (response.getResult() != 0) {
                                XFSApplication.getInstance().CloseProcess();
                                return;
                            }
                            // Posted only when the result code is 0; a failed reply is dropped
                            // without any message.
                            EventBus.getDefault().post(new MessageEvent(response, 2));
                            XFSApplication.getInstance().CloseProcess();
                            Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                        }
                    }, arrayCat.get(position), arraySub.get(position), 2, null, null, null, null, null, null, Constant.USERID);
                    AppHttpRequest.getResPaperList(getActivity(), new ResultCallback<ResPaperList>() {
                        @Override
                        public void onResponse(ResPaperList response) {
                            if (response.getResult() != 0) {
                                XFSApplication.getInstance().CloseProcess();
                                return;
                            }
                            EventBus.getDefault().post(new MessageEvent(response, 1));
                            XFSApplication.getInstance().CloseProcess();
                            Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                        }
                    }, arrayCat.get(position), arraySub.get(position), 1, null, null, null, null, null, null, Constant.USERID);

                    // Dismissed right after the requests are sent, without waiting for replies;
                    // onDismiss then resets the label color.
                    mPopupWindow.dismiss();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The first three cases pick a subject and keep the mode; the next four pick a mode and
        // keep the subject; each ends with GetPaperList so the list matches the new pair.
        switch (v.getId()) {
            case R.id.tvjssw:
                // All three tabs are reset to gray and inactive before the tapped one is marked,
                // so exactly one stays highlighted.
                tvjssw.setTextColor(Color.GRAY);
                ivjssw.setActivated(false);
                tvzhnl.setTextColor(Color.GRAY);
                ivzhnl.setActivated(false);
                tvalfx.setTextColor(Color.GRAY);
                ivalfx.setActivated(false);
                tvjssw.setTextColor(Color.BLACK);
                ivjssw.setActivated(true);
                selKmID =1;
                GetPaperList();
                break;
            case R.id.tvzhnl:
                tvjssw.setTextColor(Color.GRAY);
                ivjssw.setActivated(false);
                tvzhnl.setTextColor(Color.GRAY);
                ivzhnl.setActivated(false);
                tvalfx.setTextColor(Color.GRAY);
                ivalfx.setActivated(false);
                tvzhnl.setTextColor(Color.BLACK);
                ivzhnl.setActivated(true);
                selKmID =2;
                GetPaperList();
                break;
            case R.id.tvalfx:
                tvjssw.setTextColor(Color.GRAY);
                ivjssw.setActivated(false);
                tvzhnl.setTextColor(Color.GRAY);
                ivzhnl.setActivated(false);
                tvalfx.setTextColor(Color.GRAY);
                ivalfx.setActivated(false);
                tvalfx.setTextColor(Color.BLACK);
                ivalfx.setActivated(true);
                selKmID =3;
                GetPaperList();
                break;

            // In each mode case the selected button gets its drawable without the "1" suffix and
            // the other three get the suffixed one, e.g. tvmn here gets mnst while tvlx gets
            // lianxi1.
            case R.id.tvmn:
                Drawable leftImg = v.getContext().getResources().getDrawable(R.drawable.lianxi1);
                leftImg.setBounds(0, 0, 80, 80);
                tvlx.setCompoundDrawables(null, leftImg, null, null);
                Drawable leftImg2 = v.getContext().getResources().getDrawable(R.drawable.mnst);
                leftImg2.setBounds(0, 0, 80, 80);
                tvmn.setCompoundDrawables(null, leftImg2, null, null);
                Drawable leftImg3 = v.getContext().getResources().getDrawable(R.drawable.zhenti1);
                leftImg3.setBounds(0, 0, 80, 80);
                tvzt.setCompoundDrawables(null, leftImg3, null, null);
                Drawable leftImg4 = v.getContext().getResources().getDrawable(R.drawable.cuotiben1);
                leftImg4.setBounds(0, 0, 80, 80);
                tvctb.setCompoundDrawables(null, leftImg4, null, null);

                // Set before GetPaperList because it branches on selModel and its callback checks
                // it again on arrival.
                selModel = 2;
                GetPaperList();

                break;
            case R.id.tvlx:

                Drawable leftImg5 = v.getContext().getResources().getDrawable(R.drawable.lianxi);
                leftImg5.setBounds(0, 0, 80, 80);
                tvlx.setCompoundDrawables(null, leftImg5, null, null);
                Drawable leftImg6 = v.getContext().getResources().getDrawable(R.drawable.mnst1);
                leftImg6.setBounds(0, 0, 80, 80);
                tvmn.setCompoundDrawables(null, leftImg6, null, null);
                Drawable leftImg7 = v.getContext().getResources().getDrawable(R.drawable.zhenti1);
                leftImg7.setBounds(0, 0, 80, 80);
                tvzt.setCompoundDrawables(null, leftImg7, null, null);
                Drawable leftImg8 = v.getContext().getResources().getDrawable(R.drawable.cuotiben1);
                leftImg8.setBounds(0, 0, 80, 80);
                tvctb.setCompoundDrawables(null, leftImg8, null, null);

                // Mode 1 loads the section tree instead of a paper list.
                selModel = 1;
                GetPaperList();

                break;

            case R.id.tvzt:
                Drawable leftImg9 = v.getContext().getResources().getDrawable(R.drawable.lianxi1);
                leftImg9.setBounds(0, 0, 80, 80);
                tvlx.setCompoundDrawables(null, leftImg9, null, null);
                Drawable leftImg10 = v.getContext().getResources().getDrawable(R.drawable.mnst1);
                leftImg10.setBounds(0, 0, 80, 80);
                tvmn.setCompoundDrawables(null, leftImg10, null, null);
                Drawable leftImg11 = v.getContext().getResources().getDrawable(R.drawable.zhenti);
                leftImg11.setBounds(0, 0, 80, 80);
                tvzt.setCompoundDrawables(null, leftImg11, null, null);
                Drawable leftImg12 = v.getContext().getResources().getDrawable(R.drawable.cuotiben1);
                leftImg12.setBounds(0, 0, 80, 80);
                tvctb.setCompoundDrawables(null, leftImg12, null, null);

                selModel = 3;
                GetPaperList();

                break;

            case R.id.tvctb:
                Drawable leftImg13 = v.getContext().getResources().getDrawable(R.drawable.lianxi1);
                leftImg13.setBounds(0, 0, 80, 80);
                tvlx.setCompoundDrawables(null, leftImg13, null, null);
                Drawable leftImg14 = v.getContext().getResources().getDrawable(R.drawable.mnst1);
                leftImg14.setBounds(0, 0, 80, 80);
                tvmn.setCompoundDrawables(null, leftImg14, null, null);
                Drawable leftImg15 = v.getContext().getResources().getDrawable(R.drawable.zhenti1);
                leftImg15.setBounds(0, 0, 80, 80);
                tvzt.setCompoundDrawables(null, leftImg15, null, null);
                Drawable leftImg16 = v.getContext().getResources().getDrawable(R.drawable.cuotiben);
                leftImg16.setBounds(0, 0, 80, 80);
                tvctb.setCompoundDrawables(null, leftImg16, null, null);

                // Mode 4 loads the error-question list for the current user and subject.
                selModel = 4;
                GetPaperList();

                break;
            default:
                break;
        }
    }

    /**
     * Sends exactly one request for selModel 1–4 and none for any other value; each reply updates
     * the view only if selModel still equals the mode that sent it.
     */
    public void GetPaperList() {
        if (selModel == 1) {
            // The dialog cannot be cancelled by the user while the section tree loads.
            XFSApplication.getInstance().ShowProcessWithoutCancel(view.getContext());
            AppHttpRequest.getResSectionList(getActivity(), new ResultCallback<ResSectionList>() {
                @Override
                public void onResponse(ResSectionList response) {
                    // On a nonzero result the dialog closes and the server message is shown;
                    // nothing else changes.
                    if(response.getResult() !=0){
                        XFSApplication.getInstance().CloseProcess();
                        TipUtil.showDialogMessage(getActivity(),response.getMessage());
                        return;
                    }
                    XFSApplication.getInstance().CloseProcess();
                    // Stale replies stop here, e.g. the user tapped tvmn during loading: selModel
                    // is 2 and the tree is not rebuilt.
                    if (selModel != 1) return;

                    // Both arrays are sized by the section count and passed in the event as they
                    // stand.
                    String pids[][] = new String[response.getSectioninfo().size()][];
                    String cateNames[] = new String[response.getSectioninfo().size()];
                    // Builds a three-level tree, FirstModel per section, SecondModel per node and
                    // ThirdModel per child node, all unchecked; each child list is attached to its
                    // parent before it is filled, and later adds land in that same list.
                    mListData = new ArrayList<>();
                    for(int i = 0; i<response.getSectioninfo().size(); i++ ) {
                        FirstModel r = new FirstModel();
                        List<SecondModel> listR2 = new ArrayList<>();
                        r.setCheck(false);
                        r.setSectioninfo(response.getSectioninfo().get(i));
                        r.setTitle(response.getSectioninfo().get(i).getTitle());
                        r.setListSecondModel(listR2);
                        mListData.add(r);
                        for(int j =0; j<response.getSectioninfo().get(i).getNodes().size(); j++){
                            SecondModel r2 = new SecondModel();
                            List<ThirdModel> listR3 = new ArrayList<>();
                            r2.setCheck(false);
                            r2.setNodebean(response.getSectioninfo().get(i).getNodes().get(j));
                            r2.setTitle(response.getSectioninfo().get(i).getNodes().get(j).getTitle());
                            r2.setListThirdModel(listR3);
                            listR2.add(r2);

                            for (int k= 0; k<response.getSectioninfo().get(i).getNodes().get(j).getNodes().size(); k++){
                                ThirdModel r3 = new ThirdModel();
                                r3.setCheck(false);
                                r3.setNode(response.getSectioninfo().get(i).getNodes().get(j).getNodes().get(k));
                                r3.setTitle(response.getSectioninfo().get(i).getNodes().get(j).getNodes().get(k).getTitle());
                                listR3.add(r3);
                            }
                        }
                    }
                    MessageEventSection event = new MessageEventSection(response, cateNames, pids);

                    // Tree shown and flat list hidden, the reverse of modes 2–4.
                    mExpandableListView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    UpdateLXUI(event);
                }
            }, 1, selKmID, Constant.USERID);
        }
        // Same argument order as the popup request, with 1 in the first slot and 2 as the third
        // argument; the reply goes to UpdateMNUI tagged 2.
        if (selModel == 2) {
            AppHttpRequest.getResPaperList(getActivity(), new ResultCallback<ResPaperList>() {
                @Override
                public void onResponse(ResPaperList response) {
                    if(response.getResult() !=0){
                        XFSApplication.getInstance().CloseProcess();
                        return;
                    }
                    XFSApplication.getInstance().CloseProcess();
                    Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                    // Drops the reply if the user switched mode while it was in flight.
                    if (selModel != 2) return;
                    mExpandableListView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    UpdateMNUI(new MessageEvent(response, 2));
                }
            }, 1, selKmID, 2, null, null, null, null, null, null, Constant.USERID);
        }

        // Third argument 1, reply wrapped with tag 1 and drawn by UpdateZTUI.
        if (selModel == 3) {
            AppHttpRequest.getResPaperList(getActivity(), new ResultCallback<ResPaperList>() {
                @Override
                public void onResponse(ResPaperList response) {
                    if(response.getResult() !=0){
                        XFSApplication.getInstance().CloseProcess();
                        return;
                    }
                    XFSApplication.getInstance().CloseProcess();
                    Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                    if (selModel != 3) return;
                    mExpandableListView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    UpdateZTUI(new MessageEvent(response, 1));
                }
            }, 1, selKmID, 1, null, null, null, null, null, null, Constant.USERID);
        }

        // The error-question request takes the user id first and then the subject, unlike the
        // paper-list requests.
        if(selModel == 4){
            AppHttpRequest.getResErrorQuestionListEX(getActivity(), new ResultCallback<ResGetErrorQuestionListEX>() {
                @Override
                public void onResponse(ResGetErrorQuestionListEX response) {
                    if(response.getResult() !=0){
                        XFSApplication.getInstance().CloseProcess();
                        return;
                    }
                    XFSApplication.getInstance().CloseProcess();
                    Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                    // Drops the reply if the user switched mode while it was in flight.
                    if (selModel != 4) return;
                    mExpandableListView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    UpdateCTBUI(response);
                }
            }, Constant.USERID, selKmID);
        }

    }

    /**
     * Delivered on the main thread; values 0, 1 and 2 select that pager page, other values do
     * nothing, and nothing happens while viewPager is null before initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UpdateItem(Integer message) {
        if (message == 0) {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
        if (message == 1) {
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        }
        if (message == 2) {
            if (viewPager != null) {
                viewPager.setCurrentItem(2);
            }
        }
    }

    /**
     * Handles each StInfo posted on EventBus: it fetches the paper by id, copies five permission
     * flags from the reply into that same StInfo, then starts ExamActivity with it; on a nonzero
     * result the dialog closes and nothing starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LX(StInfo message){
        XFSApplication.getInstance().ShowProcess(view.getContext());
        AppHttpRequest.getResPaperInfo(getActivity(), new ResultCallback<ResPaperInfo>() {
            @Override
            public void onResponse(ResPaperInfo response) {
                if (response.getResult() != 0) {
                    XFSApplication.getInstance().CloseProcess();
                    return;
                }
                XFSApplication.getInstance().CloseProcess();

                // The flags come from the fresh reply, so ExamActivity gets the server's current
                // permissions rather than those the poster held.
                message.setCando(response.getPaperinfo().getPermission().getCando());
                message.setCanlook_score(response.getPaperinfo().getPermission().getCanlook_score());
                message.setCanlook_answer(response.getPaperinfo().getPermission().getCanlook_answer());
                message.setCanlook_analysis_video(response.getPaperinfo().getPermission().getCanlook_analysis_video());
                message.setCanlook_analysis_txt(response.getPaperinfo().getPermission().getCanlook_analysis_txt());

                XFSApplication.getInstance().CloseProcess();

                Intent intentpallPen = new Intent(view.getContext(), ExamActivity.class);
                // Uses the shared Constant.CURRENTMODE, so the mode is whatever the last row click
                // or other writer set.
                intentpallPen.putExtra("questionFor",  Constant.CURRENTMODE);
                intentpallPen.putExtra("paperid", message.getPaperid());
                intentpallPen.putExtra("stinfo", message);
                view.getContext().startActivity(intentpallPen);
            }
        }, message.getPaperid(), Constant.USERID);
    }

    /**
     * Pairs with the register in onCreateView; the isRegistered guard makes the unregister run
     * only when a registration exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the mode 2 list, attaches a new adapter over it, rebuilds one StInfo per paper and
     * then notifies; this is the only update that shows layoutMsg for an empty result.
     */
    public void UpdateMNUI(MessageEvent message) {
        newListFAKE.clear();
        // listView is shared by modes 2–4, so each refresh reattaches this mode's adapter before
        // filling.
        adapterFAKE = new StListAdapter(view.getContext(), newListFAKE);
        listView.setAdapter(adapterFAKE);
        layoutMsg.setVisibility(View.GONE);
        if(message.getMessage().getPaperList().size() == 0){
            layoutMsg.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < message.getMessage().getPaperList().size(); i++) {
            int id = message.getMessage().getPaperList().get(i).getPaper_id();
            String title = message.getMessage().getPaperList().get(i).getTitle();
            StInfo paper = new StInfo();
            paper.setPaperid(id);
            // Title1 "【新】", the paper type and the paper name are fixed for every mode 2 row; the
            // remaining fields are copied from the reply.
            paper.setTitle1("【新】");
            paper.setTitle2(title);
            paper.setPaperType("模考报告");
            paper.setPaperName("模拟冲刺");
            paper.setSubjectid(message.getMessage().getPaperList().get(i).getSubjectInfo().getSubject_id());
            paper.setFavorites(message.getMessage().getPaperList().get(i).getFavorites());
            paper.setParticipants(message.getMessage().getPaperList().get(i).getParticipants());
            paper.setLimit_time(message.getMessage().getPaperList().get(i).getLimit_time());
            paper.setQuestioncnt(message.getMessage().getPaperList().get(i).getQuestioncnt());
            paper.setIntroduction(message.getMessage().getPaperList().get(i).getIntroduction());
            paper.setIntroduction_detailed(message.getMessage().getPaperList().get(i).getIntroduction_detailed());
            paper.setNf(message.getMessage().getPaperList().get(i).getYear());
            paper.setScore_pass(message.getMessage().getPaperList().get(i).getScore_pass());
            paper.setScore_full(message.getMessage().getPaperList().get(i).getScore_full());

            // cando copied here is what the row click checks before launching.
            paper.setCando(message.getMessage().getPaperList().get(i).getPermission().getCando());
            paper.setCanlook_analysis_txt(message.getMessage().getPaperList().get(i).getPermission().getCanlook_analysis_txt());
            paper.setCanlook_analysis_video(message.getMessage().getPaperList().get(i).getPermission().getCanlook_analysis_video());
            paper.setCanlook_answer(message.getMessage().getPaperList().get(i).getPermission().getCanlook_answer());
            paper.setCanlook_score(message.getMessage().getPaperList().get(i).getPermission().getCanlook_score());

            newListFAKE.add(paper);
        }
        // One notification after every row is added, since the adapter was attached while the list
        // was empty.
        adapterFAKE.notifyDataSetChanged();
    }

    /**
     * Same steps as UpdateMNUI but on newListREAL, with an empty title1 and different fixed type
     * and name; layoutMsg stays hidden even when the list is empty.
     */
    public void UpdateZTUI(MessageEvent message) {
        layoutMsg.setVisibility(View.GONE);
        newListREAL.clear();
        adapterREAL = new StListAdapter(view.getContext(), newListREAL);
        listView.setAdapter(adapterREAL);
        for (int i = 0; i < message.getMessage().getPaperList().size(); i++) {
            int id = message.getMessage().getPaperList().get(i).getPaper_id();
            String title = message.getMessage().getPaperList().get(i).getTitle();
            StInfo paper = new StInfo();
            paper.setPaperid(id);
            paper.setTitle1("");
            paper.setTitle2(title);
            paper.setPaperType("真题报告");
            paper.setPaperName("历年真题");
            paper.setSubjectid(message.getMessage().getPaperList().get(i).getSubjectInfo().getSubject_id());
            paper.setFavorites(message.getMessage().getPaperList().get(i).getFavorites());
            paper.setParticipants(message.getMessage().getPaperList().get(i).getParticipants());
            paper.setLimit_time(message.getMessage().getPaperList().get(i).getLimit_time());
            paper.setQuestioncnt(message.getMessage().getPaperList().get(i).getQuestioncnt());
            paper.setIntroduction(message.getMessage().getPaperList().get(i).getIntroduction());
            paper.setIntroduction_detailed(message.getMessage().getPaperList().get(i).getIntroduction_detailed());
            paper.setNf(message.getMessage().getPaperList().get(i).getYear());
            paper.setScore_pass(message.getMessage().getPaperList().get(i).getScore_pass());
            paper.setScore_full(message.getMessage().getPaperList().get(i).getScore_full());

            paper.setCando(message.getMessage().getPaperList().get(i).getPermission().getCando());
            paper.setCanlook_analysis_txt(message.getMessage().getPaperList().get(i).getPermission().getCanlook_analysis_txt());
            paper.setCanlook_analysis_video(message.getMessage().getPaperList().get(i).getPermission().getCanlook_analysis_video());
            paper.setCanlook_answer(message.getMessage().getPaperList().get(i).getPermission().getCanlook_answer());
            paper.setCanlook_score(message.getMessage().getPaperList().get(i).getPermission().getCanlook_score());

            newListREAL.add(paper);
        }
        adapterREAL.notifyDataSetChanged();
    }

    /**
     * Error-book rows carry only a show text, a title and fixed type fields; cando is forced to 1
     * so the row click gate passes, and the click builds its own paper id 1 entry.
     */
    public void UpdateCTBUI(ResGetErrorQuestionListEX message) {
        layoutMsg.setVisibility(View.GONE);
        newListREAL.clear();
        // CtbAdapter shares newListREAL with mode 3, so the list holds whichever of the two modes
        // refreshed last.
        adapterCTB = new CtbAdapter(view.getContext(), newListREAL);
        listView.setAdapter(adapterCTB);
        for (int i = 0; i < message.getErrinfo().size(); i++) {
            String title = message.getErrinfo().get(i).getTitle();
            StInfo paper = new StInfo();
            paper.setCando(1);
            paper.setTitle1(message.getErrinfo().get(i).getShowtext());
            paper.setTitle2(title);
            paper.setPaperType("真题报告");
            paper.setPaperName(title);

            newListREAL.add(paper);
        }
        adapterCTB.notifyDataSetChanged();
    }

    /**
     * Shows the mListData tree built in the mode 1 callback through a new ExpandListViewAdapter
     * that also gets the current subject.
     */
    public void UpdateLXUI(MessageEventSection message) {
        layoutMsg.setVisibility(View.GONE);
        // Null indicators remove the default group and child arrows.
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setChildIndicator(null);
        mAdapter = new ExpandListViewAdapter(mListData, view.getContext(), selKmID);
        mExpandableListView.setAdapter(mAdapter);
    }

    // 只保留一个子项展开
    private boolean expandOnlyOne(ExpandableListView listView, int groupPosition) {
        // Collapses every expanded group except groupPosition and ANDs the collapse results; e.g.
        // with three groups, 0 and 2 expanded and groupPosition 2, only group 0 is collapsed; with
        // none expanded besides groupPosition the result stays true.
        boolean result = true;
        // Needs an adapter already set on the list, as UpdateLXUI does, since the group count
        // comes from it.
        int count = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            if (i != groupPosition && listView.isGroupExpanded(i)) {
                result &= listView.collapseGroup(i);
            }
        }
        return result;
    }

}

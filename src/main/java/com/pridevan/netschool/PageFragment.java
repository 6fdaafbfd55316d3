/*
 * Drives many list and detail screens from one Fragment class, choosing the screen from two
 * integers, PageView and PageIndex, that newInstance stores in the arguments and onCreateView
 * reads back. onCreateView inflates one of three layouts, initView finds that screen's views,
 * creates its empty list and adapter and, for some tabs, sends a network request. Only after that
 * is the fragment registered with EventBus, so sticky results reach lists that already exist.
 * Request callbacks post their responses as EventBus events, and every @Subscribe method acts only
 * after checking PageView and PageIndex, because each registered instance receives every event and
 * only its own screen's fields were created. Order, coupon and courseware screens add dialogs, a
 * pop-up filter, a WeChat and an Alipay payment flow, and a download listener class that updates
 * rows by video vid.
 */
package com.pridevan.netschool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.pridevan.adapter.IndicatorExpandableListAdapter;
import com.pridevan.adapter.OnGroupExpandedListener;
import com.pridevan.adapter.Rshopcar;
import com.pridevan.adapter.TCListAdapter;
import com.pridevan.adapter.WDTKListAdapter;
import com.pridevan.adapter.YHQAdapter;
import com.pridevan.bean.FavVideoInfo;
import com.pridevan.bean.MessageEvent;
import com.pridevan.bean.MessageEventMYKC;
import com.pridevan.bean.MessageEventSection;
import com.pridevan.bean.MessageEventTcxq;
import com.pridevan.bean.MessageEventWDDD;
import com.pridevan.bean.MessageEventWDYHQ;
import com.pridevan.bean.ResCancelOrder;
import com.pridevan.bean.ResCourseInfo;
import com.pridevan.bean.ResCourseList;
import com.pridevan.bean.ResCoursePackageInfo;
import com.pridevan.bean.ResCoursePackageList;
import com.pridevan.bean.ResCoursewareList;
import com.pridevan.bean.ResDeleteYHQ;
import com.pridevan.bean.ResFavorites;
import com.pridevan.bean.ResGetOrder;
import com.pridevan.bean.ResGetPaperFavorites;
import com.pridevan.bean.ResGetSheetList;
import com.pridevan.bean.ResGetVideoBrowse;
import com.pridevan.bean.ResGetVideoFavorites;
import com.pridevan.bean.ResYHQList;
import com.pridevan.bean.YHQINfo;
import com.pridevan.order.ChildListBean;
import com.pridevan.order.CustomListAdapter;
import com.pridevan.order.ListBean;
import com.pridevan.utils.TipUtil;
import com.pridevan.wxapi.Pay;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements KclbListAdapter.MKXQCallback so that the courseware list adapter created for PageView
 * 5, tab 0 can call click, clickZJLX and clickDownload on this fragment. The row index reaches
 * those methods as text in the clicked view's tag, and each method parses it back to an int before
 * indexing newListKclb.
 */
public class PageFragment extends Fragment implements KclbListAdapter.MKXQCallback {
    public static final String ARGS_PAGE = "args_page";
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Message.what value that ALiPay sends together with the payment result map; the handler's
     * switch has a case only for this value and ignores every other what.
     */
    private static final int SDK_PAY_FLAG = 1;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Read from the "pageindex" argument in onCreateView; together with PageView it selects which
     * branch of initView runs and which parts of the event handlers act on this instance.
     */
    public int PageIndex = 0;
    /**
     * Read from the "pageview" argument; values 2 and 7 pick their own layouts in onCreateView,
     * and every other value uses fragment_page.
     */
    public int PageView = 0;
    public String url;
    /**
     * Rows of the courseware list on PageView 5, tab 0, rebuilt by EventMKXQ. Click callbacks
     * index into it by row position, and the download listener finds rows in it by video vid, so
     * every reader has to tolerate entries whose vid is null, such as title rows.
     */
    private List<KclbInfo> newListKclb;
    private List<CourseInfo> newListKC;
    private List<GoodsInfo> newListMYKC;
    private List<GoodsInfo> newListHomeTC;
    private List<GoodsInfo> newListHomeALLTC;
    private List<GoodsInfo> newListHomeDK;
    private List<GoodsInfo> newListHomeALLDK;
    /**
     * Coupon rows for tabs 0, 1 and 2 of PageView 6; each list exists only in the instance whose
     * PageIndex matches, and EventMYYHQ refills it from the server response.
     */
    private List<YHQINfo> newListYHQWSY;
    private List<YHQINfo> newListYHQYSY;
    private List<YHQINfo> newListYHQYGQ;
    /**
     * Recreated on every EventMYYHQ delivery; showTimeOutDialog redraws adapterYHQYGQ after a
     * delete, so it depends on that event having arrived and built the adapter first.
     */
    private YHQAdapter adapterYHQWSY, adapterYHQYSY, adapterYHQYGQ;
    private List<StInfo> newListMYST;
    private List<StInfo> newListREAL;
    private List<StInfo> newListFAKE;
    private List<FavVideoInfo> newListFavVideo;
    private List<ResGetPaperFavorites.FavoritesListBean> newListFavPaper;
    private List<ResGetSheetList.SheetlistBean> stList;
    /**
     * Raw coupon records from the last non-empty tab 0 response; kept beside newListYHQWSY because
     * the click handler needs the coupon id, image and title that the display rows do not hold.
     */
    private List<ResYHQList.CouponListBean> couponList;
    /**
     * Root view inflated in onCreateView. initView, the event handlers and several click handlers
     * look views up through it, so none of them may run before onCreateView has assigned it.
     */
    private View view = null;
    private TextView tv;
    private TCListAdapter adapterHomeTC;
    private TCListAdapter adapterHomeALLTC;
    private TCListAdapter adapterHomeDK;
    private TCListAdapter adapterHomeALLDK;
    private GoodsListAdapter adapterMYKC;
    private FavVideoAdapter adapterFavVideo;
    private FavPaperAdapter adapterFavPaper;
    private WDTKListAdapter adapterWDTK;
    private StListAdapter adapterFAKE;
    private StListAdapter adapterREAL;
    private StListAdapter adapterMYST;
    private KclbListAdapter adapterkclb;

    private ListView mRefreshListViewWSY;
    private ListView mRefreshListViewYSY;
    private ListView mRefreshListViewYGQ;
    private ListView mRefreshListView;
    private ListView mRefreshListViewTC;
    private ListView mRefreshListViewALLTC;
    private ListView mRefreshListViewDK;
    private ListView mRefreshListViewALLDK;
    private ListView mRefreshListViewSCST;
    //-----------
    private PopupWindow mPopupWindow;
    private PullToRefreshExpandableListView mRefreshExpandListView;
    private String TAG = "PageFragment";
    //adapter
    CourseListAdapter adapterkc;

    //-------------
    private CustomListAdapter adapter;
    /**
     * Order rows shown by the RecyclerView of PageView 7. setData clears and refills this list,
     * and the adapter built in initView(View) holds the same list, so item clicks change exactly
     * the rows the adapter draws.
     */
    private ArrayList<ListBean> mListBeans = new ArrayList<>();
    private RecyclerView rvListView;
    private RecyclerView.LayoutManager layout;
    TextView tvKCJS, tvjj;
    /**
     * Host callback for courseware row clicks. onAttach assigns it only when the host is
     * MkxqActivity, so the PageView 5 click path that calls process needs that host.
     */
    private FragmentInteraction listterner;
    private static String PATH = new PathRandom().getHomePath();
    private AliyunDownloadManager downloadManager;
    private static DownloadDataProvider downloadDataProvider;
    /**
     * Vid of the first media info reported to onPrepared, stored before the list is sorted;
     * static, so the value is shared by all PageFragment instances.
     */
    private static String preparedVid;
    /**
     * Web view filled with HTML by EventMKXQJJ and EventTCXQJJ; it is assigned only on the tabs
     * that show introduction or teacher text and stays null elsewhere.
     */
    WebView webview;

    //-------------------------------

    public static PageFragment newInstance(int page, String url, int PageView) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("pageindex", page);
        args.putInt("pageview", PageView);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView; the isRegistered guard there prevents a
        // second registration if the view is created again before this runs.
        super.onDestroy();//销毁之前取消注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the order RecyclerView of PageView 7 around mListBeans. EventWDDD calls it after
     * every setData, so each delivery installs a new adapter and layout manager over the refreshed
     * list instead of notifying an old adapter. The listener handles item taps, WeChat payment,
     * cancellation and an empty long press.
     */
    private void initView(View view) {

        rvListView = (RecyclerView) view.findViewById(R.id.rvListView);
        adapter = new CustomListAdapter(mListBeans, getContext());
        layout = new LinearLayoutManager(getContext());
        rvListView.setLayoutManager(layout);
        rvListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.pridevan.order.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //收起菜单即可
                mListBeans.get(position).isShow = false;
                // Setting isShow to false and pointing childTempBeans back at the full
                // childListBeans returns the tapped order to its collapsed state before the whole
                // list is redrawn.
                mListBeans.get(position).childTempBeans = mListBeans.get(position).childListBeans;
                adapter.notifyDataSetChanged();

            }

            // Starts a WeChat payment for one order: the server is asked for prepay parameters,
            // and on a result of 0 they are passed to doWXPay. Any other result closes the
            // progress indicator and shows the server's message in a dialog instead, so no payment
            // is attempted.
            @Override
            public void onPayClick(String orderinfo, float zfmoney) {
                // The amount is sent in fen, multiplied by 100 and rounded: 9.9 gives 990.
                AppHttpRequest.getResWXPayInfo(
                        getActivity(), new ResultCallback<ResGetPrePayID>() {
                            @Override
                            public void onResponse(ResGetPrePayID response) {
                                if (response.getResult() != 0) {
                                    XFSApplication.getInstance().CloseProcess();
                                    TipUtil.ShowMessage(getActivity(), "获取订单参数失败", response.getMessage());
                                    return;
                                }
                                XFSApplication.getInstance().CloseProcess();
                                // The response fields go to doWXPay in that method's own parameter
                                // order, with sign before package and timestamp last.
                                doWXPay(response.getAppid(), response.getPartnerid(), response.getPrepayid(), response.getNoncestr(), response.getSign(), response.getPackageX(), response.getTimestamp());
                            }
                        }, orderinfo, Math.round(zfmoney * 100));
            }

            // Cancels the order, then reloads the three order lists with status codes 0, 1 and 9.
            // Each reload posts a sticky MessageEventWDDD carrying its code, and EventWDDD routes
            // code 0 to tab 0, code 1 to tab 1 and code 9 to tab 2, so every order tab refreshes.
            // A failed cancel returns before any reload is sent.
            @Override
            public void onCancelClick(String orderinfo) {
                AppHttpRequest.getResCancelOrder(
                        getActivity(),
                        new ResultCallback<ResCancelOrder>() {
                            @Override
                            public void onResponse(ResCancelOrder response) {
                                if (response.getResult() != 0) {
                                    return;
                                }
                                // The three reloads are independent requests; their responses may
                                // arrive in any order, and a failed one leaves its tab showing the
                                // rows it had before.
                                AppHttpRequest.getResGetOrder(
                                        getActivity(),
                                        new ResultCallback<ResGetOrder>() {
                                            @Override
                                            public void onResponse(ResGetOrder response) {
                                                if (response.getResult() != 0) {
                                                    return;
                                                }
                                                EventBus.getDefault().postSticky(new MessageEventWDDD(response, 0));
                                            }
                                        },
                                        0, Constant.USERID);
                                AppHttpRequest.getResGetOrder(
                                        getActivity(),
                                        new ResultCallback<ResGetOrder>() {
                                            @Override
                                            public void onResponse(ResGetOrder response) {
                                                if (response.getResult() != 0) {
                                                    return;
                                                }
                                                EventBus.getDefault().postSticky(new MessageEventWDDD(response, 1));
                                            }
                                        },
                                        1, Constant.USERID);
                                AppHttpRequest.getResGetOrder(
                                        getActivity(),
                                        new ResultCallback<ResGetOrder>() {
                                            @Override
                                            public void onResponse(ResGetOrder response) {
                                                if (response.getResult() != 0) {
                                                    return;
                                                }
                                                EventBus.getDefault().postSticky(new MessageEventWDDD(response, 9));
                                            }
                                        },
                                        9, Constant.USERID);
                            }
                        },
                        orderinfo, Constant.USERID);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });

    }

    /**
     * Turns one order response into the rows of mListBeans: one ListBean per order, each holding
     * one ChildListBean per paid item. The list is cleared first, so a delivery replaces the rows
     * rather than appending to them, and an empty order list leaves the screen empty.
     */
    private void setData(MessageEventWDDD msg) {
        mListBeans.clear();
        for (int i = 0; i < msg.getMessage().getOrder_info().size(); i++) {
            ListBean listBean;
            //设置二级列表
            ArrayList<ChildListBean> childListBeans = new ArrayList<>();
            for (int ii = 0; ii < msg.getMessage().getOrder_info().get(i).getPayed_info().size(); ii++) {
                String img = "";
                // A null image URL becomes the empty string, so each child row receives a non-null
                // image value.
                if (msg.getMessage().getOrder_info().get(i).getPayed_info().get(ii).getImgurl() != null) {
                    img = msg.getMessage().getOrder_info().get(i).getPayed_info().get(ii).getImgurl().toString();
                }
                // Amounts arrive as integers in hundredths and are divided by 100f for display; a
                // payed value of 990 becomes 9.9.
                childListBeans.add(new ChildListBean(img, msg.getMessage().getOrder_info().get(i).getPayed_info().get(ii).getGoods_name(), msg.getMessage().getOrder_info().get(i).getPayed_info().get(ii).getPayed() / 100f));
            }
            //设置一级列表
            float zfmoney = msg.getMessage().getOrder_info().get(i).getPrice_pay() / 100f;
            // The order's price_pay is converted the same way, 1990 becoming 19.9, and the message
            // type is stored on the row along with the order code so the row knows which status
            // list it came from.
            listBean = new ListBean(msg.getType(), msg.getMessage().getOrder_info().get(i).getOrder_code(), zfmoney, false, childListBeans);
            listBean.setChildList();
            mListBeans.add(listBean);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Requires the arguments written by newInstance; a fragment created without them gets null
        // from getArguments and fails on the first read.
        Bundle bundle = getArguments();
        PageIndex = bundle.getInt("pageindex");
        PageView = bundle.getInt("pageview");
        this.url = bundle.getString("url");

        // fragment_shouyetc serves PageView 2, fragment_order serves PageView 7, and every other
        // value shares fragment_page. initView then looks up tvSX and pllayout in whichever layout
        // was inflated, and each PageView branch uses the views it needs from it.
        if (PageView == 2) {
            view = inflater.inflate(R.layout.fragment_shouyetc, container, false);
        } else if (PageView == 7) {
            view = inflater.inflate(R.layout.fragment_order, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_page, container, false);

        }
        // The no-argument initView sets up lists and sends requests; the order screen's
        // RecyclerView is built later by initView(View), from EventWDDD, once order data has
        // arrived.
        initView();
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering after initView matters: sticky events are delivered during register, and
            // their handlers write into lists and adapters that initView has just created. The
            // isRegistered check avoids registering twice when the view is created again for the
            // same instance.
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * Gives the list an explicit height that fits every row, so all rows are laid out at once
     * rather than scrolled inside the list. Each row is inflated and measured, and the sum gets
     * (dividerHeight + 5) per gap plus 50. Example: three rows of 100 px with a 2 px divider give
     * 300 + 7 × 2 + 50 = 364 px; an empty adapter gives 45 minus the divider height.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();
        // No adapter means nothing to measure, and the current height is kept.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView makes the adapter create a fresh row view for each item,
            // so the cost of this method grows with the item count.
            View listItem = listAdapter.getView(i, null, listView);
            // Zero for both specs means MeasureSpec.UNSPECIFIED, so each row reports its natural
            // height with no width constraint applied.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() + 5)
                * (listAdapter.getCount() - 1) + 50;

        // Setting the params again requests a new layout with the computed height.
        listView.setLayoutParams(params);
    }

    /**
     * Builds the drop-down filter shown under tvSX. Each option is a TextView whose tag is "true"
     * when selected and null otherwise, and the background, blue or white, mirrors the tag. tvRD
     * and tvBX exclude each other, as do tvJSSW, tvALFX and tvJSZHNL; btnCZ clears all five and
     * btnQD only dismisses the popup.
     */
    private void initPopMenu() {
        final View popView = LayoutInflater.from(view.getContext()).inflate(
                R.layout.layout_tj, null);
        // tvBX starts hidden; the handlers below still keep its tag and background in step with
        // tvRD.
        popView.findViewById(R.id.tvBX).setVisibility(View.GONE);
        popView.findViewById(R.id.tvRD).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null tag means unselected, so the first tap selects tvRD and clears
                        // tvBX, and a second tap clears both.
                        if (popView.findViewById(R.id.tvRD).getTag() == null) {
                            popView.findViewById(R.id.tvRD).setTag("true");
                            popView.findViewById(R.id.tvRD).setBackgroundColor(
                                    Color.parseColor("#ff3A96F7"));
                            popView.findViewById(R.id.tvBX).setTag(null);
                            popView.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                        } else {
                            popView.findViewById(R.id.tvRD).setTag(null);
                            popView.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvBX).setTag(null);
                            popView.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);

                        }
                    }
                });
        popView.findViewById(R.id.tvBX).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popView.findViewById(R.id.tvBX).getTag() == null) {
                            popView.findViewById(R.id.tvBX).setTag("true");
                            popView.findViewById(R.id.tvBX).setBackgroundColor(
                                    Color.parseColor("#ff3A96F7"));
                            popView.findViewById(R.id.tvRD).setTag(null);
                            popView.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                        } else {
                            popView.findViewById(R.id.tvBX).setTag(null);
                            popView.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvRD).setTag(null);
                            popView.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                        }
                    }
                });
        popView.findViewById(R.id.tvJSSW).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting tvJSSW clears tvALFX and tvJSZHNL; deselecting it clears
                        // itself together with tvRD and tvBX. The handlers for tvALFX and tvJSZHNL
                        // below follow the same pattern.
                        if (popView.findViewById(R.id.tvJSSW).getTag() == null) {
                            popView.findViewById(R.id.tvJSSW).setTag("true");
                            popView.findViewById(R.id.tvJSSW).setBackgroundColor(
                                    Color.parseColor("#ff3A96F7"));
                            popView.findViewById(R.id.tvALFX).setTag(null);
                            popView.findViewById(R.id.tvALFX).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvJSZHNL).setTag(null);
                            popView.findViewById(R.id.tvJSZHNL).setBackgroundColor(Color.WHITE);
                        } else {
                            popView.findViewById(R.id.tvJSSW).setTag(null);
                            popView.findViewById(R.id.tvJSSW).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvRD).setTag(null);
                            popView.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvBX).setTag(null);
                            popView.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                        }
                    }
                });
        popView.findViewById(R.id.tvALFX).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popView.findViewById(R.id.tvALFX).getTag() == null) {
                            popView.findViewById(R.id.tvALFX).setTag("true");
                            popView.findViewById(R.id.tvALFX).setBackgroundColor(
                                    Color.parseColor("#ff3A96F7"));
                            popView.findViewById(R.id.tvJSSW).setTag(null);
                            popView.findViewById(R.id.tvJSSW).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvJSZHNL).setTag(null);
                            popView.findViewById(R.id.tvJSZHNL).setBackgroundColor(Color.WHITE);
                        } else {
                            popView.findViewById(R.id.tvALFX).setTag(null);
                            popView.findViewById(R.id.tvALFX).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvRD).setTag(null);
                            popView.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvBX).setTag(null);
                            popView.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                        }
                    }
                });
        popView.findViewById(R.id.tvJSZHNL).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popView.findViewById(R.id.tvJSZHNL).getTag() == null) {
                            popView.findViewById(R.id.tvJSZHNL).setTag("true");
                            popView.findViewById(R.id.tvJSZHNL).setBackgroundColor(
                                    Color.parseColor("#ff3A96F7"));
                            popView.findViewById(R.id.tvALFX).setTag(null);
                            popView.findViewById(R.id.tvALFX).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvJSSW).setTag(null);
                            popView.findViewById(R.id.tvJSSW).setBackgroundColor(Color.WHITE);
                        } else {
                            popView.findViewById(R.id.tvJSZHNL).setTag(null);
                            popView.findViewById(R.id.tvJSZHNL).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvRD).setTag(null);
                            popView.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                            popView.findViewById(R.id.tvBX).setTag(null);
                            popView.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                        }
                    }
                });
        // Full width and content height; the popup is shown later by showAsDropDown from the tvSX
        // click handlers.
        mPopupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the window a background, which together with
        // setOutsideTouchable lets a touch outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the popup take key input, so the back key closes it before reaching the
        // activity.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style); // 设置动画

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        Button btnCZ = (Button) popView.findViewById(R.id.btnCZ);
        Button btnQD = (Button) popView.findViewById(R.id.btnQD);

        btnQD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Reset returns all five options to the unselected state, tag null and white background,
        // and leaves the popup open.
        btnCZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView.findViewById(R.id.tvJSSW).setTag(null);
                popView.findViewById(R.id.tvJSSW).setBackgroundColor(Color.WHITE);
                popView.findViewById(R.id.tvALFX).setTag(null);
                popView.findViewById(R.id.tvALFX).setBackgroundColor(Color.WHITE);
                popView.findViewById(R.id.tvJSZHNL).setTag(null);
                popView.findViewById(R.id.tvJSZHNL).setBackgroundColor(Color.WHITE);
                popView.findViewById(R.id.tvRD).setTag(null);
                popView.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                popView.findViewById(R.id.tvBX).setTag(null);
                popView.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
            }
        });
    }

    /**
     * Sets up the screen chosen by PageView and PageIndex: finds the list view, creates the empty
     * backing list and usually its adapter, attaches click handlers and, for some tabs, sends the
     * request whose response later fills the list through an event handler. Fields belonging to
     * other screens stay null in this instance, which is why every event handler tests PageView
     * and PageIndex before touching them.
     */
    public void initView() {

        // tvSX opens the filter popup; PageView 2, tab 1 is the only branch that makes it visible,
        // while PageView 2, tab 0 and PageView 7 keep the layout's own setting and the others hide
        // it.
        final TextView tvSX = (TextView) view.findViewById(R.id.tvSX);
        RelativeLayout pllayout = (RelativeLayout) view.findViewById(R.id.pllayout);
        if (PageView == 0)//首页
        {
            if (PageIndex == 0)//推荐

            {
                tvSX.setVisibility(View.GONE);
                // Both tabs of PageView 0 use the same list id; the adapter is created here but
                // attached only in EventHomeTC, after the rows have been filled.
                mRefreshListViewALLTC = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);

                newListHomeALLTC = new ArrayList<GoodsInfo>();
                adapterHomeALLTC = new TCListAdapter(getActivity(), newListHomeALLTC);
                mRefreshListViewALLTC.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        Intent intent = new Intent();
                        // The tapped item is posted as a sticky event before TcxqActivity starts,
                        // so it is waiting when that activity subscribes. The row id arg3, cast to
                        // int, serves as the list index, which matches the position only when the
                        // adapter returns positions as ids.
                        EventBus.getDefault().postSticky(newListHomeALLTC.get((int) arg3));
                        intent.setClass(getActivity(), TcxqActivity.class);
                        startActivity(intent);
                    }
                });
                initPopMenu();
                tvSX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.showAsDropDown(tvSX);
                    }
                });
                // 获取套餐列表
                AppHttpRequest.getResCoursePackageList(
                        getActivity(),
                        new ResultCallback<ResCoursePackageList>() {
                            @Override
                            public void onResponse(ResCoursePackageList response) {
                                // A non-zero result is dropped without a message, leaving the list
                                // empty. On success the response is posted sticky and EventHomeTC
                                // fills this tab; PageView 2, tab 0 receives the same event type,
                                // so whichever package list arrived last is what a newly
                                // registered instance of either tab shows.
                                if (response.getResult() != 0) {
                                    return;
                                }
                                EventBus.getDefault().postSticky(response);
                                Log.d("getResCoursePackageList", "获取数据完成-----------------" + response.toString());
                            }
                        },
                        null, null, null, null, null,
                        null, null, null, null, null, null);
            } else//单课
            {
                tvSX.setVisibility(View.GONE);
                mRefreshListViewALLDK = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);

                newListHomeALLDK = new ArrayList<GoodsInfo>();
                adapterHomeALLDK = new TCListAdapter(getActivity(), newListHomeALLDK);
                mRefreshListViewALLDK.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        Intent intent = new Intent();
                        // Converts the tapped row into a CourseInfo for MkxqActivity. For single
                        // courses EventHomeDANKE stores the course id in coursepackage_id, so
                        // getCoursepackage_id here yields the course id, and title and length
                        // travel as name and time.
                        CourseInfo info = new CourseInfo();
                        info.setCourseid(newListHomeALLDK.get((int) arg3).getCoursepackage_id());
                        info.setCoursename(newListHomeALLDK.get((int) arg3).getProduct());
                        info.setCoursetime(newListHomeALLDK.get((int) arg3).getTime());

                        // Posted sticky before the activity starts so MkxqActivity finds it when
                        // it registers.
                        EventBus.getDefault().postSticky(info);
                        intent.setClass(getActivity(), MkxqActivity.class);
                        startActivity(intent);
                    }
                });
                initPopMenu();
                tvSX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.showAsDropDown(tvSX);
                    }
                });
                // 获取课程列表
                AppHttpRequest.getResCourseList(
                        getActivity(),
                        new ResultCallback<ResCourseList>() {
                            @Override
                            public void onResponse(ResCourseList response) {
                                // All five filters were sent as null. ResCourseList is also
                                // requested by PageView 2, tab 1, and the last sticky copy is
                                // shared by every tab that EventHomeDANKE handles, whichever
                                // request produced it.
                                if (response.getResult() != 0) {
                                    return;
                                }
                                EventBus.getDefault().postSticky(response);
                                Log.d("getResCourseList", "获取数据完成-----------------" + response.toString());
                            }
                        },
                        null, null, null, null,
                        null);
            }

        }
        ///////////////
        if (PageView == 1) {
            tvSX.setVisibility(View.GONE);
            mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
            // Tab 0 attaches its adapter at once over an empty list, so the list already has a
            // height before EventMYKC delivers the "video" goods and refills it.
            if (PageIndex == 0)
            //我的课程
            {
                newListMYKC = new ArrayList<GoodsInfo>();
                adapterMYKC = new GoodsListAdapter(getActivity(), newListMYKC);
                mRefreshListView.setAdapter(adapterMYKC);
                setListViewHeightBasedOnChildren(mRefreshListView);
                adapterMYKC.notifyDataSetChanged();

                mRefreshListView.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        // Opens BbxqActivity without putting the tapped item into the intent or
                        // posting it as an event.
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), BbxqActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                newListMYST = new ArrayList<StInfo>();

                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                adapterMYST = new StListAdapter(view.getContext(), newListMYST);
                // Placeholder rows shown until EventMYKC delivers "paper" goods: the same StInfo
                // object is added five times, so a change to one row changes all five.
                StInfo inf = new StInfo();
                inf.setTitle1("【新】");
                inf.setTitle2("2018<<消防安全技术实务>> 考试真题");
                newListMYST.add(inf);
                newListMYST.add(inf);
                newListMYST.add(inf);
                newListMYST.add(inf);
                newListMYST.add(inf);

                mRefreshListView.setAdapter(adapterMYST);
                setListViewHeightBasedOnChildren(mRefreshListView);
                adapterMYST.notifyDataSetChanged();


                mRefreshListView.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        Intent intent = new Intent();

                        // The tapped StInfo is posted sticky for AnswerActivity before it starts,
                        // the same hand-over used by the paper tabs of PageView 3.
                        EventBus.getDefault().postSticky(newListMYST.get((int) arg3));
                        intent.setClass(v.getContext(), AnswerActivity.class);
                        startActivity(intent);
                    }
                });

            }

        }
        ///////////////

        if (PageView == 2) {
            // Same structure as PageView 0, tab 0, but the rows come from getResHomePackageList,
            // and EventHomeTC also measures the list height and posts a sticky Integer 0 after
            // filling this tab.
            if (PageIndex == 0)//推荐

            {
                mRefreshListViewTC = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                newListHomeTC = new ArrayList<GoodsInfo>();
                adapterHomeTC = new TCListAdapter(getActivity(), newListHomeTC);
                mRefreshListViewTC.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        Intent intent = new Intent();
                        EventBus.getDefault().postSticky(newListHomeTC.get((int) arg3));
                        intent.setClass(getActivity(), TcxqActivity.class);
                        startActivity(intent);
                    }
                });
                initPopMenu();
                tvSX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.showAsDropDown(tvSX);
                    }
                });
                // 获取推荐列表
                AppHttpRequest.getResHomePackageList(
                        getActivity(),
                        new ResultCallback<ResCoursePackageList>() {
                            @Override
                            public void onResponse(ResCoursePackageList response) {
                                // The request was sent with four null filters; a non-zero result
                                // is dropped, and a successful response is posted sticky and
                                // handled by EventHomeTC.
                                if (response.getResult() != 0) {
                                    return;
                                }
                                EventBus.getDefault().postSticky(response);
                                Log.d("getResHomePackageList", "获取数据完成-----------------" + response.toString());
                            }
                        },
                        null, null, null, null);
            } else//单课
            {
                // The only branch that explicitly shows the filter button.
                tvSX.setVisibility(View.VISIBLE);
                mRefreshListViewDK = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                newListHomeDK = new ArrayList<GoodsInfo>();
                adapterHomeDK = new TCListAdapter(getActivity(), newListHomeDK);
                mRefreshListViewDK.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        Intent intent = new Intent();
                        // Unlike the single-course tab of PageView 0, this click posts the
                        // GoodsInfo itself and opens TcxqActivity rather than MkxqActivity.
                        EventBus.getDefault().postSticky(newListHomeDK.get((int) arg3));
                        intent.setClass(getActivity(), TcxqActivity.class);
                        startActivity(intent);
                    }
                });
                initPopMenu();
                tvSX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.showAsDropDown(tvSX);
                    }
                });
                // 获取课程列表
                AppHttpRequest.getResCourseList(
                        getActivity(),
                        new ResultCallback<ResCourseList>() {
                            @Override
                            public void onResponse(ResCourseList response) {
                                // Handled by EventHomeDANKE, which attaches adapterHomeDK and
                                // measures the list height after filling it.
                                if (response.getResult() != 0) {
                                    return;
                                }
                                EventBus.getDefault().postSticky(response);
                                Log.d("getResCourseList", "获取数据完成-----------------" + response.toString());
                            }
                        },
                        null, null, null, null, null);

            }

        }
        /////////////////////////////--------------------模考真题

        if (PageView == 3) {


            tvSX.setVisibility(View.GONE);
            mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
            // Tab 0 rows come from Event(MessageEvent) with paper type 1; tapping a row enters the
            // paper only when its cando permission equals 1.
            if (PageIndex == 0)//真题
            {
                newListREAL = new ArrayList<StInfo>();
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                adapterREAL = new StListAdapter(view.getContext(), newListREAL);

                mRefreshListView.setAdapter(adapterREAL);
                adapterREAL.notifyDataSetChanged();
                mRefreshListView.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        StInfo sinfo = newListREAL.get((int) arg3);

                        // cando is copied from the server's permission block; any value other than
                        // 1 shows a toast and stays on the list without posting the row.
                        if (sinfo.getCando() == 1) {
                            EventBus.getDefault().postSticky(sinfo);
                            Intent intent = new Intent();
                            intent.setClass(v.getContext(), AnswerActivity.class);
                            startActivity(intent);
                        } else {
                            TipUtil.showLongToast(getActivity(), "你没有做题权限");
                        }
                    }
                });
            } else if (PageIndex == 1)//章节练习
            {
                // Tab 1 hides the list; EventSection shows the expandable section list in its
                // place.
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                mRefreshListView.setVisibility(View.GONE);

            } else if (PageIndex == 2)//模拟冲刺
            {
                // Tab 2 is filled by Event(MessageEvent) with paper type 2, and a click posts the
                // row and opens AnswerActivity for any row.
                newListFAKE = new ArrayList<StInfo>();
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);

                adapterFAKE = new StListAdapter(view.getContext(), newListFAKE);
                mRefreshListView.setAdapter(adapterFAKE);
                adapterFAKE.notifyDataSetChanged();
                mRefreshListView.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        EventBus.getDefault().postSticky(newListFAKE.get((int) arg3));
                        Intent intent = new Intent();
                        intent.setClass(v.getContext(), AnswerActivity.class);
                        startActivity(intent);
                    }
                });

            }
        }
        /////////////////////////////-------------课程
        if (PageView == 4) {
            tvSX.setVisibility(View.GONE);
            if (PageIndex == 0)//目录
            {
                // Tab 0 of PageView 4 lists courses; EventHomeDANKE fills newListKC and builds a
                // new CourseListAdapter each time. A click sends the course id to MkxqActivity as
                // the "id" extra rather than posting an event.
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);

                newListKC = new ArrayList<CourseInfo>();
                mRefreshListView.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        Intent intent = new Intent();
                        intent.putExtra("id", newListKC.get((int) arg3).getCourseid());
                        intent.setClass(getActivity(), MkxqActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (PageIndex == 1)//课程简介
            {
                // Tabs 1 and 2 swap the list for the web view, which EventTCXQJJ fills with the
                // package introduction or the first teacher's introduction.
                webview = (WebView) view.findViewById(R.id.webView);
                webview.setVisibility(View.VISIBLE);
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                mRefreshListView.setVisibility(View.GONE);
            } else if (PageIndex == 2)//老师介绍
            {
                webview = (WebView) view.findViewById(R.id.webView);
                webview.setVisibility(View.VISIBLE);
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                mRefreshListView.setVisibility(View.GONE);
            } else if (PageIndex == 3)//套餐评论
            {
                // Tab 3 shows pllayout and hides the list.
                pllayout.setVisibility(View.VISIBLE);
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                mRefreshListView.setVisibility(View.GONE);
            }

        }
        /////////////////////////////---------课程列表
        if (PageView == 5) {
            tvSX.setVisibility(View.GONE);
            if (PageIndex == 0)//目录
            {
                // Tab 0 rows come from EventMKXQ, and this fragment is passed to KclbListAdapter
                // as its callback, which invokes click and clickZJLX with the row index in the
                // view tag.
                newListKclb = new ArrayList<KclbInfo>();
                newListKclb.clear();
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                adapterkclb = new KclbListAdapter(view.getContext(), newListKclb, 1, this);
                mRefreshListView.setAdapter(adapterkclb);
                adapterkclb.notifyDataSetChanged();
                mRefreshListView.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        // Title rows ignore clicks. For other rows an empty resource list shows a
                        // toast; otherwise the host receives the row through listterner and the
                        // server is told of the view through getResAddBrowse, whose failure only
                        // shows the server's message.
                        KclbInfo info = newListKclb.get((int) arg3);
                        if (info.isbTitle() == false) {
                            if (info.getListCourseware().getResourceList().size() == 0) {
                                ToastUtil.show(v.getContext(), "视频还未上架");
                                return;
                            }
                            // listterner is set in onAttach only for an MkxqActivity host, so this
                            // path requires that host.
                            listterner.process(info);
                            AppHttpRequest.getResAddBrowse(
                                    getActivity(),
                                    new ResultCallback<ResFavorites>() {
                                        @Override
                                        public void onResponse(ResFavorites response) {
                                            if (response.getResult() != 0) {
                                                TipUtil.showLongToast(getActivity(), response.getMessage());
                                            }
                                        }
                                    },
                                    Constant.USERID, info.listCourseware.getItem_id(), info.listCourseware.getItem_type(), info.listCourseware.getCourse_id()
                            );
                        }
                    }
                });
                mRefreshListView.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> arg0, View v, int index, long arg3) {


                        // A long press looks for a saved mp4 whose file name contains the row's
                        // video vid under test_save on external storage; if one is found, a
                        // confirmation dialog offers to delete it.
                        final KclbInfo info = newListKclb.get((int) arg3);
                        String s = Environment.getExternalStorageDirectory()
                                .getAbsolutePath()
                                + "/test_save/";
                        // refreshFileList returns an empty list when the vid is null and null when
                        // the folder cannot be listed; both cases skip the dialog.
                        ArrayList<String> lstFile = refreshFileList(s, info.getVideo_vid());
                        if (lstFile != null && lstFile.size() > 0) {
                            MyDialog.show(getActivity(), "你确定要删除" + info.getCoursename() + "视频文件吗?", new MyDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick() {
                                    try {
                                        // Only the first match is deleted. The row's bStartDown is
                                        // then reset and the list redrawn even if the file had
                                        // already gone; any exception shows its message as a
                                        // toast.
                                        File f = new File(lstFile.get(0));
                                        if (f.exists()) {
                                            f.delete();
                                        }
                                        newListKclb.get((int) arg3).setbStartDown(false);
                                        adapterkclb.notifyDataSetChanged();
                                    } catch (Exception ex) {
                                        TipUtil.showLongToast(getActivity(), ex.getMessage());
                                    }
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        }
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
            } else if (PageIndex == 1)//课程简介
            {
                // Tab 1 shows tvKCJS, which EventMKXQJJ fills with parsed HTML; the web view
                // reference is also kept because EventTCXQJJ loads the package introduction into
                // it for this tab.
                webview = (WebView) view.findViewById(R.id.webView);
                tvKCJS = (TextView) view.findViewById(R.id.tvKCJS);
                tvKCJS.setVisibility(View.VISIBLE);
            } else if (PageIndex == 2) {
                // Tab 2 shows the web view that EventMKXQJJ fills with the first teacher's
                // introduction.
                webview = (WebView) view.findViewById(R.id.webView);
                webview.setVisibility(View.VISIBLE);
            } else if (PageIndex != 2)//套餐评论
            {
                // Reached for any PageIndex other than 0, 1 and 2; shows pllayout and makes the
                // list INVISIBLE, so it keeps its space in the layout unlike the GONE lists of
                // PageView 4.
                pllayout.setVisibility(View.VISIBLE);
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                mRefreshListView.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * 优惠券
         */
        if (PageView == 6) {
            // Each coupon tab creates its list and finds its list view here, and EventMYYHQ builds
            // the adapter once the matching response arrives.
            tvSX.setVisibility(View.GONE);
            if (PageIndex == 0) {
                newListYHQWSY = new ArrayList<YHQINfo>();
                mRefreshListViewWSY = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                mRefreshListViewWSY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();

                        intent.setClass(getActivity(), OrderConfirmActivity.class);
                        List<Rshopcar> listcar = new ArrayList<Rshopcar>();
                        // Builds a one-item cart for OrderConfirmActivity from the tapped coupon:
                        // count 1, pid 0, and the coupon id, image, title and price taken from
                        // couponList at the clicked position. The price is divided by 100 as in
                        // the row text of EventMYYHQ, and the cart travels under "shopcar".
                        Rshopcar car = new Rshopcar();
                        car.buyCount = 1;
                        car.goodid = couponList.get(position).getCoupon_id();
                        car.pid = 0;
                        car.pimageUrl = couponList.get(position).getImgurl();
                        car.pname = couponList.get(position).getCoupon_title();
                        car.pprice = couponList.get(position).getPrice() / 100;
                        car.ppricenow = couponList.get(position).getPrice() / 100;

                        listcar.add(car);
                        Bundle bundle = new Bundle();
                        // The cast needs the list to be Serializable; ArrayList is, and the
                        // Rshopcar items must be as well for the bundle to be written.
                        bundle.putSerializable("shopcar", (Serializable) listcar);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
            // Tab 1 rows take no action on click.
            if (PageIndex == 1) {
                newListYHQYSY = new ArrayList<YHQINfo>();
                mRefreshListViewYSY = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                mRefreshListViewYSY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });
            }
            // Tab 2 also wires tvDelete, which EventMYYHQ shows only while this tab has rows, to
            // the delete confirmation dialog.
            if (PageIndex == 2) {
                newListYHQYGQ = new ArrayList<YHQINfo>();
                mRefreshListViewYGQ = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                mRefreshListViewYGQ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });
                TextView tvDelete = (TextView) view.findViewById(R.id.tvDelete);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimeOutDialog();
                    }
                });
            }
        }
        /////////////////////////////---------我的收藏
        if (PageView == 8) {
            tvSX.setVisibility(View.GONE);
            if (PageIndex == 0)//收藏视频
            {
                // Tab 0 is filled by EventWDSCKC; a click opens the player activity with the
                // course id as the "id" extra.
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                newListFavVideo = new ArrayList<FavVideoInfo>();
                adapterFavVideo = new FavVideoAdapter(view.getContext(), newListFavVideo);
                mRefreshListView.setAdapter(adapterFavVideo);
                adapterFavVideo.notifyDataSetChanged();
                mRefreshListView.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        Intent intent = new Intent();
                        intent.putExtra("id", newListFavVideo.get((int) arg3).getCourse_id());
                        intent.setClass(getActivity(), AliyunPlayerSkinActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (PageIndex == 1)//收藏试题
            {
                // Tab 1 prepares only the list view and backing list; EventWDSCST installs the
                // adapter and click handler when favourite papers arrive.
                mRefreshListViewSCST = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                newListFavPaper = new ArrayList<ResGetPaperFavorites.FavoritesListBean>();
            }

        }

        /////////////////////////////---------浏览记录
        if (PageView == 9) {
            tvSX.setVisibility(View.GONE);
            if (PageIndex == 0)//观看记录
            {
                // Tab 0 uses the same adapter type as the favourite videos of PageView 8;
                // EventWDLSKC marks these rows with bLS true.
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);
                newListFavVideo = new ArrayList<FavVideoInfo>();
                adapterFavVideo = new FavVideoAdapter(view.getContext(), newListFavVideo);
                mRefreshListView.setAdapter(adapterFavVideo);
                adapterFavVideo.notifyDataSetChanged();
                mRefreshListView.setOnItemClickListener(new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                        Intent intent = new Intent();
                        intent.putExtra("id", newListFavVideo.get((int) arg3).getCourse_id());
                        intent.setClass(getActivity(), AliyunPlayerSkinActivity.class);
                        startActivity(intent);
                    }
                });

            }
            if (PageIndex == 1)//答题卡
            {

                // Tab 1 prepares the list view and stList; EventWDLSST replaces stList and
                // installs the adapter.
                mRefreshListView = (ListView) view.findViewById(R.id.home_pull_to_refresh_listView);

                stList = new ArrayList<ResGetSheetList.SheetlistBean>();
            }

        }
        if (PageView == 10) {
            // PageView 10 only hides the filter button.
            tvSX.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles a courseware item's favourite state. Item type 7 also sends the course id, other
     * types send 0. An item with isfavorited 0 is sent with "add", any other value with "del", and
     * only a successful response flips the local flag and redraws the list; a failure shows the
     * server's message. Users who are not logged in get a toast.
     */
    @Override
    public void click(View view) {

        if (Constant.bLogin) {

            // The tag must hold the index as text; for tag "3" the item is newListKclb.get(3), and
            // a non-numeric tag throws NumberFormatException.
            int i = Integer.parseInt(view.getTag()
                    .toString());
            final ResCoursewareList.CoursewarelistBean info = newListKclb.get(i).listCourseware;
            Integer iCouserid = 0;
            if (info.getItem_type() == 7) {
                iCouserid = info.getCourse_id();
            }

            if (info.getIsfavorited() == 0) {
                AppHttpRequest.getResAddFavorites(
                        getActivity(),
                        new ResultCallback<ResFavorites>() {
                            @Override
                            public void onResponse(ResFavorites response) {
                                if (response.getResult() != 0) {
                                    TipUtil.showLongToast(getActivity(), response.getMessage());
                                    return;
                                }
                                TipUtil.showLongToast(getActivity(), "你添加了对【" + info.getTitle() + "】的收藏");
                                // Updating the shared courseware bean keeps the row's favourite
                                // flag in step with the server without reloading the list.
                                newListKclb.get(i).listCourseware.setIsfavorited(1);
                                adapterkclb.notifyDataSetChanged();
                            }
                        },
                        Constant.USERID, info.getItem_id(), info.getItem_type(), iCouserid,
                        "add"
                );
            } else {
                AppHttpRequest.getResAddFavorites(
                        getActivity(),
                        new ResultCallback<ResFavorites>() {
                            @Override
                            public void onResponse(ResFavorites response) {
                                if (response.getResult() != 0) {
                                    TipUtil.showLongToast(getActivity(), response.getMessage());
                                    return;
                                }
                                TipUtil.showLongToast(getActivity(), "你取消了对【" + info.getTitle() + "】的收藏");
                                newListKclb.get(i).listCourseware.setIsfavorited(0);
                                adapterkclb.notifyDataSetChanged();
                            }
                        },
                        Constant.USERID, info.getItem_id(), info.getItem_type(), iCouserid, "del"
                );
            }
        } else {
            TipUtil.showLongToast(getActivity(), "请登录后进行收藏设置");
        }
    }


    /**
     * Opens ExamActivity for the paper of the tagged courseware row. The StInfo gets fixed
     * defaults: pass 60 of 100, year 2017, answering, text analysis, answers and score allowed,
     * video analysis not. ExamActivity receives questionFor "1", the paper id and the StInfo.
     */
    @Override
    public void clickZJLX(View view) {
        // Without a login only a toast is shown and no activity starts.
        if (Constant.bLogin == false) {
            TipUtil.showLongToast(getActivity(), "请登录后进行操作");
            return;
        }
        int nid = newListKclb.get(Integer.parseInt(view.getTag().toString())).getPaper_id();
        StInfo inf = new StInfo();
        inf.setPaperid(nid);
        inf.setTitle1("【新】");
        inf.setTitle2(newListKclb.get(Integer.parseInt(view.getTag().toString())).getCoursename());
        inf.setFavorites(0);
        inf.setParticipants(0);
        inf.setLimit_time(0);
        inf.setQuestioncnt(0);
        inf.setIntroduction("");
        inf.setIntroduction_detailed("");
        inf.setNf(2017);
        inf.setScore_pass(60);
        inf.setScore_full(100);
        inf.setCando(1);
        inf.setCanlook_analysis_txt(1);
        inf.setCanlook_analysis_video(0);
        inf.setCanlook_answer(1);
        inf.setCanlook_score(1);
        Intent intent = new Intent();
        intent.setClass(this.view.getContext(), ExamActivity.class);
        intent.putExtra("questionFor", "1");
        intent.putExtra("paperid", nid);
        intent.putExtra("stinfo", inf);

        startActivity(intent);


    }

    @Override
    public void clickDownload(View view) {
    }


    /**
     * Implemented by the host activity; process receives the tapped courseware row from the
     * PageView 5, tab 0 click handler.
     */
    public interface FragmentInteraction {
        void process(KclbInfo data);

        void localPlay(String data);
    }

    /**
     * Confirms deletion of expired coupons with a custom dialog. OK dismisses it and calls
     * getResDeleteYHQ; on success the tab's list is emptied, adapterYHQYGQ redrawn and tvDelete
     * hidden, so this depends on EventMYYHQ having created that adapter. A failed response changes
     * nothing on screen.
     */
    protected void showTimeOutDialog() {
        final Dialog builder = new Dialog(getContext(), R.style.dialog);
        builder.setContentView(R.layout.my_dialog);
        TextView tvTitle = (TextView) builder.findViewById(R.id.dialog_title);
        TextView tvContext = (TextView) builder.findViewById(R.id.dialog_content);
        tvContext.setText("您确定要删除过期的优惠券吗？");
        Button btnSure = (Button) builder.findViewById(R.id.dialog_sure);
        Button btnCancel = (Button) builder.findViewById(R.id.dialog_cancle);
        btnSure.setText("确定");
        btnCancel.setText("取消");
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                AppHttpRequest.getResDeleteYHQ(
                        getActivity(),
                        new ResultCallback<ResDeleteYHQ>() {
                            @Override
                            public void onResponse(ResDeleteYHQ response) {
                                if (response.getResult() != 0) {
                                    return;
                                }
                                TipUtil.showLongToast(getActivity(), "删除过期优惠券成功！");
                                newListYHQYGQ.clear();
                                adapterYHQYGQ.notifyDataSetChanged();
                                // view here is the fragment's root view, not the clicked button,
                                // whose parameter is named v.
                                view.findViewById(R.id.tvDelete).setVisibility(View.GONE);
                            }
                        }, Constant.USERID);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // Touches outside are ignored, and the key listener below consumes every key including
        // back, so only the two buttons close the dialog.
        builder.setCanceledOnTouchOutside(false);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        builder.show();
    }

    /**
     * Runs postSynHttp on a new thread, since the post is synchronous and Android does not allow
     * network calls on the main thread.
     */
    public void createThread() {
        new Thread() {
            @Override
            public void run() {
                postSynHttp();

            }
        }.start();
    }

    /**
     * Posts a single empty "param" field and parses the JSON reply. When isTrue is true the raw
     * response is handed to the handler as msg.obj; when false the server's errMsg is logged, and
     * a parse failure or missing key is caught and logged.
     */
    private void postSynHttp() {

        // 模拟同步提交数据的过程

        Map<String, String> params = new HashMap<String, String>();
        params.put("param", "");
        OkHttpClientManager.postSyn(
                "http://192.168.110.185:8081/BMX/msgForAndroid.do?method=ReceptPtAction",
                params,
                new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        String sTxt = "http://192.168.110.185:8081/BMX/msgForAndroid.do?method=ReceptPtAction" + e.getMessage();
                        Log.w(TAG, sTxt);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // getBoolean throws when isTrue is absent or not a boolean, which
                            // lands in the catch below.
                            Boolean bResult = (Boolean) json.getBoolean("isTrue");
                            if (bResult.booleanValue()) {
                                Log.w(TAG, "获取数据成功");
                                Message msg = new Message();
                                msg.obj = response;
                                handler.sendMessage(msg);
                            } else {
                                String errMsg = json.getString("errMsg");
                                Log.w(TAG, "获取数据异常" + errMsg);
                            }
                        } catch (Exception e) {
                            Log.w(TAG, "获取数据异常：" + e.getMessage());
                        }

                    }

                    @Override
                    public void onBefore(Request request) {
                    }
                });

    }

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the fragment
     * and handleMessage runs there; results from the Alipay thread and Runnables from EventMKXQJJ
     * come back through it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {


                    // msg.obj must be the result map from payV2; the unchecked cast fails on
                    // anything else.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Whatever the outcome, the three order lists with status codes 0, 1 and 9
                        // are reloaded so the order tabs reflect the payment; only the final toast
                        // differs between success and failure.
                        AppHttpRequest.getResGetOrder(
                                getActivity(),
                                new ResultCallback<ResGetOrder>() {
                                    @Override
                                    public void onResponse(ResGetOrder response) {
                                        if (response.getResult() != 0) {
                                            return;
                                        }
                                        EventBus.getDefault().postSticky(new MessageEventWDDD(response, 0));
                                    }
                                },
                                0, Constant.USERID);
                        AppHttpRequest.getResGetOrder(
                                getActivity(),
                                new ResultCallback<ResGetOrder>() {
                                    @Override
                                    public void onResponse(ResGetOrder response) {
                                        if (response.getResult() != 0) {
                                            return;
                                        }
                                        EventBus.getDefault().postSticky(new MessageEventWDDD(response, 1));
                                    }
                                },
                                1, Constant.USERID);
                        AppHttpRequest.getResGetOrder(
                                getActivity(),
                                new ResultCallback<ResGetOrder>() {
                                    @Override
                                    public void onResponse(ResGetOrder response) {
                                        if (response.getResult() != 0) {
                                            return;
                                        }
                                        EventBus.getDefault().postSticky(new MessageEventWDDD(response, 9));
                                    }
                                },
                                9, Constant.USERID);
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        AppHttpRequest.getResGetOrder(
                                getActivity(),
                                new ResultCallback<ResGetOrder>() {
                                    @Override
                                    public void onResponse(ResGetOrder response) {
                                        if (response.getResult() != 0) {
                                            return;
                                        }
                                        EventBus.getDefault().postSticky(new MessageEventWDDD(response, 0));
                                    }
                                },
                                0, Constant.USERID);
                        AppHttpRequest.getResGetOrder(
                                getActivity(),
                                new ResultCallback<ResGetOrder>() {
                                    @Override
                                    public void onResponse(ResGetOrder response) {
                                        if (response.getResult() != 0) {
                                            return;
                                        }
                                        EventBus.getDefault().postSticky(new MessageEventWDDD(response, 1));
                                    }
                                },
                                1, Constant.USERID);
                        AppHttpRequest.getResGetOrder(
                                getActivity(),
                                new ResultCallback<ResGetOrder>() {
                                    @Override
                                    public void onResponse(ResGetOrder response) {
                                        if (response.getResult() != 0) {
                                            return;
                                        }
                                        EventBus.getDefault().postSticky(new MessageEventWDDD(response, 9));
                                    }
                                },
                                9, Constant.USERID);
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Keeps the host as listterner only when it is an MkxqActivity; other hosts leave it null.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof MkxqActivity) {
            listterner = (FragmentInteraction) activity;
        }
    }

    /**
     * Viewing history for PageView 9, tab 0: each browse record becomes a FavVideoInfo with
     * browse_time stored as createtime and bLS true, replacing the previous rows. Not sticky, so
     * only responses posted while the fragment is registered arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventWDLSKC(ResGetVideoBrowse msg) {

        if (PageView == 9 && PageIndex == 0) {

            newListFavVideo.clear();
            FavVideoInfo finfo;
            for (int i = 0; i < msg.getBrowse_list().size(); i++) {
                finfo = new FavVideoInfo();
                finfo.setCourse_id(msg.getBrowse_list().get(i).getCourse_id());
                finfo.setCourseware_id(msg.getBrowse_list().get(i).getCourseware_id());
                finfo.setCreatetime(msg.getBrowse_list().get(i).getBrowse_time());
                finfo.setImgurl(msg.getBrowse_list().get(i).getImgurl());
                finfo.setParent_title(msg.getBrowse_list().get(i).getParent_title());
                finfo.setTitle(msg.getBrowse_list().get(i).getTitle());
                finfo.setbLS(true);
                newListFavVideo.add(finfo);
            }
            adapterFavVideo.notifyDataSetChanged();
        }

    }

    /**
     * Answer sheets for PageView 9, tab 1. The server list replaces stList, a new WDTKListAdapter
     * is built around it and the click handler is set again on every delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventWDLSST(ResGetSheetList msg) {

        if (PageView == 9 && PageIndex == 1) {
            stList.clear();
            stList = msg.getSheetlist();
            adapterWDTK = new WDTKListAdapter(view.getContext(), stList);
            mRefreshListView.setOnItemClickListener(new ListView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                    StInfo inf = new StInfo();
                    inf.setPaperid(stList.get((int) arg3).getPaperinfo().getPaper_id());
                    inf.setTitle1("【新】");
                    inf.setTitle2(stList.get((int) arg3).getPaperinfo().getTitle());
                    // Paper types 1 and 2 set Constant.CURRENTMODE to "0", types 3 and 4 to "1";
                    // for example type 3 yields the practice report and questionFor "1". Any other
                    // type leaves the paper type unset and CURRENTMODE at whatever value other
                    // screens last gave this shared global.
                    if (stList.get((int) arg3).getPaperinfo().getPapertype().getPapertype_id() == 1) {
                        inf.setPaperType("真题报告");
                        inf.setPaperName("历年真题");
                        Constant.CURRENTMODE = "0";
                    } else if (stList.get((int) arg3).getPaperinfo().getPapertype().getPapertype_id() == 2) {
                        inf.setPaperType("模考报告");
                        inf.setPaperName("模拟冲刺");
                        Constant.CURRENTMODE = "0";
                    } else if (stList.get((int) arg3).getPaperinfo().getPapertype().getPapertype_id() == 3 || stList.get((int) arg3).getPaperinfo().getPapertype().getPapertype_id() == 4) {
                        inf.setPaperType("练习报告");
                        inf.setPaperName("同步练习");
                        Constant.CURRENTMODE = "1";
                    }
                    inf.setSubjectid(stList.get((int) arg3).getPaperinfo().getSubjectInfo().getSubject_id());
                    inf.setFavorites(0);
                    inf.setParticipants(0);
                    // The time limit is copied from the paper, while favourites, participants and
                    // question count are sent as 0.
                    inf.setLimit_time(stList.get((int) arg3).getPaperinfo().getLimit_time());
                    inf.setQuestioncnt(0);
                    Intent intent = new Intent(v.getContext(), ExamActivity.class);
                    intent.putExtra("questionFor", Constant.CURRENTMODE);
                    intent.putExtra("paperid", inf.getPaperid());
                    intent.putExtra("stinfo", inf);

                    startActivity(intent);
                }
            });
            mRefreshListView.setAdapter(adapterWDTK);
            adapterWDTK.notifyDataSetChanged();
        }

    }

    ///////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventWDSCKC(ResGetVideoFavorites msg) {

        // Favourite videos for PageView 8, tab 0: the same conversion as the history handler, but
        // createtime comes from the favourite record and bLS is false.
        if (PageView == 8 && PageIndex == 0) {

            newListFavVideo.clear();
            FavVideoInfo finfo;
            for (int i = 0; i < msg.getFavorites_list().size(); i++) {
                finfo = new FavVideoInfo();
                finfo.setCourse_id(msg.getFavorites_list().get(i).getCourse_id());
                finfo.setCourseware_id(msg.getFavorites_list().get(i).getCourseware_id());
                finfo.setCreatetime(msg.getFavorites_list().get(i).getCreatetime());
                finfo.setImgurl(msg.getFavorites_list().get(i).getImgurl());
                finfo.setParent_title(msg.getFavorites_list().get(i).getParent_title());
                finfo.setTitle(msg.getFavorites_list().get(i).getTitle());
                finfo.setbLS(false);
                newListFavVideo.add(finfo);
            }
            adapterFavVideo.notifyDataSetChanged();
        }

    }

    /**
     * Favourite papers for PageView 8, tab 1. The server list replaces newListFavPaper; a click
     * opens ExamActivity in mode "3" with paper id 0, an empty StInfo, the tapped item's title
     * under "lx" and the whole favourites list under "listfavpaper".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventWDSCST(ResGetPaperFavorites msg) {

        if (PageView == 8 && PageIndex == 1) {
            newListFavPaper.clear();
            newListFavPaper = msg.getFavorites_list();
            adapterFavPaper = new FavPaperAdapter(view.getContext(), newListFavPaper);
            mRefreshListViewSCST.setOnItemClickListener(new ListView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                    Intent intent = new Intent();
                    Constant.CURRENTMODE = "3";

                    intent.putExtra("questionFor", Constant.CURRENTMODE);
                    intent.putExtra("paperid", 0);
                    intent.putExtra("stinfo", new StInfo());


                    intent.putExtra("lx", newListFavPaper.get((int) arg3).getTitle());

                    Bundle bundle = new Bundle();

                    // The cast requires the list returned by the server bean to be Serializable;
                    // otherwise it throws ClassCastException.
                    bundle.putSerializable("listfavpaper", (Serializable) newListFavPaper);
                    intent.putExtras(bundle);
                    intent.setClass(v.getContext(), ExamActivity.class);
                    startActivity(intent);
                }
            });
            mRefreshListViewSCST.setAdapter(adapterFavPaper);
            adapterFavPaper.notifyDataSetChanged();
        }

    }

    ///////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {

        // Paper type 2 fills tab 2 and type 1 fills tab 0 of PageView 3, each replacing the rows
        // with one StInfo per paper. Title, limits, counts, year, scores and the five permission
        // flags are copied, and title1 is fixed. Not sticky, so only lists posted while registered
        // are shown.
        if (PageView == 3 && PageIndex == 2 && msg.getPaperType() == 2) {

            newListFAKE.clear();
            for (int i = 0; i < msg.getMessage().getPaperList().size(); i++) {
                StInfo inf = new StInfo();

                int npid = msg.getMessage().getPaperList().get(i).getPaper_id();
                String sTitle = msg.getMessage().getPaperList().get(i).getTitle();

                inf.setPaperid(npid);
                inf.setTitle1("【新】");
                inf.setTitle2(sTitle);
                inf.setFavorites(msg.getMessage().getPaperList().get(i).getFavorites());
                inf.setParticipants(msg.getMessage().getPaperList().get(i).getParticipants());
                inf.setLimit_time(msg.getMessage().getPaperList().get(i).getLimit_time());//考试时间
                inf.setQuestioncnt(msg.getMessage().getPaperList().get(i).getQuestioncnt());
                inf.setIntroduction(msg.getMessage().getPaperList().get(i).getIntroduction());
                inf.setIntroduction_detailed(msg.getMessage().getPaperList().get(i).getIntroduction_detailed());
                inf.setNf(msg.getMessage().getPaperList().get(i).getYear());
                inf.setScore_pass(msg.getMessage().getPaperList().get(i).getScore_pass());
                inf.setScore_full(msg.getMessage().getPaperList().get(i).getScore_full());
//            试题是否可以答题跟回显
                inf.setCando(msg.getMessage().getPaperList().get(i).getPermission().getCando());
                inf.setCanlook_analysis_txt(msg.getMessage().getPaperList().get(i).getPermission().getCanlook_analysis_txt());
                inf.setCanlook_analysis_video(msg.getMessage().getPaperList().get(i).getPermission().getCanlook_analysis_video());
                inf.setCanlook_answer(msg.getMessage().getPaperList().get(i).getPermission().getCanlook_answer());
                inf.setCanlook_score(msg.getMessage().getPaperList().get(i).getPermission().getCanlook_score());
                newListFAKE.add(inf);
            }
            adapterFAKE.notifyDataSetChanged();
        }

        if (PageView == 3 && PageIndex == 0 && msg.getPaperType() == 1) {

            newListREAL.clear();
            for (int i = 0; i < msg.getMessage().getPaperList().size(); i++) {
                StInfo inf = new StInfo();

                int npid = msg.getMessage().getPaperList().get(i).getPaper_id();
                String sTitle = msg.getMessage().getPaperList().get(i).getTitle();

                inf.setPaperid(npid);
                inf.setTitle1("【新】");
                inf.setTitle2(sTitle);
                inf.setFavorites(msg.getMessage().getPaperList().get(i).getFavorites());
                inf.setParticipants(msg.getMessage().getPaperList().get(i).getParticipants());
                inf.setLimit_time(msg.getMessage().getPaperList().get(i).getLimit_time());//考试时间
                inf.setQuestioncnt(msg.getMessage().getPaperList().get(i).getQuestioncnt());
                inf.setIntroduction(msg.getMessage().getPaperList().get(i).getIntroduction());
                inf.setIntroduction_detailed(msg.getMessage().getPaperList().get(i).getIntroduction_detailed());
                inf.setNf(msg.getMessage().getPaperList().get(i).getYear());
                inf.setScore_pass(msg.getMessage().getPaperList().get(i).getScore_pass());
                inf.setScore_full(msg.getMessage().getPaperList().get(i).getScore_full());
//            试题是否可以答题跟回显
                inf.setCando(msg.getMessage().getPaperList().get(i).getPermission().getCando());
                inf.setCanlook_analysis_txt(msg.getMessage().getPaperList().get(i).getPermission().getCanlook_analysis_txt());
                inf.setCanlook_analysis_video(msg.getMessage().getPaperList().get(i).getPermission().getCanlook_analysis_video());
                inf.setCanlook_answer(msg.getMessage().getPaperList().get(i).getPermission().getCanlook_answer());
                inf.setCanlook_score(msg.getMessage().getPaperList().get(i).getPermission().getCanlook_score());
                newListREAL.add(inf);
            }
            adapterREAL.notifyDataSetChanged();
        }
    }

    /////////////////////////////////////////////////////----------------------------------
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventHomeTC(ResCoursePackageList msg) {
        // Handles both package-list requests, since getResHomePackageList and
        // getResCoursePackageList post the same event type. PageView 2, tab 0 fills its rows,
        // attaches the adapter, sets the list height and posts a sticky Integer 0; PageView 0, tab
        // 0 also copies item id and type but keeps the list's own height. Any exception shows its
        // message as a toast.
        try {
            if (PageView == 2 && PageIndex == 0) {

                newListHomeTC.clear();
                for (int i = 0; i < msg.getCoursepackageList().size(); i++) {
                    GoodsInfo info = new GoodsInfo();
                    info.setImageUrl(msg.getCoursepackageList().get(i).getImgurl());
                    info.setPrice(msg.getCoursepackageList().get(i).getPrice());
                    info.setPriceNow(msg.getCoursepackageList().get(i).getPrice_now());
                    info.setProduct(msg.getCoursepackageList().get(i).getTitle());
                    info.setTime(msg.getCoursepackageList().get(i).getLength());
                    info.setCoursepackage_id(msg.getCoursepackageList().get(i).getCoursepackage_id());
                    // nType 0 marks package rows; course rows built in EventHomeDANKE use 1.
                    info.setnType(0);
                    newListHomeTC.add(info);


                }
                mRefreshListViewTC.setAdapter(adapterHomeTC);
                adapterHomeTC.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(mRefreshListViewTC);
                // Posted sticky so a subscriber for Integer that registers later still receives
                // it.
                Integer iAll = new Integer(0);
                EventBus.getDefault().postSticky(iAll);
            }
            if (PageView == 0 && PageIndex == 0) {

                newListHomeALLTC.clear();
                for (int i = 0; i < msg.getCoursepackageList().size(); i++) {
                    GoodsInfo info = new GoodsInfo();
                    info.setImageUrl(msg.getCoursepackageList().get(i).getImgurl());
                    info.setPrice(msg.getCoursepackageList().get(i).getPrice());
                    info.setPriceNow(msg.getCoursepackageList().get(i).getPrice_now());
                    info.setProduct(msg.getCoursepackageList().get(i).getTitle());
                    info.setTime(msg.getCoursepackageList().get(i).getLength());
                    info.setCoursepackage_id(msg.getCoursepackageList().get(i).getCoursepackage_id());
                    info.setnType(0);
                    info.setItemid(msg.getCoursepackageList().get(i).getItem_id());
                    info.setItemtype(msg.getCoursepackageList().get(i).getItem_type());

                    newListHomeALLTC.add(info);


                }
                mRefreshListViewALLTC.setAdapter(adapterHomeALLTC);
                adapterHomeALLTC.notifyDataSetChanged();
            }

        } catch (Exception ex) {
            TipUtil.showLongToast(getActivity(), ex.getMessage());
        }


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventHomeDANKE(ResCourseList msg) {
        // Handles every ResCourseList for three tabs: PageView 2, tab 1 and PageView 0, tab 1 show
        // the courses as GoodsInfo rows with nType 1 and the course id in coursepackage_id, and
        // PageView 4, tab 0 shows them as CourseInfo rows. Exceptions show their message as a
        // toast.
        try {

            if (PageView == 2 && PageIndex == 1) {

                newListHomeDK.clear();
                for (int i = 0; i < msg.getCourselist().size(); i++) {
                    GoodsInfo info = new GoodsInfo();
                    info.setImageUrl(msg.getCourselist().get(i).getImgurl());
                    info.setPrice(msg.getCourselist().get(i).getPrice());
                    info.setPriceNow(msg.getCourselist().get(i).getPrice_now());
                    info.setProduct(msg.getCourselist().get(i).getTitle());
                    info.setTime(msg.getCourselist().get(i).getLength());
                    info.setCoursepackage_id(msg.getCourselist().get(i).getCourse_id());
                    info.setnType(1);
                    info.setItemid(msg.getCourselist().get(i).getItem_id());
                    info.setItemtype(msg.getCourselist().get(i).getItem_type());
                    newListHomeDK.add(info);
                }
                mRefreshListViewDK.setAdapter(adapterHomeDK);
                adapterHomeDK.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(mRefreshListViewDK);
            }
            if (PageView == 4 && PageIndex == 0) {

                newListKC.clear();
                for (int i = 0; i < msg.getCourselist().size(); i++) {
                    CourseInfo info = new CourseInfo();
                    info.setCoursename(msg.getCourselist().get(i).getTitle());
                    info.setCoursetime(msg.getCourselist().get(i).getLength());
                    info.setCourseid(msg.getCourselist().get(i).getCourse_id());
                    info.setCoverurl(msg.getCourselist().get(i).getImgurl());
                    info.setItem_id(msg.getCourselist().get(i).getItem_id());
                    info.setItem_type(msg.getCourselist().get(i).getItem_type());
                    info.setPrice(msg.getCourselist().get(i).getPrice());
                    info.setPriceNow(msg.getCourselist().get(i).getPrice_now());
                    info.setIspurchased(msg.getCourselist().get(i).getIspurchased());

                    newListKC.add(info);


                }

                // A new CourseListAdapter is built on every delivery. Afterwards the first
                // course's cover, or "" for an empty list, is posted sticky in MessageEventTcxq.
                adapterkc = new CourseListAdapter(view.getContext(), newListKC);
                mRefreshListView.setAdapter(adapterkc);
                adapterkc.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(mRefreshListView);
                String s = "";
                if (newListKC.size() > 0) {
                    s = newListKC.get(0).getCoverurl();
                }

                EventBus.getDefault().postSticky(new MessageEventTcxq(true, s));
            }
            if (PageView == 0 && PageIndex == 1) {

                newListHomeALLDK.clear();
                for (int i = 0; i < msg.getCourselist().size(); i++) {
                    GoodsInfo info = new GoodsInfo();
                    info.setImageUrl(msg.getCourselist().get(i).getImgurl());
                    info.setPrice(msg.getCourselist().get(i).getPrice());
                    info.setPriceNow(msg.getCourselist().get(i).getPrice_now());
                    info.setProduct(msg.getCourselist().get(i).getTitle());
                    info.setTime(msg.getCourselist().get(i).getLength());
                    info.setCoursepackage_id(msg.getCourselist().get(i).getCourse_id());
                    info.setnType(1);
                    info.setItemid(msg.getCourselist().get(i).getItem_id());
                    info.setItemtype(msg.getCourselist().get(i).getItem_type());

                    newListHomeALLDK.add(info);
                }
                mRefreshListViewALLDK.setAdapter(adapterHomeALLDK);
                adapterHomeALLDK.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            TipUtil.showLongToast(getActivity(), ex.getMessage());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventMKXQJJ(ResCourseInfo msg) {

        // Course info for PageView 5: tab 1 gets the detailed introduction as styled text in
        // tvKCJS, tab 2 gets the first teacher's introduction in the web view, so getTeacherInfo
        // must hold at least one entry for tab 2.
        if (PageView == 5) {
            if (PageIndex == 1) {
                final String introduction = msg.getCourseinfo().getIntroduction_detailed_content();
                // HTML parsing runs on a new thread because the ImageGetter downloads every img
                // source synchronously through URL.getContent, which is a network call.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        final Spanned sp = Html.fromHtml(introduction,
                                new Html.ImageGetter() {

                                    @Override
                                    public Drawable getDrawable(String source) {

                                        InputStream inputStream = null;
                                        try {
                                            inputStream = (InputStream) new URL(
                                                    source).getContent();
                                            // Each image gets its intrinsic size as bounds, since
                                            // a Drawable with empty bounds draws nothing. Any
                                            // failure returns null for that image.
                                            Drawable d = Drawable.createFromStream(
                                                    inputStream, "src");
                                            d.setBounds(0, 0,
                                                    d.getIntrinsicWidth(),
                                                    d.getIntrinsicHeight());
                                            return d;
                                        } catch (Exception e) {
                                            return null;
                                        } finally {
                                            // The stream is closed in finally so a failed decode
                                            // does not leave it open; errors from close are
                                            // ignored.
                                            if (inputStream != null) {
                                                try {
                                                    inputStream.close();
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                    }
                                }, null);
                        // Setting the text has to happen on the main thread, so the result goes
                        // back through handler, which is bound to the thread that created the
                        // fragment.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (sp != null) {
                                    tvKCJS.setText(sp);
                                }
                            }
                        });
                    }
                }).start();
            }
            if (PageIndex == 2) {
                String s = msg.getCourseinfo().getTeacherInfo().get(0).getUser_introduction();
                // With a null base URL relative links in the HTML have no base; the text is
                // wrapped in a minimal html document and loaded as UTF-8 text/html.
                webview.loadDataWithBaseURL(null, "<html><head><title>欢迎你</title></head><body>" + s + "</body></html>", "text/html", "utf-8", null);
            }
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventTCXQJJ(ResCoursePackageInfo msg) {

        String s;
        // Package info for PageView 4: tab 1 loads the introduction and tab 2 the first teacher's
        // introduction into the web view, and both post the large image URL as a sticky String.
        // PageView 5, tab 1 loads the introduction into its web view and posts the URL as well.
        if (PageView == 4) {

            if (PageIndex == 1) {
                s = msg.getCoursepackageinfo().getIntroduction();
                EventBus.getDefault().postSticky(msg.getCoursepackageinfo().getImgurl_big());
                webview.loadDataWithBaseURL(null, "<html><head><title>欢迎你</title></head><body>" + s + "</body></html>", "text/html", "utf-8", null);
            } else if (PageIndex == 2) {
                // get(0) needs at least one teacher entry in the package info.
                String user_introduction = msg.getCoursepackageinfo().getTeacherInfo().get(0).getUser_introduction();
                webview.loadDataWithBaseURL(null, "<html><head><title>欢迎你</title></head><body>" + user_introduction + "</body></html>", "text/html", "utf-8", null);
                EventBus.getDefault().postSticky(msg.getCoursepackageinfo().getImgurl_big());
            }
        }
        if (PageView == 5 && PageIndex == 1) {
            s = msg.getCoursepackageinfo().getIntroduction();
            EventBus.getDefault().postSticky(msg.getCoursepackageinfo().getImgurl_big());
            webview.loadDataWithBaseURL(null, "<html><head><title>欢迎你</title></head><body>" + s + "</body></html>", "text/html", "utf-8", null);
        }

    }

    /**
     * Builds the courseware rows. Type 0 items become title rows. A type 1 item takes vid, length,
     * cover and free times from its first resource of type 1 and is added once; with no resources
     * it is added without a vid, and with resources but none of type 1 it is not added. Items of
     * other types are skipped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventMKXQ(ResCoursewareList msg) {

        if (PageView == 5 && PageIndex == 0) {

            newListKclb.clear();
            for (int i = 0; i < msg.getCoursewarelist().size(); i++) {
                KclbInfo info = new KclbInfo();
                info.setIspurchased(msg.getCoursewarelist().get(i).getIspurchased());
                info.setCoursename(msg.getCoursewarelist().get(i).getTitle());
                info.setListCourseware(msg.getCoursewarelist().get(i));
                info.setIsFavor(msg.getCoursewarelist().get(i).getIsfavorited());
                info.setbStartDown(false);
                info.setProcess(0);
                info.setPrice(msg.getCoursewarelist().get(i).getPrice());
                info.setPaper_id(msg.getCoursewarelist().get(i).getPaper_id());
                if (msg.getCoursewarelist().get(i).getType() == 0) {

                    info.setbTitle(true);
                    newListKclb.add(info);
                } else if (msg.getCoursewarelist().get(i).getType() == 1) {
                    info.setbTitle(false);
                    // Example: resources of types [2, 1, 1] give the vid of the second resource,
                    // then the loop stops.
                    for (int ii = 0; ii < msg.getCoursewarelist().get(i).getResourceList().size(); ii++) {
                        if (msg.getCoursewarelist().get(i).getResourceList().get(ii).getType() == 1) {
                            info.setbTitle(false);
                            info.setVideo_vid(msg.getCoursewarelist().get(i).getResourceList().get(ii).getVideo_vid());
                            info.setTime(msg.getCoursewarelist().get(i).getResourceList().get(ii).getLength());
                            info.setCoverurl(msg.getCoursewarelist().get(i).getImgurl_big());
                            info.setFreetime_login(msg.getCoursewarelist().get(i).getResourceList().get(ii).getFreetime_login());
                            info.setFreetime_nologin(msg.getCoursewarelist().get(i).getResourceList().get(ii).getFreetime_nologin());
                            info.setPrice(msg.getCoursewarelist().get(i).getPrice());
                            newListKclb.add(info);
                            break;
                        }
                    }
                    if (msg.getCoursewarelist().get(i).getResourceList().size() == 0) {
                        newListKclb.add(info);
                    }
                }


            }
            // The list view already holds adapterkclb from initView, so notifying it and
            // remeasuring the height are enough.
            adapterkclb.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(mRefreshListView);
            //延时发送事件，设置头部大图
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the 500 ms delay, so a null
                    // activity ends the task.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String s = "";
                            // The second row's cover is sent, or "" when there are fewer than two
                            // rows; for rows [title, video] that is the video row's cover.
                            if (newListKclb.size() > 1) {
                                s = newListKclb.get(1).getCoverurl();
                            }
                            EventBus.getDefault().postSticky(new MessageEventTcxq(true, s));
                        }
                    });
                }
            }, 500);//500毫秒后执行一次run方法中代码


        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventMYKC(MessageEventMYKC msg) {

        // Purchased goods for PageView 1: tab 0 accepts only type "video" and every other tab only
        // "paper"; a null type string throws on equals. The matching list is replaced, reattached
        // and remeasured.
        if (PageView == 1) {

            if (PageIndex == 0) {

                if (msg.getType().equals("video")) {

                    newListMYKC.clear();
                    for (int i = 0; i < msg.getMessage().getGoodsinfo().size(); i++) {
                        GoodsInfo info = new GoodsInfo();
                        info.setImageUrl(msg.getMessage().getGoodsinfo().get(i).getImgurl());
                        info.setPrice(msg.getMessage().getGoodsinfo().get(i).getPrice());
                        info.setPriceNow(msg.getMessage().getGoodsinfo().get(i).getPrice_now());
                        info.setProduct(msg.getMessage().getGoodsinfo().get(i).getTitle());
                        info.setTime(0);
                        // The item id serves both as coursepackage_id and itemid, and the time is
                        // set to 0.
                        info.setCoursepackage_id(msg.getMessage().getGoodsinfo().get(i).getItem_id());
                        info.setnType(0);
                        info.setItemid(msg.getMessage().getGoodsinfo().get(i).getItem_id());
                        info.setItemtype(msg.getMessage().getGoodsinfo().get(i).getItem_type());

                        newListMYKC.add(info);
                    }
                    mRefreshListView.setAdapter(adapterMYKC);
                    adapterMYKC.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(mRefreshListView);
                }


            } else


            {
                if (msg.getType().equals("paper")) {

                    newListMYST.clear();
                    for (int i = 0; i < msg.getMessage().getGoodsinfo().size(); i++) {
                        int npid = msg.getMessage().getGoodsinfo().get(i).getItem_id();
                        String sTitle = msg.getMessage().getGoodsinfo().get(i).getTitle();
                        StInfo inf = new StInfo();
                        inf.setPaperid(npid);
                        inf.setTitle1("【新】");
                        inf.setTitle2(sTitle);
                        inf.setFavorites(msg.getMessage().getGoodsinfo().get(i).getFavorites());
                        // Paper rows get fixed values: 0 participants, limit 120, 100 questions,
                        // year 2017, pass 60 and full score 120, with favourites, title and
                        // introduction taken from the goods record.
                        inf.setParticipants(0);
                        inf.setLimit_time(120);
                        inf.setQuestioncnt(100);
                        inf.setIntroduction(msg.getMessage().getGoodsinfo().get(i).getIntroduction());
                        inf.setIntroduction_detailed("");
                        inf.setNf(2017);
                        inf.setScore_pass(60);
                        inf.setScore_full(120);
                        newListMYST.add(inf);
                    }
                    mRefreshListView.setAdapter(adapterMYST);
                    adapterMYST.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(mRefreshListView);
                }


            }
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventWDDD(MessageEventWDDD msg) {
        // Order tabs: tab 0 takes status code 0, tab 1 code 1 and tab 2 code 9; a matching event
        // refills the rows and then rebuilds the RecyclerView. Sticky, so a tab that registers
        // late still shows the last response for its code.
        if (PageView == 7) {

            if (PageIndex == 0 && msg.getType() == 0) {
                setData(msg);
                initView(view);
            }
            if (PageIndex == 1 && msg.getType() == 1) {
                setData(msg);
                initView(view);
            }
            if (PageIndex == 2 && msg.getType() == 9) {
                setData(msg);
                initView(view);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventMYYHQ(MessageEventWDYHQ msg) {
        // Message types 0, 1 and 2 feed tabs 0, 1 and 2. Each row reads 通用优惠券 when goods_id is
        // null and 专属优惠券 otherwise, followed by the minimum amount and price / 100, and the
        // validity text joins begin and expiration time with a hyphen.
        if (PageView == 6) {

            if (PageIndex == 0 && msg.getType() == 0) {
                // couponList keeps the last non-empty response's list, matching the rows shown.
                // The tab 0 click handler reads coupon id, image, title and price from it by row
                // position.
                Log.e("未使用：", String.valueOf(msg.getMessage().getCouponList().size()));
                // The old rows are cleared only when the response is non-empty, so an empty
                // response keeps the previous rows on screen and adds nothing.
                if (msg.getMessage().getCouponList().size() > 0) {
                    couponList = msg.getMessage().getCouponList();
                    newListYHQWSY.clear();
                }
                for (int i = 0; i < msg.getMessage().getCouponList().size(); i++) {
                    YHQINfo info = new YHQINfo();
                    int minAmount = msg.getMessage().getCouponList().get(i).getMin_amount();
                    String sfw = "";
                    if (msg.getMessage().getCouponList().get(i).getGoods_id() == null) {
                        sfw = "通用优惠券  " + "满" + String.valueOf(minAmount) + "减" + msg.getMessage().getCouponList().get(i).getPrice() / 100;
                    } else {
                        sfw = "专属优惠券  " + "满" + String.valueOf(minAmount) + "减" + msg.getMessage().getCouponList().get(i).getPrice() / 100;
                    }
                    info.setGoodFW(sfw);
                    info.setGoodLimitTime(msg.getMessage().getCouponList().get(i).getBegin_time().toString() + "-" + msg.getMessage().getCouponList().get(i).getExpiration_time().toString());
                    info.setGoodPrice(msg.getMessage().getCouponList().get(i).getPrice() / 100);
                    info.setGoodTitle(msg.getMessage().getCouponList().get(i).getCoupon_title());
                    newListYHQWSY.add(info);
                }
                // A fresh adapter is built on every delivery and the list height recomputed for
                // the new rows.
                adapterYHQWSY = new YHQAdapter(view.getContext(), newListYHQWSY, false);
                mRefreshListViewWSY.setAdapter(adapterYHQWSY);
                setListViewHeightBasedOnChildren(mRefreshListViewWSY);
                adapterYHQWSY.notifyDataSetChanged();
            }

            // Same conversion for tab 1, which keeps no raw list because its rows take no click
            // action.
            if (PageIndex == 1 && msg.getType() == 1) {
                Log.e("已使用：", String.valueOf(msg.getMessage().getCouponList().size()));
                if (msg.getMessage().getCouponList().size() > 0) {
                    newListYHQYSY.clear();
                }
                for (int i = 0; i < msg.getMessage().getCouponList().size(); i++) {
                    YHQINfo info = new YHQINfo();
                    int minAmount = msg.getMessage().getCouponList().get(i).getMin_amount();
                    String sfw = "";
                    if (msg.getMessage().getCouponList().get(i).getGoods_id() == null) {
                        sfw = "通用优惠券  " + "满" + String.valueOf(minAmount) + "减" + msg.getMessage().getCouponList().get(i).getPrice() / 100;
                    } else {
                        sfw = "专属优惠券  " + "满" + String.valueOf(minAmount) + "减" + msg.getMessage().getCouponList().get(i).getPrice() / 100;
                    }
                    info.setGoodFW(sfw);
                    info.setGoodLimitTime(msg.getMessage().getCouponList().get(i).getBegin_time().toString() + "-" + msg.getMessage().getCouponList().get(i).getExpiration_time().toString());
                    info.setGoodPrice(msg.getMessage().getCouponList().get(i).getPrice() / 100);
                    info.setGoodTitle(msg.getMessage().getCouponList().get(i).getCoupon_title());
                    newListYHQYSY.add(info);
                }
                adapterYHQYSY = new YHQAdapter(view.getContext(), newListYHQYSY, false);
                mRefreshListViewYSY.setAdapter(adapterYHQYSY);
                setListViewHeightBasedOnChildren(mRefreshListViewYSY);
                adapterYHQYSY.notifyDataSetChanged();
            }

            if (PageIndex == 2 && msg.getType() == 2) {
                Log.e("已过期：", String.valueOf(msg.getMessage().getCouponList().size()));

                if (msg.getMessage().getCouponList().size() > 0) {
                    newListYHQYGQ.clear();
                }
                for (int i = 0; i < msg.getMessage().getCouponList().size(); i++) {
                    YHQINfo info = new YHQINfo();
                    int minAmount = msg.getMessage().getCouponList().get(i).getMin_amount();
                    String sfw = "";
                    if (msg.getMessage().getCouponList().get(i).getGoods_id() == null) {
                        sfw = "通用优惠券  " + "满" + String.valueOf(minAmount) + "减" + msg.getMessage().getCouponList().get(i).getPrice() / 100;
                    } else {
                        sfw = "专属优惠券  " + "满" + String.valueOf(minAmount) + "减" + msg.getMessage().getCouponList().get(i).getPrice() / 100;
                    }
                    info.setGoodFW(sfw);
                    info.setGoodLimitTime(msg.getMessage().getCouponList().get(i).getBegin_time().toString() + "-" + msg.getMessage().getCouponList().get(i).getExpiration_time().toString());
                    info.setGoodPrice(msg.getMessage().getCouponList().get(i).getPrice() / 100);
                    info.setGoodTitle(msg.getMessage().getCouponList().get(i).getCoupon_title());
                    newListYHQYGQ.add(info);
                }
                // tvDelete is shown when this tab has rows and hidden when it has none.
                if (newListYHQYGQ.size() > 0) {
                    view.findViewById(R.id.tvDelete).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.tvDelete).setVisibility(View.GONE);
                }
                adapterYHQYGQ = new YHQAdapter(view.getContext(), newListYHQYGQ, false);
                mRefreshListViewYGQ.setAdapter(adapterYHQYGQ);
                setListViewHeightBasedOnChildren(mRefreshListViewYGQ);
                adapterYHQYGQ.notifyDataSetChanged();

            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventSection(MessageEventSection msg) {
        // Section tree for PageView 3, tab 1: the expandable list gets an adapter built from the
        // event's section list, title and content, and is made visible at the end.
        if (PageView == 3 && PageIndex == 1) {
            final ExpandableListView mExpandableListView = (ExpandableListView) view.findViewById(R.id.expandlistView);
            final IndicatorExpandableListAdapter adapter = new IndicatorExpandableListAdapter(msg.getRsl(), msg.getTitle(), msg.getContent());
            mExpandableListView.setAdapter(adapter);
            // Null removes the built-in group indicator; the adapter's own indicator is updated
            // from the group click handler below.
            mExpandableListView.setGroupIndicator(null);
            mExpandableListView.setAdapter(adapter);
            adapter.setOnGroupExpandedListener(new OnGroupExpandedListener() {

                @Override
                public void onGroupExpanded(int groupPosition) {
                    // Keeps at most one group open by collapsing every other expanded group.
                    expandOnlyOne(mExpandableListView, groupPosition);
                }
            });
            mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // isGroupExpanded is read before the default handling toggles the group, so it
                    // reports the state before this click; returning false lets that default
                    // expand or collapse happen.
                    boolean isExpanded = parent.isGroupExpanded(groupPosition);
                    // 更改分组指示器
                    adapter.setIndicatorState(groupPosition, isExpanded);
                    return false;
                }
            });
            mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // The title and paper id come from the adapter's section list at the clicked
                    // group and child position.
                    String childName = adapter.GetSectionList().getSectioninfo().get(groupPosition).getNodes().get(childPosition).getTitle();
                    Toast.makeText(view.getContext(), childName, Toast.LENGTH_SHORT).show();

                    int npid = adapter.GetSectionList().getSectioninfo().get(groupPosition).getNodes().get(childPosition).getPaper_id();
                    // Fixed defaults as in clickZJLX, then ExamActivity opens with questionFor
                    // "1"; returning true marks the child click as handled.
                    StInfo inf = new StInfo();
                    inf.setPaperid(npid);
                    inf.setTitle1("【新】");
                    inf.setTitle2(adapter.GetSectionList().getSectioninfo().get(groupPosition).getNodes().get(childPosition).getTitle());
                    inf.setFavorites(0);
                    inf.setParticipants(0);
                    inf.setLimit_time(0);
                    inf.setQuestioncnt(0);
                    inf.setIntroduction("");
                    inf.setIntroduction_detailed("");
                    inf.setNf(2017);
                    inf.setScore_pass(60);
                    inf.setScore_full(100);
//            试题是否可以答题跟回显
                    inf.setCando(1);
                    inf.setCanlook_analysis_txt(1);
                    inf.setCanlook_analysis_video(0);
                    inf.setCanlook_answer(1);
                    inf.setCanlook_score(1);
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), ExamActivity.class);
                    intent.putExtra("questionFor", "1");
                    intent.putExtra("paperid", npid);
                    intent.putExtra("stinfo", inf);

                    startActivity(intent);

                    return true;
                }
            });
            mExpandableListView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 展开一个group
     */
    private boolean expandOnlyOne(ExpandableListView listView, int groupPosition) {
        // Collapses every expanded group except groupPosition and returns true only if each
        // collapse call returned true or none was needed. Example: with groups 1 and 3 open,
        // expanding 2 collapses 1 and 3.
        int groupCount = listView.getExpandableListAdapter().getGroupCount();
        boolean flag = true;// 折叠不相关组

        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition && listView.isGroupExpanded(i)) {
                boolean c = listView.collapseGroup(i);
                flag = flag && c;
            }
        }

        return flag;
    }

    /**
     * Runs the Alipay payV2 call on a new thread because it blocks until the payment ends; the
     * result map goes to handler with what SDK_PAY_FLAG, where the order lists are reloaded. The
     * true argument asks the SDK to show its loading indicator.
     */
    public void ALiPay(final String orderinfo) {

        Runnable alipay = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(alipay);
        payThread.start();
    }

    public void seeRefresh() {
    }

    /**
     * Variant of setListViewHeightBasedOnChildren without the extra 5 px per gap and 50 px: three
     * rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    public void  setListViewHeight(ListView listView)
    {
        int totalHeight = 0;
        ListAdapter listadp = listView.getAdapter();
        if (listadp == null)
        {
            return;
        }
        int count = listadp.getCount();
        for (int i = 0; i < count; i++) {
            View listitem = listadp.getView(i, null, listView);
            listitem.measure(0, 0);
            totalHeight += listitem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listadp.getCount() - 1));
        listView.setLayoutParams(params);
    }


    // Refresh the information
    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {
        /**
         * Keeps newListKclb rows in step with downloads. onPrepared records the first reported
         * vid, sorts the prepared variants by size in ascending order and starts the smallest;
         * sizes 300, 100 and 200 start the 100 entry. An empty list throws on get(0).
         */
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            preparedVid = infos.get(0).getVid();
            Collections.sort(infos, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, AliyunDownloadMediaInfo t1) {
                    if (aliyunDownloadMediaInfo.getSize() > t1.getSize()) {
                        return 1;
                    } else if (aliyunDownloadMediaInfo.getSize() < t1.getSize()) {
                        return -1;
                    } else if (aliyunDownloadMediaInfo.getSize() == t1.getSize())
                        return 0;
                    return 0;
                }
            });
            downloadManager.startDownload(infos.get(0));
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo info) {
            // New entries are added to the shared download data provider.
            downloadDataProvider.addDownloadMediaInfo(info);
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info) {
        }

        @Override
        public void onProgress(final AliyunDownloadMediaInfo info, final int percent) {
            // The row update is posted to the UI thread, where adapter changes must happen. The
            // first row whose vid equals the download's vid gets the progress; rows without a vid
            // are skipped.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < newListKclb.size(); i++) {
                        if (newListKclb.get(i).getVideo_vid() == null) {
                            continue;
                        }
                        if (newListKclb.get(i).getVideo_vid().equals(info.getVid())) {
                            newListKclb.get(i).setProcess(info.getProgress());
                            adapterkclb.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });

        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            // On completion the same vid match records the final progress and redraws the list.
            for (int i = 0; i < newListKclb.size(); i++) {
                if (newListKclb.get(i).getVideo_vid() == null) {
                    continue;
                }
                if (newListKclb.get(i).getVideo_vid().equals(info.getVid())) {
                    newListKclb.get(i).setProcess(info.getProgress());
                    adapterkclb.notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, ErrorCode errorCode, String msg, String requestId) {
            // Errors show only the message text as a toast.
            TipUtil.showLongToast(getActivity(), msg);
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onDeleteAll() {

        }
    }

    /**
     * Hands the prepay parameters to Pay.toWxPay, whose parameter order places timestamp before
     * sign. Success shows a toast; errors and cancellation show a dialog with the message.
     */
    private void doWXPay(String appID, String partnerid, String prepayid, String noncestr, String sign,
                         String packages, String timestamp) {
        Pay.getIntance(getActivity()).toWxPay(appID, partnerid, prepayid, noncestr, timestamp, sign, new Pay.PayListener() {
            @Override
            public void onPaySuccess() {
                TipUtil.showLongToast(getActivity(), "支付成功");
            }

            @Override
            public void onPayError(int errCode, String errMsg) {
                TipUtil.showDialogMessage(getActivity(), errMsg);
            }

            @Override
            public void onPayCancel() {
                TipUtil.showDialogMessage(getActivity(), "支付取消");
            }
        });
    }


    /**
     * Lists mp4 files under strPath whose names contain s. A null s returns an empty list at once,
     * and a directory that cannot be listed returns null. Extensions compare case-insensitively:
     * for s "abc", "lesson_abc.MP4" matches and "abc.mov" does not.
     */
    public ArrayList<String> refreshFileList(String strPath, String s) {
        ArrayList<String> filelist = new ArrayList<String>();
        if (s == null) {
            return filelist;
        }
        File dir = new File(strPath);
        File[] files = dir.listFiles();

        if (files == null)
            return null;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {

                System.out.println("---" + files[i].getAbsolutePath());
                refreshFileList(files[i].getAbsolutePath(), s);

            } else {
                String strFileName = files[i].getName();
                // Takes the text after the last dot; a name without a dot has lastIndexOf -1, so
                // the whole name is used, e.g. "video" stays "video".
                String fileEnd = strFileName.substring(strFileName.lastIndexOf(".") + 1, strFileName.length()).toLowerCase();
                if (fileEnd.equalsIgnoreCase("mp4") == true && strFileName.contains(s) == true) {
                    files[i].getAbsolutePath().toLowerCase();
                    filelist.add(files[i].getAbsolutePath());
                }
            }
        }
        return filelist;
    }
}

/*
 * Fills a scrolling screen with a rotating image banner, up to four news headlines, a
 * recent-browsing list, two recommendation grids and a row of shortcut views that open other
 * activities, several of them behind a login check. onCreateView binds the views, wires the clicks
 * and calls initData, initView and initPopMenu before the first GetData. GetData fires four
 * independent server requests, and each callback fills only its own section and toggles that
 * section's visibility. GetData runs again on pull-to-refresh and when a "Reload" string arrives
 * over EventBus, so the callbacks clear and rebuild their lists rather than appending. QR scan
 * results come back through onActivityResult, are checked and sent to the server, and the returned
 * items are shown in a dialog.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pridevan.adapter.HomeTCAdapter;
import com.pridevan.adapter.ImageListKC1Adapter;
import com.pridevan.adapter.ImageListKCAdapter;
import com.pridevan.adapter.JSAdapter;
import com.pridevan.adapter.LastBrowseAdapter;
import com.pridevan.adapter.LiveAdapter;
import com.pridevan.adapter.Mylayout;
import com.pridevan.adapter.SYSAdapter;
import com.pridevan.bean.FavVideoInfo;
import com.pridevan.bean.ItemJS;
import com.pridevan.bean.ItemLive;
import com.pridevan.bean.ItemSYS;
import com.pridevan.bean.ResBannerList;
import com.pridevan.bean.ResCourseList;
import com.pridevan.bean.ResGetLastBrowse;
import com.pridevan.bean.ResGetNews;
import com.pridevan.bean.ResGetRecommandCourse;
import com.pridevan.bean.ResGetSheetList;
import com.pridevan.bean.ResRecommangInfo;
import com.pridevan.bean.ResScanList;
import com.pridevan.utils.NetUtil;
import com.pridevan.utils.OnClickListener;
import com.pridevan.utils.TipUtil;
import com.yanzhenjie.permission.PermissionListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.CircleLightShape;

/**
 * Implements ScanListener, JSAdapter.OnItemClickListener and Handler.Callback so the fragment
 * itself can be handed to those APIs; the handler built in onCreateView uses it as its callback.
 */
public class OneFragment extends Fragment implements ScanListener, JSAdapter.OnItemClickListener, Handler.Callback {
    /**
     * Shown only when the last-browse request returns entries and the follow-up sheet request
     * succeeds; hidden when the browse list is empty.
     */
    LinearLayout layoutHistory;

    /**
     * Lays a highlight overlay over tvKC inside the id_container anchor. onCreateView must have
     * run first, because this reads the view and tvKC fields and would otherwise throw
     * NullPointerException. A click on the overlay calls remove, which acts on the mHightLight
     * field, so only the HighLight built by the latest call is removed.
     */
    public void showKnownTipView() {
        mHightLight = new HighLight(view.getContext())
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        remove(null);
                    }
                })
                .anchor(view.findViewById(R.id.id_container));
        // The item_fuceng layout is placed to the right of tvKC by OnRightPosCallback, and the lit
        // area is drawn as a circle.
        mHightLight.addHighLight(tvKC,R.layout.item_fuceng,new OnRightPosCallback(0),new CircleLightShape());
        mHightLight.show();
    }

    /**
     * The View parameter is not read, which is why the overlay's click callback can pass null.
     * mHightLight must already have been built by showKnownTipView, or this throws
     * NullPointerException.
     */
    public void remove(View view) {
        mHightLight.remove();
    }


    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void ScanComing(String res) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onButtonPressed(Uri uri) {

    }

    /**
     * Created in onCreateView with this fragment as its callback; onActivityCreated posts its
     * first-launch runnable on it, which works because the Fragment lifecycle runs onCreateView
     * before onActivityCreated.
     */
    Handler handler;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String MENU_DATA_KEY = "name";
    /**
     * Passed to startActivityForResult by the permission listener and matched in onActivityResult;
     * both places must use this same value for the scan result to be handled.
     */
    private static final int SCAN_QR_REQUEST = 3001;
    /**
     * The what value that the thread built in initScroll sends to mRecyclerViewHandler after each
     * 200 ms sleep.
     */
    private static final int RECYCLERVIEWRollROLL = 0x01;
    private static final int SCAN_MANAUL_REQUEST = 3002;
    private Handler mRecyclerViewHandler;
    /**
     * Loop condition for the thread built in initScroll. It starts false, so that loop body runs
     * only after something sets it to true, and stopMarquee sets it back to false to end the loop.
     */
    private AtomicBoolean shouldContinue = new AtomicBoolean(false);
    /**
     * Holds at most one thread from initScroll, which builds a new one only while this is null;
     * stopMarquee clears it so the next initScroll builds a fresh thread.
     */
    private Thread thread = null;
    private String mParam1;
    private String mParam2;
    private String TAG = "名师团队";
    JSAdapter myAdapter;
    LiveAdapter liveAdapter;
    private ListView mPopListView;
    private SimpleAdapter mMenuAdapter1;
    private List<Map<String, String>> mMenuData1;
    TextView tvTitle;
    PullToRefreshScrollView pullscrollview;
    private TextView tvGF, tvWDKF;
    TextView tvMore, tvMoreCourse, tvMoreHistory, tvNews, tvNews2, tvNews3, tvNews4;
    TextView tvksjs, tvts;
    private TextView tvTK;
    TextView tvdzs;
    TextView tvbb;
    /**
     * Ratios of the screen size to the zengzhi bitmap's size, set in onCreateView. Example: a
     * 1080-pixel-wide screen and a 540-pixel-wide bitmap give scaleWidth 2.0.
     */
    float scaleWidth, scaleHeight;
    int h;
    private RecyclerView recycleViewEBook, recycleViewHotKC, recycler_videohistory;
    private HomeTCAdapter adapterHomeTC;
    private ImageListKCAdapter adapterEBook;
    private ImageListKC1Adapter adapterHotKC;
    private LastBrowseAdapter adapterVideoList;
    /**
     * Kept so each refresh can remove the decoration it added last time before adding a new one;
     * without that, the recycler views would gain one more MyDecoration on every refresh.
     */
    private RecyclerView.ItemDecoration hotKCDecoration, eBookDecoration;
    private TextView tvKC;
    private View view;
    private Banner banner;
    /**
     * Built by initPopMenu(int): the first for nType 0 and the second for any other value. Each
     * call replaces the popup held in its field.
     */
    private PopupWindow mPopupWindowTC;
    private PopupWindow mPopupWindowDK;
    /**
     * Backing list of adapterHomeTC. The course-list callback in initPopMenu clears and refills it
     * in place, so the adapter keeps reading the same list object.
     */
    private List<GoodsInfo> newListHomeTC;
    /**
     * Rows of two recommendation items, built in pairs from newListEBookTemp, which holds the raw
     * items of the current response.
     */
    private List<ResRecommangInfo> newListEBook;
    private List<ResGetRecommandCourse.RecommendsBean> newListEBookTemp;
    private List<ResGetRecommandCourse.RecommendsBean> newListHotKCTemp;
    private List<ResRecommangInfo> newListHotKC;
    private List<FavVideoInfo> newListFavVideo;
    private List<ResGetNews.EnumlistBean> newsList;

    /**
     * These four lists run in parallel: index i in each describes banner slot i, and the banner
     * click handler reads them by the clicked position, so they are cleared and filled together.
     */
    private List<String> urlImageList = new ArrayList<>();
    private List<String> urlWebList = new ArrayList<>();
    private List<String> urlTitles = new ArrayList<>();
    private List<String> urlJump = new ArrayList<>();
    private String[] kctitles = {"套餐", "单科∨"};
    private String[] kcurls = {"1", "2"};
    private List<ItemLive> mLiveList = new ArrayList<>();
    /**
     * Filled from a QR scan response and shown by showDialog through SYSAdapter, which is given
     * this same list.
     */
    private List<ItemJS> mList = new ArrayList<>();
    private List<ItemSYS> mSYSList = new ArrayList<>();

    private int[] imgs = {R.drawable.ic_practice_next_subject, R.drawable.ic_practice_test_error, R.mipmap.ic_launcher};
    int nID = 0;
    /**
     * Latest dialog built by showDialog; null until the first one. The list's touch listener reads
     * this field to dismiss it.
     */
    AlertDialog dialog = null;

    /**
     * Puts the two strings into the arguments Bundle rather than into fields, because the
     * framework keeps a fragment's arguments when it recreates it, and onCreate reads them back
     * from there.
     */
    public static OneFragment newInstance(String param1, String param2) {
        OneFragment fragment = new OneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework calls this public no-argument constructor when it recreates the fragment;
     * newInstance is the way to pass parameters.
     */
    public OneFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment was built with the plain constructor, and then
        // mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Read by the pop-up menu's row click at the clicked position, so each list needs an entry for
     * every row that is shown, or get throws IndexOutOfBoundsException.
     */
    ArrayList<Integer> arraySub = new ArrayList<>();
    ArrayList<Integer> arrayCat = new ArrayList<>();
    Integer catid = null;
    Integer subid = null;
    /**
     * Decoded from R.mipmap.zengzhi in onCreateView so its width and height can feed scaleWidth
     * and scaleHeight.
     */
    Bitmap bp = null;
    boolean num = false;

    /**
     * Inflates fragment_one, registers with EventBus, binds the views and wires the shortcut
     * clicks, then runs initData, initView and initPopMenu before the first GetData. The EventBus
     * registration here pairs with the unregister in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_one, container, false);
        // Because Reload is a sticky subscriber, a "Reload" string posted before this point is
        // delivered when the fragment registers, which starts GetData.
        EventBus.getDefault().register(this);
        tvNews = (TextView) view.findViewById(R.id.tvNews);
        tvNews2 = (TextView) view.findViewById(R.id.tvNews2);
        tvNews3 = (TextView) view.findViewById(R.id.tvNews3);
        tvNews4 = (TextView) view.findViewById(R.id.tvNews4);
        tvMore = (TextView) view.findViewById(R.id.tvMore);
        tvMoreCourse = (TextView) view.findViewById(R.id.tvMoreCourse);
        tvMoreHistory = (TextView) view.findViewById(R.id.tvMoreHistory);
        layouthotkc = (RelativeLayout) view.findViewById(R.id.layouthotkc);
        layoutebook = (RelativeLayout) view.findViewById(R.id.layoutebook);
        layoutvideohistory = (RelativeLayout) view.findViewById(R.id.layoutvideohistory);
        layoutHistory = (LinearLayout) view.findViewById(R.id.layoutHistory);
        tvdzs = (TextView) view.findViewById(R.id.tvdzs);
        pullscrollview = view.findViewById(R.id.pullscrollview);
        // Fresco is initialized before the adapters and the banner are set up, and this runs again
        // each time the view is created.
        Fresco.initialize(view.getContext());
        StaggeredGridLayoutManager gridLayoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        tvGF = view.findViewById(R.id.tvgf);
        tvWDKF = view.findViewById(R.id.tvwdkf);
        tvksjs = view.findViewById(R.id.tvksjs);
        tvts = view.findViewById(R.id.tvts);
        tvTK = view.findViewById(R.id.tvtk);
        tvbb = view.findViewById(R.id.tvbb);
        tvTitle = view.findViewById(R.id.around_supplier_list_tv_product);
        recycleViewEBook = (RecyclerView) view.findViewById(R.id.recycler_viewebook);
        recycleViewHotKC = (RecyclerView) view.findViewById(R.id.recycler_viewhotcourse);
        recycler_videohistory = (RecyclerView) view.findViewById(R.id.recycler_videohistory);
        newListFavVideo = new ArrayList<>();
        newListHomeTC = new ArrayList<>();
        newListEBookTemp = new ArrayList<>();
        newListHotKCTemp = new ArrayList<>();
        newListEBook = new ArrayList<>();
        newListHotKC = new ArrayList<>();
        adapterHomeTC = new HomeTCAdapter(view.getContext(), newListHomeTC);
        new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        // tvbb opens BaomingActivity without checking Constant.bLogin, unlike the tvGF and tvdzs
        // handlers below.
        tvbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(view.getContext(), BaomingActivity.class);
                view.getContext().startActivity(intent);
            }
        });
        tvGF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login-gated shortcuts share one rule: while Constant.bLogin is false they
                // open LoginExActivity, and they open their own target only when the flag is true.
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), LoginExActivity.class);
                    view.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), RuleActivity.class);
                    startActivity(intent);
                }
            }
        });

        tvdzs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), LoginExActivity.class);
                    view.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), EBookActivity.class);
                    startActivity(intent);
                }
            }
        });
        // These handlers use the app's own OnClickListener type and return early whenever
        // isDoubleClick() reports true, so a tap it flags starts no activity.
        tvWDKF.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(view.getContext(), WDKFActivity.class);
                startActivity(intent);
            }
        });
        tvksjs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(view.getContext(), JieShaoActivity.class);
                // JieShaoActivity gets nIndex 6 here, and tvMore in GetData opens it with nIndex
                // 1, so one activity serves both entries.
                intent.putExtra("nIndex", 6);
                startActivity(intent);
            }
        });
        tvts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(view.getContext(), TuShuActivity.class);
                startActivity(intent);
            }
        });
        tvTK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick()) {
                    return;
                }
                if (!Constant.bLogin) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginExActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), WDTKActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Screen metrics and the bitmap's pixel size give scaleWidth and scaleHeight. The division
        // is done on floats, so a bitmap side of zero gives Infinity rather than an exception.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Created here, before onActivityCreated runs, because that method uses it for its delayed
        // post.
        handler = new Handler(this);
        bp = BitmapFactory.decodeResource(getResources(), R.mipmap.zengzhi);
        int width = bp.getWidth();
        int height = bp.getHeight();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        scaleWidth = screenWidth / (float) width;
        scaleHeight = screenHeight / (float) height;
        gridLayoutManager1.setAutoMeasureEnabled(true);
        // myAdapter and liveAdapter wrap mList and mLiveList, so later changes to those lists show
        // through the same adapters.
        myAdapter = new JSAdapter(mList);
        liveAdapter = new LiveAdapter(mLiveList);
        Handler rollingHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        tvKC = (TextView) view.findViewById(R.id.tvkc);
        tvKC.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick()) {
                    return;
                }
                if (!Constant.bLogin) {
                    Intent intent1 = new Intent();
                    intent1.setClass(getContext(), LoginExActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(getActivity(), WDGMKCActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Order matters: initData creates mMenuData1, which initPopMenu hands to its
        // SimpleAdapter, and initView sets up banner, which the banner response in GetData writes
        // to.
        initData();
        initView();
        initPopMenu();
        // The first load starts only when NetUtil reports a network; pull-to-refresh below calls
        // GetData without that check.
        if (NetUtil.netState(view.getContext())) {
            GetData();
        }
        // Only the banner callback in GetData stops the refresh indicator, on both its result
        // branches, so the spinner stays until the banner response arrives.
        pullscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                GetData();
            }
        });
        return view;
    }

    /**
     * On the first run it stores isFirst as false straight away, so later launches read false and
     * skip this branch, and then posts a runnable on handler to run 100 ms later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        boolean first = SharePreferenceUtil.getBoolean(getActivity(), "isFirst", true);
        if (first) {
            SharePreferenceUtil.putBoolean(getActivity(), "isFirst", false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable can fire after the fragment is detached, when getActivity()
                    // returns null; returning then avoids a NullPointerException.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }, 100);
        }

        super.onActivityCreated(savedInstanceState);
    }

    HighLight mHightLight;

    /**
     * Starts four requests at once (news, last browse, recommended courses and banner), and each
     * callback updates only its own section, so they may finish in any order. The last-browse
     * callback starts a fifth request, for the sheet list.
     */
    private void GetData() {
        AppHttpRequest.getResNewsList(getActivity(), new ResultCallback<ResGetNews>() {
            @Override
            public void onResponse(ResGetNews response) {
                // A non-zero result is an error: its message is shown and the news views keep what
                // they showed before.
                if (response.getResult() != 0) {
                    TipUtil.ShowMessage(getContext(), "获取新闻异常", response.getMessage());
                } else {
                    newsList = response.getEnumlist();
                    // setCompoundDrawables draws each drawable at its own bounds, so the bounds
                    // are set here: 21 by 21 pixels for the left icon and 32 by 32 for the right
                    // one.
                    Drawable drawable = view.getResources().getDrawable(R.drawable.newmsg);
                    drawable.setBounds(0, 0, 32, 32);
                    Drawable drawable1 = view.getResources().getDrawable(R.drawable.yuandian);
                    drawable1.setBounds(0, 0, 21, 21);
                    boolean brtv1set = false;
                    boolean brtv2set = false;
                    boolean brtv3set = false;
                    boolean brtv4set = false;
                    // Only items whose isnew is 1 are used, and they fill tvNews, tvNews2, tvNews3
                    // and tvNews4 in list order; any further flagged items are ignored. Example:
                    // flags 0,1,1,0,1 put index 1 in tvNews, 2 in tvNews2 and 4 in tvNews3, and
                    // tvNews4 gets none.
                    for (int i = 0; i < newsList.size(); i++) {
                        if (newsList.get(i).getIsnew() == 1) {
                            if (brtv1set == false) {
                                tvNews.setText(newsList.get(i).getEnumValue());
                                tvNews.setCompoundDrawables(drawable1, null, drawable, null);
                                // The tag stores the item's index in newsList, and the click
                                // listener reads it back to find the item.
                                tvNews.setTag(i);
                                tvNews.setOnClickListener(new View.OnClickListener() {
                                    private final List<ResGetNews.EnumlistBean> items = newsList;

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(v.getContext(), WEBActivity.class);
                                        // The tag holds the index of this item in the list that
                                        // was current when this listener was set, and the click
                                        // reads that same list when it fires. The opened URL is
                                        // AppHttpRequest.domain, then the item's extend value,
                                        // then "?category=1".
                                        intent.putExtra("url", AppHttpRequest.domain + items.get(Integer.parseInt(v.getTag().toString())).getExtendValue() + "?category=1");
                                        startActivity(intent);
                                    }
                                });
                                brtv1set = true;
                            } else {
                                if (brtv2set == false) {
                                    tvNews2.setText(newsList.get(i).getEnumValue());
                                    tvNews2.setCompoundDrawables(drawable1, null, drawable, null);
                                    tvNews2.setTag(i);
                                    // Unlike the tvNews listener, these read the newsList field at
                                    // click time, so they index into whatever list the latest
                                    // successful news response stored.
                                    tvNews2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.setClass(v.getContext(), WEBActivity.class);
                                            intent.putExtra("url", AppHttpRequest.domain + newsList.get(Integer.parseInt(v.getTag().toString())).getExtendValue() + "?category=1");
                                            startActivity(intent);
                                        }
                                    });
                                    brtv2set = true;
                                } else {
                                    if (brtv3set == false) {
                                        tvNews3.setText(newsList.get(i).getEnumValue());
                                        tvNews3.setCompoundDrawables(drawable1, null, drawable, null);
                                        tvNews3.setTag(i);
                                        tvNews3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.setClass(v.getContext(), WEBActivity.class);
                                                intent.putExtra("url", AppHttpRequest.domain + newsList.get(Integer.parseInt(v.getTag().toString())).getExtendValue() + "?category=1");
                                                startActivity(intent);
                                            }
                                        });
                                        brtv3set = true;
                                    } else {
                                        if (brtv4set == false) {
                                            tvNews4.setText(newsList.get(i).getEnumValue());
                                            tvNews4.setCompoundDrawables(drawable1, null, drawable, null);
                                            tvNews4.setTag(i);
                                            tvNews4.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(v.getContext(), WEBActivity.class);
                                                    intent.putExtra("url", AppHttpRequest.domain + newsList.get(Integer.parseInt(v.getTag().toString())).getExtendValue() + "?category=1");
                                                    startActivity(intent);
                                                }
                                            });
                                            brtv4set = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A list size is never negative, so this block runs on every successful
                    // response. Slots 2 to 4 that got an item are shown and those that got none
                    // are hidden, while tvNews keeps its previous text and listener.
                    if (newsList.size() >= 0) {
                        tvNews4.setVisibility(brtv4set ? View.VISIBLE : View.GONE);
                        tvNews3.setVisibility(brtv3set ? View.VISIBLE : View.GONE);
                        tvNews2.setVisibility(brtv2set ? View.VISIBLE : View.GONE);
                    }

                    // These three listeners are set only after a successful news response, so
                    // until one arrives tvMore, tvMoreCourse and tvMoreHistory have no listener
                    // from this class.
                    tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(view.getContext(), JieShaoActivity.class);
                            intent.putExtra("nIndex", 1);
                            startActivity(intent);
                        }
                    });
                    tvMoreCourse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(view.getContext(), BaomingActivity.class);
                            startActivity(intent);
                        }
                    });
                    tvMoreHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!Constant.bLogin) {
                                Intent intent = new Intent();
                                intent.setClass(view.getContext(), LoginExActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(view.getContext(), WDLSActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }, "1");
        AppHttpRequest.getResLastBrowse(getActivity(), new ResultCallback<ResGetLastBrowse>() {
            @Override
            public void onResponse(ResGetLastBrowse response) {
                // On error the progress indicator is closed and the message shown, and the history
                // section is left as it was.
                if (response.getResult() != 0) {
                    XFSApplication.getInstance().CloseProcess();
                    TipUtil.showLongToast(getActivity(), response.getMessage());
                    return;
                } else {
                    XFSApplication.getInstance().CloseProcess();
                    String nCr, timesr;
                    // nCr starts as the first entry's formatted time, or as "" when the list is
                    // empty.
                    if (response.getBrowse_list().size() > 0) {
                        nCr = timeFormat(response.getBrowse_list().get(0).getBrowse_time());
                    } else {
                        nCr = "";
                    }
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // 找出最近的浏览时间
                    for (int i = 0; i < response.getBrowse_list().size(); i++)
                    {
                        timesr = timeFormat(response.getBrowse_list().get(i).getBrowse_time());
                        try {
                            Date s1 = format.parse(nCr);
                            Date s2 = format.parse(timesr);
                            if (s1.getTime() < s2.getTime())//如果s1早于s2，就取s2
                            {
                                nCr = timesr;
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Cleared before refilling so that repeated refreshes do not duplicate
                    // entries; the adapter that shows this list is rebuilt in the sheet callback
                    // below.
                    newListFavVideo.clear();
                    if (response.getBrowse_list().size() > 0) {
                        for (int i = 0; i < response.getBrowse_list().size(); i++) {
                            FavVideoInfo favVideoInfo = new FavVideoInfo();
                            favVideoInfo.setTitle(response.getBrowse_list().get(i).getTitle());
                            favVideoInfo.setImgurl(response.getBrowse_list().get(i).getImgurl());
                            // The entry's parent_id becomes course_id and its item_id becomes
                            // courseware_id, and the whole entry is kept as well through
                            // setLastbrow.
                            favVideoInfo.setCourse_id(response.getBrowse_list().get(i).getParent_id());
                            favVideoInfo.setCourseware_id(response.getBrowse_list().get(i).getItem_id());
                            favVideoInfo.setCreatetime(response.getBrowse_list().get(i).getBrowse_time());
                            favVideoInfo.setLastbrow(response.getBrowse_list().get(i));
                            favVideoInfo.setItem_type(response.getBrowse_list().get(i).getItem_type());
                            newListFavVideo.add(favVideoInfo);
                        }
                        // Requested only when the browse list had entries. Only its success path
                        // builds the adapter and shows the history section; when it reports an
                        // error, the section keeps its previous state.
                        AppHttpRequest.getResSheetListByNum(getActivity(), new ResultCallback<ResGetSheetList>() {
                            @Override
                            public void onResponse(ResGetSheetList sheetList) {
                                XFSApplication.getInstance().CloseProcess();
                                if (sheetList.getResult() != 0) {
                                    TipUtil.ShowMessage(getActivity(), "获取试题异常", sheetList.getMessage());
                                } else {
                                    // Only the first sheet is appended, after all browse entries,
                                    // with item_type 9 and the sheet itself kept through
                                    // setLastsheet.
                                    if (sheetList.getSheetlist().size() > 0) {
                                        FavVideoInfo favVideoInfo1 = new FavVideoInfo();
                                        favVideoInfo1.setTitle(sheetList.getSheetlist().get(0).getPaperinfo().getTitle());
                                        favVideoInfo1.setImgurl(sheetList.getSheetlist().get(0).getPaperinfo().getImgurl());
                                        favVideoInfo1.setCourse_id(sheetList.getSheetlist().get(0).getPaperinfo().getCourse_id());
                                        favVideoInfo1.setCourseware_id(sheetList.getSheetlist().get(0).getPaperinfo().getItem_id());
                                        favVideoInfo1.setCreatetime(sheetList.getSheetlist().get(0).getSheetinfo().getLasttime());
                                        favVideoInfo1.setItem_type(9);
                                        favVideoInfo1.setLastsheet(sheetList.getSheetlist().get(0));
                                        newListFavVideo.add(favVideoInfo1);
                                    }
                                    // A new adapter and layout manager are set on each refresh;
                                    // nested scrolling is turned off so the list scrolls with the
                                    // outer pull-to-refresh scroll view.
                                    adapterVideoList = new LastBrowseAdapter(view.getContext(), newListFavVideo);
                                    layoutvideohistory.setVisibility(View.VISIBLE);
                                    layoutHistory.setVisibility(View.VISIBLE);
                                    recycler_videohistory.setAdapter(adapterVideoList);
                                    recycler_videohistory.setNestedScrollingEnabled(false);
                                    recycler_videohistory.setLayoutManager(new Mylayout(view.getContext()));
                                    adapterVideoList.notifyDataSetChanged();
                                }
                            }
                        }, Constant.USERID);
                    } else {
                        layoutvideohistory.setVisibility(View.GONE);
                        layoutHistory.setVisibility(View.GONE);
                    }
                    Log.d("getResPaperList", "获取数据完成-----------------" + response.toString());
                }
            }
        }, Constant.USERID);
        AppHttpRequest.getResRecommandCourseInfo(getActivity(), new ResultCallback<ResGetRecommandCourse>() {
            @Override
            public void onResponse(ResGetRecommandCourse response) {
                if (response.getResult() != 0) {
                    TipUtil.ShowMessage(getActivity(), "获取报班异常", response.getMessage());
                } else {
                    // When the response has no recommendations nothing is cleared, so both grids
                    // keep the rows and visibility from the previous refresh.
                    if (response.getRecommends().size() > 0) {
                        newListHotKC.clear();
                        newListEBook.clear();
                        newListHotKCTemp.clear();
                        newListEBookTemp.clear();
                        for (int i = 0; i < response.getRecommends().size(); i++) {
                            // recom_type 10 or 2 goes to the hot-course lists and 8 or 9 to the
                            // EBook lists; any other type is dropped.
                            if (response.getRecommends().get(i).getRecom_type() == 10 || response.getRecommends().get(i).getRecom_type() == 2) {
                                newListHotKCTemp.add(response.getRecommends().get(i));
                            } else if (response.getRecommends().get(i).getRecom_type() == 8 || response.getRecommends().get(i).getRecom_type() == 9) {
                                newListEBookTemp.add(response.getRecommends().get(i));
                            }
                        }
                        if (newListHotKCTemp.size() > 0) {
                            // Items are grouped two to a row: i steps by 2, item1 is always index
                            // i, and item2 is index i+1 or null. Example: 5 items give rows (0,1),
                            // (2,3) and (4,null).
                            for (int i = 0; i < newListHotKCTemp.size(); i += 2) {
                                ResRecommangInfo resRecommangInfo = new ResRecommangInfo();
                                if (i < newListHotKCTemp.size()) {
                                    resRecommangInfo.setItem1(newListHotKCTemp.get(i));
                                } else {
                                    resRecommangInfo.setItem1(null);
                                }
                                if ((i + 1) < newListHotKCTemp.size()) {
                                    resRecommangInfo.setItem2(newListHotKCTemp.get(i + 1));
                                } else {
                                    resRecommangInfo.setItem2(null);
                                }
                                newListHotKC.add(resRecommangInfo);
                            }
                            layouthotkc.setVisibility(View.VISIBLE);
                            adapterHotKC = new ImageListKC1Adapter(view.getContext(), newListHotKC);
                            recycleViewHotKC.setAdapter(adapterHotKC);
                            // The decoration from the previous refresh is removed before the new
                            // one is added, so spacing does not build up across refreshes.
                            recycleViewHotKC.removeItemDecoration(hotKCDecoration);
                            hotKCDecoration = new MyDecoration(getContext(), 1);
                            recycleViewHotKC.addItemDecoration(hotKCDecoration);
                            recycleViewHotKC.setNestedScrollingEnabled(false);
                            recycleViewHotKC.setLayoutManager(new Mylayout(view.getContext()));
                            adapterHotKC.notifyDataSetChanged();
                        } else {
                            layouthotkc.setVisibility(View.GONE);
                        }

                        // Same pairing as the hot-course grid: 3 items give rows (0,1) and
                        // (2,null).
                        if (newListEBookTemp.size() > 0) {
                            for (int i = 0; i < newListEBookTemp.size(); i += 2) {
                                ResRecommangInfo resRecommangInfo = new ResRecommangInfo();
                                if (i < newListEBookTemp.size()) {
                                    resRecommangInfo.setItem1(newListEBookTemp.get(i));
                                } else {
                                    resRecommangInfo.setItem1(null);
                                }
                                if ((i + 1) < newListEBookTemp.size()) {
                                    resRecommangInfo.setItem2(newListEBookTemp.get(i + 1));
                                } else {
                                    resRecommangInfo.setItem2(null);
                                }
                                newListEBook.add(resRecommangInfo);
                            }
                            adapterEBook = new ImageListKCAdapter(view.getContext(), newListEBook);
                            layoutebook.setVisibility(View.VISIBLE);
                            recycleViewEBook.setAdapter(adapterEBook);
                            recycleViewEBook.removeItemDecoration(eBookDecoration);
                            eBookDecoration = new MyDecoration(getContext(), 1);
                            recycleViewEBook.addItemDecoration(eBookDecoration);
                            recycleViewEBook.setNestedScrollingEnabled(false);
                            recycleViewEBook.setLayoutManager(new Mylayout(view.getContext()));
                            adapterEBook.notifyDataSetChanged();
                        } else {
                            layoutebook.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        AppHttpRequest.getResBannerList(getActivity(), new ResultCallback<ResBannerList>() {
            @Override
            public void onResponse(ResBannerList response) {
                // On error the refresh indicator is stopped and the banner keeps its old images.
                if (response.getResult() != 0) {
                    pullscrollview.onRefreshComplete();
                    return;
                } else {
                    // All four lists are cleared together and then filled once per banner entry,
                    // which keeps index i aligned across them for the click handler.
                    urlImageList.clear();
                    urlTitles.clear();
                    urlWebList.clear();
                    urlJump.clear();
                    for (int i = 0; i < response.getRatateinfo().size(); i++) {
                        urlImageList.add(response.getRatateinfo().get(i).getImgurl());
                        urlTitles.add(response.getRatateinfo().get(i).getTitle());
                        urlWebList.add(response.getRatateinfo().get(i).getUrl());
                        // A missing jump path is stored as "", which the click handler reads as
                        // "open the web URL instead".
                        if (response.getRatateinfo().get(i).getJump_path_app() == null) {
                            urlJump.add("");
                        } else {
                            urlJump.add(response.getRatateinfo().get(i).getJump_path_app().toString());
                        }
                    }
                    // The banner is given the shared urlImageList and restarted with it; the slide
                    // delay and rounded clipping were set up in initView.
                    banner.setImages(urlImageList).
                            setBannerStyle(1).
                            setBannerAnimation(Transformer.Tablet).
                            setImageLoader(new GlideImageLoader()).start();
                    pullscrollview.onRefreshComplete();
                    Log.d("getResBannerList", "获取数据完成-----------------" + response.toString());
                }
            }
        }, null);
    }

    /**
     * Sticky subscriber on the main thread. A posted "Reload" string runs GetData, including one
     * posted before registration; EventBus delivers any String event here, and every other value
     * is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Reload(String strData) {
        if (strData.equals("Reload")) {
            GetData();
        }
    }



    /**
     * Section containers whose visibility the GetData callbacks toggle: layouthotkc and
     * layoutebook from the recommendation response, and layoutvideohistory from the browse and
     * sheet responses.
     */
    RelativeLayout layouthotkc, layoutebook, layoutvideohistory;

    /**
     * Converts server times of the form "yyyy-MM-dd'T'HH:mm:ss" into "yyyy-MM-dd HH:mm:ss",
     * replacing the T with a space. parse reads from the start of the text and can stop early, so
     * trailing text such as fractional seconds is dropped; null or unparsable input returns "".
     */
    public String timeFormat(String time) {
        try {
            String TWITTER = "yyyy-MM-dd'T'HH:mm:ss";
            SimpleDateFormat format1 = new SimpleDateFormat(TWITTER);
            Date date = format1.parse(time);
            //将上面转换的格式转化成自己想要的格式
            format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format1.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Acts only on SCAN_QR_REQUEST results that carry an Intent: result_type 1 holds a decoded
     * string and 2 a decode failure, and resultCode is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCAN_QR_REQUEST && null != data) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String strRes = bundle.getString("result_string");
                // The string must contain "code=" and split on "=" into exactly two parts whose
                // second part is 15 characters long. Example: "x?code=" splits into one part
                // because split drops trailing empty strings, and "a=b?code=c" splits into three;
                // both show the error dialog.
                if (strRes.contains("code=")) {
                    String[] kk = strRes.split("\\=");
                    if (kk.length == 2) {
                        if (kk[1].length() != 15) {
                            TipUtil.showLongToast(getActivity(), "错误的二维码，请扫描正版图书二维码");
                            // The error is reported by both a toast and a dialog, and confirming
                            // the dialog opens WDTSActivity.
                            MyDialog.showZZFW(getActivity(), "错误的二维码，请扫描正版图书二维码", new MyDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick() {
                                    Intent intent = new Intent();
                                    intent.setClass(view.getContext(), WDTSActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        } else {
                            // Only the 15-character value is sent, along with Constant.USERID.
                            String postString = kk[1];
                            AppHttpRequest.getResScanQRCodeReslut(getActivity(), new ResultCallback<ResScanList>() {
                                @Override
                                public void onResponse(ResScanList response) {
                                    if (response.getResult() != 0) {
                                        MyDialog.showZZFW(getActivity(), response.getMessage(), new MyDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirmClick() {
                                                Intent intent = new Intent();
                                                intent.setClass(view.getContext(), WDTSActivity.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onCancelClick() {

                                            }
                                        });
                                    } else {
                                        // mSYSList is replaced and the dialog shown only when the
                                        // response lists at least one item; an empty list shows
                                        // nothing and leaves mSYSList as it was.
                                        if (response.getGivenlist().size() > 0) {
                                            mSYSList.clear();
                                        }
                                        for (int i = 0; i < response.getGivenlist().size(); i++) {
                                            ItemSYS itemSYS = new ItemSYS();
                                            itemSYS.setIntroduction(response.getGivenlist().get(i).getIntroduction());
                                            itemSYS.setTitle(response.getGivenlist().get(i).getTitle());
                                            itemSYS.setUrl(response.getGivenlist().get(i).getImgurl());
                                            mSYSList.add(itemSYS);
                                        }
                                        if (response.getGivenlist().size() > 0) {
                                            showDialog();
                                        }
                                    }
                                }
                            }, postString, Constant.USERID);
                        }
                    } else {
                        TipUtil.showLongToast(getActivity(), "错误的二维码，请扫描正版图书二维码");
                        MyDialog.showZZFW(getActivity(), "错误的二维码，请扫描正版图书二维码", new MyDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                Intent intent = new Intent();
                                intent.setClass(view.getContext(), WDTSActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                    }
                } else {
                    TipUtil.showLongToast(getActivity(), "错误的二维码，请扫描正版图书二维码");
                    MyDialog.showZZFW(getActivity(), "错误的二维码，请扫描正版图书二维码", new MyDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            Intent intent = new Intent();
                            intent.setClass(view.getContext(), WDTSActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(view.getContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
        // Called after the scan handling, so the base Fragment still receives every result,
        // including those with other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a dialog around dialog_sys that lists mSYSList through SYSAdapter. Any touch on the
     * list dismisses the dialog, and returning false lets the RecyclerView still handle that
     * touch. The local view hides the fragment's view field inside this method.
     */
    public void showDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sys, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_viewsys);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        StaggeredGridLayoutManager gridLayoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        SYSAdapter adapter = new SYSAdapter(view.getContext(), mSYSList);
        recyclerView.setLayoutManager(gridLayoutManager1);
        recyclerView.setAdapter(adapter);
        // Stored in the field so the touch listener, which reads the field when touched, dismisses
        // the latest dialog.
        dialog = new AlertDialog.Builder(getContext()).create();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog.getWindow().setDimAmount(0.0f);
        dialog.setCancelable(true);
        // setContentView comes after show() because an AlertDialog installs its own content while
        // it is first shown, which would otherwise replace this layout.
        dialog.show();
        dialog.getWindow().setContentView(view);
    }

    /**
     * Request code 100 is the only one that opens the scanner, and its result returns under
     * SCAN_QR_REQUEST; a denial for any code shows a toast.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 100) {
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                startActivityForResult(intent, SCAN_QR_REQUEST);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            TipUtil.showLongToast(getActivity(), "权限未授权");
        }
    };

    /**
     * mMenuData1 must exist before initPopMenu runs, because that method hands it to the
     * SimpleAdapter.
     */
    private void initData() {
        mMenuData1 = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Matches the register in onCreateView; without it EventBus would keep a reference to the
     * fragment and keep calling Reload.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Rounds the banner's corners with an outline of 10-pixel radius, and setClipToOutline(true)
     * makes the content follow that outline, which needs API 21 or higher.
     */
    private void initView() {
        banner = (Banner) view.findViewById(R.id.banner);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(
                        0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });
        // Slides advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.setClipToOutline(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A slide with no jump path opens its web URL in WEBActivity, but only when the
                // URL starts with "http" ignoring case, which also admits "https"; otherwise the
                // click is dropped. A non-empty jump path is used as an activity class name.
                if (urlJump.get(position).equals("")) {
                    if (urlWebList.get(position) == null ||
                            !urlWebList.get(position).toString().toLowerCase().startsWith("http")) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), WEBActivity.class);
                    intent.putExtra("url", urlWebList.get(position).toString());
                    startActivity(intent);
                } else {
                    try {
                        // only open the jump target if the class exists
                        Class.forName(urlJump.get(position));
                        Intent intent = new Intent();
                        intent.setClassName(view.getContext(), urlJump.get(position));
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * Builds mRecyclerViewHandler and, when no thread is held, a thread that sleeps 200 ms and
     * sends RECYCLERVIEWRollROLL for as long as shouldContinue is true.
     */
    private void initScroll() {
        mRecyclerViewHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                switch (what) {
                    case RECYCLERVIEWRollROLL: {
                        break;
                    }
                }
            }
        };
        if (thread == null) {
            thread = new Thread() {
                @Override
                public void run() {
                    while (shouldContinue.get()) {
                        SystemClock.sleep(200);
                        mRecyclerViewHandler.sendEmptyMessage(RECYCLERVIEWRollROLL);
                    }
                    // Cleared once the loop ends; the next initScroll call builds a fresh handler.
                    mRecyclerViewHandler = null;
                }
            };
        }
    }

    /**
     * True once the horizontal scroll has reached its end, meaning extent plus offset is at least
     * the range. Example: range 1000, extent 300 and offset 700 give true, while offset 600 gives
     * false. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeHorizontalScrollExtent() + recyclerView.computeHorizontalScrollOffset()
                >= recyclerView.computeHorizontalScrollRange())
            return true;
        return false;
    }

    /**
     * Lets the loop of the thread from initScroll end after its current 200 ms sleep and drops the
     * reference, so the next initScroll builds a new thread.
     */
    public void stopMarquee() {
        shouldContinue.set(false);
        thread = null;
    }

    /**
     * The list menu built by initPopMenu(); its bottom view and its row taps both dismiss it.
     */
    private PopupWindow mPopupWindow;

    /**
     * Builds a full-screen popup whose list is backed by mMenuData1 through mMenuAdapter1, which
     * maps each row's "name" entry to item_popwin_tv.
     */
    private void initPopMenu() {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popwin_supplier_list, null);
        mPopListView = (ListView) layout.findViewById(R.id.popwin_list_view);
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable lets a PopupWindow close on outside touches on older platforms;
        // with setOutsideTouchable and setFocusable, touching outside or pressing back dismisses
        // it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        layout.findViewById(R.id.popwin_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mMenuAdapter1 = new SimpleAdapter(getActivity(),
                mMenuData1,
                R.layout.item_popwin_list,
                new String[]{MENU_DATA_KEY},
                new int[]{R.id.item_popwin_tv});
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap closes the popup, shows the progress indicator and stores that row's
                // catid and subid before requesting the course list.
                mPopupWindow.dismiss();
                XFSApplication.getInstance().ShowProcess(getContext());
                catid = arrayCat.get(position);
                subid = arraySub.get(position);
                AppHttpRequest.getResCourseList(getActivity(), new ResultCallback<ResCourseList>() {
                    @Override
                    public void onResponse(ResCourseList response) {
                        if (response.getResult() != 0) {
                            return;
                        } else {
                            // newListHomeTC is cleared only when the response has courses, so an
                            // empty reply keeps the previous rows; items are added in place so
                            // adapterHomeTC picks them up on notifyDataSetChanged.
                            if (response.getCourselist().size() > 0) {
                                newListHomeTC.clear();
                            }
                            for (int i = 0; i < response.getCourselist().size(); i++) {
                                GoodsInfo goodsInfo = new GoodsInfo();
                                goodsInfo.setImageUrl(response.getCourselist().get(i).getImgurl());
                                goodsInfo.setPrice(response.getCourselist().get(i).getPrice());
                                goodsInfo.setPriceNow(response.getCourselist().get(i).getPrice_now());
                                goodsInfo.setProduct(response.getCourselist().get(i).getTitle());
                                goodsInfo.setTime(response.getCourselist().get(i).getLength());
                                goodsInfo.setCoursepackage_id(response.getCourselist().get(i).getCourse_id());
                                goodsInfo.setItemid(response.getCourselist().get(i).getItem_id());
                                goodsInfo.setItemtype(response.getCourselist().get(i).getItem_type());
                                goodsInfo.setnType(1);
                                newListHomeTC.add(goodsInfo);
                            }
                            adapterHomeTC.notifyDataSetChanged();
                            XFSApplication.getInstance().CloseProcess();
                            Log.d("getResCourseList", "获取数据完成-----------------" + response.toString());
                        }
                    }
                }, null, null, null, null, null);
            }
        });
    }

    /**
     * Builds a filter popup from layout_tj: nType 0 stores it in mPopupWindowTC and any other
     * value in mPopupWindowDK, and 1 also hides tvBX. Each option keeps its selection in its view
     * tag, where "true" means selected and null means not, and its background switches between the
     * highlight color and white.
     */
    private void initPopMenu(int nType) {
        View layout = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_tj, null);
        if (nType == 1) {
            layout.findViewById(R.id.tvBX).setVisibility(View.GONE);
        }
        // tvRD and tvBX exclude each other: selecting one clears the other, and tapping the
        // selected one clears both.
        layout.findViewById(R.id.tvRD).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.findViewById(R.id.tvRD).getTag() == null) {
                    layout.findViewById(R.id.tvRD).setTag("true");
                    layout.findViewById(R.id.tvRD).setBackgroundColor(Color.parseColor("#ff3A96F7"));
                    layout.findViewById(R.id.tvBX).setTag(null);
                    layout.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                } else {
                    layout.findViewById(R.id.tvRD).setTag(null);
                    layout.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvBX).setTag(null);
                    layout.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                }
            }
        });
        layout.findViewById(R.id.tvBX).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.findViewById(R.id.tvBX).getTag() == null) {
                    layout.findViewById(R.id.tvBX).setTag("true");
                    layout.findViewById(R.id.tvBX).setBackgroundColor(Color.parseColor("#ff3A96F7"));
                    layout.findViewById(R.id.tvRD).setTag(null);
                    layout.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                } else {
                    layout.findViewById(R.id.tvBX).setTag(null);
                    layout.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvRD).setTag(null);
                    layout.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                }
            }
        });
        // tvJSSW, tvALFX and tvJSZHNL form a second group in which selecting one clears the other
        // two. Deselecting one clears it along with tvRD and tvBX.
        layout.findViewById(R.id.tvJSSW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.findViewById(R.id.tvJSSW).getTag() == null) {
                    layout.findViewById(R.id.tvJSSW).setTag("true");
                    layout.findViewById(R.id.tvJSSW).setBackgroundColor(Color.parseColor("#ff3A96F7"));
                    layout.findViewById(R.id.tvALFX).setTag(null);
                    layout.findViewById(R.id.tvALFX).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvJSZHNL).setTag(null);
                    layout.findViewById(R.id.tvJSZHNL).setBackgroundColor(Color.WHITE);
                } else {
                    layout.findViewById(R.id.tvJSSW).setTag(null);
                    layout.findViewById(R.id.tvJSSW).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvRD).setTag(null);
                    layout.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvBX).setTag(null);
                    layout.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                }
            }
        });
        layout.findViewById(R.id.tvALFX).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.findViewById(R.id.tvALFX).getTag() == null) {
                    layout.findViewById(R.id.tvALFX).setTag("true");
                    layout.findViewById(R.id.tvALFX).setBackgroundColor(Color.parseColor("#ff3A96F7"));
                    layout.findViewById(R.id.tvJSSW).setTag(null);
                    layout.findViewById(R.id.tvJSSW).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvJSZHNL).setTag(null);
                    layout.findViewById(R.id.tvJSZHNL).setBackgroundColor(Color.WHITE);
                } else {
                    layout.findViewById(R.id.tvALFX).setTag(null);
                    layout.findViewById(R.id.tvALFX).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvRD).setTag(null);
                    layout.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvBX).setTag(null);
                    layout.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                }
            }
        });
        layout.findViewById(R.id.tvJSZHNL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.findViewById(R.id.tvJSZHNL).getTag() == null) {
                    layout.findViewById(R.id.tvJSZHNL).setTag("true");
                    layout.findViewById(R.id.tvJSZHNL).setBackgroundColor(Color.parseColor("#ff3A96F7"));
                    layout.findViewById(R.id.tvALFX).setTag(null);
                    layout.findViewById(R.id.tvALFX).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvJSSW).setTag(null);
                    layout.findViewById(R.id.tvJSSW).setBackgroundColor(Color.WHITE);
                } else {
                    layout.findViewById(R.id.tvJSZHNL).setTag(null);
                    layout.findViewById(R.id.tvJSZHNL).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvRD).setTag(null);
                    layout.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                    layout.findViewById(R.id.tvBX).setTag(null);
                    layout.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
                }
            }
        });
        // A WRAP_CONTENT height sizes the popup to its options, unlike the full-screen menu from
        // initPopMenu().
        if (nType == 0) {
            mPopupWindowTC = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindowTC.setOutsideTouchable(true);
            mPopupWindowTC.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindowTC.setFocusable(true);
            mPopupWindowTC.setAnimationStyle(R.style.popwin_anim_style);
            mPopupWindowTC.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        } else {
            mPopupWindowDK = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindowDK.setOutsideTouchable(true);
            mPopupWindowDK.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindowDK.setFocusable(true);
            mPopupWindowDK.setAnimationStyle(R.style.popwin_anim_style);
            mPopupWindowDK.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        // btnCZ clears the tags and backgrounds of all five options, and btnQD also gets its
        // listener here.
        Button btnCZ = (Button) layout.findViewById(R.id.btnCZ);
        Button btnQD = (Button) layout.findViewById(R.id.btnQD);
        btnQD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnCZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.findViewById(R.id.tvJSSW).setTag(null);
                layout.findViewById(R.id.tvJSSW).setBackgroundColor(Color.WHITE);
                layout.findViewById(R.id.tvALFX).setTag(null);
                layout.findViewById(R.id.tvALFX).setBackgroundColor(Color.WHITE);
                layout.findViewById(R.id.tvJSZHNL).setTag(null);
                layout.findViewById(R.id.tvJSZHNL).setBackgroundColor(Color.WHITE);
                layout.findViewById(R.id.tvRD).setTag(null);
                layout.findViewById(R.id.tvRD).setBackgroundColor(Color.WHITE);
                layout.findViewById(R.id.tvBX).setTag(null);
                layout.findViewById(R.id.tvBX).setBackgroundColor(Color.WHITE);
            }
        });
    }
}

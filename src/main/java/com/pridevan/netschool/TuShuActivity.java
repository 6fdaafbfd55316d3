/*
 * Shows books of one of three types and lets the user sort them by price or by sales, from either
 * the radio buttons or a popup menu. Tapping a type label calls SetColor, which highlights that
 * label and stores the type in coursetype_id. It then calls GetBookList, which requests all books,
 * keeps every one in allbooksList and only the matching ones in booksList. The sort actions
 * reorder booksList in place with bubbleSort and refresh the adapter, while the "all"/综合 actions
 * re-click the current type label and so reload from the server. onCreate ends by clicking the
 * third label, so the first load always uses type 3.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.adapter.BooksListAdapter;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.utils.TipUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class TuShuActivity extends Activity implements View.OnClickListener {

    TextView tvjc, tvjf, tvtc;
    ImageView ivjc, ivjf, ivtc;

    ImageView imback;
    ImageView search;
    PullToRefreshListView pulllistview;

    /**
     * booksList is the filtered list handed to BooksListAdapter; allbooksList holds every book
     * from the last successful response and is what search passes on.
     */
    List<ResGetBooksList.BookslistBean> booksList,allbooksList,beforebooksList,afterbooksList;

    private RadioButton btn_all, btn_price, btn_money;
    private BooksListAdapter adapterBook;
    /**
     * Shared by the menu maps and the SimpleAdapter's from-array, so each map's value under this
     * key fills item_popwin_tv.
     */
    private static final String MENU_DATA_KEY = "name";
    private LinearLayout mSupplierListSort;
    private TextView mSupplierListTvSort;
    private PopupWindow mPopupWindow;
    private List<Map<String, String>> mMenuData2;
    private ListView mPopListView;
    private SimpleAdapter mMenuAdapter2;

    /**
     * 初始化显示在pop中菜单栏的内容
     */
    private void initData() {
        mMenuData2 = new ArrayList<>();
        // The order of these titles fixes the menu positions handled in initPopMenu: 0 sorts by
        // price, 1 sorts by sales, 2 reloads the current type.
        String[] titles2 = new String[]{"价格", "销量", "综合"};
        for (int i = 0; i < titles2.length; i++) {
            Map<String, String> sortMap = new HashMap<>();
            sortMap.put(MENU_DATA_KEY, titles2[i]);
            mMenuData2.add(sortMap);
        }
    }

    /**
     * 初始化pop菜单
     */
    private void initPopMenu() {
        // initData has to run before this, because the SimpleAdapter built below wraps mMenuData2
        // and would otherwise get null.
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_popwin_supplier_list, null);
        mPopListView = (ListView) popView.findViewById(R.id.popwin_list_view);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the popup a background, which together with
        // outside-touchable and focusable lets outside taps and the back key dismiss it.
        BitmapDrawable cd = new BitmapDrawable();
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the sort label colour that the sort-bar click switched to the selected
                // colour.
                mSupplierListTvSort.setTextColor(getResources().getColor(R.color.around_supplier_title_color));
            }
        });
        popView.findViewById(R.id.popwin_bottom).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mMenuAdapter2 = new SimpleAdapter(this, mMenuData2, R.layout.item_popwin_list,
                new String[]{MENU_DATA_KEY}, new int[]{R.id.item_popwin_tv});
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSupplierListTvSort.setText(mMenuData2.get(position).get(MENU_DATA_KEY));
                mPopupWindow.dismiss();
                // Position 0 (价格) sorts by ascending price. bubbleSort reorders booksList in place
                // and returns the same object, so the list given to BooksListAdapter is the one
                // reordered before notifyDataSetChanged.
                if(position==0)
                {
                    booksList=  bubbleSort( booksList,"jg");

                if (adapterBook != null) {
                    adapterBook.notifyDataSetChanged();
                }
                }
                if(position==1)
                {
                    booksList=  bubbleSort( booksList,"xl");
                    if (adapterBook != null) {
                        adapterBook.notifyDataSetChanged();
                    }
}
// Position 2 (综合) does not sort. It re-clicks the label for coursetype_id, which runs SetColor and
// GetBookList again and so brings back the server's order.
if(position==2)
{
if(coursetype_id==1)
{
    tvjc.performClick();
}
    if(coursetype_id==2)
    {
        tvjf.performClick();
    }
    if(coursetype_id==3)
    {
        tvtc.performClick();
    }
}
            }
        });
    }
    /**
     * On API 24 and above, the height is set to the screen height minus the anchor's bottom edge
     * on screen, so the MATCH_PARENT popup fills only the area below the anchor. For example, a
     * 1920 px screen with the anchor bottom at 400 gives a height of 1520. Older versions show the
     * popup at its preset size.
     */
    public void showAsDropDown(PopupWindow popupWindow, View view, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            popupWindow.setHeight(view.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            popupWindow.showAsDropDown(view, x, y );
        } else {
            popupWindow.showAsDropDown(view, x, y);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_shu);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.blue));
        search= (ImageView) this.findViewById(R.id.searchView);
        mSupplierListTvSort = (TextView) findViewById(R.id.search_supplier_list_tv_sort);
        mSupplierListSort = (LinearLayout) findViewById(R.id.search_supplier_list_sort);
        mSupplierListSort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSupplierListTvSort.setTextColor(getResources().getColor(R.color.around_supplier_title_selected_color));
                // The adapter is attached on every open, just before the popup is shown under the
                // sort bar with a 2 px vertical offset.
                mPopListView.setAdapter(mMenuAdapter2);
                showAsDropDown(mPopupWindow , mSupplierListSort , 0 , 2);
            }
        });
        initData();
        initPopMenu();
        tvjc = (TextView) this.findViewById(R.id.tvjc);
        ivjc = (ImageView) this.findViewById(R.id.ivjc);
        tvjf = (TextView) this.findViewById(R.id.tvjf);
        ivjf = (ImageView) this.findViewById(R.id.ivjf);
        tvtc = (TextView) this.findViewById(R.id.tvtc);
        ivtc = (ImageView) this.findViewById(R.id.ivtc);
        btn_all = (RadioButton) this.findViewById(R.id.btn_all);
        btn_price = (RadioButton) this.findViewById(R.id.btn_price);
        btn_money = (RadioButton) this.findViewById(R.id.btn_money);
        btn_all.setOnClickListener(this);
        btn_price.setOnClickListener(this);
        btn_money.setOnClickListener(this);
        tvjc.setOnClickListener(this);
        tvjf.setOnClickListener(this);
        tvtc.setOnClickListener(this);


        search.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
// Opens search only after at least one book has loaded. allbooksList is assigned further down in
// onCreate, before any click can reach here, and the cast to Serializable holds because it is
// created as an ArrayList.
if(allbooksList.size()>0)
{
    Intent intent = new Intent();
    intent.setClass(TuShuActivity.this, SearchWKCActivity.class);
    intent.putExtra("booklist", (Serializable) allbooksList);
    startActivity(intent);
}

                        }
                    });



        // These lists must exist before the tvtc.performClick below, because GetBookList clears
        // and fills them.
        booksList = new ArrayList<>();
        allbooksList = new ArrayList<>();
beforebooksList = new ArrayList<>();
        afterbooksList = new ArrayList<>();
        pulllistview = (PullToRefreshListView) this.findViewById(R.id.book_pull_to_refresh_listView);
        imback = (ImageView) this.findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
finish();
                        }
                    });
        // Indexes booksList by the row id the adapter reports, not by position, and passes that
        // book to the detail screen.
        pulllistview.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent();
                            intent.setClass(view.getContext(), TuShuDetailActivity.class);
                            intent.putExtra("bookinfo", booksList.get((int) id));
                            startActivity(intent);

                        }
                    });


                // Selects type 3 and starts the first load; this also sets coursetype_id, so the
                // "all"/综合 actions have a type to reload.
                tvtc.performClick();
    }

    public void GetBookList()
    {
        // The progress dialog opened here is closed in both branches of onResponse.
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResBooksList(this, new ResultCallback<ResGetBooksList>() {

                        @Override
                        public void onResponse(ResGetBooksList response) {

                            // A non-zero result counts as a failure. The dialog closes, the server
                            // message is shown, and both lists keep their previous contents.
                            if (response.getResult() != 0) {
                                XFSApplication.getInstance().CloseProcess();
                                TipUtil.ShowMessage(TuShuActivity.this, "获取图书异常", response.getMessage());

                            } else {
// Rebuilds both lists from the response. Every book goes into allbooksList, and those whose
// getBooktype equals coursetype_id also go into booksList. For example, with type 3 selected and
// books of types 1, 3 and 3, allbooksList gets 3 books and booksList gets 2.
booksList.clear();
                                allbooksList.clear();
                                for (int i = 0; i < response.getBookslist().size(); i++) {
                                    allbooksList.add(response.getBookslist().get(i));
                                    if(response.getBookslist().get(i).getBooktype()==coursetype_id)
                                    {
                                        booksList.add(response.getBookslist().get(i));
                                    }

                                }

                               XFSApplication.getInstance().CloseProcess();
                                // When matches exist, a new adapter is built and set on each load.
                                // When there are none, the existing adapter, built on this same
                                // booksList object, is notified so the list shows as empty. Before
                                // the first successful load with matches there is no adapter to
                                // notify.
                                if(booksList.size()>0)
                                {
                                    adapterBook = new BooksListAdapter(TuShuActivity.this, booksList);
                                    pulllistview.setAdapter(adapterBook);
                                }
                                else if (adapterBook != null)
                                {
                                    adapterBook.notifyDataSetChanged();
                                }

                            }
                        }
                    });

    }

    //    记录选择的课程类型ID，1、2、3 分别对应 tvjc、tvjf、tvtc
    int coursetype_id=0;
//设置标签和炫圈的选择与突显
    public void SetColor(int tvid) {
        // Resets all three labels to gray and inactive, then highlights the one matching tvid and
        // sets coursetype_id to 1, 2 or 3. An id matching none of them leaves every label gray and
        // coursetype_id unchanged.
        tvjc.setTextColor(Color.GRAY);
        ivjc.setActivated(false);
        tvjf.setTextColor(Color.GRAY);
        ivjf.setActivated(false);
        tvtc.setTextColor(Color.GRAY);
        ivtc.setActivated(false);
        if (tvid == R.id.tvjc) {
            ivjc.setActivated(true);
            tvjc.setTextColor(Color.BLACK);
            coursetype_id=1;
        }
        if (tvid == R.id.tvjf) {
            ivjf.setActivated(true);
            tvjf.setTextColor(Color.BLACK);
            coursetype_id=2;
        }
        if (tvid == R.id.tvtc) {
            ivtc.setActivated(true);
            tvtc.setTextColor(Color.BLACK);
            coursetype_id=3;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_all:
                // Reloads the current type, the same as menu position 2.
                if(coursetype_id==1)
                {
                    tvjc.performClick();
                }
                if(coursetype_id==2)
                {
                    tvjf.performClick();
                }
                if(coursetype_id==3)
                {
                    tvtc.performClick();
                }

                break;

            // The ids cross over: btn_money runs the price sort ("jg") and btn_price runs the
            // sales sort ("xl").
            case R.id.btn_money: {
                booksList=  bubbleSort( booksList,"jg");
                if (adapterBook != null) {
                    adapterBook.notifyDataSetChanged();
                }
            }
            break;
            case R.id.btn_price: {
                booksList=  bubbleSort( booksList,"xl");
                if (adapterBook != null) {
                    adapterBook.notifyDataSetChanged();
                }
            }
            break;
            // SetColor has to run before GetBookList, since GetBookList filters on the
            // coursetype_id that SetColor sets.
            case R.id.tvjc:
                SetColor(R.id.tvjc);
                GetBookList();
                break;
            case R.id.tvjf:
                SetColor(R.id.tvjf);
                GetBookList();
                break;
            case R.id.tvtc:
                SetColor(R.id.tvtc);
                GetBookList();
                break;
        }
    }

    /**
     * 冒泡排序：hpl 按推荐度、xl 按销量由大到小，jg 按价格由小到大
     *
     */
    public List<ResGetBooksList.BookslistBean> bubbleSort(List<ResGetBooksList.BookslistBean> list,String pxfs) {
        ResGetBooksList.BookslistBean temp = new ResGetBooksList.BookslistBean();

        // After pass j the last j+1 slots hold their final elements, so the inner loop stops at
        // size-1-j. An empty or one-element list skips the loops and comes back unchanged.
        for (int j = 0; j < list.size() - 1; j++) {
            for (int i = 0; i < list.size() - 1 - j; i++) {

                // The mode string is checked on every comparison. A mode other than "hpl", "jg" or
                // "xl" swaps nothing, so the list is returned as it came in.
                if (pxfs.equals("hpl")) {
                    if (list.get(i).getRecommendedlevel() <=
                            list.get(i + 1).getRecommendedlevel()) {
                        temp = list.get(i);
                        list.set(i, list.get(i + 1));
                        list.set(i + 1, temp);
                    }
                } else if (pxfs.equals("jg")) {
                    // Swaps only on strictly greater, giving ascending price with equal prices
                    // left in their order. For example, prices 30, 10, 20 become 10, 20, 30.
                    if (list.get(i).getPrice() >
                            list.get(i + 1).getPrice()) {
                        temp = list.get(i);
                        list.set(i, list.get(i + 1));
                        list.set(i + 1, temp);
                    }
                } else if (pxfs.equals("xl")) {
                    // Like "hpl", this swaps on <=, giving a descending order in which equal
                    // neighbours are swapped too. For example, sales 5, 8, 5 become 8, 5, 5 after
                    // the first pass, with the two 5s exchanged.
                    if (list.get(i).getBooksales() <=
                            list.get(i + 1).getBooksales()) {
                        temp = list.get(i);
                        list.set(i, list.get(i + 1));
                        list.set(i + 1, temp);
                    }
                }
            }
        }

        // Returns the same list object it was given, now reordered in place.
        return list;
    }

}

/*
 * Shows a goods list under a sort header whose drop-down popup lets the user pick a sort label.
 * onCreate builds the menu rows with initData, then the popup with initPopMenu, which binds those
 * rows through a SimpleAdapter. Tapping the header highlights it and opens the popup, and choosing
 * a row writes its label into the header before dismissing. The goods list is filled once in
 * onCreate from a single GoodsInfo.
 */
package com.pridevan.netschool;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import com.facebook.drawee.backends.pipeline.Fresco;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends AppCompatActivity {

    /**
     * Shared key between the menu maps from initData and the SimpleAdapter's from array; changing
     * one without the other leaves the rows blank.
     */
    private static final String MENU_DATA_KEY = "name";
    private SimpleAdapter mMenuAdapter2;
    private List<Map<String, String>> mMenuData2;
    private PopupWindow mPopupWindow;
    private ListView mPopListView;
    private LinearLayout mSupplierListSort;
    private TextView mSupplierListTvSort;
    private List<GoodsInfo> newList;
    private PullToRefreshListView mRefreshListView;
    private GoodsListAdapter adapter;
    private ImageView search_titleBar_iv_back;
    private GoodsInfo goodinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Fresco is initialized here, before the goods adapter below is created and attached.
        Fresco.initialize(this);

        mSupplierListSort = (LinearLayout) findViewById(R.id.search_supplier_list_sort);
        mSupplierListTvSort = (TextView) findViewById(R.id.search_supplier_list_tv_sort);
        search_titleBar_iv_back = (ImageView) findViewById(R.id.search_titleBar_iv_back);

        // initPopMenu overwrites this lookup and points the field at the list inside the popup
        // view, so the later adapter and click wiring applies to that list.
        mPopListView = (ListView) findViewById(R.id.popwin_list_view);
        // initData must run first because initPopMenu hands mMenuData2 to the SimpleAdapter.
        initData();
        initPopMenu();

        mSupplierListSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's dismiss listener undoes the highlight set here. The adapter is
                // reattached on each open, and the popup drops 2 pixels below the header.
                mSupplierListTvSort.setTextColor(getResources().getColor(R.color.around_supplier_title_selected_color));
                mPopListView.setAdapter(mMenuAdapter2);
                mPopupWindow.showAsDropDown(mSupplierListSort, 0, 2);
            }
        });

        search_titleBar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });

        newList = new ArrayList<>();
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.search_pull_to_refresh_listView);
        adapter = new GoodsListAdapter(this, newList);

        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setImageUrl("http://userimages14.51sole.com/20170210/b_3931581_201702101457519855.png");
        goodsInfo.setPrice(790.00);
        goodsInfo.setProduct("消防安全技术实务");
        goodsInfo.setTime(56.0);
        // The same GoodsInfo instance is added three times, so the three rows show identical data.
        newList.add(goodsInfo);
        newList.add(goodsInfo);
        newList.add(goodsInfo);
        mRefreshListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Builds one single-entry map per sort label under MENU_DATA_KEY, keeping array order so that
     * list position 0 is the first label.
     */
    private void initData() {

        mMenuData2 = new ArrayList<>();
        String[] data = {"好评率", "价格", "人气", "综合"};
        for (int i = 0; i < data.length; i++) {
            Map<String, String> m = new HashMap<>();
            m.put(MENU_DATA_KEY, data[i]);
            mMenuData2.add(m);
        }
    }

    private void initPopMenu() {
        View mPopView = LayoutInflater.from(this).inflate(R.layout.layout_popwin_supplier_list, null);
        mPopListView = (ListView) mPopView.findViewById(R.id.popwin_list_view);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touch plus a non-null background lets a tap beyond the popup close it, and
        // focusable lets it take the back key. Each of these ends in the dismiss listener.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSupplierListTvSort.setTextColor(getResources().getColor(R.color.around_supplier_title_color));
            }
        });
        // A tap on the popwin_bottom view also dismisses the popup.
        View mPopViewBottom = mPopView.findViewById(R.id.popwin_bottom);
        mPopViewBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mMenuAdapter2 = new SimpleAdapter(this, mMenuData2, R.layout.item_popwin_list, new String[]{MENU_DATA_KEY}, new int[]{R.id.item_popwin_tv});
        mPopListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position indexes mMenuData2 directly, so position 2 writes
                        // the third label into the header text.
                        mSupplierListTvSort.setText(mMenuData2.get(position).get(MENU_DATA_KEY));
                        mPopupWindow.dismiss();
                    }
                }
        );
    }

}

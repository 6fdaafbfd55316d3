/*
 * Shows a category drop-down and a pull-to-refresh list of exam papers that opens AnswerActivity
 * on tap. onCreate runs initData before initPopMenu, because the popup's SimpleAdapter is bound to
 * mMenuData1. It then uses Gson to parse a JSON string held in the code into PaperList and adds
 * one row per paper to the list adapter. Picking a menu entry writes its name into the header text
 * and closes the popup.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridevan.bean.PaperList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView mSupplierListTvProduct;

    private LinearLayout mSupplierListProduct;
    private PopupWindow mPopupWindow;
    private ListView mPopListView;
    private SimpleAdapter mMenuAdapter1;//菜单适配器
    private List<Map<String, String>> mMenuData1;//菜单数据
    private PullToRefreshListView mRefreshListView;
    private StListAdapter adapter;
    /**
     * Rows shown by adapter; the adapter is built over this list, so rows appended afterwards
     * appear once notifyDataSetChanged runs.
     */
    private List<StInfo> newList;
    PaperList paperList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ks);
        initData();
        mSupplierListTvProduct = (TextView) findViewById(R.id.around_supplier_list_tv_product);
        mSupplierListProduct = (LinearLayout) findViewById(R.id.around_supplier_list_product);
        mSupplierListProduct.setOnClickListener(this);
        initPopMenu();

        newList = new ArrayList<StInfo>();
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.ks_pull_to_refresh_listView);
        adapter = new StListAdapter(this, newList);

        // Gson maps this JSON onto PaperList; the paperlist array is what getPaperlist returns,
        // and each entry's title fills a row.
        String jsonString="{\"totalnumnotpaged\":10,\"page\":1,\"paperlist\": [      {        \"paper_id\": \"1\",        \"paper_name\": \"\",        \"title\": \"2017年《消防安全技术实务》考试真题\",        \"questions\": 100,    \"fullmarks\":120,\"length\":120,        \"participants\":156, \"favorites\":100,     \"starrating\":5, \"qualitylevel\":8, \"recommendedlevel\":5, \"favorablerate\":0.95, \"price\":100, \"price_now\":80, \"introduction\":\"2017年《消防安全技术实务》考试真题\",\"imgurl\":\"http://xxx.jpg\", \"isfavorite\":0, \"ispurchased\":0, \"isvalueaddedservices\": 0,\"pubtime\":\"2018-05-30 10:01:02\",\"modifiedtime\":\"2018-05-30 10:01:02\",    \"categoryinfo\":{          \"category_id\": \"1\",  \"category_name\":\"一级消防师\"},\"subjectinfo\": {\"subject_id\": \"1\", \"subject_name\":\"消防安全技术实务\"},\"papertypeinfo\":{\"papertype_id\": \"2\",  \"papertype_name\":\"真题\"}  }     ]"+"}".trim();
        Gson gson=new Gson();
        paperList=gson.fromJson(jsonString,PaperList.class);

         StInfo stInfo=new StInfo();
        // Each paper gets the fixed prefix 【新】 as title1 and its own title as title2.
        for (int i=0;i<paperList.getPaperlist().size();i++)
            {
                stInfo.setTitle1("【新】");
                stInfo.setTitle2(paperList.getPaperlist().get(i).getTitle());
                newList.add(stInfo);
            }

        mRefreshListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();



        // Every row opens AnswerActivity with no extras, so the tapped paper is not passed along.
        mRefreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(KSActivity.this, AnswerActivity.class);
                KSActivity.this.startActivity(intent);
            }
        });

    }





    /**
     * Ties each menu map's key to the SimpleAdapter's from-array, so the name lands in
     * item_popwin_tv.
     */
    private static final String MENU_DATA_KEY = "name";//菜单key
    /**
     * 初始化数据
     */
    private void initData() {

        //初始化菜单数据
        mMenuData1 = new ArrayList<>();
        String[] cates = {"消防安全技术实务", "消防安全案例分析", "消防安全技术综合能力","全部"};
        // One map per category, in array order; the last entry, 全部, sits at index 3.
        for (int i = 0; i < cates.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put(MENU_DATA_KEY, cates[i]);
            mMenuData1.add(map);
        }
    }

    private void initPopMenu() {
        //初始化布局
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_popwin_supplier_list, null);
        mPopListView = (ListView) popView.findViewById(R.id.popwin_list_view);
        // Full-screen popup that closes on outside touches, on the back key, and on a tap on
        // popwin_bottom.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //添加pop窗口关闭事件
        mPopupWindow.setOutsideTouchable(true);
        // The background drawable is what lets outside touches dismiss the popup; focus lets it
        // receive the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Resets the header text to white on every dismissal, however the popup was
                // closed.
                mSupplierListTvProduct.setTextColor(getResources().getColor(R.color.white));
            }
        });

        popView.findViewById(R.id.popwin_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当PopupWindow显示的时候，再次点击弹出按钮的时候，PopupWindow会消失
                mPopupWindow.dismiss();
            }
        });

        //添加菜单的适配器
        mMenuAdapter1 = new SimpleAdapter(this, mMenuData1, R.layout.item_popwin_list,
                new String[]{MENU_DATA_KEY}, new int[]{R.id.item_popwin_tv});
        mPopListView.setAdapter(mMenuAdapter1);
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked index selects the map, so tapping row 3 sets the header to 全部.
                mSupplierListTvProduct.setText(mMenuData1.get(i).get(MENU_DATA_KEY));
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

}

/*
 * Shows the courses returned by getResWDGMKC and opens the video player for the tapped one. An
 * empty list and its adapter are attached first. The response callback then refills that same list
 * with GoodsInfo entries built from the response data, notifies the adapter and switches between
 * the list and the no-content layout. A progress indicator is shown before the request and closed
 * on both the failure and the success path.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.google.gson.JsonSyntaxException;
import com.pridevan.bean.ResGMKC;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

//我的报班
public class WDGMKCActivity extends AppCompatActivity {
    ListView pulllistview;
    private List<GoodsInfo> newListMYKC;
    private GoodsListAdapter adapterMYKC;

    ImageView imback;
    LinearLayout layoutNoContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdgmkc);
        StatusBarCompat.setStatusBarColor(WDGMKCActivity.this,   // 传入Activity
                getResources().getColor(R.color.blue));
        pulllistview = (ListView) findViewById(R.id.kc_listView);
        imback=(ImageView) findViewById(R.id.imback);
        layoutNoContent=(LinearLayout)findViewById(R.id.layoutNoContent);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });

        newListMYKC = new ArrayList<>();
        // The adapter holds this same list instance, so the callback changes it in place and calls
        // notifyDataSetChanged instead of creating a new adapter.
        adapterMYKC = new GoodsListAdapter(WDGMKCActivity.this, newListMYKC);
        pulllistview.setAdapter(adapterMYKC);
        pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses id as the list index, which relies on the adapter's item id equalling the
                // position in newListMYKC.
                GoodsInfo goodsInfo = newListMYKC.get((int) id);
                Intent intent = new Intent();
                // The player receives coursepackage_id, which the callback fills from item_id.
                intent.putExtra("id", goodsInfo.getCoursepackage_id());
                intent.setClass(WDGMKCActivity.this, AliyunPlayerSkinActivity.class);
                startActivity(intent);
            }
        });
        // Shown before the request starts; each branch of the callback closes it.
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResWDGMKC(WDGMKCActivity.this, new ResultCallback<ResGMKC>() {
            @Override
            public void onResponse(ResGMKC response) {
                // On failure only the indicator closes; the list keeps its previous contents and
                // the visibility of the list and placeholder is left as it was.
                if (response.getResult()!=0){
                    XFSApplication.getInstance().CloseProcess();

                }else {
                    XFSApplication.getInstance().CloseProcess();
                    try {
                        // Cleared before refilling so a repeated response replaces the entries
                        // instead of appending duplicates.
                        newListMYKC.clear();
                        for (int i = 0; i < response.getData().size(); i++) {
                            GoodsInfo info = new GoodsInfo();
                            info.setImageUrl(response.getData().get(i).getImgurl());
                            // Both price fields take price_now, and time and nType are fixed at 0.
                            info.setPrice(response.getData().get(i).getPrice_now());
                            info.setPriceNow(response.getData().get(i).getPrice_now());
                            info.setProduct(response.getData().get(i).getTitle());
                            info.setTime(0);
                            // item_id fills both coursepackage_id and itemid.
                            info.setCoursepackage_id(response.getData().get(i).getItem_id());
                            info.setItemid(response.getData().get(i).getItem_id());
                            info.setItemtype(response.getData().get(i).getItem_type());
                            info.setnType(0);
                            newListMYKC.add(info);
                        }
                        adapterMYKC.notifyDataSetChanged();
                        XFSApplication.getInstance().CloseProcess();
                        // Zero entries hides the list and shows the placeholder; one or more does
                        // the reverse.
                        if (newListMYKC.size() == 0) {
                            pulllistview.setVisibility(View.GONE);
                            layoutNoContent.setVisibility(View.VISIBLE);
                        } else {
                            pulllistview.setVisibility(View.VISIBLE);
                            layoutNoContent.setVisibility(View.GONE);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, Constant.USERID);

    }
}

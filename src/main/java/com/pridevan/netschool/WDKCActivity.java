/*
 * Shows goods returned by getResBoughtGoodsList and sends each tap to a screen chosen by the
 * item's type. The callback maps the response into GoodsInfo entries in the list that backs the
 * adapter, then toggles between the list and the no-content layout. For types 1 and 2 the click
 * handler posts the item data as a sticky EventBus event before starting the next activity, so
 * that screen can receive it after it registers. A progress indicator spans the request.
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

import com.pridevan.bean.ResBoughtGoodsList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

//我的课程
public class WDKCActivity extends AppCompatActivity {
    ListView pulllistview;
    private List<GoodsInfo> newListMYKC;
    private GoodsListAdapter adapterMYKC;
    ImageView imback;

    LinearLayout layoutNoContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdkc);
        StatusBarCompat.setStatusBarColor(WDKCActivity.this,   // 传入Activity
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
        // The adapter shares this list instance; the callback changes it in place and then
        // notifies the adapter.
        adapterMYKC = new GoodsListAdapter(WDKCActivity.this, newListMYKC);
        pulllistview.setAdapter(adapterMYKC);
        pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id serves as the index, so the adapter's item id must equal the position in
                // newListMYKC.
                GoodsInfo goodsInfo = newListMYKC.get((int) id);
                Intent intent = new Intent();
                // Set before the type check, so whichever screen starts receives the
                // coursepackage_id under "id".
                intent.putExtra("id", goodsInfo.getCoursepackage_id());
                // Type 1 posts the whole GoodsInfo as a sticky event for TcxqActivity.
                if (goodsInfo.getItemtype()==1){
                    //套餐 跳转到 套餐详情页
                    EventBus.getDefault().postSticky(goodsInfo);
                    intent.setClass(WDKCActivity.this, TcxqActivity.class);
                }else if (goodsInfo.getItemtype()==2){
                    //模块 跳转到 模块详情
                    CourseInfo courseInfo = new CourseInfo();
                    courseInfo.setCourseid(goodsInfo.getCoursepackage_id());
                    courseInfo.setCoursename(goodsInfo.getProduct());
                    courseInfo.setCoursetime(goodsInfo.getTime());
                    EventBus.getDefault().postSticky(courseInfo);
                    intent.setClass(WDKCActivity.this, MkxqActivity.class);
                }else if (goodsInfo.getItemtype()==6){
                    // Type 6 posts no event, so GkkActivity gets only the "id" extra.
                    intent.setClass(WDKCActivity.this, GkkActivity.class);
                }
                // Any other type leaves the intent without a component, so a tap on an item of
                // type 3, for example, starts nothing.
                if (intent.getComponent() != null) startActivity(intent);
            }
        });
        // Closed in both branches of the callback.
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResBoughtGoodsList(WDKCActivity.this, new ResultCallback<ResBoughtGoodsList>() {
            @Override
            public void onResponse(ResBoughtGoodsList response) {
                // On failure only the indicator closes; the list and the visibility state stay as
                // they were.
                if (response.getResult()!=0){
                    XFSApplication.getInstance().CloseProcess();

                }else {
                    // Cleared before refilling so a repeated response does not duplicate entries.
                    newListMYKC.clear();
                    for(int i=0;i<response.getGoodsinfo().size();i++){
                        GoodsInfo info=new GoodsInfo();
                        info.setImageUrl(response.getGoodsinfo().get(i).getImgurl());
                        // Both price fields take price_now, and time and nType are fixed at 0.
                        info.setPrice(response.getGoodsinfo().get(i).getPrice_now());
                        info.setPriceNow(response.getGoodsinfo().get(i).getPrice_now());
                        info.setProduct(response.getGoodsinfo().get(i).getTitle());
                        info.setTime(0);
                        // item_id fills both id fields; coursepackage_id is what the click handler
                        // passes on as "id".
                        info.setCoursepackage_id(response.getGoodsinfo().get(i).getItem_id());
                        info.setItemid(response.getGoodsinfo().get(i).getItem_id());
                        // item_type decides which screen the click handler opens.
                        info.setItemtype(response.getGoodsinfo().get(i).getItem_type());
                        info.setnType(0);
                        newListMYKC.add(info);
                    }
                    adapterMYKC.notifyDataSetChanged();
                    XFSApplication.getInstance().CloseProcess();
                    // Zero entries hides the list and shows the placeholder; one or more shows the
                    // list and hides the placeholder.
                    if (newListMYKC.size()==0){
                        pulllistview.setVisibility(View.GONE);
                        layoutNoContent.setVisibility(View.VISIBLE);
                    }else {
                        pulllistview.setVisibility(View.VISIBLE);
                        layoutNoContent.setVisibility(View.GONE);
                    }

                }
            }
        }, Constant.USERID, "video", null, null);
    }
}

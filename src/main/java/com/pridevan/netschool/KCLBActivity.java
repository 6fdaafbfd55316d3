/*
 * Shows one goods item passed in the launching intent and offers cart, purchase, support and
 * address actions. onCreate binds the views, loads the item's two image URLs into WebViews, fills
 * the price and text fields, and wires the handlers. The cart and buy handlers first check
 * Constant.bLogin and send signed-out users to LoginExActivity. The delivery address is read from
 * address.xml at start and later refreshed through the EventBus subscriber, which is why the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevan.adapter.Rshopcar;
import com.pridevan.bean.ResGetGoodsGroupList;
import com.pridevan.utils.TipUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class KCLBActivity extends Activity {
    ImageView imback;
    TextView tvAddress,tvgood_price,tvgood_oldprice,tvgood_title,tvgood_description,tvgood_author,tvgood_publisher,tvgood_participants;
    WebView goodphoto1;
    WebView goodphoto2;
    TextView tvKefu,tvGWC,tvBuy,tvWDGWC;//我的客服，添加购物车，购买
    /**
     * Item taken from the "goodsinfo" extra and read by the price, cart and buy code; onCreate
     * dereferences it at once, so it must be present.
     */
    ResGetGoodsGroupList.GoodsgrouplistBean goodsinfo;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep a reference to the
        // destroyed activity and keep calling UpdateAddress on it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kclb);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.blue));
        EventBus.getDefault().register(this);
        tvAddress=(TextView)findViewById(R.id.tvAddress);
        goodphoto1=(WebView)findViewById(R.id.good_photo1);
        goodphoto2=(WebView)findViewById(R.id.good_photo2);
        
        tvgood_price=(TextView)findViewById(R.id.good_price);
        tvgood_oldprice=(TextView)findViewById(R.id.good_oldprice);
        tvgood_title=(TextView)findViewById(R.id.good_title);
        tvgood_description=(TextView)findViewById(R.id.good_description);
        tvgood_author=(TextView)findViewById(R.id.good_author);
        tvgood_publisher=(TextView)findViewById(R.id.good_publisher);
        tvgood_participants=(TextView)findViewById(R.id.good_participants);
        tvKefu=(TextView)findViewById(R.id.tvKefu);
        tvGWC=(TextView)findViewById(R.id.tvGWC);
        tvBuy=(TextView)findViewById(R.id.tvBuy);
        tvWDGWC=(TextView)findViewById(R.id.tvWDGWC);
        imback=(ImageView)findViewById(R.id.imback);

        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Wide viewport with overview mode zooms the loaded image out to fit the WebView width
        // instead of showing it at full size.
        WebSettings webSettings = goodphoto1.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        WebSettings webSettings2 = goodphoto2.getSettings();
        webSettings2.setUseWideViewPort(true);
        webSettings2.setLoadWithOverviewMode(true);


        // The cast needs the sender to put a GoodsgrouplistBean under "goodsinfo"; a missing extra
        // makes the next line throw.
        goodsinfo=(ResGetGoodsGroupList.GoodsgrouplistBean) getIntent().getSerializableExtra("goodsinfo");
        String url = goodsinfo.getImgurl();
        String bigurl=goodsinfo.getImgurl_big();

        // The small image goes to the first WebView and the large one to the second.
        goodphoto1.loadUrl(url);
        goodphoto2.loadUrl(bigurl);

        // Prices are divided by 100 before display, so a stored 8000 shows as ￥80.
        tvgood_price.setText("￥"+goodsinfo.getPrice()/100);
        tvgood_oldprice.setText("原价:￥"+goodsinfo.getPrice_old()/100);
        tvgood_oldprice.setTextColor(Color.BLACK);
        tvgood_title.setText(goodsinfo.getTitle());
        tvgood_description.setText(goodsinfo.getIntroduction());
        tvgood_participants.setText(goodsinfo.getParticipants()+"人已购买");

        //不要显示作者、出版社信息，直接屏蔽
        tvgood_author.setVisibility(View.GONE);
        tvgood_publisher.setVisibility(View.GONE);
        tvgood_author.setVisibility(View.GONE);

        // Routes by login state: signed out opens LoginExActivity, signed in opens GWCActivity.
        tvWDGWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constant.bLogin==false)
                {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), LoginExActivity.class);
                    view.getContext().startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), GWCActivity.class);
                    view.getContext().startActivity(intent);
                }
            }
        });

        // This listener type is com.pridevan.utils.OnClickListener. The handlers below call its
        // isDoubleClick, and a hit returns early so a quick second tap does nothing.
        tvAddress.setOnClickListener(new com.pridevan.utils.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AddressActivity; the address chosen there comes back through UpdateAddress
                // rather than through a result callback.
                Intent intent=new Intent();
                intent.setClass(KCLBActivity.this,AddressActivity.class);
                KCLBActivity.this.startActivity(intent);
            }
        });
        tvKefu.setOnClickListener(new com.pridevan.utils.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isDoubleClick()) {
                    return;
                }
                Intent intent=new Intent();
                intent.setClass(view.getContext(),WDKFActivity.class);
                KCLBActivity.this.startActivity(intent);
            }
        });
        tvGWC.setOnClickListener(new com.pridevan.utils.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isDoubleClick()) {
                    return;
                }

                // Signed-out users are sent to LoginExActivity and nothing is added; the request
                // is only made after login.
                if (Constant.bLogin==false)
                {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), LoginExActivity.class);
                    view.getContext().startActivity(intent);
                }
                else
                {
                    // The progress indicator opened here is closed in both branches of the
                    // response, on success and on error.
                    XFSApplication.getInstance().ShowProcess(view.getContext());
                    AppHttpRequest.getResAddItemtoShopCar(KCLBActivity.this, new ResultCallback<ResAddGoodsToCart>() {
                        @Override
                        public void onResponse(ResAddGoodsToCart response) {
                            // A nonzero result means failure and shows the server message in a
                            // dialog; zero confirms with a long toast.
                            if (response.getResult()!=0)
                            {
                                XFSApplication.getInstance().CloseProcess();
                                TipUtil.showDialogMessage(KCLBActivity.this,response.getMessage());
                            }
                            else
                            {
                                XFSApplication.getInstance().CloseProcess();
                                ToastUtil.showLong(KCLBActivity.this,"添加购物车成功");
                            }
                        }
                    },Constant.USERID,goodsinfo.getItem_id(),goodsinfo.getItem_type());
                }
            }
        });

        tvBuy.setOnClickListener(new com.pridevan.utils.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isDoubleClick()) {
                    return;
                }

                if (Constant.bLogin==false)
                {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), LoginExActivity.class);
                    view.getContext().startActivity(intent);
                }
                else {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), OrderConfirmActivity.class);
                    //传递购买的信息
                    List<Rshopcar> listcarinfo=new ArrayList<Rshopcar>();
                    Rshopcar carinfo = new Rshopcar();
                    carinfo.buyCount=1;
                    carinfo.goodid=goodsinfo.getGoods_id();
                    carinfo.pid=0;
                    carinfo.pimageUrl = goodsinfo.getImgurl();
                    carinfo.pname = goodsinfo.getTitle();
                    carinfo.pprice = goodsinfo.getPrice_old()/100;
                    carinfo.ppricenow = goodsinfo.getPrice()/100;
                    listcarinfo.add(carinfo);

                    Bundle bundle = new Bundle();
                    // ArrayList is Serializable, so the cast holds; OrderConfirmActivity has to
                    // read the list back under the same "shopcar" key.
                    bundle.putSerializable("shopcar", (Serializable) listcarinfo);
                    intent.putExtras(bundle);
                    KCLBActivity.this.startActivity(intent);
                }
            }
        });

        // init must come before the getValue calls, which read from the file it selects. Address
        // and detail are joined with no separator, and with an empty address the layout text
        // stays.
        SharedPreferencesUtils.getInstance().init(this, "address.xml");
        String address=SharedPreferencesUtils.getInstance().getValue("address","");
        String detailaddress=SharedPreferencesUtils.getInstance().getValue("detailaddress","");
        if (address.length()>0)
        {
            tvAddress.setText(address+detailaddress);
        }

    }

    /**
     * EventBus dispatches by parameter type, so every String posted on the default bus arrives here
     * ("bill" from BillActivity too); only the address AddressActivity has just saved in address.xml
     * replaces the address text. It runs on the main thread, so touching the view is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAddress(final String strAddress)
    {
        SharedPreferences sp = getSharedPreferences("address.xml", MODE_PRIVATE);
        // The two saved parts are joined without a separator, exactly as onCreate joins them, so
        // the test passes only when the sender posts that same joined string.
        if (strAddress.equals(sp.getString("address", "") + sp.getString("detailaddress", "")))
            tvAddress.setText(strAddress);
    }


    /**
     * Builds a dialog titled 作者简介 that shows the given text; its single 确定 button only dismisses
     * it.
     */
    private void ShowMessage(String strMessage)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("作者简介");
        builder.setMessage(strMessage);;
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
               dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }


}

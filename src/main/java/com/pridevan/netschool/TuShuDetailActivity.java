/*
 * Shows one book's detail page from the BookslistBean passed in the launching Intent: two WebViews
 * load its small and large images, and text views show its prices, title, author, publisher and
 * sales count. Taps lead to login when Constant.bLogin is false, and otherwise to customer
 * service, the cart screen, an add-to-cart request through AppHttpRequest, or OrderConfirmActivity
 * with a one-item order. The delivery address is first read from address.xml. It is later
 * refreshed through EventBus, which is registered in onCreate and unregistered in onDestroy so
 * that the bus drops this activity when the screen closes.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevan.adapter.Rshopcar;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.utils.TipUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class TuShuDetailActivity extends Activity {
    WebView goodphoto1, goodphoto2;
    TextView tvgood_price, tvgood_oldprice, tvgood_title, tvgood_description;
    TextView tvgood_author, tvgood_publisher, tvgood_participants, tvKefu, tvGWC;
    ImageView imback;
    TextView tvWDGWC, tvBuy,tvAddress;
    ResGetBooksList.BookslistBean bookinfo;
    List<Rshopcar> lastChoice;
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both WebViews are destroyed explicitly so their page resources are released along with
        // the activity.
        goodphoto1.destroy();
        goodphoto2.destroy();
        // Unregistering here pairs with the register call in onCreate; otherwise UpdateAddress
        // could still be called on a destroyed activity.
        EventBus.getDefault().unregister(TuShuDetailActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_shu_detail);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        // Registration happens before the views are bound, so an address event delivered on the
        // main thread after onCreate finishes finds tvAddress already set.
        EventBus.getDefault().register(TuShuDetailActivity.this);
        tvAddress=(TextView)findViewById(R.id.tvAddress);
        goodphoto1 = (WebView) findViewById(R.id.good_photo1);
        goodphoto2 = (WebView) findViewById(R.id.good_photo2);
        tvgood_price = (TextView) findViewById(R.id.good_price);
        tvgood_oldprice = (TextView) findViewById(R.id.good_oldprice);
        tvgood_title = (TextView) findViewById(R.id.good_title);
        tvgood_description = (TextView) findViewById(R.id.good_description);
        tvgood_author = (TextView) findViewById(R.id.good_author);
        tvgood_publisher = (TextView) findViewById(R.id.good_publisher);
        tvgood_participants = (TextView) findViewById(R.id.good_participants);
        tvKefu=(TextView)findViewById(R.id.tvKefu);
        tvGWC=(TextView)findViewById(R.id.tvGWC);
        tvWDGWC=(TextView)findViewById(R.id.tvWDGWC);
        tvBuy=(TextView)findViewById(R.id.tvBuy);

        imback=(ImageView)findViewById(R.id.imback);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Wide viewport plus overview mode makes each image page zoom out to fit the WebView width
        // instead of opening at full size.
        WebSettings webSettings1 = goodphoto1.getSettings();
        webSettings1.setUseWideViewPort(true);
        webSettings1.setLoadWithOverviewMode(true);

        WebSettings webSettings2 = goodphoto2.getSettings();
        webSettings2.setUseWideViewPort(true);
        webSettings2.setLoadWithOverviewMode(true);
        // The caller must put a BookslistBean under the "bookinfo" extra; if it is missing,
        // bookinfo is null and the next line throws.
        bookinfo = (ResGetBooksList.BookslistBean) this.getIntent().getSerializableExtra("bookinfo");
        String goodphoto1str = bookinfo.getImgurl();
        String goodphoto2str = bookinfo.getImgurl_big();
        goodphoto1.loadUrl(goodphoto1str);
        goodphoto2.loadUrl(goodphoto2str);
        // Prices are divided by 100 for display: 1250 gives 12.5, which is not whole, so
        // DecimalFormat prints "￥12.50"; 1200 gives 12.0, so the else branch prints the quotient
        // of price / 100 with no decimals.
        if (Constant.isIntegerForDouble(bookinfo.getPrice() / 100.0) == false)
            tvgood_price.setText("￥" + new DecimalFormat("0.00").format(bookinfo.getPrice() / 100.0));
        else
            tvgood_price.setText("￥" + bookinfo.getPrice() / 100);
        // Same whole-number check as the current price, applied to the old price and prefixed with
        // the "original price" label.
        if (Constant.isIntegerForDouble(bookinfo.getPrice_old() / 100.0) == false)
            tvgood_oldprice.setText("原价：￥" + new DecimalFormat("0.00").format(bookinfo.getPrice_old() / 100.0));
        else
            tvgood_oldprice.setText("原价：￥" + bookinfo.getPrice_old() / 100);

        tvgood_title.setText(bookinfo.getTitle());
        tvgood_description.setText(bookinfo.getIntroduction());
        tvgood_author.setText("作者：" + bookinfo.getAuthor());
        tvgood_publisher.setText("出版社:" + bookinfo.getPublisher());
        tvgood_participants.setText(bookinfo.getBooksales() + "人购买");
        // Tapping the author line opens a dialog with the author's introduction instead of
        // starting another screen.
        tvgood_author.setOnClickListener(new com.pridevan.utils.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowMessage(bookinfo.getAuthor_introduction());
            }
        });

        tvAddress.setOnClickListener(new com.pridevan.utils.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TuShuDetailActivity.this, AddressActivity.class);
                TuShuDetailActivity.this.startActivity(intent);
            }
        });

        tvKefu.setOnClickListener(new com.pridevan.utils.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isDoubleClick() reports a repeat tap, the click is dropped so that only one
                // customer-service screen is started.
                if (isDoubleClick())
                    return;
                Intent intent = new Intent();
                intent.setClass(v.getContext(), WDKFActivity.class);
                TuShuDetailActivity.this.startActivity(intent);
            }
        });

        tvGWC.setOnClickListener(new com.pridevan.utils.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick())
                    return;
                // Adding to the cart needs a logged-in user; without one, the login screen opens
                // and no request is sent.
                if (Constant.bLogin == false) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    v.getContext().startActivity(intent);
                    return;
                } else {
                    // The progress indicator shown here is closed in both response branches before
                    // any message or toast appears.
                    XFSApplication.getInstance().ShowProcess(v.getContext());
                    AppHttpRequest.getResAddItemtoShopCar(TuShuDetailActivity.this, new ResultCallback<ResAddGoodsToCart>() {
                        @Override
                        public void onResponse(ResAddGoodsToCart response) {
                            // A nonzero result means the server refused the item, and its message
                            // is shown in a dialog; zero is treated as success.
                            if (response.getResult() != 0) {
                                XFSApplication.getInstance().CloseProcess();
                                TipUtil.showDialogMessage(TuShuDetailActivity.this, response.getMessage());
                                return;
                            }
                            XFSApplication.getInstance().CloseProcess();
                            ToastUtil.showLong(TuShuDetailActivity.this, "添加购物车成功");
                            return;
                        }
                    }, Constant.USERID, bookinfo.getItem_id(), bookinfo.getItem_type());
                }

            }
        });
        // Unlike the other buttons, this listener has no double-click check; it only requires
        // login before opening the cart screen.
        tvWDGWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.bLogin == false) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    v.getContext().startActivity(intent);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(v.getContext(), GWCActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        tvBuy.setOnClickListener(new com.pridevan.utils.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick())
                    return;
                if (Constant.bLogin == false) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), LoginExActivity.class);
                    v.getContext().startActivity(intent);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(v.getContext(), OrderConfirmActivity.class);
                // The order screen expects a list even for a direct purchase, so a fresh
                // one-element list replaces any previous lastChoice.
                lastChoice = new ArrayList<Rshopcar>();
                Rshopcar shopcar = new Rshopcar();
                // A direct buy always means one copy; pid stays 0 because no existing cart row is
                // involved.
                shopcar.buyCount = 1;
                shopcar.goodid = bookinfo.getGoods_id();
                shopcar.pid = 0;
                shopcar.pimageUrl = bookinfo.getImgurl();
                shopcar.pname = bookinfo.getTitle();
                // Unlike the labels, the order carries plain doubles, so a price of 1250 is sent
                // as 12.5.
                shopcar.ppricenow = bookinfo.getPrice() / 100.0;
                shopcar.pprice = bookinfo.getPrice_old() / 100.0;
                lastChoice.add(shopcar);
                Bundle bundle = new Bundle();
                // ArrayList is Serializable, and each Rshopcar in it must be serializable too for
                // the bundle extra to be written.
                bundle.putSerializable("shopcar", (Serializable) lastChoice);
                intent.putExtras(bundle);
                TuShuDetailActivity.this.startActivity(intent);
            }
        });
        // The helper is pointed at address.xml before the reads below, the same file that
        // UpdateAddress reads.
        SharedPreferencesUtils.getInstance().init(TuShuDetailActivity.this,"address.xml");
        String address=SharedPreferencesUtils.getInstance().getValue("address","");
        String daddress=SharedPreferencesUtils.getInstance().getValue("detailaddress","");
        // The address is shown only when the main part is non-empty; a detail line saved on its
        // own is ignored, and the layout's default text stays.
        if(address.length()>0) {
            tvAddress.setText(address + daddress);
        }
    }
    /**
     * Builds a one-button dialog; the confirm button just dismisses it, and nothing else changes.
     */
    private void ShowMessage(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("作者简介");
        builder.setMessage(content);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Runs on the main thread, so setText is allowed even when the event is posted from another
     * thread. Every String posted on the default bus reaches this method ("bill" from BillActivity
     * too); only the address AddressActivity has just saved in address.xml is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAddress(String obj) {
        // Reads the file directly and joins main address and detail in the same order as onCreate,
        // so the comparison below matches exactly what would have been displayed.
        SharedPreferences sp = getSharedPreferences("address.xml", MODE_PRIVATE);
        if (obj.equals(sp.getString("address", "") + sp.getString("detailaddress", "")))
            tvAddress.setText(obj);
    }
}

/*
 * Builds the order page from a list of lines, keeps it priced by the server, then creates and pays
 * the order. Every change that affects the price goes through account(): new lines, a coupon tick
 * or a new address. account() replaces the shown lines and coupons with the server's answer.
 * goodsinfo, couponId and freight carry state from pricing into the order request, and orderCode
 * turns submit from creating into paying once an order exists. Payment results come back through
 * the WeChat listener or, for Alipay, through handler on the main thread.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pridevan.adapter.CategoryTopAdapter;
import com.pridevan.adapter.Rshopcar;
import com.pridevan.adapter.ShopcarAdapter;
import com.pridevan.adapter.YHQAdapter;
import com.pridevan.bean.MessageEventDeleteShopCar;
import com.pridevan.bean.ResOrderInfo;
import com.pridevan.bean.ResPayInfo;
import com.pridevan.bean.ResRequestAccount;
import com.pridevan.bean.YHQINfo;
import com.pridevan.utils.TipUtil;
import com.pridevan.wxapi.Pay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 确认订单. The lines come as the bundle "shopcar" (List of Rshopcar: cart, buy now, coupon tab) or
 * as a sticky MessageEventDeleteShopCar (list buy buttons). sale/requestAccount gives the priced
 * lines, freight, totals and the coupons usable for them, and again with the coupon ticked (one
 * at most) or after the address changes. Submit creates the order (sale/createOrder, with the
 * address of address.xml, the invoice of bill.xml and the coupon the total shows) and pays it by
 * WeChat Pay or Alipay; after that the button pays the same order again. Prices are in fen.
 */
public class OrderConfirmActivity extends Activity {
    /**
     * Tag of the Alipay result message; handler ignores any other.
     */
    private static final int SDK_PAY_FLAG = 1;

    ImageView imback;
    LinearLayout addressLayout;
    RelativeLayout billLayout;
    TextView tvReceiver, tvAddress, tvCoupon, tvBill, tvTotal, tvFreight, tvPay, tvSubmit;
    ListView lvGoods, lvCoupon;
    RadioButton rbWx;

    private List<Rshopcar> mShopcars = new ArrayList<>();
    private ShopcarAdapter mShopcarAdapter;
    private List<YHQINfo> mCoupons = new ArrayList<>();
    private YHQAdapter mYHQAdapter;
    /**
     * JSON of the lines sent to both server calls. It stays empty until setGoods runs, which is
     * how the event handlers tell whether lines are loaded.
     */
    private String goodsinfo = "";
    /**
     * Freight in fen from the last pricing answer, passed back on the next pricing call and on
     * order creation; it is 0 before the first answer.
     */
    private int freight = 0;
    /**
     * Id of the ticked coupon, or 0 for none.
     */
    private int couponId = 0;
    /**
     * Null until an order is created; once set, submit only pays.
     */
    private String orderCode;
    /**
     * Amount to pay in fen, as the order answer gives it.
     */
    private int orderPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        imback = (ImageView) findViewById(R.id.imback);
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        billLayout = (RelativeLayout) findViewById(R.id.billLayout);
        tvReceiver = (TextView) findViewById(R.id.tvReceiver);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvCoupon = (TextView) findViewById(R.id.tvCoupon);
        tvBill = (TextView) findViewById(R.id.tvBill);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvFreight = (TextView) findViewById(R.id.tvFreight);
        tvPay = (TextView) findViewById(R.id.tvPay);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        lvGoods = (ListView) findViewById(R.id.lvGoods);
        lvCoupon = (ListView) findViewById(R.id.lvCoupon);
        rbWx = (RadioButton) findViewById(R.id.rbWx);

        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmActivity.this.finish();
            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderConfirmActivity.this, AddressActivity.class);
                startActivity(intent);
            }
        });
        billLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderConfirmActivity.this, BillActivity.class);
                startActivity(intent);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Read-only lines: original price, price paid and remark. Row taps do nothing.
        mShopcarAdapter = new ShopcarAdapter();
        mShopcarAdapter.setOnItemClickListener(new CategoryTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mShopcarAdapter.setDatas(false, mShopcars, this);
        lvGoods.setAdapter(mShopcarAdapter);
        mYHQAdapter = new YHQAdapter(this, mCoupons, true) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                CheckBox box = (CheckBox) row.findViewById(R.id.cbyhq);
                // The tick is redrawn from the data each time a row is shown, so it follows the
                // coupon list that account() rebuilds.
                box.setChecked(mCoupons.get(position).isbCheck());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Ticking a coupon makes it the only chosen one and unticking clears the
                        // choice; either way the order is priced again. The refreshed list then
                        // ticks only the coupon whose id equals couponId, so ticking 12 while 7 is
                        // ticked leaves 12 alone ticked.
                        couponId = isChecked ? mCoupons.get(position).getCoupon_id() : 0;
                        account();
                    }
                });
                return row;
            }
        };
        lvCoupon.setAdapter(mYHQAdapter);

        // Address and invoice labels are filled from the saved values before any lines are priced.
        showAddress();
        showBill();
        // The bundle list is an unchecked cast of whatever Serializable was put under shopcar.
        List<Rshopcar> list = (List<Rshopcar>) getIntent().getSerializableExtra("shopcar");
        // Without the bundle, the lines come later from the sticky event.
        if (list != null) {
            setGoods(list);
        }
        // Registered after the bundle is read: a sticky event left from an earlier buy is dropped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register at the end of onCreate, so events stop reaching a closed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The lines of a list buy button, posted sticky after this screen has started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void EventShopCar(MessageEventDeleteShopCar event) {
        // The event is removed at once so that it is not handed again to this or a later order
        // screen.
        EventBus.getDefault().removeStickyEvent(event);
        // Lines already taken from the bundle win, and the event is then only discarded.
        if (goodsinfo.length() == 0) {
            setGoods(event.getmPchoice());
        }
    }

    /**
     * AddressActivity posts the new address, BillActivity posts "bill".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAddress(String data) {
        // Any other string is taken as an address change.
        if ("bill".equals(data)) {
            showBill();
            return;
        }
        showAddress();
        // A new address can change the freight, so the order is priced again, but only once there
        // are lines to price.
        if (goodsinfo.length() > 0) {
            account();
        }
    }

    private void showAddress() {
        SharedPreferencesUtils.getInstance().init(this, "address.xml");
        String name = SharedPreferencesUtils.getInstance().getValue("name", "");
        String phone = SharedPreferencesUtils.getInstance().getValue("phone", "");
        String address = SharedPreferencesUtils.getInstance().getValue("address", "");
        // With no saved address the labels keep their layout text.
        if (address.length() > 0) {
            tvReceiver.setText(name + "  " + phone);
            tvAddress.setText(address + SharedPreferencesUtils.getInstance().getValue("detailaddress", ""));
        }
    }

    private void showBill() {
        SharedPreferencesUtils.getInstance().init(this, "bill.xml");
        String billname = SharedPreferencesUtils.getInstance().getValue("billname", "");
        // An empty invoice title reads as 不开发票, and submit then sends empty invoice fields.
        tvBill.setText(billname.length() > 0 ? billname : "不开发票");
    }

    /**
     * The address sent to the server is the region and the detail joined with no separator.
     */
    private String receiverAddress() {
        SharedPreferencesUtils.getInstance().init(this, "address.xml");
        return SharedPreferencesUtils.getInstance().getValue("address", "")
                + SharedPreferencesUtils.getInstance().getValue("detailaddress", "");
    }

    /**
     * goodsinfo sent to the server: [{item_id, item_type, buycnt}], or {goods_id, title, buycnt}
     * for a line that carries only its goods id and name.
     */
    private void setGoods(List<Rshopcar> list) {
        JSONArray goods = new JSONArray();
        try {
            for (Rshopcar r : list) {
                JSONObject o = new JSONObject();
                // A line with an item type is sent by item id and type; any other line is sent by
                // goods id and title.
                if (r.itemtype > 0) {
                    o.put("item_id", r.itemid);
                    o.put("item_type", r.itemtype);
                } else {
                    o.put("goods_id", r.goodid);
                    o.put("title", r.pname);
                }
                // A count of 0 or less is sent as 1.
                o.put("buycnt", r.buyCount > 0 ? r.buyCount : 1);
                goods.put(o);
            }
        } catch (JSONException e) {
            // On a JSON error, goodsinfo holds the lines put so far.
            e.printStackTrace();
        }
        goodsinfo = goods.toString();
        mShopcars.clear();
        // The local lines show at once and are replaced when account() answers with priced ones.
        mShopcars.addAll(list);
        mShopcarAdapter.notifyDataSetChanged();
        // Every new set of lines is priced right away.
        account();
    }

    /**
     * sale/requestAccount for the lines, with the chosen coupon: the lines, the usable coupons (the
     * chosen one ticked) and the totals as the order would take them.
     */
    private void account() {
        // account() can run many times, on each coupon tick or address change, and each answer
        // overwrites the lines, coupons and totals.
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResRequestAccount(this, new ResultCallback<ResRequestAccount>() {
            @Override
            public void onResponse(ResRequestAccount response) {
                XFSApplication.getInstance().CloseProcess();
                // A result other than 0 leaves the shown lines, coupons and totals as they were.
                if (response.getResult() != 0) {
                    TipUtil.ShowMessage(OrderConfirmActivity.this, "获取结算信息异常", response.getMessage());
                    return;
                }
                ResRequestAccount.PayinfoBean payinfo = response.getPayinfo();
                // The server's lines replace the local ones, so what is shown is what the order
                // will be priced by.
                mShopcars.clear();
                for (ResRequestAccount.PayinfoBean.GoodsinfoBean g : payinfo.getGoodsinfo()) {
                    Rshopcar r = new Rshopcar();
                    r.goodid = g.getGoods_id();
                    r.buyCount = g.getBuycnt();
                    r.pname = g.getTitle();
                    r.pimageUrl = g.getImgurl();
                    // Prices come in fen and are shown in yuan; for example, 1990 becomes 19.9.
                    r.pprice = g.getPrice_old() / 100.0;
                    r.ppricenow = g.getPrice() / 100.0;
                    r.remark = g.getRemark();
                    mShopcars.add(r);
                }
                mShopcarAdapter.notifyDataSetChanged();
                mCoupons.clear();
                // A null coupon list means none are usable, and the label then says 0.
                if (response.getCouponinfo() != null) {
                    for (ResRequestAccount.CouponinfoBean c : response.getCouponinfo()) {
                        YHQINfo info = new YHQINfo();
                        info.setCoupon_id(c.getCoupon_id());
                        // Only the coupon matching couponId comes back ticked, and with couponId 0
                        // none is.
                        info.setbCheck(c.getCoupon_id() == couponId);
                        info.setGoodPrice(c.getPrice() / 100);
                        info.setGoodTitle(c.getCoupon_title());
                        info.setGoodFW(c.getArea() + "  满" + c.getMin_amount() + "减" + c.getPrice() / 100);
                        info.setGoodLimitTime(c.getBegin_time() + "-" + c.getExpiration_time());
                        mCoupons.add(info);
                    }
                }
                mYHQAdapter.notifyDataSetChanged();
                // The count is of the coupons the server returned for these lines.
                tvCoupon.setText("优惠券(" + mCoupons.size() + "张可用)");
                tvTotal.setText("商品金额:¥" + payinfo.getTotal_price() / 100.0);
                showFreight(payinfo);
            }
        }, Constant.USERID, goodsinfo, receiverAddress(), freight, couponId > 0 ? couponId : null);
    }

    private void showFreight(ResRequestAccount.PayinfoBean payinfo) {
        // Missing freight info counts as no freight; the value is kept for the next pricing call
        // and for the order.
        freight = payinfo.getFreight_info() == null ? 0 : payinfo.getFreight_info().getPrice_pay();
        tvFreight.setText("运费:¥" + freight / 100.0);
        // 合计 comes from the server's total_price_pay, not from adding the shown parts.
        tvPay.setText("合计:¥" + payinfo.getTotal_price_pay() / 100.0);
    }

    private void submit() {
        // An order already made is paid again instead of being created twice.
        if (orderCode != null) {
            pay();
            return;
        }
        // Until lines arrive, from the bundle or the event, no order can be created.
        if (mShopcars.size() == 0) {
            Toast.makeText(this, "请选择要购买的商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // No coupon is sent as an empty string rather than 0.
        String coupon = couponId > 0 ? String.valueOf(couponId) : "";
        // Each group of reads follows the init of its own file: address.xml here, bill.xml below.
        SharedPreferencesUtils.getInstance().init(this, "address.xml");
        String name = SharedPreferencesUtils.getInstance().getValue("name", "");
        String phone = SharedPreferencesUtils.getInstance().getValue("phone", "");
        String address = receiverAddress();
        SharedPreferencesUtils.getInstance().init(this, "bill.xml");
        String billname = SharedPreferencesUtils.getInstance().getValue("billname", "");
        String billno = SharedPreferencesUtils.getInstance().getValue("billno", "");
        String billemail = SharedPreferencesUtils.getInstance().getValue("billemail", "");
        String billphone = SharedPreferencesUtils.getInstance().getValue("billphone", "");
        String billaddress = SharedPreferencesUtils.getInstance().getValue("billdetailaddress", "");
        String billbank = SharedPreferencesUtils.getInstance().getValue("billbank", "");
        // 1 WeChat Pay, 2 Alipay
        int payment = rbWx.isChecked() ? 1 : 2;

        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResCreateOrder(this, new ResultCallback<ResOrderInfo>() {
            @Override
            public void onResponse(ResOrderInfo response) {
                XFSApplication.getInstance().CloseProcess();
                if (response.getResult() != 0) {
                    TipUtil.ShowMessage(OrderConfirmActivity.this, "生成订单异常", response.getMessage());
                    return;
                }
                // Keeping the order code makes later taps of the button pay this order.
                orderCode = response.getOrder_code();
                orderPay = response.getPrice_pay();
                tvPay.setText("实付:¥" + orderPay / 100.0);
                // The amount shown switches to the order's own 实付 amount.
                tvSubmit.setText("去支付");
                // The cart drops the ordered lines; GWCActivity reloads it on return.
                setResult(RESULT_OK);
                pay();
            }
        }, Constant.USERID, goodsinfo, payment, coupon, name, address, phone, billname, billno, billemail,
                billphone, billaddress, billbank, freight);
    }

    private void pay() {
        // The channel is read from the radio button at the time of paying, so a retry uses
        // whichever one is checked then.
        if (rbWx.isChecked()) {
            XFSApplication.getInstance().ShowProcess(this);
            // WeChat takes the amount in fen and Alipay below takes it in yuan, so 2590 fen is
            // sent as 2590 here and as 25.9 there.
            AppHttpRequest.getResWXPayInfo(this, new ResultCallback<ResGetPrePayID>() {
                @Override
                public void onResponse(ResGetPrePayID response) {
                    XFSApplication.getInstance().CloseProcess();
                    if (response.getResult() != 0) {
                        TipUtil.ShowMessage(OrderConfirmActivity.this, "获取订单参数失败", response.getMessage());
                        return;
                    }
                    Pay.getIntance(OrderConfirmActivity.this).toWxPay(response.getAppid(), response.getPartnerid(),
                            response.getPrepayid(), response.getNoncestr(), response.getTimestamp(), response.getSign(),
                            new Pay.PayListener() {
                                @Override
                                public void onPaySuccess() {
                                    TipUtil.showLongToast(OrderConfirmActivity.this, "支付成功");
                                    // On success the screen closes, and the result set at order
                                    // creation goes back to the caller.
                                    finish();
                                }

                                @Override
                                public void onPayError(int errCode, String errMsg) {
                                    // Errors and cancels keep the screen open, and the button, now
                                    // 去支付, pays the same order again.
                                    TipUtil.showDialogMessage(OrderConfirmActivity.this, errMsg);
                                }

                                @Override
                                public void onPayCancel() {
                                    TipUtil.showDialogMessage(OrderConfirmActivity.this, "支付取消");
                                }
                            });
                }
            }, orderCode, orderPay);
        } else {
            XFSApplication.getInstance().ShowProcess(this);
            AppHttpRequest.getResPayInfo(this, new ResultCallback<ResPayInfo>() {
                @Override
                public void onResponse(ResPayInfo response) {
                    XFSApplication.getInstance().CloseProcess();
                    if (response.getResult() != 0) {
                        TipUtil.ShowMessage(OrderConfirmActivity.this, "获取订单参数失败", response.getMessage());
                        return;
                    }
                    // The order string from the server goes straight to the Alipay SDK.
                    ALiPay(response.getOrderString());
                }
            }, orderCode, orderPay / 100.0);
        }
    }

    /**
     * PayTask.payV2 blocks until the payment flow ends, so it runs on its own thread; the result
     * comes back through handler.
     */
    private void ALiPay(final String orderinfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(OrderConfirmActivity.this).payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Bound to the main looper, so the Alipay result is handled on the UI thread whatever thread
     * sent it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }
            // PayResult reads the SDK's result map, and only resultStatus is checked.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // resultStatus 9000 是支付成功
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                Toast.makeText(OrderConfirmActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // A 9000 status closes the screen, as WeChat success does.
                finish();
            } else {
                // Any other status shows 支付失败 and keeps the screen, so the button can pay again.
                Toast.makeText(OrderConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
}

/*
 * Shows the user's cart as a list of Rshopcar rows fetched from the server for Constant.USERID
 * into mShopcars, which is handed to a ShopcarAdapter. A row click, the select-all box or a
 * deletion each rebuilds mPchoice from the checked rows. Each one then recomputes allMoney as the
 * sum of buyCount times pprice and refreshes the total and order-count labels. The settle label
 * sends a copy of mPchoice to OrderConfirmActivity. The cart is fetched again when that screen
 * returns, and again whenever a sticky EventBus event carrying a goods list arrives. Deleting a
 * row asks for confirmation, calls the server, then posts the removed good's id as a sticky event.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridevan.adapter.CategoryTopAdapter;
import com.pridevan.adapter.IshopcarDelectListener;
import com.pridevan.adapter.Rshopcar;
import com.pridevan.adapter.ShopcarAdapter;
import com.pridevan.bean.ResDelGoodsToCart;
import com.pridevan.bean.ResGetGoodsFromCart;
import com.pridevan.utils.TipUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

/**
 * Registered with the adapter as both its item click listener and its delete listener in onCreate,
 * so row taps reach onItemClick and delete requests reach onDelect.
 */
public class GWCActivity extends Activity implements CategoryTopAdapter.OnItemClickListener, IshopcarDelectListener {

    /**
     * Total price of the checked rows; always recomputed from scratch after mPchoice is rebuilt,
     * never adjusted incrementally, so repeated clicks cannot accumulate.
     */
    private double allMoney;
    private ShopcarAdapter mShopcarAdapter;
    /**
     * Cart rows from the last successful fetch; each response clears and refills this same list
     * instance instead of assigning a new one, keeping the reference passed to the adapter
     * current.
     */
    private List<Rshopcar> mShopcars = new ArrayList<>();
    private int userId;
    private ImageView mTitleBarIvBack;
    /**
     * Rows currently checked, rebuilt on every selection change; onViewClicked reads its size to
     * decide whether ordering may proceed.
     */
    private List<Rshopcar> mPchoice;
    Unbinder unbinder;
    ListView shopcarRv;
    CheckBox allCbx;
    TextView allMoneyTv;
    TextView settleTv;
    ImageView imback;
    /**
     * Separate list copied from mPchoice and placed in the Intent, so a later mPchoice.clear()
     * does not empty the list handed to the order screen.
     */
    List<Rshopcar> lastChoice;
    private TextView tvTitle;
    LinearLayout layoutNoContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwc);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        // Assigns the fields and the settle click listed in GWCActivity_ViewBinding; the
        // findViewById calls below assign the same views again, plus tvTitle and layoutNoContent,
        // which the binding does not cover.
        unbinder = ButterKnife.bind(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        layoutNoContent = (LinearLayout) findViewById(R.id.layoutNoContent);
        imback = (ImageView) findViewById(R.id.imback);
        settleTv = (TextView) findViewById(R.id.settle_tv);
        allMoneyTv = (TextView) findViewById(R.id.all_money_tv);
        allCbx = (CheckBox) findViewById(R.id.all_cbx);
        shopcarRv = (ListView) findViewById(R.id.shopcar_rv);
        // Matched by unregister in onDestroy. Because EventUpdateShopCar is sticky, a goods-list
        // event posted before this activity opened is delivered on registration and triggers an
        // extra cart fetch.
        EventBus.getDefault().register(this);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GWCActivity.this.finish();
            }
        });
        // 全选按钮的点击事件
        allCbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked gives the new state.
                // Checking marks every row and adds all rows to mPchoice; unchecking clears every
                // flag and leaves mPchoice empty, giving a total of 0 and "下单(0)". Example: two
                // rows with pprice 12.5 and 30 and buyCount 1, select all gives allMoney 42.5.
                mPchoice.clear();
                if (allCbx.isChecked()) {
                    for (int i = 0; i < mShopcarAdapter.mData.size(); i++) {
                        if (!mShopcarAdapter.mData.get(i).bChecked) {
                            mShopcarAdapter.mData.get(i).bChecked = true;
                        }
                        mPchoice.add(mShopcarAdapter.mData.get(i));
                    }
                } else {
                    for (int i = 0; i < mShopcarAdapter.mData.size(); i++) {
                        mShopcarAdapter.mData.get(i).bChecked = false;
                    }
                }

                // Redraws the rows so their check boxes match the flags just set.
                mShopcarAdapter.notifyDataSetChanged();
                allMoney = 0;
                for (Rshopcar shop : mPchoice) {
                    allMoney += shop.buyCount * shop.pprice;
                }
                allMoneyTv.setText("合计:¥" + allMoney);
                settleTv.setText("下单(" + mPchoice.size() + ")");
            }
        });
        // Created before any click can arrive, so the select-all listener's first clear() always
        // finds a list.
        mPchoice = new ArrayList<>();
        mShopcarAdapter = new ShopcarAdapter();
        mShopcarAdapter.setOnItemClickListener(this);
        mShopcarAdapter.setDelectListener(this);
        mShopcarAdapter.setDatas(true, mShopcars, this);
        shopcarRv.setAdapter(mShopcarAdapter);
        mShopcarAdapter.notifyDataSetChanged();
        // Closed in both branches of the response callback below.
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResGetGoodsFromCart(this, new ResultCallback<ResGetGoodsFromCart>() {
            @Override
            public void onResponse(ResGetGoodsFromCart response) {
                // A result of 0 means success; any other value shows the server message and leaves
                // the current list untouched.
                if (response.getResult() == 0) {
                    mShopcars.clear();
                    for (int i = 0; i < response.getGoodslist().size(); i++) {
                        Rshopcar r = new Rshopcar();
                        // Every fetched row starts with quantity 1, so each checked row adds just
                        // its pprice to allMoney.
                        r.buyCount = 1;
                        r.goodid = response.getGoodslist().get(i).getGoods_id();
                        r.itemid = response.getGoodslist().get(i).getItem_id();
                        r.itemtype = response.getGoodslist().get(i).getItem_type();
                        r.pid = 0;
                        r.pimageUrl = response.getGoodslist().get(i).getImgurl();
                        r.pname = response.getGoodslist().get(i).getTitle();
                        // Server prices are divided by 100 before storage; pprice is the value the
                        // totals multiply by buyCount.
                        r.pprice = response.getGoodslist().get(i).getPrice() / 100;
                        r.ppricenow = response.getGoodslist().get(i).getPrice_now() / 100;
                        mShopcars.add(r);
                    }
                    //设置适配器
                    shopcarRv.setAdapter(mShopcarAdapter);
                    mShopcarAdapter.notifyDataSetChanged();
                    tvTitle.setText("购物车(" + String.valueOf(mShopcars.size()) + ")");
                    XFSApplication.getInstance().CloseProcess();

                    // An empty cart hides the list and shows the empty-content layout; the same
                    // toggle follows every fetch and deletion.
                    if (mShopcars.size() == 0) {
                        shopcarRv.setVisibility(View.GONE);
                        layoutNoContent.setVisibility(View.VISIBLE);
                    } else {
                        shopcarRv.setVisibility(View.VISIBLE);
                        layoutNoContent.setVisibility(View.GONE);
                    }
                } else {
                    XFSApplication.getInstance().CloseProcess();
                    TipUtil.ShowMessage(GWCActivity.this, "获取购物车商品异常", response.getMessage());

                }
            }
        }, Constant.USERID);
    }

    /**
     * Called by the adapter with a row position. Only the positive button acts: it reads that
     * row's itemid and itemtype from mData when pressed, and the row is removed locally only after
     * the server reports result 0.
     */
    @Override
    public void onDelect(final int pos) {
        //对话框（删除或取消）
        AlertDialog.Builder builder = new AlertDialog.Builder(GWCActivity.this);
        builder.setTitle("提示");
        builder.setMessage("确定从购物车删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                XFSApplication.getInstance().ShowProcess(GWCActivity.this);
                AppHttpRequest.getResDelItemtoShopCar(GWCActivity.this, new ResultCallback<ResDelGoodsToCart>() {
                    @Override
                    public void onResponse(ResDelGoodsToCart response) {
                        if (response.getResult() == 0) {
                            // Removal, total rebuild and label updates are posted to the UI thread
                            // because they change adapter data and views.
                            GWCActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Read before remove(pos); after removal pos refers to the
                                    // next row or lies past the end.
                                    int goodID = mShopcarAdapter.mData.get(pos).goodid;
                                    // Posted sticky so subscribers registered later still receive
                                    // the removed good's id.
                                    EventBus.getDefault().postSticky(new Integer(goodID));
                                    mShopcarAdapter.mData.remove(pos);
                                    allMoney = 0;
                                    mPchoice.clear();
                                    for (int i = 0; i < mShopcarAdapter.mData.size(); i++) {
                                        if (mShopcarAdapter.mData.get(i).bChecked) {
                                            mPchoice.add(mShopcars.get(i));
                                        }
                                    }
                                    for (Rshopcar shop : mPchoice) {
                                        allMoney += shop.buyCount * shop.pprice;
                                    }
                                    allMoneyTv.setText("合计:¥" + allMoney);
                                    settleTv.setText("下单(" + mPchoice.size() + ")");
                                    mShopcarAdapter.notifyDataSetChanged();
                                    // Select-all is ticked only when every remaining row is
                                    // checked and at least one remains; without the size check an
                                    // empty cart would satisfy 0 == 0 and tick it.
                                    if (mPchoice.size() == mShopcarAdapter.mData.size() && mPchoice.size() > 0) {
                                        allCbx.setChecked(true);
                                    } else {
                                        allCbx.setChecked(false);
                                    }
                                    XFSApplication.getInstance().CloseProcess();
                                }
                            });
                            tvTitle.setText("购物车(" + String.valueOf(mShopcars.size()) + ")");
                            if (mShopcars.size() == 0) {
                                shopcarRv.setVisibility(View.GONE);
                                layoutNoContent.setVisibility(View.VISIBLE);
                            } else {
                                shopcarRv.setVisibility(View.VISIBLE);
                                layoutNoContent.setVisibility(View.GONE);
                            }
                        } else {
                            XFSApplication.getInstance().CloseProcess();
                            TipUtil.ShowMessage(GWCActivity.this, "删除购物车商品异常", response.getMessage());

                        }
                    }
                }, Constant.USERID, mShopcarAdapter.mData.get(pos).itemid, mShopcarAdapter.mData.get(pos).itemtype);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Called by the adapter on a row click. The position is ignored: selection is rebuilt by
     * scanning every row's bChecked, so the adapter must update the flag before calling. Example:
     * pprice 10 and 25 with only the second checked gives allMoney 25.0 and "下单(1)".
     */
    @Override
    public void onItemClick(View view, int position) {
        mPchoice.clear();

        for (int i = 0; i < mShopcarAdapter.mData.size(); i++) {
            if (mShopcarAdapter.mData.get(i).bChecked) {
                mPchoice.add(mShopcarAdapter.mData.get(i));
            }
        }
        allMoney = 0;
        for (Rshopcar shop : mPchoice) {
            allMoney += shop.buyCount * shop.pprice;
        }
        allMoneyTv.setText("合计:¥" + allMoney);
        settleTv.setText("下单(" + mPchoice.size() + ")");
        if (mPchoice.size() == mShopcarAdapter.mData.size() && mPchoice.size() > 0) {
            allCbx.setChecked(true);
        } else {
            allCbx.setChecked(false);
        }
    }

    /**
     * Releases the bindings and the EventBus registration made in onCreate; unbind nulls the bound
     * view fields, so nothing may touch them afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reached through the settle label's click listener in GWCActivity_ViewBinding. With nothing
     * checked it shows a toast and returns; otherwise it copies mPchoice into lastChoice and opens
     * OrderConfirmActivity.
     */
    public void onViewClicked() {
        if (mPchoice.size() == 0) {
            Toast.makeText(this, "请选择要购买的商品", Toast.LENGTH_SHORT).show();
            return;
        }
        String pids = "";
        for (int i = 0; i < mPchoice.size(); i++) {
            if (i == mShopcars.size() - 1) {
                pids += mShopcars.get(i).itemid;
            } else {
                pids += mShopcars.get(i).itemid + ",";
            }
        }

        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        lastChoice = new ArrayList<>();
        for (int i = 0; i < mPchoice.size(); i++) {
            lastChoice.add(mPchoice.get(i));
        }
        Bundle bd = new Bundle();
        // The cast relies on ArrayList being Serializable; the Rshopcar elements must be
        // serializable too for the extra to be written.
        bd.putSerializable("shopcar", (Serializable) lastChoice);
        Intent intent = new Intent();
        intent.putExtras(bd);
        intent.setClass(GWCActivity.this, OrderConfirmActivity.class);
        // Request code 1000 is never checked on return; onActivityResult refetches the cart for
        // any request and result.
        startActivityForResult(intent, 1000);

    }

    /**
     * Any posted List of GoodsInfo triggers a full cart refetch on the main thread; the list
     * contents are not read. Unlike onActivityResult, the selection and total are left as they
     * were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void EventUpdateShopCar(List<GoodsInfo> bean) {
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResGetGoodsFromCart(this, new ResultCallback<ResGetGoodsFromCart>() {
            @Override
            public void onResponse(ResGetGoodsFromCart response) {
                if (response.getResult() == 0) {
                    mShopcars.clear();
                    for (int i = 0; i < response.getGoodslist().size(); i++) {
                        Rshopcar r = new Rshopcar();
                        r.buyCount = 1;
                        r.goodid = response.getGoodslist().get(i).getGoods_id();
                        r.itemid = response.getGoodslist().get(i).getItem_id();
                        r.itemtype = response.getGoodslist().get(i).getItem_type();
                        r.pid = 0;
                        r.pimageUrl = response.getGoodslist().get(i).getImgurl();
                        r.pname = response.getGoodslist().get(i).getTitle();
                        r.pprice = response.getGoodslist().get(i).getPrice() / 100;
                        r.ppricenow = response.getGoodslist().get(i).getPrice_now() / 100;
                        mShopcars.add(r);
                    }
                    //设置适配器
                    shopcarRv.setAdapter(mShopcarAdapter);
                    mShopcarAdapter.notifyDataSetChanged();
                    tvTitle.setText("购物车(" + String.valueOf(mShopcars.size()) + ")");
                    XFSApplication.getInstance().CloseProcess();

                    if (mShopcars.size() == 0) {
                        shopcarRv.setVisibility(View.GONE);
                        layoutNoContent.setVisibility(View.VISIBLE);
                    } else {
                        shopcarRv.setVisibility(View.VISIBLE);
                        layoutNoContent.setVisibility(View.GONE);
                    }
                } else {
                    XFSApplication.getInstance().CloseProcess();
                    TipUtil.ShowMessage(GWCActivity.this, "获取购物车商品异常", response.getMessage());

                }
            }
        }, Constant.USERID);
    }

    /**
     * Runs whatever the request or result code. On success it clears mPchoice, resets the total to
     * 0 and unchecks select-all before refilling, so no selection refers to rows the refill
     * replaced.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XFSApplication.getInstance().ShowProcess(this);
        AppHttpRequest.getResGetGoodsFromCart(this, new ResultCallback<ResGetGoodsFromCart>() {
            @Override
            public void onResponse(ResGetGoodsFromCart response) {
                if (response.getResult() == 0) {
                    mShopcars.clear();
                    mPchoice.clear();
                    allMoney = 0;
                    allMoneyTv.setText("合计:¥" + allMoney);
                    settleTv.setText("下单(" + mPchoice.size() + ")");
                    allCbx.setChecked(false);
                    for (int i = 0; i < response.getGoodslist().size(); i++) {
                        Rshopcar r = new Rshopcar();
                        r.buyCount = 1;
                        r.goodid = response.getGoodslist().get(i).getGoods_id();
                        r.itemid = response.getGoodslist().get(i).getItem_id();
                        r.itemtype = response.getGoodslist().get(i).getItem_type();
                        r.pid = 0;
                        r.pimageUrl = response.getGoodslist().get(i).getImgurl();
                        r.pname = response.getGoodslist().get(i).getTitle();
                        r.pprice = response.getGoodslist().get(i).getPrice() / 100;
                        r.ppricenow = response.getGoodslist().get(i).getPrice_now() / 100;
                        mShopcars.add(r);
                    }
                    //设置适配器
                    shopcarRv.setAdapter(mShopcarAdapter);
                    mShopcarAdapter.notifyDataSetChanged();
                    tvTitle.setText("购物车(" + String.valueOf(mShopcars.size()) + ")");
                    XFSApplication.getInstance().CloseProcess();

                    if (mShopcars.size() == 0) {
                        shopcarRv.setVisibility(View.GONE);
                        layoutNoContent.setVisibility(View.VISIBLE);
                    } else {
                        shopcarRv.setVisibility(View.VISIBLE);
                        layoutNoContent.setVisibility(View.GONE);
                    }
                } else {
                    XFSApplication.getInstance().CloseProcess();
                    TipUtil.ShowMessage(GWCActivity.this, "获取购物车商品异常", response.getMessage());

                }
            }
        }, Constant.USERID);
    }
}

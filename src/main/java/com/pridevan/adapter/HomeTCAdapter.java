/*
 * Shows a list of GoodsInfo records as cards in a RecyclerView and turns taps on each card into
 * navigation. onBindViewHolder fills each card's image, title, hours and prices, and switches
 * labels when getnType() is 1. Each ViewHolder wires its click listeners once, at creation, and
 * finds the tapped GoodsInfo through getAdapterPosition(). While Constant.bLogin is false, the
 * cart and buy buttons open LoginExActivity. Otherwise the target activity starts at once, and its
 * data follows as a sticky EventBus event posted after a short Handler delay.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.MessageEventDeleteShopCar;
import com.pridevan.netschool.Constant;
import com.pridevan.netschool.CourseInfo;
import com.pridevan.netschool.GoodsInfo;
import com.pridevan.netschool.LoginExActivity;
import com.pridevan.netschool.MkxqActivity;
import com.pridevan.netschool.OrderConfirmActivity;
import com.pridevan.netschool.R;
import com.pridevan.netschool.TcxqActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeTCAdapter extends RecyclerView.Adapter<HomeTCAdapter.ViewHolder> {
    private List<GoodsInfo> mGoodlist; //数据集合
    /**
     * Taken from the constructor's Context; the cart button calls setAnim on it with the tapped
     * goods and a 1000 ms duration.
     */
    private AddGoodAnimCallBack addGoodAnimCallBack;
    private int[] goodNumArr = null;

    public interface AddGoodAnimCallBack {
        void setAnim(View view, GoodsInfo goodsInfo, int duration);
        void setGoodNum(GoodsInfo goodsInfo, int goodnum);
    }

    //构造方法，传入数据
    public HomeTCAdapter(Context context, List<GoodsInfo> goodsList) {
        mGoodlist = goodsList;
        // The cast throws ClassCastException during construction unless the Context passed in
        // implements AddGoodAnimCallBack.
        addGoodAnimCallBack = (AddGoodAnimCallBack) context; //抽象接口引用实现类
    }

    //创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_tcdk_list, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.goodPhoto.setImageURI(Uri.parse(mGoodlist.get(position).getImageUrl()));
        holder.goodTitle.setText(mGoodlist.get(position).getProduct());
        // The (int) casts here drop any fractional part of the value, so a price of 99.9 is shown
        // as 99.
        holder.goodDescription.setText("课时：" + (int)mGoodlist.get(position).getTime());
        holder.goodPrice.setText("原价:"+(int)mGoodlist.get(position).getPrice() +"元");
        holder.goodPriceNow.setText("优惠价:"+(int)mGoodlist.get(position).getPriceNow() +"元");

        // For type 1, the original-price view is hidden, the second price line shows getPrice()
        // rather than getPriceNow(), and the description shows the subject name instead of the
        // hours.
        if (mGoodlist.get(position).getnType() == 1){
            holder.goodPrice.setVisibility(View.GONE);
            holder.goodPriceNow.setText("价格:"+(int)mGoodlist.get(position).getPrice() +"元");
            holder.goodDescription.setText("科目：" + mGoodlist.get(position).getSubjectname());
        }
    }

    //条目的总数量
    @Override
    public int getItemCount() {
        return mGoodlist.size();
    }

    //定义内部类Holder
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Used only for postDelayed. It is created without a Looper argument while RecyclerView
         * builds holders on the UI thread, so the delayed tasks run on the UI thread's Looper.
         */
        final Handler handler  = new Handler() {
            @Override
            public void handleMessage (Message msg) {
                super.handleMessage(msg);
            }
        };
        public LinearLayout itemlayout;
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public TextView goodDescription;
        public TextView goodPrice;
        public TextView goodPriceNow;
        public TextView goodShopCar;
        private TextView goodBuy;

        public ViewHolder(View itemView) {
            super(itemView);
            itemlayout = (LinearLayout)itemView.findViewById(R.id.itemtcdklayout);
            goodPhoto = (SimpleDraweeView)itemView.findViewById(R.id.good_photo);
            goodTitle = (TextView) itemView.findViewById(R.id.good_tv_title);
            goodDescription = (TextView) itemView.findViewById(R.id.good_tv_description);
            goodPrice = (TextView) itemView.findViewById(R.id.good_tv_price);
            goodPriceNow = (TextView) itemView.findViewById(R.id.good_tv_pricenow);
            goodShopCar = (TextView) itemView.findViewById(R.id.good_tv_gwc);
            goodBuy = (TextView) itemView.findViewById(R.id.good_tv_ljgm);
            goodBuy = (TextView) itemView.findViewById(R.id.good_tv_ljgm);

            //加入购物车点击事件
            goodShopCar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logged-out users go to the login screen; logged-in users trigger the
                            // host's add-to-cart animation for the goods at the holder's current
                            // position.
                            if (!Constant.bLogin){
                                Intent intent = new Intent();
                                intent.setClass(v.getContext(), LoginExActivity.class);
                                v.getContext().startActivity(intent);
                            }else {
                                addGoodAnimCallBack.setAnim(v, mGoodlist.get(getAdapterPosition()), 1000); //传入商品item和时间
                            }
                        }
                    }
            );

            goodBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Constant.bLogin){
                        Intent intent = new Intent();
                        intent.setClass(v.getContext(), LoginExActivity.class);
                        v.getContext().startActivity(intent);
                    } else {
                        // The Intent carries no extras, so OrderConfirmActivity gets the order
                        // only through the sticky event posted 500 ms after it is started.
                        Intent intent = new Intent();
                        intent.setClass(v.getContext(), OrderConfirmActivity.class);

                        //延时处理
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                //execute the task
                                List<Rshopcar> goods = new ArrayList<>();

                                // The position is read when the runnable fires, not when the
                                // button was tapped.
                                GoodsInfo goodsinfo = mGoodlist.get(getAdapterPosition());

                                //将商品数据添加到列表中
                                final Rshopcar mShopCar = new Rshopcar();
                                mShopCar.buyCount = 1;
                                mShopCar.pimageUrl = goodsinfo.getImageUrl();
                                mShopCar.pname = goodsinfo.getProduct();
                                mShopCar.goodid = goodsinfo.getCoursepackage_id();
                                mShopCar.pprice = goodsinfo.getPriceNow();
                                mShopCar.pid = 0;
                                goods.add(mShopCar);

                                //EventBus跳转参数传递
                                EventBus.getDefault().postSticky(new MessageEventDeleteShopCar(goods));
                            }
                        }, 500);

                        v.getContext().startActivity(intent);
                    }

                }
            });

            // 跳转到商品详情页面
            itemlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    // Type 0 opens TcxqActivity and hands over the GoodsInfo itself; type 1 opens
                    // MkxqActivity with a CourseInfo built from it; for any other type the tap
                    // does nothing.
                    if (mGoodlist.get(getAdapterPosition()).getnType() == 0) {

                        // 延时处理
                        handler.postDelayed(new Runnable() {

                            // execute the task
                            @Override
                            public void run() {

                                // Posted 100 ms after the activity start; being sticky, it still
                                // reaches TcxqActivity if that screen subscribes later.
                                EventBus.getDefault().postSticky(mGoodlist.get(getAdapterPosition()));
                            }
                        }, 100);

                        intent.setClass(v.getContext(), TcxqActivity.class);
                        v.getContext().startActivity(intent);
                    } else if (mGoodlist.get(getAdapterPosition()).getnType() == 1){
                        // 延时处理
                        handler.postDelayed(new Runnable() {

                            // execute the task
                            @Override
                            public void run() {
                                // Copies the package id, name, hours, item id, item type and both
                                // prices into a CourseInfo; the prices are truncated to int.
                                CourseInfo info = new CourseInfo();
                                info.setCourseid(mGoodlist.get(getAdapterPosition()).getCoursepackage_id());
                                info.setCoursename(mGoodlist.get(getAdapterPosition()).getProduct());
                                info.setCoursetime(mGoodlist.get(getAdapterPosition()).getTime());
                                info.setItem_id(mGoodlist.get(getAdapterPosition()).getItemid());
                                info.setItem_type(mGoodlist.get(getAdapterPosition()).getItemtype());
                                info.setPrice((int)mGoodlist.get(getAdapterPosition()).getPrice());
                                info.setPriceNow((int)mGoodlist.get(getAdapterPosition()).getPriceNow());
                                EventBus.getDefault().postSticky(info);
                            }
                        }, 100);

                        intent.setClass(v.getContext(), MkxqActivity.class);
                        // The package id also travels with the Intent itself as the "id" extra,
                        // rather than only through the delayed event.
                        intent.putExtra("id",mGoodlist.get(getAdapterPosition()).getCoursepackage_id());
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}

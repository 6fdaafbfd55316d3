/*
 * Lists course packages (GoodsInfo) in a ListView with image, title, hours, original and
 * discounted price, plus add-to-cart and buy-now buttons. Both buttons first check Constant.bLogin
 * and open LoginExActivity when it is false. Add-to-cart hands the tapped view and its item to the
 * host's setAnim callback. Buy-now opens OrderConfirmActivity and, half a second later, posts a
 * sticky MessageEventDeleteShopCar carrying a one-item Rshopcar list built from the chosen
 * package. The Context given to the constructor must implement AddGoodAnimCallBack.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.MessageEventDeleteShopCar;
import com.pridevan.netschool.Constant;
import com.pridevan.netschool.GoodsInfo;
import com.pridevan.netschool.LoginExActivity;
import com.pridevan.netschool.OrderConfirmActivity;
import com.pridevan.netschool.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TCListAdapter extends BaseAdapter {
	private List<GoodsInfo> mGoodlist;
	private Context mContext;
	private int[] goodNumArr = null;
	private AddGoodAnimCallBack addGoodAnimCallBack;
	/**
	 * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
	 * the adapter. It is used only to delay the buy-now event.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	public TCListAdapter(Context context, List<GoodsInfo> list) {
		this.mContext = context;
		this.mGoodlist = list;
		// The cast throws ClassCastException if the Context does not implement
		// AddGoodAnimCallBack.
		addGoodAnimCallBack = (AddGoodAnimCallBack)mContext;
	}

	@Override
	public int getCount() {
		return mGoodlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mGoodlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_tc_list, null);
			holder.goodPhoto = (SimpleDraweeView) convertView
					.findViewById(R.id.good_photo);
			holder.goodTitle = (TextView) convertView
					.findViewById(R.id.good_tv_title);
			holder.goodDescription = (TextView) convertView
					.findViewById(R.id.good_tv_description);
			holder.goodPrice = (TextView) convertView
					.findViewById(R.id.good_tv_price);

			holder.goodPriceNow = (TextView) convertView
					.findViewById(R.id.good_tv_pricenow);
			holder.goodShopCar = (TextView) convertView
					.findViewById(R.id.good_tv_gwc);
			holder.goodBuy = (TextView) convertView
					.findViewById(R.id.good_tv_ljgm);

			// Both button listeners are attached only when a row is inflated. They read the
			// position from the view tag, which every bind resets below, so recycled rows act on
			// their current item.
			holder.goodShopCar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//判断是否登录
					if(Constant.bLogin){
						// The tapped view, its GoodsInfo and the value 1000 are passed through as
						// setAnim's arguments.
						addGoodAnimCallBack.setAnim(v, mGoodlist.get((Integer) v.getTag()),1000);//播放一个动画模拟加入购物车的动作
					}else{
						Intent intent = new Intent();
						intent.setClass(v.getContext(), LoginExActivity.class);
						v.getContext().startActivity(intent);
					}
				}
			});
			holder.goodBuy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//判断是否登录
					if(Constant.bLogin){
						//传递商品信息：ID，商品name，Price
						final int pos = (Integer) v.getTag();
						Intent intent = new Intent();
						intent.setClass(v.getContext(), OrderConfirmActivity.class);

						// The event is posted 500 ms after startActivity is called. Because it is
						// sticky, a subscriber that registers after the post still receives it.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Builds a single-entry cart list with quantity 1 and pid 0.
								// goodid comes from the course package id and the price from the
								// discounted price.
								List<Rshopcar> listData = new ArrayList<Rshopcar>();
									// 设置数据集
									Rshopcar shopCar = new Rshopcar();
									// pos was captured at click time, so the item is looked up in
									// the list as it stands when the delayed task runs.
									GoodsInfo item = mGoodlist.get(pos);
									shopCar.buyCount = 1;
									shopCar.goodid = item.getCoursepackage_id();
									shopCar.pid = 0;
									shopCar.pimageUrl = item.getImageUrl();
									shopCar.pname = item.getProduct();
									shopCar.pprice = item.getPriceNow();
									listData.add(shopCar);

								EventBus.getDefault().postSticky(new MessageEventDeleteShopCar(listData));
							}
						}, 500);//延时0.5秒发送事件

						v.getContext().startActivity(intent);
					}else{
						Intent intent = new Intent();
						intent.setClass(v.getContext(), LoginExActivity.class);
						v.getContext().startActivity(intent);
					}
				}
			});

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Refreshed on every bind because the button listeners read the position from these tags.
		holder.goodShopCar.setTag(position);
		holder.goodBuy.setTag(position);

		Uri uri = Uri.parse(mGoodlist.get(position).getImageUrl());

		holder.goodPhoto.setImageURI(uri);
		holder.goodTitle.setText(mGoodlist.get(position).getProduct());
		holder.goodDescription.setText("课时："+mGoodlist.get(position)
				.getTime()+"小时");
		// Prices are cast to int, dropping any fraction; e.g. 99.9 shows as 99.
		holder.goodPrice.setText("原价:"+(int)mGoodlist.get(position).getPrice()+"元");
		holder.goodPriceNow.setText("优惠价:"+(int)mGoodlist.get(position).getPriceNow()+"元");

		return convertView;
	}

	static class ViewHolder {

		public SimpleDraweeView goodPhoto;
		public TextView goodTitle;
		public TextView goodDescription;
		public TextView goodPrice;
		public TextView goodPriceNow;
		public TextView goodShopCar;
		private TextView goodBuy;
	}

	/**
	 * Implemented by the hosting Context. Of its two methods, this adapter calls only setAnim.
	 */
	public interface AddGoodAnimCallBack {
		void setAnim(View v, GoodsInfo info,int nId);
		void setGoodNum(GoodsInfo info,int num);
	}

}

/*
 * Adapts Rshopcar items to cart rows in one of two modes chosen by setDatas. The selectable mode
 * shows checkboxes and delete buttons. The summary mode hides them and shows original price,
 * discount price and remark. Tapping a row's card toggles that item's bChecked, reports the row's
 * checkbox and position to the OnItemClickListener, and redraws the list so the checkboxes follow
 * the data. A delete tap passes the row position to the IshopcarDelectListener. setDatas supplies
 * both the data and the Context used for inflating, and until it is called getCount reports zero
 * rows.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridevan.netschool.R;

import java.text.DecimalFormat;
import java.util.List;

public class ShopcarAdapter extends BaseAdapter {

	private Context mContext;
	public List<Rshopcar> mData;

	public void setDelectListener(IshopcarDelectListener delectListener) {
		this.delectListener = delectListener;
	}

	private IshopcarDelectListener delectListener;

	public void setOnItemClickListener(CategoryTopAdapter.OnItemClickListener listener) {
		this.listener = listener;
	}

	private CategoryTopAdapter.OnItemClickListener listener;

	/**
	 * true selects the selectable mode; false selects the read-only summary mode.
	 */
	boolean bShow = true;

	public void setDatas(boolean bShow, List<Rshopcar> mData, Context mContext) {
		this.mData = mData;
		this.mContext = mContext;
		this.bShow = bShow;

	}

	@Override
	public Rshopcar getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	/**
	 * Shared across getView calls; it holds only the holder of the row currently being bound.
	 */
	ViewHolder holder = null;
	int nId = 0;

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.shopcar_lv_item, null);


			holder.ll = (CardView) convertView.findViewById(R.id.ll);
			holder.cbx = (CheckBox) convertView.findViewById(R.id.cbx);
			holder.productIv = (ImageView) convertView
					.findViewById(R.id.product_iv);
			holder.pnameTv = (TextView) convertView.findViewById(R.id.pname_tv);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.pricenow = (TextView) convertView.findViewById(R.id.priceNow);
			holder.tvremark = (TextView) convertView.findViewById(R.id.remark);

			holder.buyCountTv = (TextView) convertView
					.findViewById(R.id.buyCount_tv);
			holder.deleteProduct = (Button) convertView
					.findViewById(R.id.delete_product);
			// Attached once per inflated view. It reads the position from the button tag, which
			// each bind refreshes, so a recycled row reports its current position.
			// setDelectListener must have been called first, because the listener is used without
			// a null check.
			holder.deleteProduct.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					delectListener.onDelect((Integer) v.getTag());
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置值
		Rshopcar item = mData.get(position);
		holder.pnameTv.setText(item.pname);
		// DecimalFormat("0.00") always prints two decimals, e.g. 12.5 becomes 12.50 and 3 becomes
		// 3.00.
		holder.price
				.setText("价格:" + "¥"
						+ new DecimalFormat("0.00")
								.format(item.pprice));
		holder.buyCountTv.setText(" × " + item.buyCount);
		holder.deleteProduct.setTag(position);

		// 显示网络图片
		Glide.with(mContext).load(item.pimageUrl).into(holder.productIv);

		final CheckBox cbx = holder.cbx;
		// Replaced on every bind so it captures this row's position. notifyDataSetChanged then
		// rebinds all rows, and each checkbox is reset from bChecked.
		holder.ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mData.get(position).bChecked){
					mData.get(position).bChecked = false;
				}else{
					mData.get(position).bChecked = true;
				}

				// setOnItemClickListener must have been called before any tap, because listener is
				// used without a null check.
				listener.onItemClick(cbx, position);
				notifyDataSetChanged();
			}
		});

		// Summary mode: selection controls are hidden and the price label switches from the plain
		// price to original plus discount price.
		if (!bShow) {
			// 不显示全部
			holder.cbx.setVisibility(View.GONE);
			holder.deleteProduct.setVisibility(View.GONE);
			// Clears the box so a recycled row cannot carry over a check from the other mode.
			holder.cbx.setChecked(false);
			//价格
			holder.price
					.setText("原价:" + "¥"
							+ new DecimalFormat("0.00")
							.format(item.pprice));
			holder.pricenow.setText("折扣价:"+"¥"+ new DecimalFormat("0.00").format(item.ppricenow));
			holder.pricenow.setTextColor(Color.RED);
			holder.tvremark.setText(item.remark);

			holder.buyCountTv.setVisibility(View.GONE);
		} else {
			// Selectable mode: the checkbox state always comes from the data, so a recycled view
			// shows this item's selection, not the previous one.
			Boolean b = mData.get(position).bChecked;
			if (b != null) {
				holder.cbx.setChecked(b);
			}
			// Discount price and remark appear only in summary mode.
			holder.pricenow.setVisibility(View.GONE);
			holder.tvremark.setVisibility(View.GONE);

			holder.buyCountTv.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {

		CardView ll;
		CheckBox cbx;
		ImageView productIv;
		TextView pnameTv;
		TextView price;
		TextView pricenow;
		TextView tvremark;
		TextView buyCountTv;
		Button deleteProduct;
	}


}

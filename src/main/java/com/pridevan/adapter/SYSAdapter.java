/*
 * RecyclerView adapter that binds each ItemSYS to a row showing an image loaded from its url, its
 * title and its introduction. Each ViewHolder looks up its views once, when the row is created.
 * Binding only sets content, read from the list passed to the constructor.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ItemSYS;
import com.pridevan.netschool.R;

import java.util.List;

public class SYSAdapter extends RecyclerView.Adapter<SYSAdapter.ViewHolder> {

	List<ItemSYS> mGoodlist;
	private Context mContext;

	public SYSAdapter(Context context, List<ItemSYS> list) {
		this.mContext = context;
		this.mGoodlist = list;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = View.inflate(parent.getContext(), R.layout.item_sys_list,null);
		ViewHolder holder = new ViewHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		// Uri.parse needs a non-null string, so each ItemSYS must carry a url.
		Uri uri = Uri.parse(mGoodlist.get(position).getUrl());
		holder.goodPhoto.setImageURI(uri);

		holder.goodIntroduction.setText(mGoodlist.get(position).getIntroduction());
		holder.goodTitle.setText(mGoodlist.get(position).getTitle());

	}

	@Override
	public int getItemCount() {
		return mGoodlist.size();
	}

	/**
	 * Finds the three child views once per inflated row so that onBindViewHolder can set content
	 * directly.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		public TextView goodIntroduction;
		public TextView goodTitle;
		public SimpleDraweeView goodPhoto;
		

		public ViewHolder(View view) {
			super(view);
			goodIntroduction = (TextView) view.findViewById(R.id.good_tv_introduction);
			goodTitle = (TextView) view.findViewById(R.id.good_tv_title);
			goodPhoto = (SimpleDraweeView) view.findViewById(R.id.good_photo);
		}
	}
}

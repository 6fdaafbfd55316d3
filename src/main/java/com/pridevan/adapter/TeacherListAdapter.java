/*
 * RecyclerView adapter that shows each ItemJS as a row with its name, its detail text and an
 * image. The image address is pulled from HTML in the mImg field. The adapter is set as the click
 * listener on every inflated row view. A click forwards that view, and the int stored in its tag,
 * to an optional OnItemClickListener.
 */
package com.pridevan.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ItemJS;
import com.pridevan.netschool.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.ViewHolder> implements View.OnClickListener {
	private List<ItemJS> mList;
	private OnItemClickListener onItemClickListener;

	public TeacherListAdapter(List<ItemJS> datas) {
		mList = datas;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = View.inflate(parent.getContext(), R.layout.layout_teacher_list, null);
		ViewHolder holder = new ViewHolder(v);
		// Every row view shares this adapter as its listener, so onClick has to read the position
		// from the clicked view's tag.
		v.setOnClickListener(this);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		ItemJS data = mList.get(position);
		holder.text.setText(data.getmName());
		holder.courseName.setText(data.getmDetail());

		// Finds each src="..." attribute in the mImg HTML, and each match replaces the image. For
		// <img src="a.png"><img src="b.png"> the row ends up loading b.png. With no match the
		// image is left unchanged.
		Pattern pattern = Pattern.compile("src=\\\"([^\\\"]+)\\\"");
		Matcher matcher = pattern.matcher(data.getmImg());
		while(matcher.find()) {
			Uri uri = Uri.parse(matcher.group(1));//获取到img标签的url
			holder.img.setImageURI(uri);
		}

		// Stores the bound position so click handling can recover which item a view belongs to.
		holder.itemlayout.setTag(position);
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int pos);
	}

	@Override
	public void onClick(View v) {
		// The listener is optional; with none set, clicks do nothing.
		if (onItemClickListener != null) {
			//注意这里使用getTag方法获取数据
			onItemClickListener.onItemClick(v, (int) v.getTag());
		}
	}

	/**
	 * Looks up the row's child views once, when the holder is created.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView img;
		TextView text;
		TextView courseName;
		LinearLayout itemlayout;
		public ViewHolder(View view) {
			super(view);
			img = (SimpleDraweeView)view.findViewById(R.id.item_img);
			text = (TextView)view.findViewById(R.id.item_text);
			courseName = (TextView)view.findViewById(R.id.item_content);
			itemlayout = view.findViewById(R.id.itemlayout);
			itemlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		}
	}
	
	
}

/*
 * Feeds a ListView with one row per ResGetNews.EnumlistBean, showing a fixed remote image and the
 * entry's enumValue. Each row's button opens a confirmation dialog. Confirming starts PDFActivity
 * with the entry's PDF address and its enumValue as the "url" and "title" extras. The adapter
 * keeps the list it was given rather than a copy of it, so getCount and getView always read the
 * caller's current list.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ResGetNews;
import com.pridevan.netschool.PDFActivity;
import com.pridevan.netschool.R;

import java.util.List;

public class RuleListAdapter extends BaseAdapter {
	private List<ResGetNews.EnumlistBean> mGoodlist;
	private Context mContext;

	public RuleListAdapter(Context context,List<ResGetNews.EnumlistBean> list){
		this.mContext = context;
		this.mGoodlist = list;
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
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rule,null);
			holder.goodPhoto = (SimpleDraweeView) convertView.findViewById(R.id.good_photo);
			holder.goodTitle = (TextView) convertView.findViewById(R.id.good_tv_title);
			holder.good_tv_start =  convertView.findViewById(R.id.good_tv_start);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every row gets this same image, whatever its position.
		Uri uri = Uri.parse("https://static.example/static/images/wxxcx/gf1.jpg");
		holder.goodPhoto.setImageURI(uri);
		holder.goodTitle.setText(mGoodlist.get(position).getEnumValue());

		// The listener is replaced on every bind, so the position it captures matches the row now
		// shown, even on a recycled view.
		holder.good_tv_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				// 创建AlertDialog对话框
				AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
				// 设置文字内容
				builder.setTitle("下载提示").setMessage("你确定要下载规范吗？");
				// The negative button only closes the dialog.
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// 打开PDF页面
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent intent = new Intent();
						intent.setClass(view.getContext(), PDFActivity.class);
						// toString is called on getFile_pdf and getEnumValue, so both must be
						// non-null when the user confirms.
						intent.putExtra("url",mGoodlist.get(position).getFile_pdf().toString());
						intent.putExtra("title",mGoodlist.get(position).getEnumValue().toString());

						view.getContext().startActivity(intent);
					}
				}).create().show();
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views so that a recycled row skips the lookups.
	 */
	static class ViewHolder {
		public SimpleDraweeView goodPhoto;
		public TextView goodTitle;
		public Button good_tv_start;
	}	
}

/*
 * Binds a list of BookInfo to rows of item_mybook_list. Each row shows the image from getImageUrl,
 * the product name as its title and getTitle as its description. A ViewHolder stored in the row's
 * tag lets recycled rows skip inflating and looking up views. The adapter keeps the caller's list
 * by reference, so later changes show only after notifyDataSetChanged.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 *我的图书适配器
 */

public class BookListAdapter extends BaseAdapter {

    private Context mContext;
    private List<BookInfo> mGoodlist;

    public BookListAdapter(Context context,
                           List<BookInfo> list) {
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
        // The row id is just the position, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the root layout parameters from the XML; the list
            // view then gives the row default ones.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mybook_list, null);
            holder.goodPhoto = (SimpleDraweeView) view.findViewById(R.id.good_photo);
            holder.goodTitle = (TextView) view.findViewById(R.id.good_tv_title);
            holder.goodDescription = (TextView) view.findViewById(R.id.good_tv_description);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // All three fields are set on every call, because a recycled row still shows the previous
        // item's image and text.
        holder.goodPhoto.setImageURI(mGoodlist.get(i).getImageUrl());
        holder.goodTitle.setText(mGoodlist.get(i).getProduct());
        holder.goodDescription.setText(mGoodlist.get(i).getTitle());



        return view;
    }

    static class ViewHolder {
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public TextView goodDescription;
    }
}

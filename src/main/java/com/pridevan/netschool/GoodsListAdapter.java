package com.pridevan.netschool;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of goods (courses / packages): picture, name, length in hours (only when known) and price.
 * The list is kept by reference, so callers refill it and call notifyDataSetChanged. Row ids are
 * the positions, which the hosts use as list indexes.
 */
public class GoodsListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<GoodsInfo> mGoodlist;

    public GoodsListAdapter(Context context, List<GoodsInfo> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_list, parent, false);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.goods_photo);
            holder.title = (TextView) convertView.findViewById(R.id.goods_title);
            holder.time = (TextView) convertView.findViewById(R.id.goods_time);
            holder.price = (TextView) convertView.findViewById(R.id.goods_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsInfo info = mGoodlist.get(position);
        if (TextUtils.isEmpty(info.getImageUrl())) {
            Glide.clear(holder.photo);
            holder.photo.setImageResource(R.drawable.ui_image_placeholder);
        } else {
            Glide.with(mContext).load(info.getImageUrl()).placeholder(R.drawable.ui_image_placeholder).into(holder.photo);
        }
        holder.title.setText(info.getProduct());
        // Bought courses come with length 0, which is not shown.
        int hours = (int) info.getTime();
        if (hours > 0) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText("课时：" + hours + "小时");
        } else {
            holder.time.setVisibility(View.GONE);
        }
        holder.price.setText(formatPrice(info.getPrice()));
        return convertView;
    }

    /**
     * Whole prices without decimals (790 gives "￥790"), others with two (99.5 gives "￥99.50").
     */
    private static String formatPrice(double price) {
        if (price == Math.floor(price)) {
            return "￥" + (long) price;
        }
        return String.format("￥%.2f", price);
    }

    static class ViewHolder {
        ImageView photo;
        TextView title;
        TextView time;
        TextView price;
    }
}

/*
 * Fills a ListView from the given list, read on every call, with row views recycled through a
 * ViewHolder kept in each row's tag. Each bind sets the picture, both titles and the time line
 * afresh, so nothing from a recycled row's earlier item stays.
 */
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
import com.pridevan.bean.FavVideoInfo;

import java.util.List;

/**
 * Rows of favourite or watched lessons: picture, lesson title, course title and the time it was
 * saved ("收藏时间") or watched ("观看时间", when bLS is set). Row ids are the positions, which the
 * host uses as list indexes.
 */
public class FavVideoAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<FavVideoInfo> mList;

    public FavVideoAdapter(Context context, List<FavVideoInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fav_video, parent, false);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.fav_video_photo);
            holder.title = (TextView) convertView.findViewById(R.id.fav_video_title);
            holder.course = (TextView) convertView.findViewById(R.id.fav_video_course);
            holder.time = (TextView) convertView.findViewById(R.id.fav_video_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FavVideoInfo info = mList.get(position);
        if (TextUtils.isEmpty(info.getImgurl())) {
            // Clearing first stops an earlier Glide load for a recycled row from replacing the
            // placeholder when it finishes.
            Glide.clear(holder.photo);
            holder.photo.setImageResource(R.drawable.ui_image_placeholder);
        } else {
            // The placeholder shows while the image loads.
            Glide.with(mContext).load(info.getImgurl()).placeholder(R.drawable.ui_image_placeholder).into(holder.photo);
        }
        holder.title.setText(info.getTitle());
        holder.course.setText(info.getParent_title());
        // Every 'T' in the time becomes a space; a null time leaves only the label.
        String time = info.getCreatetime() == null ? "" : info.getCreatetime().replace('T', ' ');
        holder.time.setText((info.isbLS() ? "观看时间：" : "收藏时间：") + time);
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        ImageView photo;
        TextView title;
        TextView course;
        TextView time;
    }
}

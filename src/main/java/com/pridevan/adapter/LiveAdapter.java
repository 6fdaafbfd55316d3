/*
 * Binds ItemLive entries to RecyclerView rows from item_live_list, showing each entry's time and
 * course name. Every row gets the same live background image, and no per-item image is read.
 */
package com.pridevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ItemLive;
import com.pridevan.netschool.R;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {
    private List<ItemLive> mList;//数据源

    public LiveAdapter(List<ItemLive> mList) {
        this.mList = mList;
    }

    //自定义的item布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ parameters of the row's root element are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_live_list, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemLive mData = mList.get(position);
        holder.time.setText(mData.getmTime());
        holder.courseName.setText(mData.getmCourseName());

        // A background resource is set rather than an image URI, so every row looks the same
        // whatever the item holds.
        holder.img.setBackgroundResource(R.mipmap.live);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;//展示直播图片
        TextView time;//直播时间
        TextView courseName;//课程名称

        public ViewHolder(View view) {
            super(view);
            img = (SimpleDraweeView) view.findViewById(R.id.item_img);
            time = (TextView) view.findViewById(R.id.item_time);
            courseName = (TextView) view.findViewById(R.id.item_text);
        }

    }

}

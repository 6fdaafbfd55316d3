/*
 * Shows each ChildListBean's title in an item_child_list row of a RecyclerView. onCreateViewHolder
 * inflates the row and looks up its title and image views once per holder, and onBindViewHolder
 * then only sets the title text for the position.
 */
package com.pridevan.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevan.netschool.R;

import java.util.ArrayList;

/**
 * 废弃
 */

@Deprecated
public class CustomChildListAdapter extends RecyclerView.Adapter<CustomChildListAdapter.MyViewHolder>{
    private Context mContext;
    private ArrayList<ChildListBean> mListBeans;

    public CustomChildListAdapter(ArrayList<ChildListBean> beans, Context context) {
        this.mListBeans = beans;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields 0.
        return mListBeans.size() == 0 ? 0 : mListBeans.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvTitle.setText(mListBeans.get(position).title);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the XML root are not applied to the row.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_child_list, null);
        MyViewHolder holder=new MyViewHolder(itemView);
        holder.tvTitle = itemView.findViewById(R.id.tvTitle);
        holder.iv = itemView.findViewById(R.id.iv);

        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView iv;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

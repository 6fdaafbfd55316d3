/*
 * Fills a ListView from the given list, held as is and read on every call. Each row view is
 * inflated once; its two TextViews are kept in a ViewHolder stored as the view's tag, and a
 * recycled view is only rebound.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridevan.bean.ResGetPaperFavorites;

import java.util.List;

/**
 * Rows of favourite question groups: the group title and its question count. Row ids are the
 * positions, which the host uses as list indexes.
 */
public class FavPaperAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ResGetPaperFavorites.FavoritesListBean> mList;

    public FavPaperAdapter(Context context, List<ResGetPaperFavorites.FavoritesListBean> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fav_paper, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.fav_paper_title);
            holder.count = (TextView) convertView.findViewById(R.id.fav_paper_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResGetPaperFavorites.FavoritesListBean item = mList.get(position);
        holder.title.setText(item.getTitle());
        // The count sits between 共 and 题: a questioncnt of 12 gives 共12题.
        holder.count.setText("共" + item.getQuestioncnt() + "题");
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        TextView title;
        TextView count;
    }
}

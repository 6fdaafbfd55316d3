/*
 * Feeds a list of KcjjInfo into a ListView with one row per item, reusing rows through a
 * ViewHolder kept in each row's tag. The adapter keeps the caller's list by reference, so changes
 * to that list show only after notifyDataSetChanged.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public  class KcjjListAdapter extends BaseAdapter {

    private List<KcjjInfo> mGoodlist;
    private Context mContext;

    public KcjjListAdapter(Context mContext, List<KcjjInfo> mGoodlist) {
        super();
        this.mContext = mContext;
        this.mGoodlist = mGoodlist;

    }

    public int getCount() {
        return mGoodlist.size();
    }

    public Object getItem(int i) {
        return mGoodlist.get(i);
    }

    /**
     * The position doubles as the id, so an id stays tied to an item only while the list order
     * stays the same.
     */
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        public TextView goodTitle;
        public TextView goodTime;
        public TextView goodDesc;
        public TextView goodValue;
        public TextView goodPrice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取控件对象
        final ViewHolder holder;
        // Inflation, the lookups and the strike-through setup happen only for a new row. Recycled
        // rows get their holder back from the tag, which avoids findViewById on every scroll.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_kcjj_list, null);

            holder.goodTime = (TextView) convertView
                    .findViewById(R.id.tvTime);

            holder.goodTitle = (TextView) convertView
                    .findViewById(R.id.tvTitle);

            holder.goodDesc = (TextView) convertView
                    .findViewById(R.id.tvDesc);

            holder.goodValue = (TextView) convertView
                    .findViewById(R.id.tvValue);
            // The flag is set on the row's paint once at creation and survives recycling, so the
            // value column is always struck through next to the price.
            holder.goodValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );

            holder.goodPrice = (TextView) convertView
                    .findViewById(R.id.tvPrice);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 获取数据填充

        holder.goodTitle.setText(mGoodlist.get(position).getCoursename());

        // Every field is rewritten on each call, so a recycled row never keeps text from its
        // previous item.
        holder.goodTime.setText(mGoodlist.get(position).getCoursetime());

        holder.goodDesc.setText(mGoodlist.get(position).getCoursedesc());

        holder.goodValue.setText(mGoodlist.get(position).getCoursevalue());

        holder.goodPrice.setText(mGoodlist.get(position).getCourseprice());

        return convertView;
    }
}

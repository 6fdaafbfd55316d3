/*
 * Turns a list of YHQINfo items into rows showing price, FW text, title, limit time and a
 * checkbox. Each checkbox shows its item's check flag and writes user toggles straight back into
 * that item, so the list itself carries the selection, reachable through the public field. Rows
 * are recycled through a ViewHolder kept as the view's tag.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pridevan.bean.YHQINfo;
import com.pridevan.netschool.R;

import java.util.List;

public class YHQAdapter extends BaseAdapter {

    private Context mContext;

    public List<YHQINfo> mGoodlist;

    /**
     * When false, getView hides every row's checkbox; the flag is set once per adapter, so all
     * rows get the same visibility.
     */
    boolean bShow;

    public YHQAdapter(Context context, List<YHQINfo> Goodlist, boolean bShow) {
        super();
        mContext = context;
        mGoodlist = Goodlist;
        this.bShow = bShow;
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
    public View getView(final int position, View convertView, ViewGroup parent) {



        final YHQAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new YHQAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yhq_list, null);
            holder.goodPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.goodFW= (TextView) convertView.findViewById(R.id.tvFW);
            holder.goodTitle = convertView.findViewById(R.id.tv_title);
            holder.goodLimitTime =  convertView.findViewById(R.id.tv_limittime);
             holder.goodCheckbox = convertView.findViewById(R.id.cbyhq);

            convertView.setTag(holder);

        } else {
            holder = (YHQAdapter.ViewHolder) convertView.getTag();
        }

        // Clearing the listener first stops setChecked from firing the listener left from this
        // row's previous position, which would write this item's state into that other item.
        holder.goodCheckbox.setOnCheckedChangeListener(null);
        holder.goodCheckbox.setChecked(mGoodlist.get(position).isbCheck());
        // Rebind on every call so a recycled row updates the item it currently shows
        holder.goodCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is captured from this getView call, which is why the parameter is
                // declared final.
                mGoodlist.get(position).setbCheck(isChecked);
            }
        });

        if(!bShow)
        {
            holder.goodCheckbox.setVisibility(View.GONE);
        }
        // The yen sign is prefixed to the price text, so a price of 50 displays as ¥50.
        holder.goodPrice.setText("¥" + mGoodlist.get(position).getGoodPrice());
        holder.goodFW.setText(mGoodlist.get(position).getGoodFW());
        holder.goodTitle.setText(mGoodlist.get(position).getGoodTitle());
        holder.goodLimitTime.setText(mGoodlist.get(position).getGoodLimitTime());

        return convertView;
    }


    static class ViewHolder {
        public TextView goodPrice;
        public TextView goodFW;
        public TextView goodTitle;
        public TextView goodLimitTime;
        public CheckBox goodCheckbox;
    }


}

/*
 * Binds a list of StInfo records to rows of the item_ctb_list layout, putting each record's first
 * title into the tvScore view and its second title into tvTitle. Rows are recycled through a
 * holder stored as the view tag, so a reused row only has its text replaced.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CtbAdapter extends BaseAdapter {
    private Context mContext;
    private List<StInfo> mGoodlist;

    public CtbAdapter(Context context, List<StInfo> normals) {
        mContext = context;
        mGoodlist = normals;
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
        // The holder created here and the one read back from the tag are both
        // StListAdapter.ViewHolder. The setTag and getTag sides must keep naming the same type, or
        // a recycled row throws ClassCastException on the cast.
        StListAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new StListAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_ctb_list, null);
            viewHolder.goodTitle1 = (TextView) convertView.findViewById(R.id.tvScore);
            viewHolder.goodTitle2 = (TextView) convertView.findViewById(R.id.tvTitle);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StListAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.goodTitle1.setText(mGoodlist.get(position).getTitle1());
        viewHolder.goodTitle2.setText(mGoodlist.get(position).getTitle2());
        return convertView;
    }

    static class ViewHolder {
        public TextView goodTitle1;
        public TextView goodTitle2;
    }
}

/*
 * Adapts a list of StInfo objects to list rows, showing each item's score and title. Rows are
 * recycled through a tagged ViewHolder, so each row is inflated only once.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class StListAdapter  extends BaseAdapter{
    private List<StInfo> mGoodlist;
    private Context mContext;

    public StListAdapter(Context context, List<StInfo> goodlist) {
        this.mContext = context;
        // Keeps the caller's list reference without copying it, so later changes to that list
        // affect the count and the rows.
        this.mGoodlist = goodlist;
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
        // The row position serves as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its two TextViews are looked up only when there is no recycled
        // view; otherwise they come from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ks_list, null);
            holder.goodTitle1 = (TextView) convertView.findViewById(R.id.tvScore);
            holder.goodTitle2 = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (StListAdapter.ViewHolder) convertView.getTag();
        }

        // The score is shown after a fixed label, and a score of 0 is shown as is.
        holder.goodTitle1.setText("目前得分:" + mGoodlist.get(i).getScore_full());
        holder.goodTitle2.setText(mGoodlist.get(i).getTitle2());
        return convertView;
    }

    /**
     * Holds the two looked-up TextViews so a recycled row needs no further findViewById calls.
     */
    static class ViewHolder {
        public TextView goodTitle1;
        public TextView goodTitle2;
    }
}

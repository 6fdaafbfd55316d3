/*
 * Feeds a grid with one plain text cell per string, built in code rather than from a layout.
 * Recycled cells are reused as they are, and only their text is replaced.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Answer-sheet grid cells: one centred label per item. KsListActivity only declares a field of
 * this type.
 */
public class MyGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mItems;

    public MyGridAdapter(Context context, List<String> items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since the strings carry no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come from this method, which only builds TextViews, so the cast holds.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(mContext);
            // Fixed height of 40dp in pixels; for example, density 2.0 gives 80 and 1.5 gives 60.
            int height = (int) (40 * mContext.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            cell.setGravity(Gravity.CENTER);
        }
        cell.setText(mItems.get(position));
        return cell;
    }
}

/*
 * Binds a list of CourseInfo records to rows of the item_dir_list layout, showing each course's
 * name and its time followed by the 小时 suffix. The adapter keeps the list passed to the
 * constructor by reference, so changes to that list appear once the adapter is notified.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CourseListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseInfo> mGoodlist;

    public CourseListAdapter(Context context, List<CourseInfo> normals) {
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
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered. Its two TextViews are
        // cached in a ViewHolder stored as the view tag, so later reuse of the row skips
        // findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_dir_list, null);
            viewHolder.goodTime = (TextView) convertView.findViewById(R.id.tvTime);
            viewHolder.goodTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.goodTitle.setText(mGoodlist.get(position).getCoursename());
        // The numeric course time is turned into text before the suffix is appended, so a time of
        // 2 is shown as "2小时".
        viewHolder.goodTime.setText(String.valueOf(mGoodlist.get(position).getCoursetime())+"小时");

        return convertView;
    }

    static class ViewHolder {
        public TextView goodTitle;
        public TextView goodTime;

    }
}

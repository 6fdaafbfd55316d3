/*
 * Binds a list of timetable groups, each with its own child list, to an expandable list: group
 * rows show a time label and a subject, and child rows show a description. Only the last child of
 * a group shows the button bar, and its book and watch clicks go to LiveCallback with that group's
 * and child's data. Views are recycled through holders kept in each view's tag. flashData swaps
 * the list and asks the list to redraw.
 */
package com.pridevan.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pridevan.netschool.R;

import java.util.List;

/**
 * Live-class timetable: one group per course (time or live state, and subject) with its child
 * rows (presenter, topic). The last row of a course carries the buttons: 预约 (book; only before
 * the class starts, shown as 已预约 once booked) and 观看直播 (watch). Both report back through
 * LiveCallback, which decides what each state allows.
 */
public class TimeLineExpAdapter extends BaseExpandableListAdapter {

    public interface LiveCallback {
        /**
         * Book the course of group pos. cname is the subject, ctime the start time and price the
         * course price.
         */
        void click(int pos, int courseId, String cname, String ctime, String price);

        /**
         * Watch the course; liveState is 0 not started, 1 live, 2 ended.
         */
        void clicklive(int courseId, int liveState, String coursename);
    }

    private final Context mContext;
    /**
     * Not final because flashData replaces it; every group's child list must be non-null, since
     * the counting and binding methods call into it directly.
     */
    private List<TimeLineGroupData> mGroups;
    private final LiveCallback mCallback;

    public TimeLineExpAdapter(Context context, List<TimeLineGroupData> groups, LiveCallback callback) {
        this.mContext = context;
        this.mGroups = groups;
        this.mCallback = callback;
    }

    /**
     * Shows groups (which may be the same, refilled list) and redraws.
     */
    public void flashData(List<TimeLineGroupData> groups) {
        this.mGroups = groups;
        // The list re-reads counts and rebinds the visible rows, so this is needed even when the
        // same list object was refilled in place.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with an empty child list shows no children and therefore no button bar.
        return mGroups.get(groupPosition).getChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroups.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Inflate only when there is no recycled view; the holder in the tag saves the
        // findViewById lookups on later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_timeline_group, parent, false);
            holder = new GroupHolder();
            holder.time = (TextView) convertView.findViewById(R.id.timeline_time);
            holder.subject = (TextView) convertView.findViewById(R.id.timeline_subject);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        TimeLineGroupData group = mGroups.get(groupPosition);
        holder.time.setText(group.getGtitle());
        holder.subject.setText(group.getGstep());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_timeline_child, parent, false);
            holder = new ChildHolder();
            holder.desc = (TextView) convertView.findViewById(R.id.timeline_desc);
            holder.buttons = convertView.findViewById(R.id.timeline_buttons);
            holder.book = (Button) convertView.findViewById(R.id.timeline_book);
            holder.watch = (Button) convertView.findViewById(R.id.timeline_watch);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final TimeLineGroupData group = mGroups.get(groupPosition);
        final TimeLineChildData child = group.getChildList().get(childPosition);
        holder.desc.setText(child.getDesc());
        // Recycled views are shared between last and non-last rows, so the bar must be hidden here
        // explicitly, or a view reused from a last row would keep its buttons.
        if (!isLastChild) {
            holder.buttons.setVisibility(View.GONE);
            return convertView;
        }
        // Made visible again for the same reason, since the view may come from a non-last row.
        holder.buttons.setVisibility(View.VISIBLE);

        // Booking is offered only in state 0; for example isSubscribe 1 gives a disabled button
        // reading 已预约, and any other value gives an enabled 预约.
        if (child.getnState() == 0) {
            holder.book.setVisibility(View.VISIBLE);
            boolean booked = child.getIsSubscribe() == 1;
            holder.book.setEnabled(!booked);
            holder.book.setText(booked ? "已预约" : "预约");
            // The listener is set again on every bind so that it captures this row's group and
            // child, not those of the row the view last showed.
            holder.book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Newlines in the time label become spaces and a null label becomes an empty
                    // string, so "a\nb" is passed as "a b".
                    String time = group.getGtitle() == null ? "" : group.getGtitle().replace('\n', ' ');
                    mCallback.click(groupPosition, child.getCourse_id(), group.getGstep(), time,
                            String.valueOf(child.getPrice_now()));
                }
            });
        } else {
            // Any state other than 0 hides the book button.
            holder.book.setVisibility(View.GONE);
        }
        // State 1 gives 进入直播 and any other state 观看直播; the callback receives the state and decides
        // what to do.
        holder.watch.setText(child.getnState() == 1 ? "进入直播" : "观看直播");
        holder.watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.clicklive(child.getCourse_id(), child.getnState(), group.getGstep());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; only their buttons react to clicks.
        return false;
    }

    static class GroupHolder {
        TextView time;
        TextView subject;
    }

    static class ChildHolder {
        TextView desc;
        View buttons;
        Button book;
        Button watch;
    }
}

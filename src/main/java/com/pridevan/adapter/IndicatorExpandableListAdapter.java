/*
 * Feeds an ExpandableListView from a section list, where each group is a section and each child is
 * one of that section's nodes. The group count comes from the length of groupData, but titles and
 * child counts come from rsl, so both must describe the same sections in the same order. Each
 * group row has an arrow icon that is stored by position in mIndicators when the row is bound;
 * setIndicatorState then swaps its drawable. Each group row also has a start label that opens
 * ExamActivity for that section's paper. Expand events are passed on to an optional listener.
 */
package com.pridevan.adapter;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevan.bean.ResSectionList;
import com.pridevan.netschool.ExamActivity;
import com.pridevan.netschool.R;
import com.pridevan.netschool.StInfo;
import com.pridevan.netschool.TKActivity;

public class IndicatorExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Only the length of this array is read, and it is used as the group count; group titles are
     * taken from rsl.
     */
    private String[] groupData;
    private String[][] childData;

    private ResSectionList rsl;

    /**
     * Holds, for each group position, the arrow ImageView of the row that last bound that group.
     * It is filled in getGroupView, so a group that has never been drawn has no entry.
     */
    private SparseArray<ImageView> mIndicators;

    private OnGroupExpandedListener mOnGroupExpandedListener;

    public IndicatorExpandableListAdapter(ResSectionList rsl, String[] groupData, String[][] childData) {
        this.groupData = groupData;
        this.childData = childData;
        this.rsl=rsl;

        mIndicators = new SparseArray<>();
    }

    public void setOnGroupExpandedListener(OnGroupExpandedListener onGroupExpandedListener) {
        mOnGroupExpandedListener = onGroupExpandedListener;
    }

    /**
     * Looks up the arrow for this group in mIndicators. SparseArray.get returns null for a
     * position that has never been bound, so the group's row must be bound before this is called.
     */
    public void setIndicatorState(int groupPosition, boolean isExpand) {
        //根据状态，显示不同的背景
        if (isExpand) {
            mIndicators.get(groupPosition).setImageResource(R.drawable.less);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.more);
        }
    }

    @Override
    public int getGroupCount() {
        return groupData.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the node list of the section at groupPosition in rsl.
        return rsl.getSectioninfo().get(groupPosition).getNodes().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rsl.getSectioninfo().get(groupPosition).getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return rsl.getSectioninfo().get(groupPosition).getNodes().get(childPosition).getTitle();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child's index within its group is used, so the same ID repeats across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Passing attachToRoot false lets the list attach the row itself while still using the
            // parent's layout params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group_indicator, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.label_group_indicator);
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            holder.tvStart = (TextView) convertView.findViewById(R.id.tvstart);
            // Tapping the start label opens ExamActivity with questionFor "1" and the paper_id of
            // this section, as practice of that paper in the subject TKActivity shows.
            holder.tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag that is reset on every bind. A recycled row
                    // therefore opens the paper of the group it currently shows, not the group it
                    // was first created for.
                    int pos = (Integer) v.getTag();
                    StInfo info = new StInfo();
                    info.setPaperid(GetSectionList().getSectioninfo().get(pos).getPaper_id());
                    info.setTitle2(GetSectionList().getSectioninfo().get(pos).getTitle());
                    info.setPaperType("练习报告");
                    info.setPaperName("同步练习");
                    // The cast requires that the list is hosted in a TKActivity; any other context
                    // throws a ClassCastException.
                    info.setSubjectid(((TKActivity) v.getContext()).sub_id);
                    Intent i = new Intent();
                    i.setClass(v.getContext(), ExamActivity.class);
                    i.putExtra("questionFor", "1");
                    i.putExtra("paperid",GetSectionList().getSectioninfo().get(pos).getPaper_id());
                    i.putExtra("stinfo", info);
                    v.getContext().startActivity(i);
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(rsl.getSectioninfo().get(groupPosition).getTitle());
        holder.tvStart.setText("开始答题");
        holder.tvStart.setTag(groupPosition);
        // The arrow must be registered here, before setIndicatorState runs, so that the lookup in
        // that method finds it.
        mIndicators.put(groupPosition, holder.ivIndicator);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_child, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.label_expand_child);
            holder.tvStart=(TextView)convertView.findViewById(R.id.tvStart);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(rsl.getSectioninfo().get(groupPosition).getNodes().get(childPosition).getTitle());
        holder.tvStart.setText("开始答题");
        return convertView;
    }

    /**
     * Only logs the event and forwards the position to the listener, if one has been set.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        Log.d("IndicatorExpandableList", "onGroupExpanded() called with: groupPosition = [" + groupPosition + "]");
        if (mOnGroupExpandedListener != null) {
            mOnGroupExpandedListener.onGroupExpanded(groupPosition);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        Log.d("IndicatorExpandableList", "onGroupCollapsed() called with: groupPosition = [" + groupPosition + "]");
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class GroupViewHolder {

        TextView tvTitle;
        ImageView ivIndicator;
        TextView tvStart;
    }

    private static class ChildViewHolder {

        TextView tvTitle;
        TextView tvStart;
    }

    /**
     * Gives the start-label click handler access to rsl, because that handler is created inside a
     * nested anonymous class.
     */
    public ResSectionList GetSectionList(){
        return rsl;
    }
}

/*
 * Drives a two-level ExpandableListView whose single child row per section is itself a
 * CustomExpandableListView run by the inner SecondAdapter, giving three visible levels. RowHolder
 * binds all three row layouts the same way and routes every 练习 tap to startPractice, which sets
 * the global mode and posts the event. The section list and each node list are held as given and
 * read on every call, so changes show only after notifyDataSetChanged. The subject id is fixed
 * when the adapter is built.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Chapter-practice tree of TKFragment: sections (FirstModel), their nodes (SecondModel) and
 * sub-nodes (ThirdModel). Each section has one child row holding a nested list of its nodes, as in
 * MkxqExpandListViewAdapter. Every row whose paper id is not 0 has a 练习 label; tapping it sets
 * Constant.CURRENTMODE to "1" (practice) and posts a StInfo for that paper and the tab's subject
 * (TKFragment.selKmID), which TKFragment.LX turns into the exam screen.
 */
public class ExpandListViewAdapter extends BaseExpandableListAdapter {
    private final List<FirstModel> mListData;
    private final LayoutInflater mInflater;
    /**
     * Copied into every StInfo this adapter posts.
     */
    private final int mSubjectId;

    public ExpandListViewAdapter(List<FirstModel> listData, Context context, int subjectId) {
        this.mListData = listData;
        this.mSubjectId = subjectId;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mListData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A section with nodes gets exactly one child, the nested list, whatever the node count: 4
        // nodes give 1 child, none give 0.
        return mListData.get(groupPosition).getListSecondModel().isEmpty() ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the whole node list, for any childPosition.
        return mListData.get(groupPosition).getListSecondModel();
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
        // Ids are positions, so they are not stable when the list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_chapter_first, parent, false);
            holder = new RowHolder(convertView);
        } else {
            // The tag was set to the RowHolder in its constructor.
            holder = (RowHolder) convertView.getTag();
        }
        FirstModel section = mListData.get(groupPosition);
        // Section rows take their paper id from the section info and show the expand mark only if
        // the section has nodes.
        holder.bind(section.getTitle(), section.getSectioninfo().getPaper_id(),
                !section.getListSecondModel().isEmpty(), isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CustomExpandableListView nodeList;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_chapter_nested, parent, false);
            nodeList = (CustomExpandableListView) convertView.findViewById(R.id.chapter_nested_list);
            nodeList.setGroupIndicator(null);
            // Child rows use another layout and hold the nested list in their tag rather than a
            // RowHolder; ExpandableListView recycles child views apart from group views.
            convertView.setTag(nodeList);
        } else {
            nodeList = (CustomExpandableListView) convertView.getTag();
        }
        // The nested adapter of this section is kept, so a rebind leaves its opened chapters open.
        List<SecondModel> nodes = mListData.get(groupPosition).getListSecondModel();
        // The same list object, compared by identity, only needs a refresh; a recycled row that
        // showed another section's nodes gets a fresh SecondAdapter.
        if (nodeList.getExpandableListAdapter() instanceof SecondAdapter
                && ((SecondAdapter) nodeList.getExpandableListAdapter()).mNodes == nodes) {
            ((SecondAdapter) nodeList.getExpandableListAdapter()).notifyDataSetChanged();
        } else {
            nodeList.setAdapter(new SecondAdapter(nodes));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; the taps that matter go to the 练习 label.
        return false;
    }

    /**
     * Practice the paper: mode "1" and a StInfo with the paper id, row title and subject.
     */
    private void startPractice(int paperId, String title) {
        // The paper type and name are the same fixed strings for every practice posted here.
        StInfo info = new StInfo();
        info.setPaperid(paperId);
        info.setSubjectid(mSubjectId);
        info.setTitle2(title);
        info.setPaperType("练习报告");
        info.setPaperName("同步练习");
        // Set before posting, so a subscriber called during post already reads mode "1".
        Constant.CURRENTMODE = "1";
        EventBus.getDefault().post(info);
    }

    /**
     * One tree row: expand mark (for rows with children), title and the 练习 label.
     */
    private class RowHolder {
        final TextView arrow;
        final TextView title;
        final TextView start;
        /**
         * paperId and paperTitle change on every bind and the listener reads them at click time,
         * so a recycled row starts the paper it currently shows.
         */
        int paperId;
        String paperTitle;

        RowHolder(View row) {
            arrow = (TextView) row.findViewById(R.id.chapter_arrow);
            title = (TextView) row.findViewById(R.id.chapter_title);
            start = (TextView) row.findViewById(R.id.chapter_start);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPractice(paperId, paperTitle);
                }
            });
            row.setTag(this);
        }

        void bind(String text, int paper, boolean hasChildren, boolean isExpanded) {
            title.setText(text);
            paperId = paper;
            paperTitle = text;
            start.setVisibility(paper != 0 ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the mark's space, so titles line up whether or not
            // the row has children.
            arrow.setVisibility(hasChildren ? View.VISIBLE : View.INVISIBLE);
            arrow.setText(isExpanded ? "−" : "+");
        }
    }

    /**
     * Nodes of one section as groups, their sub-nodes as children.
     */
    private class SecondAdapter extends BaseExpandableListAdapter {
        /**
         * The section's own list object, which getChildView compares by identity.
         */
        private final List<SecondModel> mNodes;

        SecondAdapter(List<SecondModel> nodes) {
            this.mNodes = nodes;
        }

        @Override
        public int getGroupCount() {
            return mNodes.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each sub-node is one child row: a node with 3 sub-nodes shows 3.
            return mNodes.get(groupPosition).getListThirdModel().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mNodes.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mNodes.get(groupPosition).getListThirdModel().get(childPosition);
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
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            RowHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_chapter_second, parent, false);
                holder = new RowHolder(convertView);
            } else {
                holder = (RowHolder) convertView.getTag();
            }
            SecondModel node = mNodes.get(groupPosition);
            holder.bind(node.getTitle(), node.getNodebean().getPaper_id(),
                    !node.getListThirdModel().isEmpty(), isExpanded);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            RowHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_chapter_third, parent, false);
                holder = new RowHolder(convertView);
            } else {
                holder = (RowHolder) convertView.getTag();
            }
            ThirdModel leaf = mNodes.get(groupPosition).getListThirdModel().get(childPosition);
            // Sub-nodes have no children and are never expanded, so the mark stays hidden.
            holder.bind(leaf.getTitle(), leaf.getNode().getPaper_id(), false, false);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}

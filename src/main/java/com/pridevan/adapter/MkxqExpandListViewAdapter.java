/*
 * Shows a three-level course outline in an ExpandableListView. Each FirstModel is an outer group
 * with one child row, and that row hosts a nested CustomExpandableListView driven by a
 * SecondAdapter over the group's SecondModel list, whose children are ThirdModel rows. Rows whose
 * courseware type is 1 are playable items with a duration and a free or offline tag; other rows
 * are headings with an up or down arrow. Selection lives in the models: a click sets nSel to -1 on
 * every model in the tree, stores the clicked row's position in its own nSel, refreshes the
 * adapters and reports the choice to the ItemVideoCallBack the context implements.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridevan.bean.ResCoursewareList;
import com.pridevan.netschool.CustomExpandableListView;
import com.pridevan.netschool.FirstModel;
import com.pridevan.netschool.R;
import com.pridevan.netschool.SecondModel;
import com.pridevan.netschool.ThirdModel;
import com.pridevan.utils.OnItemClickListener;

import java.util.List;

//二级fragment listview展开适配器
public class MkxqExpandListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Top-level models, stored as given. Every click handler, including those of the nested
     * adapters, walks this whole tree to clear nSel, so at most one row anywhere keeps its
     * position in nSel.
     */
    private List<FirstModel> mListData;
    /**
     * Arrow image per outer group position. It is filled only when a non-type-1 group is bound,
     * and setIndicatorState reads from it.
     */
    private SparseArray<ImageView> mIndicators;
    private Context context;
    private LayoutInflater mInflate;
    int nPCurPos = -1;//一级分组中被点击的位置，刷新后置-1
    int nZCurPos = -1;//二级分组中被点击的位置，刷新后置-1
    int nJCurPos = -1;


    /**
     * The context must implement ItemVideoCallBack, because the cast below throws
     * ClassCastException otherwise.
     */
    public MkxqExpandListViewAdapter(List<FirstModel> mListData, Context context) {
        this.mListData = mListData;
        this.context = context;
        // Click handlers at every level report through this listener, which is declared further
        // down.
        listener = ((ItemVideoCallBack) context);
        //LayoutInflater是用来找layout下xml布局文件，并且实例化
        mInflate = LayoutInflater.from(context);
        mIndicators = new SparseArray<>();
    }

    @Override
    public int getGroupCount() {
        // One outer group per FirstModel, so an empty list shows no rows.
        return mListData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the container row for the nested list, whatever the
        // number of SecondModels.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With a single child per group, childPosition is 0 here, which gives the group's first
        // SecondModel and needs a non-empty second-level list.
        return mListData.get(groupPosition).getListSecondModel().get(childPosition);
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
        // Ids are plain positions, which change when the list changes, so they are not reported as
        // stable.
        return false;
    }

    /**
     * Sets the arrow up when expanded and down when collapsed. The position must already have been
     * registered by getGroupView; otherwise get returns null and the call throws
     * NullPointerException.
     */
    public void setIndicatorState(int position, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(position).setImageResource(R.mipmap.icon_arrow_up);
        } else {
            mIndicators.get(position).setImageResource(R.mipmap.icon_arrow_down);
        }
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // View holder pattern: the looked-up child views are kept in the tag so a recycled row
        // skips findViewById.
        FirstHolder holder = null;
        if (convertView == null) {
            holder = new FirstHolder();
            convertView = mInflate.inflate(R.layout.item_expand_lv_pian, parent, false);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);//课程
            holder.layoutpitem = (LinearLayout) convertView.findViewById(R.id.layoutpitem);//课程
            holder.tvMsg = (TextView) convertView.findViewById(R.id.tvMsg);//免费
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);//时间（播放时间长度）
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);//右侧的箭头
            convertView.setTag(holder);
        } else {
            holder = (FirstHolder) convertView.getTag();
        }
        holder.tv.setText(mListData.get(groupPosition).getCourseware().getTitle());
        // Courseware of type 1 is drawn as a clickable item, and any other type as an expandable
        // heading with an arrow.
        if (mListData.get(groupPosition).getCourseware().getType() == 1){
            // Both labels are shown again because a recycled row may have hidden them in the
            // heading branch or through INVISIBLE below.
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvMsg.setVisibility(View.VISIBLE);
            // Duration comes from the first resource's length in seconds, for example 75 becomes
            // 00:01:15 through getTime.
            if (mListData.get(groupPosition).getCourseware().getResourceList().size() > 0)
                holder.tvTime.setText(getTime((int)mListData.get(groupPosition).getCourseware().getResourceList().get(0).getLength()));//时间
            if (mListData.get(groupPosition).getCourseware().getResourceList().size() == 0) {
                holder.tvTime.setText("");
                holder.tvMsg.setText("未上线");
            } else {
                // The length > 0 test keeps a zero trial time on a zero-length resource from
                // counting as free. For example, freetime_login 300 with length 300 shows the tag,
                // while 120 with length 300 hides it.
                if (mListData.get(groupPosition).getCourseware().getResourceList().get(0).getFreetime_login() == mListData.get(groupPosition).getCourseware().getResourceList().get(0).getLength() && mListData.get(groupPosition).getCourseware().getResourceList().get(0).getLength() > 0){//试看时间等于播放时长均为免费
                    holder.tvMsg.setText("免费");
                }else {
                    holder.tvMsg.setVisibility(View.INVISIBLE);//免费消失时占用位置防止排版错乱
                }
            }
            // A click on group 2 stores 2 in that FirstModel's nSel. The refresh then redraws this
            // row highlighted, and every other row, whose nSel is -1, stays white.
            if(mListData.get(groupPosition).getnSel()==groupPosition){
                holder.layoutpitem.setBackgroundResource(R.color.itemvideobg);
                nPCurPos=-1;
            }else {
                // White is set explicitly so a recycled row does not keep another row's highlight.
                holder.layoutpitem.setBackgroundColor(Color.WHITE);
            }
            holder.ivIndicator.setVisibility(View.GONE);
            // A new listener is attached on each bind so it captures this row's current
            // groupPosition.
            holder.layoutpitem.setOnClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View v) {
                    // Double taps and items with no resources are ignored. This also guarantees
                    // that get(0) in the callback below finds an element.
                    if (this.isDoubleClick() || mListData.get(groupPosition).getCourseware().getResourceList().size() == 0) {
                        return;
                    }
                    // Clears the selection at all three levels, including rows inside other
                    // groups' nested lists.
                    nPCurPos=groupPosition;
                    for (int i=0;i<mListData.size();i++){
                        mListData.get(i).setnSel(-1);
                        for (int j=0;j<mListData.get(i).getListSecondModel().size();j++){
                            mListData.get(i).getListSecondModel().get(j).setnSel(-1);
                            for (int k=0;k<mListData.get(i).getListSecondModel().get(j).getListThirdModel().size();k++){
                                mListData.get(i).getListSecondModel().get(j).getListThirdModel().get(k).setnSel(-1);
                            }
                        }
                    }
                    mListData.get(groupPosition).setnSel(groupPosition);
                    // Highlights at once, before the refresh redraws the row from its nSel.
                    v.setBackgroundResource(R.color.itemvideobg);
                    // Rebinds the outer rows, and through getChildView also the nested lists, so
                    // the old highlight is cleared everywhere.
                    notifyDataSetChanged();
                    // Passes the first resource, its courseware, the purchase flag and the group's
                    // index in the outer list.
                    listener.itemvideoclick(mListData.get(groupPosition).getCourseware().getResourceList().get(0),mListData.get(groupPosition).getCourseware(),mListData.get(groupPosition).getCourseware().getIspurchased(),groupPosition);
                }
            });
        }else {
            // Heading rows drop the item listener and clickability so a recycled layout no longer
            // takes the tap, and the ExpandableListView's own group expand and collapse handles
            // it.
            holder.layoutpitem.setOnClickListener(null);
            holder.layoutpitem.setClickable(false);
            holder.layoutpitem.setBackgroundColor(Color.WHITE);
            holder.tvMsg.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
            holder.ivIndicator.setVisibility(View.VISIBLE);
            // The arrow is registered before setIndicatorState reads it back, so the lookup never
            // misses for this position.
            mIndicators.put(groupPosition, holder.ivIndicator);
            setIndicatorState(groupPosition, isExpanded);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandHolder holder;
        if (convertView == null) {
            holder = new ExpandHolder();
            convertView = mInflate.inflate(R.layout.item_expand_list, parent, false);
            holder.expandableListView = (CustomExpandableListView) convertView.findViewById(R.id.expand_list);
            // The built-in group indicator is removed because the rows draw their own arrows.
            holder.expandableListView.setGroupIndicator(null);
            convertView.setTag(holder);
        } else {
            holder = (ExpandHolder) convertView.getTag();
        }

        // The SecondAdapter already wrapping this group's own SecondModel list is reused and
        // refreshed; otherwise a new one is built.
        final SecondAdapter secondAdapter;
        // The lists are compared by reference (==), so a FirstModel whose list object was replaced
        // gets a new adapter even if the contents match.
        if (holder.expandableListView.getExpandableListAdapter() instanceof SecondAdapter
                && ((SecondAdapter) holder.expandableListView.getExpandableListAdapter()).listSecondModel == mListData.get(groupPosition).getListSecondModel()) {
            secondAdapter = (SecondAdapter) holder.expandableListView.getExpandableListAdapter();
            secondAdapter.notifyDataSetChanged();
        } else {
            secondAdapter = new SecondAdapter(context, mListData.get(groupPosition).getListSecondModel());
            holder.expandableListView.setAdapter(secondAdapter);
        }
        // Returning false keeps the default behavior, so tapping a second-level heading expands or
        // collapses it.
        holder.expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition1, long id) {
                //返回false表示不处理点击事件，可以分组展开
                return false;
            }
        });
        // Listeners are set on every bind so they refer to the adapter and holder now attached.
        // Expanding group 2 of 4 collapses groups 0, 1 and 3, so only one chapter stays open.
        holder.expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //点击某一个分组展开时，将其他分组折叠
                int groupCount = secondAdapter.getGroupCount();//二级分组个数
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        holder.expandableListView.collapseGroup(i);
                    }
                }
            }
        });

        //返回子view(需要扩展二级列表才重写此函数，并在此实现二级分组)
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The container row itself is not selectable; taps are handled by the rows inside the
        // nested list.
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates. The nested adapter's click handlers call it explicitly to rebind the
        // outer rows.
        super.notifyDataSetChanged();
    }

    //一级分组
    class FirstHolder {
        TextView tv;//标题
        LinearLayout layoutpitem;//点击的节
        TextView tvMsg;//免费
        TextView tvTime;//时间（播放时长）
        TextView tvPercent;//百分比
        TextView tvCount;//数字
        ProgressBar progress;
        ImageView ivIndicator;//箭头
    }

    //用来嵌套另一个可以扩展的列表
    class ExpandHolder {
        /**
         * Nested list that displays this group's SecondAdapter.
         */
        CustomExpandableListView expandableListView;
    }

    //二级分组
    class SecondHolder {
        TextView tv;//标题
        LinearLayout layoutzitem;//点击的章
        TextView tvMsg;//免费
        TextView tvTime;//时间（播放时长）
        ImageView ivIndicator;//箭头
    }


    /**
     * Inner, non-static adapter, so it uses the outer mInflate, mListData, listener, nZCurPos and
     * getTime. Its groups are SecondModels and its children are ThirdModels.
     */
    class SecondAdapter extends BaseExpandableListAdapter {
        /**
         * The same list object the FirstModel holds; the outer getChildView compares against it by
         * reference to decide whether to reuse this adapter.
         */
        List<SecondModel> listSecondModel;
        Context context;
        LayoutInflater inflater;
        /**
         * Separate arrow map keyed by position inside this nested list, apart from the outer one.
         */
        private SparseArray<ImageView> mIndicators;

        public SecondAdapter(Context context, List<SecondModel> listSecondModel) {
            this.context = context;
            this.listSecondModel = listSecondModel;
            inflater = LayoutInflater.from(context);
            mIndicators = new SparseArray<>();
        }

        /**
         * Same rule as the outer version: the position must have been registered in getGroupView
         * first.
         */
        public void setIndicatorState(int position, boolean isExpanded) {
            if (isExpanded) {
                mIndicators.get(position).setImageResource(R.mipmap.icon_arrow_up);
            } else {
                mIndicators.get(position).setImageResource(R.mipmap.icon_arrow_down);
            }
        }
        @Override
        public int getGroupCount() {
            int size = listSecondModel.size();
            // Logs the count under the tag "bigname" each time the list asks for it.
            Log.d("bigname", "getGroupCount: " + size);
            return size;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // One child row per ThirdModel of this chapter.
            return listSecondModel.get(groupPosition).getListThirdModel().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listSecondModel.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return listSecondModel.get(groupPosition).getListThirdModel().get(childPosition);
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
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            SecondHolder holder = null;
            if (convertView == null) {
                holder = new SecondHolder();
                // Inflates with the outer adapter's inflater, not this adapter's own inflater
                // field.
                convertView = mInflate.inflate(R.layout.item_expand_lv_zhang, parent, false);//章
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                holder.tvMsg = (TextView) convertView.findViewById(R.id.tvMsg);//免费或未上线
                holder.layoutzitem = (LinearLayout) convertView.findViewById(R.id.layoutzitem);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);//时间
                holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
                convertView.setTag(holder);
            } else {
                holder = (SecondHolder) convertView.getTag();
            }
            holder.tv.setText(listSecondModel.get(groupPosition).getCourseware().getTitle());
            // The same type-1 rule as the outer rows decides between a clickable item and an arrow
            // heading.
            if (listSecondModel.get(groupPosition).getCourseware().getType() == 1){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvMsg.setVisibility(View.VISIBLE);
                if (listSecondModel.get(groupPosition).getCourseware().getResourceList().size() > 0)
                    holder.tvTime.setText(getTime((int)listSecondModel.get(groupPosition).getCourseware().getResourceList().get(0).getLength()));//时间
                if (listSecondModel.get(groupPosition).getCourseware().getResourceList().size() == 0) {
                    holder.tvTime.setText("");
                    holder.tvMsg.setText("未上线");
                } else {
                    if (listSecondModel.get(groupPosition).getCourseware().getResourceList().get(0).getFreetime_login() == listSecondModel.get(groupPosition).getCourseware().getResourceList().get(0).getLength() && listSecondModel.get(groupPosition).getCourseware().getResourceList().get(0).getLength() > 0){//试看时间等于播放时长均为免费
                        holder.tvMsg.setText("免费");
                    }else {
                        holder.tvMsg.setVisibility(View.INVISIBLE);
                    }
                }
                final SecondHolder finalHolder = holder;
                if(listSecondModel.get(groupPosition).getnSel()==groupPosition){
                    holder.layoutzitem.setBackgroundResource(R.color.itemvideobg);
                    // Drawing the highlighted row resets nZCurPos to -1, just as the outer rows
                    // reset nPCurPos.
                    nZCurPos=-1;
                }else {
                    holder.layoutzitem.setBackgroundColor(Color.WHITE);//防止出现一个item改变，别的item连带变色的问题
                }
                holder.ivIndicator.setVisibility(View.GONE);
                // LayoutParams sizes are in raw pixels, so the tag is 45 px wide at full height
                // with a 15 px left margin on every screen density. These params are applied on
                // every item bind.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(45,LinearLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(15,0,0,0);
                finalHolder.tvMsg.setLayoutParams(lp);
                finalHolder.layoutzitem.setOnClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same guard as the outer rows: no reaction to double taps or to items
                        // without resources, which keeps get(0) below in range.
                        if (this.isDoubleClick() || listSecondModel.get(groupPosition).getCourseware().getResourceList().size() == 0) {
                            return;
                        }
                        nZCurPos=groupPosition;
                        for (int i=0;i<mListData.size();i++){
                            mListData.get(i).setnSel(-1);
                            for (int j=0;j<mListData.get(i).getListSecondModel().size();j++){
                                mListData.get(i).getListSecondModel().get(j).setnSel(-1);
                                for (int k=0;k<mListData.get(i).getListSecondModel().get(j).getListThirdModel().size();k++){
                                    mListData.get(i).getListSecondModel().get(j).getListThirdModel().get(k).setnSel(-1);
                                }
                            }
                        }
                        // The mark is stored in this nested list's model, while the whole tree was
                        // just reset.
                        listSecondModel.get(groupPosition).setnSel(groupPosition);
                        v.setBackgroundResource(R.color.itemvideobg);
                        // Refreshes the outer adapter. Its getChildView finds this adapter still
                        // wrapping the same list and calls notifyDataSetChanged on it, so this
                        // list redraws as well.
                        MkxqExpandListViewAdapter.this.notifyDataSetChanged();
                        // nPos is the index inside this nested list, not the outer group position.
                        listener.itemvideoclick(listSecondModel.get(groupPosition).getCourseware().getResourceList().get(0),listSecondModel.get(groupPosition).getCourseware(),listSecondModel.get(groupPosition).getCourseware().getIspurchased(),groupPosition);
                    }
                });
            }else{
                holder.layoutzitem.setOnClickListener(null);
                holder.layoutzitem.setClickable(false);
                holder.layoutzitem.setBackgroundColor(Color.WHITE);
                holder.tvMsg.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.GONE);
                holder.ivIndicator.setVisibility(View.VISIBLE);
                mIndicators.put(groupPosition, holder.ivIndicator);
                setIndicatorState(groupPosition, isExpanded);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
            ThirdHolder holder = null;
            if (convertView == null) {
                holder = new ThirdHolder();
                convertView = mInflate.inflate(R.layout.item_expand_lv_jie, parent, false);//节
                holder.tvMsg = (TextView) convertView.findViewById(R.id.tvMsg);//免费或未上线
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);//时间
                holder.chapterLayout = (LinearLayout) convertView.findViewById(R.id.chapterlayout);
                convertView.setTag(holder);
            } else {
                holder = (ThirdHolder) convertView.getTag();
            }
            // Shown again first because a recycled row may have been made INVISIBLE on an earlier
            // bind.
            holder.tvMsg.setVisibility(View.VISIBLE);
            if (listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getCourseware().getResourceList().size() > 0)
                holder.tvTime.setText(getTime((int)listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getCourseware().getResourceList().get(0).getLength()));//时间
            if (listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getCourseware().getResourceList().size() == 0) {
                holder.tvTime.setText("");
                holder.tvMsg.setText("未上线");
            } else {
                if (listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getCourseware().getResourceList().get(0).getFreetime_login() == listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getCourseware().getResourceList().get(0).getLength() && listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getCourseware().getResourceList().get(0).getLength() > 0){//试看时间等于播放时长均为免费
                    holder.tvMsg.setText("免费");
                }else {
                    holder.tvMsg.setVisibility(View.INVISIBLE);//免费消失时占用位置防止排版错乱
                }
            }
            // Highlighted when the ThirdModel's nSel equals its child position, which only its own
            // click sets.
            if (listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getnSel()==childPosition){
                holder.chapterLayout.setBackgroundResource(R.color.itemvideobg);
            }else {
                holder.chapterLayout.setBackgroundColor(Color.WHITE);
            }
            holder.tvTitle.setText(listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getCourseware().getTitle());
            holder.chapterLayout.setOnClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View v) {
                    // Only double taps are ignored here; there is no empty-resource check, because
                    // the callback passes the ThirdModel's own resource.
                    if (this.isDoubleClick()) {
                        return;
                    }
                    for (int i=0;i<mListData.size();i++){
                        mListData.get(i).setnSel(-1);
                        for (int j=0;j<mListData.get(i).getListSecondModel().size();j++){
                            mListData.get(i).getListSecondModel().get(j).setnSel(-1);
                            for (int k=0;k<mListData.get(i).getListSecondModel().get(j).getListThirdModel().size();k++){
                                mListData.get(i).getListSecondModel().get(j).getListThirdModel().get(k).setnSel(-1);
                            }
                        }
                    }
                    listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).setnSel(childPosition);
                    v.setBackgroundResource(R.color.itemvideobg);
                    // Both adapters are refreshed: this one redraws its own rows, and the outer
                    // one rebinds the other nested lists so their highlights clear.
                    notifyDataSetChanged();
                    MkxqExpandListViewAdapter.this.notifyDataSetChanged();
                    // nPos is the chapter index (groupPosition in this nested list), not
                    // childPosition.
                    listener.itemvideoclick(listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getResource(),listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getCourseware(),listSecondModel.get(groupPosition).getListThirdModel().get(childPosition).getCourseware().getIspurchased(),groupPosition);
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Third-level rows are selectable, unlike the outer container row.
            return true;
        }
    }


    //节
    class ThirdHolder {
        TextView tvMsg;//免费
        TextView tvTitle;//标题
        TextView tvTime;//时间（播放时长）
        LinearLayout chapterLayout;
    }

    public interface CallBack {
        public void notifychange(int groupPosition);

    }

    /**
     * Set in the constructor by casting the context.
     */
    private ItemVideoCallBack listener;

    /**
     * Implemented by the hosting context; it receives the resource to play, its courseware, the
     * purchase flag and a position.
     */
    public interface ItemVideoCallBack {
        //点击课程的每个节
        public void itemvideoclick(ResCoursewareList.CoursewarelistBean.ResourceListBean itemResourcelistbean, ResCoursewareList.CoursewarelistBean itemCoursewarelistbean, int nIspurchased, int nPos);
    }


    /**
     * Builds H:M:S with each field zero-padded to two digits. For example, 5 gives 00:00:05 and 75
     * gives 00:01:15.
     */
    public static String getTime(int seconds){//将秒转换为时分秒格式00:00:00
        String str = null;
        if(seconds<10){//如果时间不足10秒
            str="00:00:0"+seconds;//时分默认0
        }else if(seconds<60){//如果时间不足一分钟
            // Values 10 to 59 already have two digits, so they need no padding.
            str = "00:00:"+seconds;//时分默认0
        }else if(seconds<3600){//如果时间不足一个小时
            // The remainder after whole minutes, for example 754 gives minute 12 and second 34,
            // which is 00:12:34.
            int minute=seconds/60;
            int second=seconds-minute*60;
            if(minute<10){
                if(second<10){
                    str="00:0"+minute+":0"+second;//时默认0
                }else{
                    str="00:0"+minute+":"+second;//时默认0
                }
            }else{
                if(second<10){
                    str="00:"+minute+":0"+second;//时默认0
                }else{
                    str="00:"+minute+":"+second;
                }
            }
        }else{
            // For example, 3725 gives hour 1, minute (3725-3600)/60 = 2 and second 3725-3600-120 =
            // 5, which is 01:02:05.
            int hour=seconds/3600;
            int minute=(seconds-hour*3600)/60;
            int second=seconds-hour*3600-minute*60;
            if(hour<10){//如果时间不足10小时
                if(minute<10){
                    if(second<10){
                        str="0"+hour+":0"+minute+":0"+second;
                    }else {
                        str="0"+hour+":0"+minute+":"+second;
                    }
                }else{
                    if(second<10){
                        str="0"+hour+":"+minute+":0"+second;
                    }else {
                        str="0"+hour+":"+minute+":"+second;
                    }
                }
            }else{
                // From 10 hours up the hour is not padded and not capped, so 36000 gives 10:00:00
                // and 360000 gives 100:00:00.
                if(minute<10){
                    if(second<10){
                        str=hour+":0"+minute+":0"+second;
                    }else {
                        str=hour+":0"+minute+":"+second;
                    }
                }else{
                    if(second<10){
                        str=hour+":"+minute+":0"+second;
                    }else {
                        str=hour+":"+minute+":"+second;
                    }
                }
            }
        }
        return str;
    }
}

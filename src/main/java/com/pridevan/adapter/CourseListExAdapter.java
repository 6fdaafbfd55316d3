/*
 * Binds a list of course records to the rows of a list view; each row shows a cover, title, lesson
 * count, a free or paid label, an enrol button and a horizontal strip of teachers. The teachers
 * come from a second list indexed by the same position, so it must hold at least as many entries
 * as the course list. Rows are recycled through a ViewHolder, and each bind builds a fresh teacher
 * adapter and click handlers for that row. Tapping a teacher opens its detail screen with the
 * teacher's detail text, and tapping the button opens the enrolment screen.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ItemJS;
import com.pridevan.bean.ResCourseExList;
import com.pridevan.netschool.BaomingActivity;
import com.pridevan.netschool.R;
import com.pridevan.netschool.TeacherDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseListExAdapter extends BaseAdapter {
    private Context mContext;
    private List<ResCourseExList.CourselistBean> mGoodlist;
    /**
     * Per-course teacher lists, parallel to mGoodlist; the constructor replaces this empty list
     * with its argument.
     */
    private List<List<ItemJS>> mJsList = new ArrayList<>();

    public CourseListExAdapter(Context context, List<ResCourseExList.CourselistBean> goodlist, List<List<ItemJS>> jslist) {
        this.mContext = context;
        this.mGoodlist = goodlist;
        this.mJsList = jslist;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wkc, null);
            holder.goodPhoto = (SimpleDraweeView) convertView.findViewById(R.id.good_photo);
            holder.goodTitle = (TextView) convertView.findViewById(R.id.good_tv_title);
            holder.goodTime = (TextView) convertView.findViewById(R.id.good_tv_time);
            holder.goodKclx = (TextView) convertView.findViewById(R.id.good_tv_kclx);
            holder.goodBbxx = (TextView) convertView.findViewById(R.id.good_tv_bbxx);
            holder.good_tv_description = (TextView) convertView.findViewById(R.id.good_tv_description);
            // The description view is hidden once, at inflation, and nothing in this adapter shows
            // it again.
            holder.good_tv_description.setVisibility(View.GONE);
            holder.mTeacherView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
            // One span laid out horizontally gives a single scrolling row of teachers.
            // Auto-measure lets the strip size itself to its content inside the list row.
            holder.manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            holder.manager.setAutoMeasureEnabled(true);
            holder.mTeacherView.setLayoutManager(holder.manager);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new adapter is made on every bind, so a recycled strip shows this row's teachers and
        // not the previous row's.
        holder.myAdapter = new JSAdapter(mJsList.get(position));
        holder.mTeacherView.setAdapter(holder.myAdapter);
        holder.myAdapter.notifyDataSetChanged();
        holder.myAdapter.setOnItemClickListener(new JSAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int id) {
                Intent intent = new Intent();
                // The listener captures this bind's position, and id is used as an index into that
                // row's teacher list.
                ItemJS tempItem = mJsList.get(position).get(id);
                intent.putExtra("content",tempItem.getmDetail());
                intent.setClass(view.getContext(), TeacherDetailActivity.class);
                view.getContext().startActivity(intent);
            }
        });


        // The button opens the enrolment screen whatever label it shows.
        holder.goodBbxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(v.getContext(), BaomingActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        holder.goodPhoto.setImageURI(mGoodlist.get(position).getImgurl());
        holder.goodTitle.setText(mGoodlist.get(position).getTitle());
        holder.goodTime.setText("课时:" + mGoodlist.get(position).getLength() + "课时");
        // A price of 0 marks a free course. The enrol button is made INVISIBLE rather than GONE,
        // so it still takes its space in the layout.
        if (mGoodlist.get(position).getPrice() == 0) {
            holder.goodKclx.setText("免费课程");
            holder.goodKclx.setTextColor(0xffff0000);
            holder.goodBbxx.setVisibility(View.INVISIBLE);
        } else {
            // The button must be made visible again here because the recycled view may come from a
            // free row.
            holder.goodBbxx.setVisibility(View.VISIBLE);
            holder.goodKclx.setText("学员课程");
            holder.goodKclx.setTextColor(0xffff0000);

            // When can_buy is 1, an ispurchased of 0 gives the enrol label and 1 gives the watch
            // label.
            if (mGoodlist.get(position).getCan_buy() == 1 && mGoodlist.get(position).getIspurchased() == 0) {
                holder.goodBbxx.setText("报班学习");
            }
            if (mGoodlist.get(position).getCan_buy() == 1 && mGoodlist.get(position).getIspurchased() == 1) {
                holder.goodBbxx.setText("观看课程");
            }

            // The not-for-sale case has red text on white; other rows get the layout's white text
            // on the accent button back, as the view may come from a not-for-sale row.
            if (mGoodlist.get(position).getCan_buy() == 0) {
                holder.goodBbxx.setText("非卖品");
                holder.goodBbxx.setTextColor(0xffff0000);
                holder.goodBbxx.setTextSize(12);
                holder.goodBbxx.setBackgroundColor(0xffffffff);
            } else {
                holder.goodBbxx.setTextColor(0xffffffff);
                holder.goodBbxx.setBackgroundResource(R.drawable.bg_ui_button_accent);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views together with the teacher strip's layout manager and its current
     * adapter, which is replaced on each bind.
     */
    static class ViewHolder {
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public TextView good_tv_description;
        public TextView goodTime;
        public TextView goodKclx;
        public TextView goodBbxx;
        public JSAdapter myAdapter;
        public RecyclerView mTeacherView;
        public StaggeredGridLayoutManager manager;
    }


}

/*
 * Shows a list of goods groups in which each row is either a package entry or a course entry, each
 * with a horizontal strip of teachers inside it. getItemViewType chooses the layout from whether
 * the entry carries a course bean, and getView inflates item_baoban or item_wkc to match, keeping
 * one holder type per layout in the row tag. Teacher lists arrive separately in mJsList and are
 * read at the same position as mGoodlist, so the two lists must line up index by index. Tapping a
 * teacher opens TeacherDetailActivity, and on course rows the action button opens BaomingActivity.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ItemJS;
import com.pridevan.bean.ResGetGoodsGroupList;
import com.pridevan.netschool.BaomingActivity;
import com.pridevan.netschool.Constant;
import com.pridevan.netschool.R;
import com.pridevan.netschool.TeacherDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsGroupListAdapter extends BaseAdapter {
    /**
     * View type ids must run from 0 to TYPE_COUNT - 1, because ListView uses them to index its
     * recycle bins.
     */
    private static final int TYPE_BAOBAN = 0;
    private static final int TYPE_KECHENG = 1;
    private static final int TYPE_COUNT = 2;

    private Context mContext;
    private List<ResGetGoodsGroupList.GoodsgrouplistBean> mGoodlist;

    /**
     * The empty list set here is replaced by the constructor argument; entry i holds the teachers
     * for row i.
     */
    private List<List<ItemJS>> mJsList = new ArrayList<>();

    public GoodsGroupListAdapter(Context mContext, List<ResGetGoodsGroupList.GoodsgrouplistBean> mGoodlist, List<List<ItemJS>> mJsList) {
        this.mContext = mContext;
        this.mGoodlist = mGoodlist;
        // Lists are kept by reference; mJsList needs at least as many entries as mGoodlist or
        // getView throws IndexOutOfBoundsException.
        this.mJsList= mJsList;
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
    public int getViewTypeCount() {
        // Returning 2 makes ListView keep recycled rows per type, so a convertView passed to
        // getView always came from the same layout and its tag casts to the matching holder.
        return TYPE_COUNT;//类型数（布局种类)
    }

    @Override
    public int getItemViewType(int position) {//得到实际要显示的item的页面
        // A null course bean marks a package row; any entry with a course bean uses the course
        // layout, which then reads its image, title, price and flags from the course bean alone.
        if (mGoodlist.get(position).getCourselistBean() == null)
            return TYPE_BAOBAN;
        else
            return TYPE_KECHENG;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        int viewType = getItemViewType(position);
        if (viewType == TYPE_BAOBAN) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_baoban, null);
                holder.goodPhoto = (SimpleDraweeView) convertView.findViewById(R.id.good_photo);
                holder.goodTitle = (TextView) convertView.findViewById(R.id.good_tv_title);
                holder.goodPrice = (TextView) convertView.findViewById(R.id.good_tv_price);
                holder.goodOldPrice = (TextView) convertView.findViewById(R.id.good_tv_oldprice);
                holder.goodXL = (TextView) convertView.findViewById(R.id.good_tv_xl);
                holder.goodNum = (TextView) convertView.findViewById(R.id.good_tv_num);
                holder.goodDescription = (TextView) convertView.findViewById(R.id.good_tv_description);

                //老师列表，网格布局
                holder.mTeacherView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
                // One span in horizontal orientation lays the teachers out as a single scrolling
                // row, and auto-measure lets the RecyclerView size itself to its content inside
                // the list row.
                holder.manager = new StaggeredGridLayoutManager(1, OrientationHelper.HORIZONTAL);

                holder.manager.setAutoMeasureEnabled(true);
                holder.mTeacherView.setLayoutManager(holder.manager);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A fresh JSAdapter is built on every bind because the holder may have served another
            // position before; the layout manager set at inflation is reused.
            holder.myAdapter = new JSAdapter(mJsList.get(position));
            holder.mTeacherView.setAdapter(holder.myAdapter);//设置adapter
            holder.myAdapter.notifyDataSetChanged();

            //点击某一个老师，执行点击事件
            holder.myAdapter.setOnItemClickListener(new JSAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int CoursePos) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("content", mJsList.get(position).get(CoursePos).getmDetail());
                    mIntent.setClass(view.getContext(), TeacherDetailActivity.class);
                    view.getContext().startActivity(mIntent);
                }
            });

            holder.goodPhoto.setImageURI(mGoodlist.get(position).getImgurl());
            holder.goodTitle.setText(mGoodlist.get(position).getTitle());
            // Price is multiplied by 0.01; when Constant.isIntegerForDouble reports the result is
            // not whole it is shown with two decimals, e.g. 1250 gives ¥12.50, otherwise the int
            // cast drops the fraction, e.g. 1200 gives ¥12.
            if(!Constant.isIntegerForDouble(mGoodlist.get(position).getPrice() * 0.01)){
                holder.goodPrice.setText("¥" + new DecimalFormat("0.00").format(mGoodlist.get(position).getPrice() * 0.01));
            }else{
                holder.goodPrice.setText("¥" + (int) (mGoodlist.get(position).getPrice() * 0.01));
            }

            holder.goodXL.setText(mGoodlist.get(position).getParticipants() + "人已购买");
            holder.goodNum.setText("讲师:李华");
            // Description and old price are hidden on every bind of this layout, so nothing shown
            // earlier survives recycling.
            holder.goodDescription.setVisibility(View.GONE);
            holder.goodOldPrice.setVisibility(View.GONE);
        } else if (viewType == TYPE_KECHENG) {
            KCViewHolder kcViewHolder = null;
            if (convertView == null) {
                kcViewHolder = new KCViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wkc, null);
                kcViewHolder.goodPhoto = (SimpleDraweeView) convertView.findViewById(R.id.good_photo);
                kcViewHolder.goodTitle = (TextView) convertView.findViewById(R.id.good_tv_title);
                kcViewHolder.goodTime = (TextView) convertView.findViewById(R.id.good_tv_time);
                kcViewHolder.goodKclx = (TextView) convertView.findViewById(R.id.good_tv_kclx);
                kcViewHolder.goodBbxx = (TextView) convertView.findViewById(R.id.good_tv_bbxx);
                kcViewHolder.good_tv_description = (TextView) convertView.findViewById(R.id.good_tv_description);
                // Hidden once at inflation; no later code shows it again, so recycled course rows
                // keep it hidden.
                kcViewHolder.good_tv_description.setVisibility(View.GONE);

                //老师列表，网格布局
                kcViewHolder.mTeacherView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
                // Same single-row horizontal setup as the package layout, created once per
                // inflated course row.
                kcViewHolder.manager = new StaggeredGridLayoutManager(1, OrientationHelper.HORIZONTAL);

                kcViewHolder.manager.setAutoMeasureEnabled(true);
                kcViewHolder.mTeacherView.setLayoutManager(kcViewHolder.manager);

                convertView.setTag(kcViewHolder);
            } else {
                kcViewHolder = (KCViewHolder) convertView.getTag();
            }

            kcViewHolder.myAdapter = new JSAdapter(mJsList.get(position));
            kcViewHolder.mTeacherView.setAdapter(kcViewHolder.myAdapter);//设置adapter
            kcViewHolder.myAdapter.notifyDataSetChanged();

            //点击某一个老师，执行点击事件
            kcViewHolder.myAdapter.setOnItemClickListener(new JSAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int CoursePos) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("content", mJsList.get(position).get(CoursePos).getmDetail());
                    mIntent.setClass(view.getContext(), TeacherDetailActivity.class);
                    view.getContext().startActivity(mIntent);
                }
            });

            // Opens BaomingActivity without extras, so that screen receives nothing about which
            // course was tapped.
            kcViewHolder.goodBbxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(view.getContext(), BaomingActivity.class);
                    view.getContext().startActivity(mIntent);
                }
            });

            kcViewHolder.goodPhoto.setImageURI(mGoodlist.get(position).getCourselistBean().getImgurl());
            kcViewHolder.goodTitle.setText(mGoodlist.get(position).getCourselistBean().getTitle());
            kcViewHolder.goodTime.setText("课时:" + mGoodlist.get(position).getCourselistBean().getLength() + "课时");
            // Free courses show the label in red and hide the action button with INVISIBLE, which
            // keeps its space; paid courses show the button and pick its text below.
            if (mGoodlist.get(position).getCourselistBean().getPrice() == 0) {
                kcViewHolder.goodKclx.setText("公开课程");
                kcViewHolder.goodKclx.setTextColor(Color.RED);

                kcViewHolder.goodBbxx.setVisibility(View.INVISIBLE);
            } else {
                kcViewHolder.goodKclx.setText("学员课程");
                kcViewHolder.goodKclx.setTextColor(Color.RED);
                kcViewHolder.goodBbxx.setVisibility(View.VISIBLE);

                // Button text comes from can_buy and ispurchased: 1 and 0 gives 报班学习, 1 and 1
                // gives 观看课程, can_buy 0 gives 非卖品; other combinations leave the text from the
                // previous bind.
                if (mGoodlist.get(position).getCourselistBean().getCan_buy() == 1  && mGoodlist.get(position).getCourselistBean().getIspurchased() == 0) {
                    kcViewHolder.goodBbxx.setText("报班学习");
                }
                if (mGoodlist.get(position).getCourselistBean().getCan_buy() == 1  && mGoodlist.get(position).getCourselistBean().getIspurchased() == 1) {
                    kcViewHolder.goodBbxx.setText("观看课程");
                }
                // Colours and background are set in both branches because a recycled button may
                // still carry the red-on-white styling of a 非卖品 row.
                if (mGoodlist.get(position).getCourselistBean().getCan_buy() == 0) {
                    kcViewHolder.goodBbxx.setText("非卖品");
                    kcViewHolder.goodBbxx.setTextColor(Color.RED);
                    kcViewHolder.goodBbxx.setTextSize(12);
                    kcViewHolder.goodBbxx.setBackgroundColor(Color.WHITE);
                } else {
                    kcViewHolder.goodBbxx.setTextColor(Color.WHITE);
                    kcViewHolder.goodBbxx.setBackgroundResource(R.drawable.bg_ui_button_accent);
                }
            }
        }

        return convertView;
    }

    /**
     * Holder for the package layout; it keeps the teacher RecyclerView and its layout manager so
     * they are set up once per inflated row, while myAdapter is replaced on every bind.
     */
    static class ViewHolder {
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public TextView goodPrice;
        public TextView goodOldPrice;
        public TextView goodXL;
        public TextView goodNum;
        public TextView goodDescription;
        public RecyclerView mTeacherView;
        public StaggeredGridLayoutManager manager;
        public JSAdapter myAdapter;
    }

    /**
     * Holder for the course layout, cached in the row tag in the same way as ViewHolder.
     */
    static class KCViewHolder {
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public TextView goodTime;
        public TextView goodKclx;
        public TextView goodBbxx;
        public TextView good_tv_description;
        public RecyclerView mTeacherView;
        public StaggeredGridLayoutManager manager;
        public JSAdapter myAdapter;
    }
}

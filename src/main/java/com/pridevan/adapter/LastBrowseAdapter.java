/*
 * Lists recently browsed items of three kinds, chosen by item_type: 7 is a course, 8 is a book and
 * 9 is an exam paper. onBindViewHolder sets a title prefix and two detail lines for each kind,
 * taken from lastbrow for types 7 and 8 and from lastsheet for type 9. Clicking a row opens the
 * video player, the book detail screen or ExamActivity for the same type. For papers, the click
 * builds a StInfo and also sets the shared Constant.CURRENTMODE, which becomes the questionFor
 * extra.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.FavVideoInfo;
import com.pridevan.netschool.Constant;
import com.pridevan.netschool.EBookDetailActivity;
import com.pridevan.netschool.ExamActivity;
import com.pridevan.netschool.GoodsInfo;
import com.pridevan.netschool.R;
import com.pridevan.netschool.StInfo;

import java.util.List;

public class LastBrowseAdapter extends RecyclerView.Adapter<LastBrowseAdapter.ViewHolder> {
    private List<FavVideoInfo> mGoodlist;

    private int[] goodNumArr = null;

    private Context mContext;

    /**
     * 构造基于给定数据的视图生成器。
     * @param context 上下文
     * @param list 数据列表
     */

    public LastBrowseAdapter(Context context, List<FavVideoInfo> list) {
        mGoodlist = list;
        mContext = context;
    }

    /**
     * Only swaps the list reference. The caller has to notify the adapter for the view to change.
     */
    public void SetGoodList(List<FavVideoInfo> list) {
        mGoodlist = list;
    }


    //自定义的item布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_list, null, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mGoodlist.get(position).getItem_type() == 7) {

            holder.goodPhoto.setImageURI(Uri.parse(mGoodlist.get(position).getImgurl()));


            holder.goodTitle.setText("课程："+mGoodlist.get(position).getTitle());

            // For types 7 and 8, getLastbrow must be non-null, or binding throws a
            // NullPointerException.
            holder.goodDescription.setText("知识点：" + mGoodlist.get(position).getLastbrow().getSection_title());
            holder.goodCount.setVisibility(View.VISIBLE);
            holder.goodCount.setText("观看时间：" + (mGoodlist.get(position).getLastbrow().getBrowse_time()));

        }
        if (mGoodlist.get(position).getItem_type() == 8) {
            holder.goodPhoto.setImageURI(Uri.parse(mGoodlist.get(position).getImgurl()));

            holder.goodTitle.setText("书籍：" + mGoodlist.get(position).getTitle());
            holder.goodDescription.setText("章节：" + mGoodlist.get(position).getLastbrow().getSection_title());
            holder.goodCount.setVisibility(View.VISIBLE);
            holder.goodCount.setText("观看时间：" + (mGoodlist.get(position).getLastbrow().getBrowse_time()));
        }
        if (mGoodlist.get(position).getItem_type() == 9) {
            holder.goodPhoto.setImageURI(Uri.parse(mGoodlist.get(position).getImgurl()));


            holder.goodTitle.setText("试卷：" + mGoodlist.get(position).getTitle());
            // An isfinish value of 1 shows "completed"; any other value shows "not completed".
            if (mGoodlist.get(position).getLastsheet().getSheetinfo().getIsfinish() == 1) {
                holder.goodDescription.setText("状态：已完成");
            } else {
                holder.goodDescription.setText("状态：未完成");
            }
            holder.goodCount.setVisibility(View.VISIBLE);
            holder.goodCount.setText("作答时间：" + (mGoodlist.get(position).getLastsheet().getSheetinfo().getLasttime()));
        }
    }

    @Override
    public int getItemCount() {
        return mGoodlist.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public TextView goodDescription;
        public TextView goodPrice;
        public TextView goodValue;
        public TextView goodCount;
        public LinearLayout layoutitem;

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };

        public ViewHolder(View view) {
            super(view);
            layoutitem = (LinearLayout) view.findViewById(R.id.layoutitem);
            goodPhoto = (SimpleDraweeView) view.findViewById(R.id.good_photo);
            goodTitle = (TextView) view.findViewById(R.id.good_tv_title);
            goodDescription = (TextView) view.findViewById(R.id.good_tv_description);
            // Text colour and size are set once per holder, when it is created, not on every bind.
            goodDescription.setTextColor(Color.GRAY);
            goodDescription.setTextSize(12);
            goodPrice = (TextView) view.findViewById(R.id.good_tv_price);
            goodValue = (TextView) view.findViewById(R.id.good_tv_value);
            goodValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线;
            goodCount = (TextView) view.findViewById(R.id.good_tv_count);
            goodCount.setTextColor(Color.GRAY);
            goodCount.setTextSize(12);
            // Price and original value stay hidden on every row. The count line is hidden here and
            // shown again only when a bind for type 7, 8 or 9 fills it.
            goodPrice.setVisibility(View.GONE);
            goodValue.setVisibility(View.GONE);
            goodCount.setVisibility(View.GONE);


            layoutitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the holder is being
                    // removed or a layout is pending, and this check stops mGoodlist.get(-1) from
                    // being called.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (mGoodlist.get(getAdapterPosition()).getItem_type() == 7) {
                        Intent i = new Intent();
                        i.putExtra("id", mGoodlist.get(getAdapterPosition()).getCourse_id());
                        i.setClass(mContext, AliyunPlayerSkinActivity.class);
                        mContext.startActivity(i);
                    }
                    if (mGoodlist.get(getAdapterPosition()).getItem_type() == 8) {
                        Intent i = new Intent();
                        i.setClass(mContext, EBookDetailActivity.class);
                        i.putExtra("bookid",mGoodlist.get(getAdapterPosition()).getCourse_id());
                        mContext.startActivity(i);

                    }
                    if (mGoodlist.get(getAdapterPosition()).getItem_type() == 9) {
                        StInfo stinfo=new StInfo();
                        stinfo.setPaperid(mGoodlist.get(getAdapterPosition()).getLastsheet().getPaperinfo().getPaper_id());
                        stinfo.setTitle1("【新】");
                        stinfo.setTitle2(mGoodlist.get(getAdapterPosition()).getLastsheet().getPaperinfo().getTitle());
                        // Papertype_id 1 maps to past papers and 2 to mock exams, both with mode
                        // "0"; 3 or 4 maps to practice with mode "1". Any other ID sets neither
                        // the paper type and name nor CURRENTMODE, so the previous CURRENTMODE
                        // value is sent.
                        if (mGoodlist.get(getAdapterPosition()).getLastsheet().getPaperinfo().getPapertype().getPapertype_id()==1){
                            stinfo.setPaperType("真题报告");
                            stinfo.setPaperName("历年真题");
                            Constant.CURRENTMODE="0";
                        }
                        else if (mGoodlist.get(getAdapterPosition()).getLastsheet().getPaperinfo().getPapertype().getPapertype_id()==2){
                            stinfo.setPaperType("模考报告");
                            stinfo.setPaperName("模拟冲刺");
                            Constant.CURRENTMODE="0";
                        }
                        else if ((mGoodlist.get(getAdapterPosition()).getLastsheet().getPaperinfo().getPapertype().getPapertype_id()==3)||(mGoodlist.get(getAdapterPosition()).getLastsheet().getPaperinfo().getPapertype().getPapertype_id()==4)){
                            stinfo.setPaperType("练习报告");
                            stinfo.setPaperName("同步练习");
                            Constant.CURRENTMODE="1";
                        }
                        stinfo.setSubjectid(mGoodlist.get(getAdapterPosition()).getLastsheet().getPaperinfo().getSubjectInfo().getSubject_id());
                        // Favorites, participants and question count are sent as 0, and only the
                        // paper ID, titles, subject and time limit come from the record.
                        stinfo.setFavorites(0);
                        stinfo.setParticipants(0);
                        stinfo.setLimit_time(mGoodlist.get(getAdapterPosition()).getLastsheet().getPaperinfo().getLimit_time());
                        stinfo.setQuestioncnt(0);
                        // The intent is built with the row view's context but started through
                        // mContext.
                        Intent intent = new Intent(view.getContext(), ExamActivity.class);
                        intent.putExtra("questionFor",Constant.CURRENTMODE);
                        intent.putExtra("paperid", stinfo.getPaperid());
                        intent.putExtra("stinfo", stinfo);
                        mContext.startActivity(intent);

                    }

                }
            });
        }
    }


    /**
     * Callback pair that takes a GoodsInfo: one method also gets an animated view and a position,
     * and the other gets a count.
     */
    public interface AddGoodAnimCallBack {
        void setAnim(View animView, GoodsInfo goods, int position);

        void setGoodNum(GoodsInfo goods, int good_num);
    }
}

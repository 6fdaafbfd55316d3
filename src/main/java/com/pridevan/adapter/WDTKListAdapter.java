/*
 * Turns a list of answer-sheet entries into list rows that show a cover image chosen by paper
 * type, the paper title, an answered-over-total count and the current score. getView inflates
 * item_wdtk only when no view is offered for reuse, caches the four child views in a ViewHolder
 * stored as the row's tag, and on every call rebinds all fields from the entry at that position.
 * The adapter keeps the caller's list object itself rather than a copy, so rows follow whatever
 * that list holds at each call.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ResGetSheetList;
import com.pridevan.netschool.R;

import java.util.List;

public class WDTKListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ResGetSheetList.SheetlistBean> mGoodlist;

    public WDTKListAdapter(Context context, List<ResGetSheetList.SheetlistBean> Goodlist) {
        super();
        mContext = context;
        mGoodlist = Goodlist;
    }

    @Override
    public int getCount() {
        // Calls size() on the stored list, so the list passed to the constructor must not be null.
        return mGoodlist.size();
    }


    @Override
    public Object getItem(int position) {
        return mGoodlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an entry if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // child views are looked up once and kept in the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wdtk, null);
            holder.goodPhoto = convertView.findViewById(R.id.good_photo);
            holder.goodTitle = convertView.findViewById(R.id.good_tv_title);
            holder.goodCount =  convertView.findViewById(R.id.good_tv_count);
            holder.goodScore = convertView.findViewById(R.id.good_tv_score);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The getter chain runs without null checks, so each entry needs non-null paperinfo and
        // papertype; type ids 3 and 4 use the same image.
        if(mGoodlist.get(position).getPaperinfo().getPapertype().getPapertype_id() == 1)
        {
            holder.goodPhoto.setImageURI("https://static.example/static/images/wxxcx/lnzt.jpg");
        }

        if(mGoodlist.get(position).getPaperinfo().getPapertype().getPapertype_id() == 2)
        {
            holder.goodPhoto.setImageURI("https://static.example/static/images/wxxcx/mncc.jpg");
        }
        if(mGoodlist.get(position).getPaperinfo().getPapertype().getPapertype_id() == 3)
        {
            holder.goodPhoto.setImageURI("https://static.example/static/images/wxxcx/tblx.jpg");
        }
        if(mGoodlist.get(position).getPaperinfo().getPapertype().getPapertype_id() == 4)
        {
            holder.goodPhoto.setImageURI("https://static.example/static/images/wxxcx/tblx.jpg");
        }
        holder.goodTitle.setText(mGoodlist.get(position).getPaperinfo().getTitle());
        // Shows answered over total, so an entry with 7 answered of 20 questions displays as 7/20.
        holder.goodCount.setText(String.format("%d/%d",mGoodlist.get(position).getSheetinfo().getAnswered_cnt(),
                mGoodlist.get(position).getSheetinfo().getQuestion_cnt()));
        // The int cast drops any fractional part, so a total score of 85.5 would show as 85.
        holder.goodScore.setText( "目前得分："+String.valueOf((int)mGoodlist.get(position).getSheetinfo().getTotal_score()));

        return convertView;
    }


    static class ViewHolder {
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public TextView goodCount;
        public TextView goodScore;
    }


}

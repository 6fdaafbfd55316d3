/*
 * Lists watch-history videos in a RecyclerView, one video per row, reusing the two-tile layout but
 * filling only the first tile's image and title, with a history label put before the title.
 * Tapping anywhere on a row opens the video player with that entry's course id. The list is held
 * by reference, and the context passed in is not stored; navigation uses the tapped view's context
 * instead.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.pridevan.netschool.GoodsInfo;
import com.pridevan.netschool.R;

import java.util.List;

public class ImageVideoListAdapter extends RecyclerView.Adapter<ImageVideoListAdapter.ViewHolder> {

    private List<FavVideoInfo> mGoodlist;
    private int[] goodNumArr = null;

    public void SetGoodList(List<FavVideoInfo> goodsinfo) {
        mGoodlist=goodsinfo;

    }

    public interface AddGoodAnimCallBack{
        void setAnim(View targetView, GoodsInfo goodsinfo, int parentid);
        void setGoodNum(GoodsInfo goodsinfo, int flag);
    }

    public ImageVideoListAdapter(Context context,  List<FavVideoInfo> goodsinfos) {
        mGoodlist = goodsinfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the first tile's views are looked up and filled, so the layout's second tile keeps
        // whatever its defaults are.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ebook, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.goodPhoto.setImageURI(Uri.parse(mGoodlist.get(position).getImgurl()));
        // The label is added at bind time, so the stored titles stay unprefixed and the label
        // appears on every row.
        holder.goodTitle.setText("[观看历史] "+mGoodlist.get(position).getTitle());
    }

    @Override
    public int getItemCount() {

        return mGoodlist.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };

        public LinearLayout itemlayout;
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;

        public ViewHolder(View view) {
            super(view);
            itemlayout = (LinearLayout) view.findViewById(R.id.itemlayout);
            goodPhoto = (SimpleDraweeView) view.findViewById(R.id.good_photo);
            goodTitle = (TextView) view.findViewById(R.id.good_tv_title);

            // The listener covers the whole row layout, so a tap on the title opens the video as
            // well as a tap on the image.
            itemlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder mid-removal reports NO_POSITION; the tap is dropped instead of
                    // reading index -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent=new Intent();
                    // The entry's course_id is what the player receives under the "id" extra.
                    intent.putExtra("id",mGoodlist.get(getAdapterPosition()).getCourse_id());
                    intent.setClass(v.getContext(), AliyunPlayerSkinActivity.class);
                    v.getContext().startActivity(intent);
                }
            });

        }
    }
}

/*
 * Shows e-book entries (ResGetEBook.EbooklistBean) as cover-and-title cards in a RecyclerView and
 * decides what a tap on a card does. onBindViewHolder sets the large cover image and the title
 * with an e-book prefix, and each ViewHolder attaches one click listener when it is created. A
 * free or already purchased book opens EBookDetailActivity with its id. Any other book shows a
 * modal dialog that offers enrollment through BaomingActivity or cancellation.
 */
package com.pridevan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ResGetEBook;
import com.pridevan.netschool.BaomingActivity;
import com.pridevan.netschool.EBookDetailActivity;
import com.pridevan.netschool.GoodsInfo;
import com.pridevan.netschool.R;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    private List<ResGetEBook.EbooklistBean> mGoodlist;      //数据集合
    private int[] goodNumArr = null;

    /**
     * Only replaces the list reference; no change notification is sent here, so the visible rows
     * change only after the adapter is told of it.
     */
    public void SetGoodList(List<ResGetEBook.EbooklistBean> goodsList) {
        mGoodlist = goodsList;
    }

    public interface AddGoodAnimCallBack {
        void setAnim(View view, GoodsInfo goodsInfo, int duration);
        void setGoodNum(GoodsInfo goodsInfo, int goodnum);
    }

    //构造方法，传入数据
    public ImageListAdapter(Context context, List<ResGetEBook.EbooklistBean> goodsList) {
        mGoodlist = goodsList;
    }

    //创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the item root the RecyclerView's
        // layout params without adding it to the parent; RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ebook, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.goodPhoto.setImageURI(Uri.parse(mGoodlist.get(position).getImgurl_big()));
        holder.goodTitle.setText("[电子书] " + mGoodlist.get(position).getTitle());
    }

    //条目的总数量
    @Override
    public int getItemCount() {
        return mGoodlist.size();
    }

    //定义内部类Holder
    class ViewHolder extends RecyclerView.ViewHolder {
        final Handler handler  = new Handler() {
            @Override
            public void handleMessage (Message msg) {
                super.handleMessage(msg);
            }
        };
        public LinearLayout itemlayout;
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            itemlayout = (LinearLayout)itemView.findViewById(R.id.itemlayout);
            goodPhoto = (SimpleDraweeView)itemView.findViewById(R.id.good_photo);
            goodTitle = (TextView) itemView.findViewById(R.id.good_tv_title);
            itemlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) is returned when the holder no longer maps to an adapter
                    // item, for example after its row was removed but before the next layout pass;
                    // indexing the list with it would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // 免费或已购买的电子书直接打开，否则提示报班
                    if (mGoodlist.get(getAdapterPosition()).getPrice() == 0 || mGoodlist.get(getAdapterPosition()).getIspurchased() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(v.getContext(), EBookDetailActivity.class);
                        intent.putExtra("bookid", mGoodlist.get(getAdapterPosition()).getEbook_id());
                        v.getContext().startActivity(intent);

                    } else {
                        // A tap outside the dialog does not close it (see
                        // setCanceledOnTouchOutside below); the two buttons dismiss it.
                        final Dialog normaldialog = new Dialog(v.getContext(),R.style.dialog);
                        normaldialog.setContentView(R.layout.my_dialog);
                        TextView title = (TextView) normaldialog.findViewById(R.id.dialog_title);
                        TextView content = (TextView) normaldialog.findViewById(R.id.dialog_content);
                        content.setText("本书只供付费学员阅读使用");
                        Button sure = (Button)normaldialog.findViewById(R.id.dialog_sure);
                        Button cancle = (Button)normaldialog.findViewById(R.id.dialog_cancle);
                        sure.setText("报班");
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // The inner listener's own v parameter shadows the outer one, so
                                // itemView supplies the Context for starting BaomingActivity.
                                intent.setClass(itemView.getContext(), BaomingActivity.class);
                                itemView.getContext().startActivity(intent);

                                normaldialog.dismiss();
                            }
                        });
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                normaldialog.dismiss();
                            }
                        });
                        normaldialog.setCanceledOnTouchOutside(false);
                        normaldialog.show();
                    }
                }
            });
        }
    }
}

/*
 * Binds a list of recommendation rows into a RecyclerView where each row shows up to two tiles,
 * each an image with a title, taken from the row's first and second item. A missing item hides its
 * tile's image and title. Tapping a tile's image reads that item's recom_type and recom_id at tap
 * time. Type 2 opens the video player directly, while types 10, 8 and 9 first fetch a course
 * group, e-book or book by that id and then open the matching screen from the first result. The
 * holders share the adapter's context and list, and the context is cast to Activity for the
 * fetches, so it must be an Activity.
 */
package com.pridevan.adapter;

import android.app.Activity;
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

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.bean.ResGetEBook;
import com.pridevan.bean.ResGetGoodsGroupList;
import com.pridevan.bean.ResRecommangInfo;
import com.pridevan.netschool.AppHttpRequest;
import com.pridevan.netschool.BaomingActivity;
import com.pridevan.netschool.Constant;
import com.pridevan.netschool.EBookDetailActivity;
import com.pridevan.netschool.GoodsInfo;
import com.pridevan.netschool.KCLBActivity;
import com.pridevan.netschool.R;
import com.pridevan.netschool.ResultCallback;
import com.pridevan.netschool.TuShuDetailActivity;
import com.pridevan.netschool.XFSApplication;
import com.pridevan.utils.TipUtil;

import java.io.Serializable;
import java.util.List;

public class ImageListKCAdapter extends RecyclerView.Adapter<ImageListKCAdapter.ViewHolder> {

    /**
     * Used for every navigation, dialog and fetch; the casts to Activity in the click handlers
     * make an Activity context a precondition, otherwise a tap throws ClassCastException.
     */
    private Context mContext;
    /**
     * One entry per row, each holding up to two items (getItem1, getItem2); the click handlers
     * index into it with the holder's current adapter position.
     */
    private List<ResRecommangInfo> mGoodlist;
    private int[] goodNumArr = null;

    /**
     * Only swaps the list reference; nothing here notifies the RecyclerView, so the shown rows and
     * getItemCount follow the new list only after a notify call made by the caller.
     */
    public void SetGoodList(List<ResRecommangInfo> goodsinfo) {
        mGoodlist=goodsinfo;

    }

    public interface AddGoodAnimCallBack{
        void setAnim(View targetView, GoodsInfo goodsinfo, int parentid);
        void setGoodNum(GoodsInfo goodsinfo, int flag);

    }

    /**
     * The list is kept by reference, not copied, so later edits to the caller's list show up here
     * once the RecyclerView is notified.
     */
    public ImageListKCAdapter(Context context, List<ResRecommangInfo> goodsinfos) {

        mGoodlist = goodsinfos;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row inflates the same layout holding both tiles; viewType is not used, so all rows
        // share one holder type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ebook, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Visibility is set in both branches on every bind because holders are recycled. For
        // example, a holder that last showed two items, now bound to a row with only item1, must
        // hide tile 2 explicitly or it would keep the old image and title.
        if(mGoodlist.get(position).getItem1()!=null) {
            holder.goodPhoto.setVisibility(View.VISIBLE);
            holder.goodTitle.setVisibility(View.VISIBLE);
            holder.goodPhoto.setImageURI(Uri.parse(mGoodlist.get(position).getItem1().getImgurl()));
            holder.goodTitle.setText(mGoodlist.get(position).getItem1().getTitle() );
        }else{
            holder.goodPhoto.setVisibility(View.GONE);
            holder.goodTitle.setVisibility(View.GONE);
        }
        // The second tile follows the same show-or-hide rule independently, so a row may show tile
        // 2 alone if item1 is null.
        if(mGoodlist.get(position).getItem2()!=null) {
            holder.goodPhoto2.setVisibility(View.VISIBLE);
            holder.goodTitle2.setVisibility(View.VISIBLE);
            holder.goodPhoto2.setImageURI(Uri.parse(mGoodlist.get(position).getItem2().getImgurl()));
            holder.goodTitle2.setText(mGoodlist.get(position).getItem2().getTitle() );
        }
        else
        {
            holder.goodPhoto2.setVisibility(View.GONE);
            holder.goodTitle2.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {

        // One row per list entry, not per item. A list of 5 entries gives 5 rows and at most 10
        // tiles.
        return mGoodlist.size();
    }



    /**
     * Non-static inner class so its listeners read the adapter's mGoodlist and mContext at tap
     * time; swapping the list through SetGoodList changes what an existing holder opens.
     */
    class ViewHolder extends RecyclerView.ViewHolder  {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };

        public LinearLayout itemlayout;
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public SimpleDraweeView goodPhoto2;
        public TextView goodTitle2;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder, and the click listeners are attached here
            // rather than in onBindViewHolder, so each holder keeps a single listener pair that
            // resolves its row via getAdapterPosition on every tap.
            itemlayout = (LinearLayout) view.findViewById(R.id.itemlayout);
            goodPhoto = (SimpleDraweeView) view.findViewById(R.id.good_photo);
            goodTitle = (TextView) view.findViewById(R.id.good_tv_title);
            goodPhoto2 = (SimpleDraweeView) view.findViewById(R.id.good_photo2);
            goodTitle2 = (TextView) view.findViewById(R.id.good_tv_title2);
            goodPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is being removed or its data changed before
                    // layout; the tap is ignored rather than indexing the list with -1.
                    if(getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    // The type checks are separate ifs, but only one can match because the type is
                    // a single value; a type other than 10, 2, 8 or 9 does nothing. Type 10
                    // fetches course groups by recom_id before navigating.
                    if(mGoodlist.get(getAdapterPosition()).getItem1().getRecom_type()==10)
                    {
                        //报班
                        AppHttpRequest.getResGoodsGroupListByID((Activity)mContext, new ResultCallback<ResGetGoodsGroupList>() {
                            // Runs when the group lookup answers; a nonzero result counts as
                            // failure, so the server message is shown and nothing is opened.
                            @Override
                            public void onResponse(ResGetGoodsGroupList response) {

                                if(response.getResult()!=0)
                                {
                                    TipUtil.ShowMessage(mContext,"获取报班异常" ,response.getMessage());
                                    return;
                                }

                                // Only the first group is passed on. An empty list ends the tap
                                // silently, with no screen and no message.
                                if(response.getGoodsgrouplist().size()>0)
                                {
                                    Intent intent=new Intent();
                                    intent.setClass(mContext, KCLBActivity.class);
                                    // The whole group object travels as a Serializable extra under
                                    // "goodsinfo"; the receiving screen must read the same key.
                                    intent.putExtra("goodsinfo",(Serializable)response.getGoodsgrouplist().get(0));
                                    mContext.startActivity(intent);
                                }
                            }
                        },mGoodlist.get(getAdapterPosition()).getItem1().getRecom_id());
                    }
                    // Type 2 needs no request: the recommendation id is handed straight to the
                    // player under the "id" extra.
                    if(mGoodlist.get(getAdapterPosition()).getItem1().getRecom_type()==2)
                    {
                        //视频
                        Intent intent=new Intent();
                        intent.putExtra("id",mGoodlist.get(getAdapterPosition()).getItem1().getRecom_id());
                        intent.setClass(mContext, AliyunPlayerSkinActivity.class);
                        mContext.startActivity(intent);
                    }
                    if(mGoodlist.get(getAdapterPosition()).getItem1().getRecom_type()==8)
                    {
                        //电子书
                        AppHttpRequest.getResEBookListByID((Activity)mContext, new ResultCallback<ResGetEBook>() {
                            // The e-book lookup is sent with Constant.USERID as well as the id,
                            // and the response's ispurchased flag is what the gate below checks.
                            @Override
                            public void onResponse(final ResGetEBook response) {
                                if(response.getResult()!=0)
                                {
                                    TipUtil.ShowMessage(mContext,"获取电子书异常" ,response.getMessage());
                                    return;
                                }
                                if(response.getEbooklist().size()>0)
                                {
                                    // Paywall gate: nonzero price with ispurchased other than 1
                                    // shows a dialog instead of the book. For example, price 0
                                    // opens directly whatever the flag, price 30 with ispurchased
                                    // 0 shows the dialog, and price 30 with ispurchased 1 opens
                                    // directly.
                                    if(response.getEbooklist().get(0).getPrice()!=0&&response.getEbooklist().get(0).getIspurchased()!=1)
                                    {
                                        // Declared final so the button listeners can dismiss it.
                                        // Only the content text and the confirm label are set; the
                                        // title view is looked up but keeps whatever the layout
                                        // gives it.
                                        final Dialog builder = new Dialog(mContext, R.style.dialog);
                                        builder.setContentView(R.layout.my_dialog);
                                        TextView dialogtitle = (TextView) builder.findViewById(R.id.dialog_title);
                                        TextView dialogcontent = (TextView) builder.findViewById(R.id.dialog_content);
                                        dialogcontent.setText("本书只供付费学员阅读使用");
                                        Button dialogsure = (Button) builder.findViewById(R.id.dialog_sure);
                                        Button dialogcancle = (Button) builder.findViewById(R.id.dialog_cancle);
                                        dialogsure.setText("报班");
                                        // Confirm opens the enrollment screen first and then
                                        // dismisses; the enrollment screen gets no extras, so it
                                        // does not know which book was tapped.
                                        dialogsure.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent=new Intent();
                                                intent.setClass(mContext, BaomingActivity.class);
                                                mContext.startActivity(intent);
                                                builder.dismiss();
                                            }
                                        });
                                        dialogcancle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                builder.dismiss();
                                            }
                                        });
                                        // Touches outside do not close the dialog, so it ends
                                        // through the two buttons or the back key.
                                        builder.setCanceledOnTouchOutside(false);
                                        builder.show();
                                    }
                                    else
                                    {
                                        // Free or already purchased books open the detail screen
                                        // with only the e-book id under "bookid", unlike types 10
                                        // and 9, which pass the whole fetched object.
                                        Intent intent=new Intent();
                                        intent.setClass(mContext, EBookDetailActivity.class);
                                        intent.putExtra("bookid",response.getEbooklist().get(0).getEbook_id());
                                        mContext.startActivity(intent);

                                    }
                                }
                            }
                        },mGoodlist.get(getAdapterPosition()).getItem1().getRecom_id(), Constant.USERID);
                    }
                    if(mGoodlist.get(getAdapterPosition()).getItem1().getRecom_type()==9)
                    {
                        //图书
                        AppHttpRequest.getResBooksListById((Activity)mContext, new ResultCallback<ResGetBooksList>() {
                            @Override
                            public void onResponse(ResGetBooksList response) {
                                if(response.getResult()!=0)
                                {
                                    // Only this error branch calls CloseProcess on the application
                                    // before showing the tip; the group and e-book branches show
                                    // the tip alone.
                                    XFSApplication.getInstance().CloseProcess();
                                    TipUtil.ShowMessage((Activity)mContext,"获取图书异常" ,response.getMessage());
                                    return;
                                }
                                // As with groups, only the first book is used, and an empty list
                                // opens nothing.
                                if(response.getBookslist().size()>0)
                                {
                                    Intent intent=new Intent();
                                    intent.setClass(mContext, TuShuDetailActivity.class);
                                    // The book object is passed as a Serializable extra under
                                    // "bookinfo" for the detail screen.
                                    intent.putExtra("bookinfo",(Serializable) response.getBookslist().get(0));
                                    mContext.startActivity(intent);
                                }
                            }
                        },mGoodlist.get(getAdapterPosition()).getItem1().getRecom_id());
                    }
                }
            });

            // Mirrors the first tile's handler step for step but reads getItem2(); any change to
            // one branch has to be repeated in the other or the two tiles of a row will behave
            // differently.
            goodPhoto2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getAdapterPosition()==RecyclerView.NO_POSITION) return;
                    // Same type dispatch as tile 1, driven by the second item's recom_type and
                    // recom_id.
                    if(mGoodlist.get(getAdapterPosition()).getItem2().getRecom_type()==10)
                    {
                        AppHttpRequest.getResGoodsGroupListByID((Activity)mContext, new ResultCallback<ResGetGoodsGroupList>() {
                            @Override
                            public void onResponse(ResGetGoodsGroupList response) {

                                if(response.getResult()!=0)
                                {
                                    TipUtil.ShowMessage(mContext,"获取报班异常" ,response.getMessage());
                                    return;
                                }

                                // Empty group list again ends the tap with no screen and no
                                // message.
                                if(response.getGoodsgrouplist().size()>0)
                                {
                                    Intent intent=new Intent();
                                    intent.setClass(mContext, KCLBActivity.class);
                                    intent.putExtra("goodsinfo",(Serializable)response.getGoodsgrouplist().get(0));
                                    mContext.startActivity(intent);
                                }
                            }
                        },mGoodlist.get(getAdapterPosition()).getItem2().getRecom_id());
                    }
                    if(mGoodlist.get(getAdapterPosition()).getItem2().getRecom_type()==2)
                    {
                        //视频
                        Intent intent=new Intent();
                        intent.putExtra("id",mGoodlist.get(getAdapterPosition()).getItem2().getRecom_id());
                        intent.setClass(mContext, AliyunPlayerSkinActivity.class);
                        mContext.startActivity(intent);
                    }
                    if(mGoodlist.get(getAdapterPosition()).getItem2().getRecom_type()==8)
                    {
                        //电子书
                        AppHttpRequest.getResEBookListByID((Activity)mContext, new ResultCallback<ResGetEBook>() {
                            @Override
                            public void onResponse(final ResGetEBook response) {
                                if(response.getResult()!=0)
                                {
                                    TipUtil.ShowMessage(mContext,"获取电子书异常" ,response.getMessage());
                                    return;
                                }
                                if(response.getEbooklist().size()>0)
                                {
                                    // Same paywall rule as tile 1: nonzero price and ispurchased
                                    // other than 1 lead to the dialog.
                                    if(response.getEbooklist().get(0).getPrice()!=0&&response.getEbooklist().get(0).getIspurchased()!=1)
                                    {
                                        final Dialog builder = new Dialog(mContext, R.style.dialog);
                                        builder.setContentView(R.layout.my_dialog);
                                        TextView dialogtitle = (TextView) builder.findViewById(R.id.dialog_title);
                                        TextView dialogcontent = (TextView) builder.findViewById(R.id.dialog_content);
                                        dialogcontent.setText("本书只供付费学员阅读使用");
                                        Button dialogsure = (Button) builder.findViewById(R.id.dialog_sure);
                                        Button dialogcancle = (Button) builder.findViewById(R.id.dialog_cancle);
                                        dialogsure.setText("报班");
                                        dialogsure.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent=new Intent();
                                                intent.setClass(mContext, BaomingActivity.class);
                                                mContext.startActivity(intent);
                                                builder.dismiss();
                                            }
                                        });
                                        dialogcancle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                builder.dismiss();
                                            }
                                        });
                                        // Outside touches are ignored here too, leaving the
                                        // buttons or the back key to close it.
                                        builder.setCanceledOnTouchOutside(false);
                                        builder.show();
                                    }
                                    else
                                    {
                                        Intent intent=new Intent();
                                        intent.setClass(mContext, EBookDetailActivity.class);
                                        intent.putExtra("bookid",response.getEbooklist().get(0).getEbook_id());
                                        mContext.startActivity(intent);

                                    }
                                }
                            }
                        },mGoodlist.get(getAdapterPosition()).getItem2().getRecom_id(), Constant.USERID);
                    }
                    if(mGoodlist.get(getAdapterPosition()).getItem2().getRecom_type()==9)
                    {
                        //图书
                        AppHttpRequest.getResBooksListById((Activity)mContext, new ResultCallback<ResGetBooksList>() {
                            @Override
                            public void onResponse(ResGetBooksList response) {
                                if(response.getResult()!=0)
                                {
                                    // Book lookup errors again call CloseProcess before the tip,
                                    // matching tile 1's type 9 branch.
                                    XFSApplication.getInstance().CloseProcess();
                                    TipUtil.ShowMessage((Activity)mContext,"获取图书异常" ,response.getMessage());
                                    return;
                                }
                                if(response.getBookslist().size()>0)
                                {
                                    Intent intent=new Intent();
                                    intent.setClass(mContext, TuShuDetailActivity.class);
                                    intent.putExtra("bookinfo",(Serializable) response.getBookslist().get(0));
                                    mContext.startActivity(intent);
                                }
                            }
                        },mGoodlist.get(getAdapterPosition()).getItem2().getRecom_id());
                    }
                }
            });


        }
    }
}

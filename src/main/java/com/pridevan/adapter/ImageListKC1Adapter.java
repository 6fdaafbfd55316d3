/*
 * Shows a list of ResRecommangInfo rows, each filling two slots (item1 and item2) with an image
 * and a title, and hiding a slot whose item is null. Tapping a slot's image dispatches on that
 * item's recom_type. Type 2 opens the video player directly. Types 10, 8 and 9 send an
 * AppHttpRequest lookup by recom_id and, when the result is 0 and the list is non-empty, open a
 * detail screen for its first entry. A priced, unpurchased e-book gets a dialog instead of a
 * detail screen. Binding and the click handlers read the same list by adapter position, and
 * mContext is cast to Activity, so it must be an Activity.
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

/**
 * Each adapter position corresponds to exactly one list element, so one row carries up to two
 * recommendations.
 */
public class ImageListKC1Adapter extends RecyclerView.Adapter<ImageListKC1Adapter.ViewHolder> {
    /**
     * Read both when binding and again when an image is clicked, so a click resolves against
     * whatever the list holds at that moment, not what was on screen at bind time.
     */
    private List<ResRecommangInfo> mGoodlist;
    private Context mContext;
    private int[] goodNumArr = null;
    /**
     * The list reference is kept as passed, so later changes the caller makes to that list show up
     * here. The context must be an Activity, because every network request below casts it.
     */
    public ImageListKC1Adapter(Context context, List<ResRecommangInfo> mGoodlist) {
        this.mGoodlist = mGoodlist;
        mContext = context;
    }

    /**
     * Only swaps the reference; the adapter is not notified here, so the caller has to trigger a
     * refresh afterwards for the rows to redraw.
     */
    public void SetGoodList(List<ResRecommangInfo> goodlist){

        mGoodlist = goodlist;
    }


    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ebook2, viewGroup, false);
        return new ViewHolder(view);
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Both branches set visibility because holders are recycled: a holder that previously hid
        // a slot would stay hidden for a row that has an item unless it is made visible again.
        if(mGoodlist.get(i).getItem1() != null)
        {
            viewHolder.goodPhoto.setVisibility(View.VISIBLE);
            viewHolder.goodTitle.setVisibility(View.VISIBLE);
            // The image URL is parsed into a Uri and handed to the Drawee view, which loads it
            // asynchronously.
            viewHolder.goodPhoto.setImageURI(Uri.parse(mGoodlist.get(i).getItem1().getImgurl()));
            viewHolder.goodTitle.setText(mGoodlist.get(i).getItem1().getTitle());
        }else{
            viewHolder.goodPhoto.setVisibility(View.GONE);
            viewHolder.goodTitle.setVisibility(View.GONE);
        }
        // The second slot is handled independently of the first, so a row may show only item1,
        // only item2, both or neither.
        if(mGoodlist.get(i).getItem2() != null)
        {
            viewHolder.goodPhoto2.setVisibility(View.VISIBLE);
            viewHolder.goodTitle2.setVisibility(View.VISIBLE);
            viewHolder.goodPhoto2.setImageURI(Uri.parse(mGoodlist.get(i).getItem2().getImgurl()));
            viewHolder.goodTitle2.setText(mGoodlist.get(i).getItem2().getTitle());
        }else{
            viewHolder.goodPhoto2.setVisibility(View.GONE);
            viewHolder.goodTitle2.setVisibility(View.GONE);
        }

    }
    //获取数据的数量
    @Override
    public int getItemCount() {
        // Counts list elements, not images. For example, three elements whose last item2 is null
        // give three rows and five visible images.
        return mGoodlist.size();
    }
    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public SimpleDraweeView goodPhoto2;
        public TextView goodTitle2;
        public LinearLayout itemlayout;

        public ViewHolder(View view) {
            super(view);
            itemlayout = (LinearLayout)view.findViewById(R.id.itemlayout);
            goodPhoto = (SimpleDraweeView) view.findViewById(R.id.good_photo);
            goodTitle = (TextView) view.findViewById(R.id.good_tv_title);
            goodPhoto2 = (SimpleDraweeView) view.findViewById(R.id.good_photo2);
            goodTitle2 = (TextView) view.findViewById(R.id.good_tv_title2);

            goodPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the item is removed or an
                    // update is pending; returning here avoids indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The type checks are separate ifs rather than else-ifs, but only one can
                    // match since a single recom_type value is compared against distinct
                    // constants.
                    if(mGoodlist.get(getAdapterPosition()).getItem1().getRecom_type() == 10) {
                        // The request is asynchronous; navigation happens later inside onResponse,
                        // not in this click.
                        AppHttpRequest.getResGoodsGroupListByID((Activity) mContext, new ResultCallback<ResGetGoodsGroupList>() {
                            @Override
                            public void onResponse(ResGetGoodsGroupList response) {
                                // Any non-zero result is treated as failure and only shows the
                                // server's message.
                                if (response.getResult() != 0) {
                                    TipUtil.ShowMessage(mContext, "获取报班异常", response.getMessage());
                                    return;
                                }
                                // Only the first group is used; an empty list leaves the user
                                // where they are with no message.
                                if (response.getGoodsgrouplist().size() > 0) {
                                    Intent i = new Intent();
                                    i.setClass(mContext, KCLBActivity.class);
                                    // The group is passed whole under the key goodsinfo, cast to
                                    // Serializable so it can go into the Intent extras.
                                    i.putExtra("goodsinfo", (Serializable) response.getGoodsgrouplist().get(0));

                                    mContext.startActivity(i);
                                }
                            }
                        }, mGoodlist.get(getAdapterPosition()).getItem1().getRecom_id());
                    }
                    // This type needs no lookup: the recom_id goes straight to the player under
                    // the key id.
                    if(mGoodlist.get(getAdapterPosition()).getItem1().getRecom_type() == 2) {
                        Intent i = new Intent();
                        i.putExtra("id",mGoodlist.get(getAdapterPosition()).getItem1().getRecom_id());
                        i.setClass(mContext, AliyunPlayerSkinActivity.class);
                        mContext.startActivity(i);
                    }
                    if(mGoodlist.get(getAdapterPosition()).getItem1().getRecom_type() == 8) {
                        // The user id is sent along with the recom_id, so the returned e-book
                        // carries the price and purchase flag checked below.
                        AppHttpRequest.getResEBookListByID((Activity) mContext, new ResultCallback<ResGetEBook>() {
                            @Override
                            public void onResponse(ResGetEBook response) {
                                if (response.getResult() != 0) {
                                    TipUtil.ShowMessage(mContext, "获取电子书异常", response.getMessage());
                                    return;
                                }
                                if (response.getEbooklist().size() > 0) {
                                    // The dialog appears only when both conditions hold. For
                                    // example, price 0 opens the detail regardless of the flag;
                                    // price 30 with ispurchased 1 opens it; price 30 with
                                    // ispurchased 0 shows the dialog.
                                    if (response.getEbooklist().get(0).getPrice() != 0&& response.getEbooklist().get(0).getIspurchased()!=1)
                                    {
                                        // Built from the shared my_dialog layout. The confirm
                                        // button is relabelled and opens BaomingActivity, and the
                                        // cancel button only dismisses.
                                        final Dialog builder = new Dialog(mContext, R.style.dialog);
                                        builder.setContentView(R.layout.my_dialog);
                                        TextView uptext =(TextView)builder.findViewById(R.id.dialog_title);
                                        TextView centext =(TextView)builder.findViewById(R.id.dialog_content);
                                        centext.setText("本书只供付费学员阅读使用");
                                        Button su=(Button)builder.findViewById(R.id.dialog_sure);
                                        Button ca=(Button)builder.findViewById(R.id.dialog_cancle);
                                        su.setText("报班");
                                        su.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent i = new Intent();
                                                i.setClass(mContext, BaomingActivity.class);
                                                mContext.startActivity(i);
                                                // Dismissed after starting the activity so the
                                                // dialog does not remain over this screen when the
                                                // user returns.
                                                builder.dismiss();

                                            }
                                        });
                                        ca.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                builder.dismiss();
                                            }
                                        });
                                        // With outside taps disabled, the two buttons are the only
                                        // ways to close it apart from the system back action.
                                        builder.setCanceledOnTouchOutside(false);
                                        builder.show();
                                    }else{


                                        Intent i = new Intent();
                                        i.setClass(mContext, EBookDetailActivity.class);
                                        // Unlike the other branches, only the e-book id is passed,
                                        // so the detail screen fetches its own data.
                                        i.putExtra("bookid", response.getEbooklist().get(0).getEbook_id());

                                        mContext.startActivity(i);

                                    }

                                }
                            }
                        }, mGoodlist.get(getAdapterPosition()).getItem1().getRecom_id(), Constant.USERID);


                    }
                    if(mGoodlist.get(getAdapterPosition()).getItem1().getRecom_type() == 9) {
                        // The book lookup passes only recom_id, without the user id.
                        AppHttpRequest.getResBooksListById((Activity) mContext, new ResultCallback<ResGetBooksList>() {
                            @Override
                            public void onResponse(ResGetBooksList response) {
                                if (response.getResult() != 0) {
                                    // This failure path also calls CloseProcess on the application
                                    // before showing the message, which the other failure paths
                                    // here do not.
                                    XFSApplication.getInstance().CloseProcess();
                                    TipUtil.ShowMessage((Activity) mContext, "获取图书异常", response.getMessage());
                                    return;
                                }
                                if (response.getBookslist().size() > 0) {
                                    Intent i = new Intent();
                                    i.setClass(mContext, TuShuDetailActivity.class);
                                    // The first book is passed whole under the key bookinfo for
                                    // the detail screen to read.
                                    i.putExtra("bookinfo", (Serializable) response.getBookslist().get(0));

                                    mContext.startActivity(i);
                                }
                            }
                        }, mGoodlist.get(getAdapterPosition()).getItem1().getRecom_id());
                    }
                }
            });
            // Same dispatch as the first image, but driven by item2 of the row.
            goodPhoto2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same stale-position guard as for the first image.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if(mGoodlist.get(getAdapterPosition()).getItem2().getRecom_type() == 10) {
                        // Group lookup by item2's recom_id, opening KCLBActivity with the first
                        // group on success.
                        AppHttpRequest.getResGoodsGroupListByID((Activity) mContext, new ResultCallback<ResGetGoodsGroupList>() {
                            @Override
                            public void onResponse(ResGetGoodsGroupList response) {
                                if (response.getResult() != 0) {
                                    TipUtil.ShowMessage(mContext, "获取报班异常", response.getMessage());
                                    return;
                                }
                                if (response.getGoodsgrouplist().size() > 0) {
                                    Intent i = new Intent();
                                    i.setClass(mContext, KCLBActivity.class);
                                    i.putExtra("goodsinfo", (Serializable) response.getGoodsgrouplist().get(0));

                                    mContext.startActivity(i);
                                }
                            }
                        }, mGoodlist.get(getAdapterPosition()).getItem2().getRecom_id());
                    }
                    // Opens the player directly with item2's recom_id, without a request.
                    if(mGoodlist.get(getAdapterPosition()).getItem2().getRecom_type() == 2) {
                        Intent i = new Intent();
                        i.putExtra("id",mGoodlist.get(getAdapterPosition()).getItem2().getRecom_id());
                        i.setClass(mContext, AliyunPlayerSkinActivity.class);
                        mContext.startActivity(i);
                    }
                    if(mGoodlist.get(getAdapterPosition()).getItem2().getRecom_type() == 8) {
                        // E-book lookup for item2, again sending the user id so the purchase check
                        // below has data.
                        AppHttpRequest.getResEBookListByID((Activity) mContext, new ResultCallback<ResGetEBook>() {
                            @Override
                            public void onResponse(ResGetEBook response) {
                                if (response.getResult() != 0) {
                                    TipUtil.ShowMessage(mContext, "获取电子书异常", response.getMessage());
                                    return;
                                }
                                if (response.getEbooklist().size() > 0) {
                                    // Same price and purchase gate as for item1: a non-zero price
                                    // with ispurchased not equal to 1 leads to the dialog.
                                    if (response.getEbooklist().get(0).getPrice() != 0&& response.getEbooklist().get(0).getIspurchased()!=1)
                                    {
                                        final Dialog builder = new Dialog(mContext, R.style.dialog);
                                        builder.setContentView(R.layout.my_dialog);
                                        TextView uptext =(TextView)builder.findViewById(R.id.dialog_title);
                                        TextView centext =(TextView)builder.findViewById(R.id.dialog_content);
                                        centext.setText("本书只供付费学员阅读使用");
                                        Button su=(Button)builder.findViewById(R.id.dialog_sure);
                                        Button ca=(Button)builder.findViewById(R.id.dialog_cancle);
                                        su.setText("报班");
                                        su.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent i = new Intent();
                                                i.setClass(mContext, BaomingActivity.class);
                                                mContext.startActivity(i);
                                                builder.dismiss();

                                            }
                                        });
                                        ca.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                builder.dismiss();
                                            }
                                        });
                                        // As above, only the dialog's own buttons or the back
                                        // action close it.
                                        builder.setCanceledOnTouchOutside(false);
                                        builder.show();
                                    }else{


                                        Intent i = new Intent();
                                        i.setClass(mContext, EBookDetailActivity.class);
                                        // Only the e-book id is passed, as in the first slot.
                                        i.putExtra("bookid", response.getEbooklist().get(0).getEbook_id());

                                        mContext.startActivity(i);

                                    }

                                }
                            }
                        }, mGoodlist.get(getAdapterPosition()).getItem2().getRecom_id(), Constant.USERID);


                    }
                    if(mGoodlist.get(getAdapterPosition()).getItem2().getRecom_type() == 9) {
                        // Book lookup for item2; its failure path also calls CloseProcess before
                        // the message.
                        AppHttpRequest.getResBooksListById((Activity) mContext, new ResultCallback<ResGetBooksList>() {
                            @Override
                            public void onResponse(ResGetBooksList response) {
                                if (response.getResult() != 0) {
                                    XFSApplication.getInstance().CloseProcess();
                                    TipUtil.ShowMessage((Activity) mContext, "获取图书异常", response.getMessage());
                                    return;
                                }
                                if (response.getBookslist().size() > 0) {
                                    Intent i = new Intent();
                                    i.setClass(mContext, TuShuDetailActivity.class);
                                    i.putExtra("bookinfo", (Serializable) response.getBookslist().get(0));

                                    mContext.startActivity(i);
                                }
                            }
                        }, mGoodlist.get(getAdapterPosition()).getItem2().getRecom_id());
                    }
                }
            });
        }
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }
    /**
     * Contract for a host to implement: setAnim receives the tapped view, the goods and its
     * adapter position, and setGoodNum receives the goods and a count.
     */
    public interface AddGoodAnimCallBack {
        void setAnim(View v, GoodsInfo good, int adapterPosition);
        void setGoodNum(GoodsInfo good, int num);

    }

}

/*
 * Binds a list of e-book entries into rows that show a cover, a title, the subject with a page
 * count, a price or free label and one action button, and sends the button either to reading or to
 * a purchase screen. getView inflates item_ebook1 only when no recycled row is offered, keeps the
 * child views in a ViewHolder stored as the row tag, and rebinds every field from the entry at the
 * given position on each call. The list and context come from the constructor and are read again
 * on every bind and every click, so the list must stay in step with the ListView. getGoodsbycode
 * sends a code lookup as a GET request and shows the server's message in a toast.
 */
package com.pridevan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pridevan.bean.BaseBean;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.bean.ResGetEBook;
import com.pridevan.netschool.AppHttpRequest;
import com.pridevan.netschool.Constant;
import com.pridevan.netschool.EBookDetailActivity;
import com.pridevan.netschool.R;
import com.pridevan.netschool.ToastUtil;
import com.pridevan.netschool.TuShuDetailActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class EbookListAdapter extends BaseAdapter {
    /**
     * Entries in display order; position indexes into this list both in getView and in the click
     * handler, which reads the entry again at tap time.
     */
    private List<ResGetEBook.EbooklistBean> mGoodlist;

    private Context mContext;

    private CallBack callBack;

    public interface CallBack {
        void onExchangeCodePut();

    }


    public EbookListAdapter(Context mContext, List<ResGetEBook.EbooklistBean> goodlist, CallBack callBack) {
        this.mContext = mContext;
        // Keeps the caller's list by reference, so changes made to it appear after
        // notifyDataSetChanged without building a new adapter.
        this.mGoodlist = goodlist;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // Row count follows the list size, so the constructor needs a non-null list or this call
        // throws.
        return mGoodlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Inflation and findViewById run only when the ListView has no recycled row; otherwise the
        // holder in the tag returns the same child views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ebook1, null);
            holder.goodPhoto = (SimpleDraweeView) convertView.findViewById(R.id.good_photo);
            holder.goodTitle = (TextView) convertView.findViewById(R.id.good_tv_title);
            holder.goodTitle2 = (TextView) convertView.findViewById(R.id.good_tv_title2);

            holder.good_tv_start = (Button) convertView.findViewById(R.id.good_tv_start);
            holder.good_tv_description = (TextView) convertView.findViewById(R.id.good_tv_description);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch below sets both the button text and the description visibility, because a
        // recycled row still carries the state of the entry it showed before.
        if (mGoodlist.get(position).getPrice() == 0) {
            holder.good_tv_description.setText("公开课程");
            holder.good_tv_start.setText("阅读");
            holder.good_tv_description.setVisibility(View.VISIBLE);
        } else {
            // Price is divided by 100.0 and joined through the default double-to-string
            // conversion, so 1990 renders as ￥19.9元 and 2000 as ￥20.0元.
            holder.good_tv_description.setText("￥" + mGoodlist.get(position).getPrice() / 100.0 + "元");

            // A bought paid book hides the price with INVISIBLE, which keeps its space so the row
            // layout does not shift.
            if (mGoodlist.get(position).getIspurchased() == 1) {
                holder.good_tv_start.setText("阅读");
                holder.good_tv_description.setVisibility(View.INVISIBLE);
            } else {
                holder.good_tv_start.setText("购买");
                holder.good_tv_description.setVisibility(View.VISIBLE);
            }
        }

        holder.goodPhoto.setImageURI(mGoodlist.get(position).getImgurl());

        holder.goodTitle.setText(mGoodlist.get(position).getTitle());
        // Subject name and page count share one line, e.g. subject X with 120 pages becomes
        // X(120页).
        holder.goodTitle2.setText(mGoodlist.get(position).getSubject_name() + "(" + mGoodlist.get(position).getPage_cnt() + "页)");

        // A new listener is attached on every bind so a recycled button acts on the current
        // position rather than the one it was first created for.
        holder.good_tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at click time: a free or already bought entry opens the reader
                // screen with only the ebook id, anything else goes to the purchase detail screen.
                if (mGoodlist.get(position).getIspurchased() == 1 || mGoodlist.get(position).getPrice() == 0) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(view.getContext(), EBookDetailActivity.class);
                    mIntent.putExtra("bookid", mGoodlist.get(position).getEbook_id());
                    view.getContext().startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent();
                    // The detail screen takes a books-list entry, so each e-book field is copied
                    // across one by one; a field added to both beans must also be copied here or
                    // the screen receives it without that value.
                    ResGetBooksList.BookslistBean ent = new ResGetBooksList.BookslistBean();
                    ent.setImgurl_big(mGoodlist.get(position).getImgurl_big());
                    ent.setCan_buy(mGoodlist.get(position).getCan_buy());
                    ent.setPrice(mGoodlist.get(position).getPrice());
                    ent.setSubject_id(mGoodlist.get(position).getSubject_id());
                    ent.setGoods_id(mGoodlist.get(position).getGoods_id());
                    ent.setIntroduction(mGoodlist.get(position).getIntroduction());
                    ent.setEndtime(mGoodlist.get(position).getEndtime());
                    ent.setCategory_id(mGoodlist.get(position).getCategory_id());
                    ent.setFavorites(mGoodlist.get(position).getFavorites());
                    ent.setItem_id(mGoodlist.get(position).getItem_id());
                    ent.setAuthor_introduction(mGoodlist.get(position).getAuthor_introduction());
                    ent.setGoods_name(mGoodlist.get(position).getGoods_name());
                    ent.setRecommendedlevel(mGoodlist.get(position).getRecommendedlevel());
                    ent.setVideourl(mGoodlist.get(position).getVideourl());
                    ent.setParticipants(mGoodlist.get(position).getParticipants());
                    ent.setAuthor(mGoodlist.get(position).getAuthor());
                    ent.setPrice_old(mGoodlist.get(position).getPrice_old());
                    ent.setIsfavorite(mGoodlist.get(position).getIsfavorite());
                    ent.setIsbrowsed(mGoodlist.get(position).getIsbrowsed());
                    ent.setSubject_name(mGoodlist.get(position).getSubject_name());
                    ent.setPage_cnt(mGoodlist.get(position).getPage_cnt());
                    ent.setPublisher(mGoodlist.get(position).getPublisher());
                    ent.setTitle(mGoodlist.get(position).getTitle());
                    ent.setImgurl(mGoodlist.get(position).getImgurl());
                    ent.setStarrating(mGoodlist.get(position).getStarrating());
                    ent.setBegintime(mGoodlist.get(position).getBegintime());
                    ent.setIspurchased(mGoodlist.get(position).getIspurchased());
                    ent.setPrice_now(mGoodlist.get(position).getPrice_now());
                    ent.setItem_type(mGoodlist.get(position).getItem_type());
                    ent.setQualitylevel(mGoodlist.get(position).getQualitylevel());
                    ent.setIntroduction(mGoodlist.get(position).getIntroduction());

                    mIntent.setClass(view.getContext(), TuShuDetailActivity.class);
                    mIntent.putExtra("bookinfo", ent);
                    mContext.startActivity(mIntent);
                }

            }
        });

        return convertView;
    }

    /**
     * 获取优码课程
     */
    private void getGoodsbycode(String code, String ownerId, final Dialog dialog) {
        // Only onResponse dismisses the dialog, so after a network failure the error toast appears
        // and the dialog stays open.
        OkHttpUtils
                .get()
                .url(AppHttpRequest.domain + "sale/getGoodsbycode")
                .addParams("id", String.valueOf(Constant.USERID))
                .addParams("id", ownerId)
                .addParams("type", "8")
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mContext, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialog.dismiss();
                        try {

                            // A body that is not valid JSON is caught and logged; the dialog has
                            // already been dismissed by then, and no toast is shown.
                            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                            ToastUtil.showLong(mContext, baseBean.getMessage());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Holds one row's child views; it lives in the row tag for as long as the row is recycled.
     */
    static class ViewHolder {
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public TextView goodTitle2;
        public TextView good_tv_description;
        public Button good_tv_start;
    }
}

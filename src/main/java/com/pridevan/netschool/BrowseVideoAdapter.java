/*
 * Binds recently watched videos to rows of item_good_list. Each row shows the cover image, the
 * title, the parent title, the formatted browse time and a "continue watching" button that opens
 * the video player with the course id. Views that do not apply are hidden once when the row is
 * inflated, and every bind refreshes the item's data. Two static helpers work on their own:
 * compressImage re-encodes a bitmap as JPEG until it fits about 100 KB, and getHttpBitmap
 * downloads an image over HTTP.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.BrowseVideoInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 最近观看适配器
 */

public class BrowseVideoAdapter extends BaseAdapter {

    private Context mContext;
    private List<BrowseVideoInfo> mGoodlist;

    public BrowseVideoAdapter(Context context,
                              List<BrowseVideoInfo> list) {
        this.mContext = context;
        this.mGoodlist = list;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_good_list, null);
            holder.goodPhoto = (SimpleDraweeView) view.findViewById(R.id.good_photo);
            holder.goodTitle = (TextView) view.findViewById(R.id.good_tv_title);
            holder.goodDescription = (TextView) view.findViewById(R.id.good_tv_description);
            holder.goodPrice = (TextView) view.findViewById(R.id.good_tv_price);
            // Visibility and the strike-through flag are set only when the row is inflated;
            // recycled rows keep them because no bind changes them.
            holder.goodPrice.setVisibility(View.GONE);
            holder.btnContinue = (Button) view.findViewById(R.id.btnContinue);
            holder.btnContinue.setVisibility(View.VISIBLE);
            holder.goodValue = (TextView) view.findViewById(R.id.good_tv_value);
            holder.goodValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.goodCount = (TextView) view.findViewById(R.id.good_tv_count);
            holder.goodValue.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.goodPhoto.setImageURI(Uri.parse(mGoodlist.get(i).getImgurl().replace("https:", "http:")));
        holder.goodTitle.setText(mGoodlist.get(i).getTitle());
        holder.goodDescription.setText(mGoodlist.get(i).getParent_title());
        // The browse time is reused in the count field at text size 10 sp; a time that cannot be
        // parsed shows as empty.
        holder.goodCount.setText(timeFormat(mGoodlist.get(i).getBrowse_time()));
        holder.goodCount.setTextSize(10);
        holder.btnContinue.setText("继续观看");
        // The listener is set again on every bind so that it captures the current position i;
        // otherwise a recycled row would open the course of the item it showed before.
        holder.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("id",mGoodlist.get(i).getCourse_id());
                intent.setClass(view.getContext(), AliyunPlayerSkinActivity.class);
                view.getContext().startActivity(intent);
            }
        });

        // 设置字体颜色
        holder.goodPrice.setTextColor(Color.WHITE);

        return view;
    }

    /**
     * Changes the "T" separator between date and time into a space. Both formats use the default
     * time zone, so the clock time is not shifted. parse reads only a leading match, so trailing
     * text such as fractional seconds is ignored. A null or unparsable value returns "".
     */
    public String timeFormat(String ordertime) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date boufht = formatter.parse(ordertime);

            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return formatter1.format(boufht);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 压缩图片
     */
    public static Bitmap compressImage(Bitmap image) {

        // Re-encodes the bitmap as JPEG, first at quality 100, then 10 lower each pass, until the
        // size in whole KB is 100 or less or quality 0 has been tried. The loop stops below 103424
        // bytes. For example, 150000 bytes is 146 KB, so it is encoded again at quality 90.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The result is a new bitmap decoded from the last JPEG bytes. It has the same pixel size
        // as the input, only the quality is lower.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * 获取网络图片
     */
    public static Bitmap getHttpBitmap(String imageUri) {
        // 显示网络上的图片
        Bitmap bitmap = null;
        try {
            URL myFileUrl = new URL(imageUri);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            // Only the connect timeout is set, to 6 s; reading has no timeout here, so a stalled
            // download can block for a long time.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // Android forbids network access on the main thread, so this method has to be called
            // from a background thread, or it ends in the catch and returns null.
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            // On any failure (bad URL, network error, wrong thread) the stack trace is printed and
            // null is returned, so callers must handle a null bitmap.
            e.printStackTrace();
        }
        return bitmap;
    }

    static class ViewHolder {
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public TextView goodDescription;
        public TextView goodValue;
        public TextView goodPrice;
        public TextView goodPriceNow;
        public TextView goodCount;
        public Button btnContinue;
    }
}

/*
 * Binds a list of book records to the rows of a list view, showing each book's cover, title,
 * current price and struck-through old price, sales count, ISBN, publisher and stock. getView
 * inflates a row only when no recycled view is passed in. It caches that row's child views in a
 * ViewHolder stored as the view's tag, then refills every field from the record at that position,
 * so each field must be set on every bind.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ResGetBooksList;
import com.pridevan.netschool.Constant;
import com.pridevan.netschool.R;

import java.text.DecimalFormat;
import java.util.List;

public class BooksListAdapter extends BaseAdapter
{
    private Context mContext;
    /**
     * Book records in display order, held by reference; the row count and item lookup both read
     * this list directly.
     */
    private List<ResGetBooksList.BookslistBean> mGoodlist;

    public BooksListAdapter(Context context,List<ResGetBooksList.BookslistBean> goodlist)
    {
        this.mContext = context;
        this.mGoodlist = goodlist;
    }

    @Override
    public int getCount()
    {
        return mGoodlist.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mGoodlist.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as the id, so an id stays tied to a book only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // With no parent passed in, the layout params on the row root in the XML are not
            // applied to it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tushu, null);
            holder.goodPhoto = (SimpleDraweeView) convertView.findViewById(R.id.good_photo);
            holder.goodTitle = (TextView) convertView.findViewById(R.id.good_tv_title);
            holder.goodPrice = (TextView) convertView.findViewById(R.id.good_tv_price);
            holder.goodOldPrice = (TextView) convertView.findViewById(R.id.good_tv_oldprice);
            holder.goodXL = (TextView) convertView.findViewById(R.id.good_tv_xl);
            holder.goodNum = (TextView) convertView.findViewById(R.id.good_tv_num);
            holder.goodDescription = (TextView) convertView.findViewById(R.id.good_tv_description);
            holder.good_tv_leftcount = (TextView) convertView.findViewById(R.id.good_tv_leftcount);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.goodPhoto.setImageURI(mGoodlist.get(position).getImgurl());
        holder.goodTitle.setText(mGoodlist.get(position).getBooks_title());
        // prices are stored in cents
        double dprice = (double)mGoodlist.get(position).getPrice()*0.01;
        // Both values are yuan amounts from here on; the current price alone picks the branch
        // below.
        double oldprice = (double)mGoodlist.get(position).getPrice_old()*0.01;
        // The current price decides this branch. In the whole-yuan branch the old price is still
        // checked on its own, so it keeps its cents when it has them.
        if(Constant.isIntegerForDouble(dprice))
        {
            // Example: a price of 2000 gives 20.0, which this branch shows as "¥20".
            int iprice =(int)dprice;
            holder.goodPrice.setText("¥"+iprice);
            int ioldprice =(int)oldprice;
            holder.goodOldPrice.setText("原价:¥"+(Constant.isIntegerForDouble(oldprice)?String.valueOf(ioldprice):new DecimalFormat("0.00").format(oldprice)));
            // setFlags replaces the paint's whole flag set, turning on strike-through and
            // anti-aliasing and clearing other flags. Both branches repeat it, so a recycled row
            // always gets the strike.
            holder.goodOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        }else
        {
            // Example: a price of 1990 gives about 19.9, which DecimalFormat rounds and pads to
            // "¥19.90".
            holder.goodPrice.setText("¥"+new DecimalFormat("0.00").format(dprice));
            holder.goodOldPrice.setText("原价:¥"+new DecimalFormat("0.00").format(oldprice));
            holder.goodOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Sales count followed by the "people bought" suffix.
        holder.goodXL.setText(mGoodlist.get(position).getBooksales()+"人购买");
        holder.goodNum.setText(mGoodlist.get(position).getIsbn());
        holder.goodDescription.setText(mGoodlist.get(position).getPublisher());
        // Stock count after the stock label.
        holder.good_tv_leftcount.setText("库存:"+mGoodlist.get(position).getBookstock());
        return convertView;
    }

    /**
     * Caches the row's child views so that recycled rows skip the findViewById lookups.
     */
    static class ViewHolder
    {
        public SimpleDraweeView goodPhoto;
        public TextView goodTitle;
        public TextView goodPrice;
        public TextView goodNum;
        public TextView goodXL;
        public TextView goodOldPrice;
        public TextView goodDescription;
        public TextView good_tv_leftcount;
    }


}

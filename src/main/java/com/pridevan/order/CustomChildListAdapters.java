/*
 * Feeds a ListView with one row per ChildListBean, showing its title, its image through Fresco's
 * SimpleDraweeView, and its price. getView reuses recycled rows: a new row is inflated, its views
 * are looked up once into a holder and stored as the view's tag, and a recycled row gets the
 * holder back from that tag. setList swaps the backing list, so it should be called before the
 * list view reads the adapter.
 */
package com.pridevan.order;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.netschool.R;

import java.util.ArrayList;

public class CustomChildListAdapters extends BaseAdapter {

    private Context mContext;
    private ArrayList<ChildListBean> mListBeans;

    public CustomChildListAdapters(ArrayList<ChildListBean> beans, Context context) {
        this.mListBeans = beans;
        this.mContext = context;
    }

    /**
     * Only replaces the reference and does not call notifyDataSetChanged, so views already shown
     * change only when the list view reads the adapter again.
     */
    public void setList(ArrayList<ChildListBean> beans){
        this.mListBeans=beans;
    }

    @Override
    public int getCount() {
        return mListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // ChildListBean does not override hashCode, so the id follows the object instance, not its
        // contents.
        return mListBeans.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        View itemView;
        // A null convertView means the list has no recycled row to reuse.
        if(convertView == null) {
            //创建
            holder=new MyViewHolder();
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_child_list, null);
            //holder.tvTitle就不需要父级findViewById了
            holder.iv = itemView.findViewById(R.id.iv);
            holder.tvTitle = itemView.findViewById(R.id.tvTitle);
            holder.tvPrice = itemView.findViewById(R.id.tvPrice);
            //记住Holder
            itemView.setTag(holder);
        }
        else
        {
            itemView = convertView;
            //直接获取holder
            holder = (MyViewHolder)convertView.getTag();
        }
        holder.tvTitle.setText(mListBeans.get(position).title);
        // An empty URL clears the image. A null URL throws here.
        if(!mListBeans.get(position).imgUrl.equals("")) {
            holder.iv.setImageURI(Uri.parse(mListBeans.get(position).imgUrl));
        } else {
            holder.iv.setImageURI((Uri) null);
        }
        // Concatenating with an empty string uses Float.toString, so 12.5f shows as "12.5" and 12f
        // as "12.0".
        holder.tvPrice.setText(""+mListBeans.get(position).fprice);
        return itemView;
    }

    class MyViewHolder {
        public TextView tvTitle,tvPrice;
        public SimpleDraweeView iv;
    }
}

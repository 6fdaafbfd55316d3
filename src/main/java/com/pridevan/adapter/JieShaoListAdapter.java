/*
 * ListView adapter for news entries. Each row shows the entry's enumValue text with a 32 by 32
 * icon on its left. The newmsg icon is used when isnew equals 1, and the js icon for any other
 * value. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridevan.bean.ResGetNews;
import com.pridevan.netschool.R;

import java.util.List;

public class JieShaoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ResGetNews.EnumlistBean> mGoodlist;
    /**
     * 构造基于给定数据的视图生成器。
     * @param context 视图可以在其中运行的上下文,用来创建其他对象
     * @param goodsList 数据列表
     */

    public JieShaoListAdapter(Context context, List<ResGetNews.EnumlistBean> goodsList) {
        mContext = context;
        mGoodlist = goodsList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        Drawable drawable;
        Drawable drawable_js;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the root element's layout_ parameters, and the
            // ListView supplies default ones instead.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jieshao, null);
            holder.goodTitle = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both drawables are loaded again on every getView call. setCompoundDrawables draws a
        // drawable at its current bounds, so both need explicit bounds of 0 to 32 pixels on each
        // side.
        drawable= mContext.getResources().getDrawable(R.drawable.newmsg);
        ///这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 32, 32);
        drawable_js= mContext.getResources().getDrawable(R.mipmap.js);
        ///这一步必须要做,否则不会显示.
        drawable_js.setBounds(0, 0, 32, 32);
        holder.goodTitle.setText(mGoodlist.get(position).getEnumValue());
        // Only the value 1 counts as new; 0 or any other number gets the js icon.
        if (mGoodlist.get(position).getIsnew()==1) {
            holder.goodTitle.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.goodTitle.setCompoundDrawables(drawable_js, null, null, null);

        }
        return convertView;
    }

    /**
     * 提供给界面组件显示的缓冲视图
     */
    static class ViewHolder {
        public TextView goodTitle;
    }
}

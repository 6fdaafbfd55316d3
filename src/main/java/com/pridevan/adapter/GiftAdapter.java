/*
 * Binds gift messages to rows showing an avatar, a name, a gift name, a fixed gift icon and a
 * count written as X followed by the number. Rows are recycled through a ViewHolder kept in the
 * view tag, while the data list, inflater and context are inherited from BaseListAdapter.
 */
package com.pridevan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridevan.entity.Gift;
import com.pridevan.netschool.R;

public class GiftAdapter extends BaseListAdapter<Gift> {

    public GiftAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gift_message, null, false);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.giftName = (TextView) convertView.findViewById(R.id.gift_name);
            holder.giftType = (ImageView) convertView.findViewById(R.id.gift_type);
            holder.giftNum = (TextView) convertView.findViewById(R.id.gift_num);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Gift gift = datas.get(position);
        holder.name.setText(gift.name);
        holder.giftName.setText(gift.giftName);
        // Count is prefixed with X, so a num of 3 shows as X3.
        holder.giftNum.setText("X" + gift.num);
        // The gift icon is the same drawable for every row, whatever the gift.
        holder.giftType.setImageResource(R.drawable.yipitiezhi001);

        if(!TextUtils.isEmpty(gift.img)){
            Glide.with(ctx).load(gift.img).into(holder.avatar);
        }else{
            // Clearing first cancels any Glide request still pending for this recycled view, so an
            // earlier avatar cannot arrive after the default image has been set.
            Glide.clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.default_head);
        }
        return convertView;
    }

    public class ViewHolder{
        ImageView avatar;
        TextView name;
        TextView giftName;
        ImageView giftType;
        TextView giftNum;
    }
}

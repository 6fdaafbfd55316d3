/*
 * Binds ItemJS entries to RecyclerView rows, showing each entry's name, a Fresco image and its
 * course name. The adapter itself is set as the click listener on each row's root view. Its
 * onClick reads a position from the clicked view's tag and passes it, with the view, to an
 * optional OnItemClickListener.
 */
package com.pridevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridevan.bean.ItemJS;
import com.pridevan.netschool.R;

import java.util.List;

public class JSAdapter extends RecyclerView.Adapter<JSAdapter.ViewHolder> implements View.OnClickListener {
    private List<ItemJS> mList;//数据源

    public JSAdapter(List<ItemJS> mList) {
        this.mList = mList;
    }

    //自定义的item布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent does not apply the layout_ parameters of the row's root
        // element.
        View view = View.inflate(parent.getContext(), R.layout.layout_js, null);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemJS mData = mList.get(position);
        holder.text.setText(mData.getmName());
        holder.img.setImageURI(mData.getmImg());

        holder.courseName.setText(mData.getmCourseName());
        // The position is stored as an Integer tag on the itemlayout view, and it is refreshed on
        // every bind so that recycled rows carry their current position.
        holder.itemlayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        TextView text;
        LinearLayout itemlayout;
        TextView courseName;

        public ViewHolder(View view) {
            super(view);
            img = (SimpleDraweeView) view.findViewById(R.id.item_img);
            text = (TextView) view.findViewById(R.id.item_text);
            courseName = (TextView) view.findViewById(R.id.item_content);
            itemlayout = (LinearLayout) view.findViewById(R.id.itemlayout);;
            itemlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    /**
     * 点击事件，回调接口
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold an Integer. A tag that is null or of another type fails
        // when it is cast and unboxed.
        if (onItemClickListener != null) {
            //回调onItemClick方法，把点击的组件和它在标签里保存的位置传过去
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }
}

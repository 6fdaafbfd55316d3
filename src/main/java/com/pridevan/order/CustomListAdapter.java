/*
 * Shows a RecyclerView of orders. Each row holds the order number, the total price, an optional
 * "more" link, pay and cancel buttons, and a nested ListView of the order's items. The constructor
 * makes one CustomChildListAdapters per order. On bind, that order's adapter is pointed at its
 * childTempBeans and attached to the row's ListView. The button handlers send the order number,
 * and for pay the price, to the OnItemClickListener, so that listener has to be set before either
 * button is tapped.
 */
package com.pridevan.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevan.netschool.R;

import java.util.ArrayList;

public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<ListBean> mListBeans;
    private OnItemClickListener onItemClickListener;

    public ArrayList<CustomChildListAdapters> mChildListAdapter = new ArrayList<>();
    public ArrayList<ChildListBean> mChildListBeans = new ArrayList<>();
    public CustomListAdapter(ArrayList<ListBean> beans, Context context) {
        this.mListBeans = beans;
        this.mContext = context;

        // Child adapters are made only for the orders present now, so onBindViewHolder's
        // get(position) throws for any order added to beans later.
        for(int i = 0 ;i < beans.size();i++){
            mChildListAdapter.add(new CustomChildListAdapters(mChildListBeans, context));
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return mListBeans.size() == 0 ? 0 : mListBeans.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.tvOrderNum.setText("订单编号:" + mListBeans.get(holder.getLayoutPosition()).number);
        holder.tvPrice.setText("总价:" + mListBeans.get(holder.getLayoutPosition()).fprice);
        //初始
        if ( mListBeans.get(position).isShow )
        {
            holder.tvMore.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvMore.setVisibility(View.GONE);
        }
        //更多操作
        if(mListBeans.get(holder.getLayoutPosition()).nType == 0)
        {
            holder.btnpay.setVisibility(View.VISIBLE);
            holder.btncancel.setVisibility(View.VISIBLE);
        }
        // Each bind overwrites the shared field with the order being bound. childTempBeans stays
        // empty unless ListBean.setChildList has been called.
        mChildListBeans = mListBeans.get(position).childTempBeans;
        mChildListAdapter.get(position).setList(mChildListBeans);
        // The "more" handler is attached only if a listener exists at bind time, so rows bound
        // before setOnItemClickListener get no handler.
        if (onItemClickListener != null) {
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }

        // Setting the adapter makes the ListView read the list just given to setList.
        holder.rvChildListView.setAdapter(mChildListAdapter.get(position));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_list, null);
        final MyViewHolder myViewHolder = new MyViewHolder(itemView);
        myViewHolder.rvChildListView = itemView.findViewById(R.id.rvChildListView);
        myViewHolder.tvOrderNum = itemView.findViewById(R.id.tvOrderNum);
        myViewHolder.tvMore = itemView.findViewById(R.id.tvMore);
        myViewHolder.tvPrice = itemView.findViewById(R.id.totalPrive);
        myViewHolder.btncancel = itemView.findViewById(R.id.btncancel);
        myViewHolder.btnpay = itemView.findViewById(R.id.btnpay);

        myViewHolder.btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so this handler, made once per holder, acts
                // on whichever order the holder shows now.
                onItemClickListener.onCancelClick(mListBeans.get(myViewHolder.getLayoutPosition()).number);
            }
        });

        myViewHolder.btnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onPayClick(mListBeans.get(myViewHolder.getLayoutPosition()).number, mListBeans.get(myViewHolder.getLayoutPosition()).fprice);
            }
        });

        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvOrderNum,tvMore,tvPrice;
        public Button   btncancel;
        public Button   btnpay;
        public ListView rvChildListView;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

package com.pridevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: rows come from datas, and subclasses build each row in getView with inflater
 * and ctx. Row ids are the positions.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> datas = new ArrayList<>();
    protected Context ctx;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.ctx = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

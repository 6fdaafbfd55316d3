package com.pridevan.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list layout for RecyclerViews placed inside a scroll view: the list never scrolls by
 * itself, so the outer scroll view moves the whole page.
 */
public class Mylayout extends LinearLayoutManager {

    public Mylayout(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

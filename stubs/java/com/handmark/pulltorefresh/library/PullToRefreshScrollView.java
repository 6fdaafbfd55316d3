// Replacement for Android-PullToRefresh's PullToRefreshScrollView (com.handmark.pulltorefresh.library),
// written for this app from its callers (LiveFragment, OneFragment: setOnRefreshListener,
// onRefreshComplete): a pull-to-refresh wrapper around a ScrollView. The child view the layout puts
// inside it is moved into the ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scroll = new ScrollView(context, attrs);
        scroll.setId(View.NO_ID);
        return scroll;
    }

    @Override
    protected void addRefreshableChild(View child, ViewGroup.LayoutParams params) {
        getRefreshableView().addView(child, params);
    }
}

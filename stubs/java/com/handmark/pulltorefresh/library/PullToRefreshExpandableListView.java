// Replacement for Android-PullToRefresh's PullToRefreshExpandableListView
// (com.handmark.pulltorefresh.library), written for this app from its caller (PageFragment names the
// type): a pull-to-refresh wrapper around an ExpandableListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView list = new ExpandableListView(context, attrs);
        list.setId(android.R.id.list);
        return list;
    }
}

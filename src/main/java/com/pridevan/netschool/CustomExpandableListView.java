/*
 * An expandable list that measures itself at the full height of its content rather than at the
 * height its parent offers. It does this by replacing the height spec before the normal
 * ExpandableListView measurement runs.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so all children are laid out
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 keeps the size within the 30 bits a MeasureSpec holds beside its two mode
        // bits. AT_MOST lets the content decide the final height up to that bound.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}

/*
 * Makes a ListView that takes the full height of all its rows instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package com.pridevan.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CustomListView extends ListView
{
    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context) {
        super(context);
    }

    // 以最大高度测量，使所有条目都完整显示
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift by 2 keeps the size inside the 30 bits a MeasureSpec holds, because its top
        // two bits store the mode. With AT_MOST, ListView adds up its row heights, capped at that
        // size.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}

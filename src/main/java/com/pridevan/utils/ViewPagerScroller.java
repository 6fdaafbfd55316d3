/*
 * Makes ViewPager page changes animate for a fixed time, ignoring the duration the caller asks
 * for.
 */
package com.pridevan.utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * 给 ViewPager 用的 Scroller: 翻页动画固定用 SCROLL_DURATION 毫秒.
 * 调用方用反射把它放进 ViewPager 的 mScroller 字段.
 */
public class ViewPagerScroller extends Scroller {

    private static final int SCROLL_DURATION = 500;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // ViewPager passes its own duration, which depends on distance and velocity, so replacing
        // it here keeps every page change at SCROLL_DURATION.
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }
}

package com.pridevan.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 列表项的点击监听, 子类在 onClick 里用 isDoubleClick() 丢掉连续的第二次点击.
 */
public abstract class OnItemClickListener implements View.OnClickListener {

    /** 两次点击相隔不到这个时间(毫秒)算连点. */
    private static final long MIN_CLICK_INTERVAL = 800;

    private long lastClickTime = -MIN_CLICK_INTERVAL;

    /** 距上一次点击不到 MIN_CLICK_INTERVAL 时返回 true; 每次调用都记下这次点击的时间. */
    public boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean doubleClick = now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return doubleClick;
    }
}

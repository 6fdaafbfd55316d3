package com.pridevan.netschool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Countdown text view of the exam screen. ExamActivity only declares a field of this type and
 * shows its clock in a plain TextView, so nothing beyond the view itself is needed here.
 */
public class RushBuyCountDownTimerView extends TextView {

    public RushBuyCountDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

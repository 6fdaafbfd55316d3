// Replacement for CountDownTimerSupport's OnCountDownTimerListener (com.dyhdyh.support.countdowntimer),
// written for this app from its caller (ExamActivity overrides onTick and onFinish).
package com.dyhdyh.support.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}

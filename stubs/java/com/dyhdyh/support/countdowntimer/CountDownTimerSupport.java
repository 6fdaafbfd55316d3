// Replacement for CountDownTimerSupport (com.dyhdyh.support.countdowntimer), written for this app from
// its caller (ExamActivity: new CountDownTimerSupport(total, interval), setOnCountDownTimerListener,
// start, pause, resume, stop). A countdown over android.os.CountDownTimer that can be paused and
// resumed with the remaining time; stop() ends it without calling onFinish. Create and drive it on a
// Looper thread (the main thread); the listener is called there.
package com.dyhdyh.support.countdowntimer;

import android.os.CountDownTimer;

public class CountDownTimerSupport {

    private final long countDownInterval;
    private final long millisInFuture;
    private long millisUntilFinished;
    private CountDownTimer timer;
    private OnCountDownTimerListener listener;
    private boolean running;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /** Starts from the full time. */
    public void start() {
        cancelTimer();
        millisUntilFinished = millisInFuture;
        run();
    }

    /** Holds the remaining time. */
    public void pause() {
        if (running) {
            cancelTimer();
        }
    }

    /** Goes on from the time held by pause(); does nothing while running or once finished / stopped. */
    public void resume() {
        if (!running && timer != null && millisUntilFinished > 0) {
            run();
        }
    }

    /** Ends the countdown without onFinish. */
    public void stop() {
        cancelTimer();
        timer = null;
        millisUntilFinished = 0;
    }

    private void run() {
        running = true;
        timer = new CountDownTimer(millisUntilFinished, countDownInterval) {
            @Override
            public void onTick(long left) {
                millisUntilFinished = left;
                if (listener != null) {
                    listener.onTick(left);
                }
            }

            @Override
            public void onFinish() {
                running = false;
                millisUntilFinished = 0;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        running = false;
    }
}

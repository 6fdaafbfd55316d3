/*
 * Base for logic objects: sendAsyncMessage runs the subclass's handleMessage with an action code
 * and arguments on a new thread, and a listener such as BaseFragment takes reported results onto
 * its main-thread Handler.
 */
package com.pridevan.netschool;

import android.content.Context;

import com.pridevan.adapter.IModeChangeListener;

/**
 * UI视图与逻辑层的交互接口
 */
public abstract class BaseController  {

    protected Context mContext;
    protected IModeChangeListener listener;

    public BaseController(Context context) {
        mContext = context;
    }

    public void setIModeChangeListener(IModeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 异步处理消息
     *
     * @param action
     * @param values
     */
    public void sendAsyncMessage(final int action, final Object... values) {
        // Each call starts its own thread, so several calls can run handleMessage at once.
        new Thread() {
            public void run() {
                handleMessage(action, values);
            };
        }.start();
    }

    /**
     * 处理消息
     *
     * @param action
     * @param values
     */
    protected abstract void handleMessage(int action, Object... values);


}

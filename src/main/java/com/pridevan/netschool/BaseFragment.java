package com.pridevan.netschool;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.pridevan.adapter.IModeChangeListener;

/**
 * 内容区Fragment抽象类
 */
public abstract class BaseFragment extends Fragment implements IModeChangeListener {


    protected BaseController mControl;

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化Control
     */
    protected abstract void initControl();

    /**
     * This handler has no Looper argument, so it binds to the thread that constructs the fragment,
     * and handlerMessage runs there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            handlerMessage(msg);
        }
    };

    /**
     * 处理来自Controller的消息
     */
    @Override
    public void onModeChanged(int what, Object... values) {
        // Only values[0] is sent as msg.obj, and further values are dropped. A call with no values
        // sends a null obj.
        Message msg = handler.obtainMessage(what, values.length > 0 ? values[0] : null);
        msg.sendToTarget();
    }

    /**
     * 在主线程中消息处理
     *
     * @param msg
     */
    protected abstract void handlerMessage(Message msg);

}

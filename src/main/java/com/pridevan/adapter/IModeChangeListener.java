package com.pridevan.adapter;

/**
 * Callback for switching modules. Each implementer defines what the action codes and objs mean.
 */
public interface IModeChangeListener {
    /**
     * 模块切换接口
     *
     * @param action 动作
     * @param objs   参数列表
     */
    void onModeChanged(int action, Object... objs);
}

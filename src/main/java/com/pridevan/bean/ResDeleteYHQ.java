package com.pridevan.bean;

/**
 * Reply of sale/delOutTimeCoupon. Callers read only result and message.
 */
public class ResDeleteYHQ extends BaseBean {
}

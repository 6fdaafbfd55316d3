package com.pridevan.bean;

/**
 * Reply of sale/cancelOrder. Callers read only result and message.
 */
public class ResCancelOrder extends BaseBean {
}

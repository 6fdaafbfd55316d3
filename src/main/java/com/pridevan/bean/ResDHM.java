package com.pridevan.bean;

/**
 * Reply of exchange/exchangeGoods (redeem code). Callers read only result and message.
 */
public class ResDHM extends BaseBean {
}

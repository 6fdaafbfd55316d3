package com.pridevan.bean;

/**
 * Reply of user/deleteItemFromCart. Callers read only result and message.
 */
public class ResDelGoodsToCart extends BaseBean {
}

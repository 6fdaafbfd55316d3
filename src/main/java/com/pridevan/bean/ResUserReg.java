package com.pridevan.bean;

/**
 * Reply of user/regByApp. Nothing in the app reads more than result and message.
 */
public class ResUserReg extends BaseBean {
}

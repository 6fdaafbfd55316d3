package com.pridevan.bean;

/**
 * Reply of user/changePwd. Nothing in the app reads more than result and message.
 */
public class ResChangePwd extends BaseBean {
}

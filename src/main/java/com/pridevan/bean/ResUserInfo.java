package com.pridevan.bean;

/**
 * Reply of the GET user/setUserInfo. Callers read only result and message.
 */
public class ResUserInfo extends BaseBean {
}

package com.pridevan.bean;

/**
 * Reply of user/getRespCode. Callers read only result and message.
 */
public class ResGetCode extends BaseBean {
}

package com.pridevan.bean;

/**
 * Reply of video/getCredentials. Nothing in the app reads more than result and message.
 */
public class ResGetCredentials extends BaseBean {
}

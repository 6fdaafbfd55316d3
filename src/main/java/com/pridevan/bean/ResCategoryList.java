package com.pridevan.bean;

/**
 * Reply of base/getCategorys. Nothing in the app reads more than result and message.
 */
public class ResCategoryList extends BaseBean {
}

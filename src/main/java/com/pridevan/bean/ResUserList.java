package com.pridevan.bean;

/**
 * Reply of user/getTeacherList. Nothing in the app reads more than result and message.
 */
public class ResUserList extends BaseBean {
}

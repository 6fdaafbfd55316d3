package com.pridevan.bean;

/**
 * Reply of user/addFavorites and user/addBrowse. Callers read only result and message.
 */
public class ResFavorites extends BaseBean {
}

package com.pridevan.bean;

/**
 * Reply of user/login_wx: the same user record as user/login_app.
 */
public class ResWXLogin extends ResUserLogin {
}

package com.pridevan.netschool;

/**
 * The login screen under its older name. BbxqActivity and KcActivity only take its simple name as
 * their log tag; the screen itself is LoginExActivity.
 */
public class LoginActivity extends LoginExActivity {
}

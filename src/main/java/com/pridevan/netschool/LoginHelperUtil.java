/*
 * Stateless static format checks. null always fails, and String.matches needs the whole string to
 * fit, so surrounding spaces fail.
 */
package com.pridevan.netschool;

/**
 * 登录/绑定输入的格式检查.
 */
public class LoginHelperUtil {

    /** 11 位、以 1 开头的手机号. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 4 到 6 位数字的验证码. */
    public static boolean isCodeCorrect(String code) {
        return code != null && code.matches("\\d{4,6}");
    }
}

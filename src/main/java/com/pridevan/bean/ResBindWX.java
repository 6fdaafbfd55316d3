package com.pridevan.bean;

/**
 * Reply of user/bindingPhone, user/bindingWx, user/informPirate and the multipart
 * user/setUserInfo. Callers read result and message, and the avatar upload its new figureurl.
 */
public class ResBindWX extends BaseBean {

    private String figureurl;

    public String getFigureurl() {
        return figureurl;
    }
}

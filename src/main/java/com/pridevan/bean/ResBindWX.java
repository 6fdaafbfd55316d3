package com.pridevan.bean;

/**
 * Reply of user/bindingPhone, user/bindingWx, user/informPirate and the multipart
 * user/setUserInfo. Callers read only result and message.
 */
public class ResBindWX extends BaseBean {
}

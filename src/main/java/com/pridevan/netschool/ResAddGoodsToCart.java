package com.pridevan.netschool;

import com.pridevan.bean.BaseBean;

/**
 * Reply of user/addItemToCart. Callers read only result and message.
 */
public class ResAddGoodsToCart extends BaseBean {
}

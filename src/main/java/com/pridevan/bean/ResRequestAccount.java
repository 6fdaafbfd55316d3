/*
 * Holds one response as plain data: a message, an integer result, a nested payment summary and a
 * list of coupon records. Every nested type is a static holder with getters and setters and no
 * logic, so nothing here validates, computes or links values. Each getter returns exactly what its
 * setter last stored, or the Java default of 0 or null. Because the nested classes are static,
 * callers or reflective tools can create them without an instance of the outer class.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Does not implement Serializable, unlike ResTeachingMethodList and ResTopicList in this package.
 * Adding the interface here would only work if PayinfoBean, its nested classes and CouponinfoBean
 * also implemented it, because default serialization writes every non-null nested value.
 */
public class ResRequestAccount {

    /**
     * message stays null and result stays 0 until set. No code here gives either value a meaning,
     * so readers must decide how to interpret them.
     */
    private String message;
    private PayinfoBean payinfo;
    private int result;
    /**
     * The setter keeps the caller's list reference rather than a copy, and the getter returns that
     * same object. Changes made through either side are therefore visible to the other. The list
     * is null until set.
     */
    private List<CouponinfoBean> couponinfo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PayinfoBean getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(PayinfoBean payinfo) {
        this.payinfo = payinfo;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<CouponinfoBean> getCouponinfo() {
        return couponinfo;
    }

    public void setCouponinfo(List<CouponinfoBean> couponinfo) {
        this.couponinfo = couponinfo;
    }

    /**
     * The four int totals are independent fields. Nothing here derives total_price_pay from
     * total_price and total_discount, so a caller that sets one is responsible for keeping the
     * others consistent with it.
     */
    public static class PayinfoBean {

        private int coupo_cnt;
        /**
         * Null until setFreight_info is called, so readers should check for null before reading
         * its price fields.
         */
        private FreightInfoBean freight_info;
        private int total_discount;
        private int total_price;
        private int total_price_pay;
        /**
         * Follows the same rule as couponinfo: it is stored and returned by reference and is null
         * until set.
         */
        private List<GoodsinfoBean> goodsinfo;

        public int getTotal_price_pay() {
            return total_price_pay;
        }

        public void setTotal_price_pay(int total_price_pay) {
            this.total_price_pay = total_price_pay;
        }

        public int getCoupo_cnt() {
            return coupo_cnt;
        }

        public void setCoupo_cnt(int coupo_cnt) {
            this.coupo_cnt = coupo_cnt;
        }

        public FreightInfoBean getFreight_info() {
            return freight_info;
        }

        public void setFreight_info(FreightInfoBean freight_info) {
            this.freight_info = freight_info;
        }

        public int getTotal_discount() {
            return total_discount;
        }

        public void setTotal_discount(int total_discount) {
            this.total_discount = total_discount;
        }

        public int getTotal_price() {
            return total_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public List<GoodsinfoBean> getGoodsinfo() {
            return goodsinfo;
        }

        public void setGoodsinfo(List<GoodsinfoBean> goodsinfo) {
            this.goodsinfo = goodsinfo;
        }

        /**
         * price and price_pay are separate ints with no rule linking them; a price_pay above price
         * is stored unchanged. The three strings are null until set.
         */
        public static class FreightInfoBean {

            private String imgurl;
            private int price;
            private String remark;
            private int price_pay;
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getPrice_pay() {
                return price_pay;
            }

            public void setPrice_pay(int price_pay) {
                this.price_pay = price_pay;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }

        /**
         * Each goods line stores price, price_old, price_pay, price_discounts and buycnt exactly
         * as given. No per-line total is computed here, and zero or negative values are accepted
         * without checks.
         */
        public static class GoodsinfoBean {

            private String imgurl;
            private String title;
            private String remark;
            private int buycnt;
            private int price_old;
            private int price_pay;
            /**
             * An unset goods_id reads as 0, which can't be told apart from a real id of 0. YHQINfo
             * instead starts its good_id at -1.
             */
            private int goods_id;
            private int price_discounts;
            private int price;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getPrice_old() {
                return price_old;
            }

            public void setPrice_old(int price_old) {
                this.price_old = price_old;
            }

            public int getPrice_pay() {
                return price_pay;
            }

            public void setPrice_pay(int price_pay) {
                this.price_pay = price_pay;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getBuycnt() {
                return buycnt;
            }

            public void setBuycnt(int buycnt) {
                this.buycnt = buycnt;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getPrice_discounts() {
                return price_discounts;
            }

            public void setPrice_discounts(int price_discounts) {
                this.price_discounts = price_discounts;
            }
        }
    }

    /**
     * All twelve fields have the same names and types as twelve fields of
     * ResYHQList.CouponListBean. The two classes share no type, though, so moving a coupon between
     * them means copying each field.
     */
    public static class CouponinfoBean {

        /**
         * Typed as Object, so it holds whatever value was stored, including null. Callers must
         * check its runtime type before casting, or a ClassCastException follows.
         */
        private Object use_time;
        private int coupon_id;
        private int used_order;
        private int state;
        private String coupon_title;
        private String area;
        /**
         * Begin and expiration times are kept as raw Strings with no parsing or ordering check. An
         * expiration earlier than the begin time is stored as is.
         */
        private String begin_time;
        private String expiration_time;
        /**
         * min_amount and price are plain ints, and no relation between them is enforced here.
         */
        private int min_amount;
        private int price;
        private int user_id;
        private int coupon_type;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getUsed_order() {
            return used_order;
        }

        public void setUsed_order(int used_order) {
            this.used_order = used_order;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getMin_amount() {
            return min_amount;
        }

        public void setMin_amount(int min_amount) {
            this.min_amount = min_amount;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public Object getUse_time() {
            return use_time;
        }

        public void setUse_time(Object use_time) {
            this.use_time = use_time;
        }

        public String getExpiration_time() {
            return expiration_time;
        }

        public void setExpiration_time(String expiration_time) {
            this.expiration_time = expiration_time;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(int coupon_type) {
            this.coupon_type = coupon_type;
        }
    }
}

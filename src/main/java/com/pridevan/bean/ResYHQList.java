/*
 * Holds a list of coupon entries together with a message and an integer result, as plain data.
 * Each CouponListBean entry is a wide record made only of accessors. Coupon terms such as ids,
 * amounts, state, validity times and area are typed, while many goods-related fields are declared
 * as Object and so have no compile-time type. Nothing here filters, sorts or validates entries,
 * and callers get back exactly the list object they stored. Unlike ResTopicList, none of these
 * classes implements Serializable.
 */
package com.pridevan.bean;

import java.util.List;

public class ResYHQList {

    /**
     * Stored and returned by reference, never copied, and null until setCouponList is called, so
     * code iterating it should handle null.
     */
    private List<CouponListBean> couponList;
    /**
     * Package-private, unlike the other fields. Classes in com.pridevan.bean can read and write it
     * directly, bypassing the accessors.
     */
    String message;
    /**
     * Defaults to 0 when unset. No code here assigns meanings to particular values.
     */
    private int result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * The typed coupon fields (coupon_id, used_order, state, coupon_title, area, begin_time,
     * expiration_time, min_amount, price, user_id, coupon_type, use_time) match
     * ResRequestAccount.CouponinfoBean in name and type. Values can therefore be copied across
     * field by field without conversion.
     */
    public static class CouponListBean {

        /**
         * Every Object field accepts any value, including null. Reading one as a number or string
         * needs an instanceof check first, because a cast to the wrong runtime type throws
         * ClassCastException. A value stored as an Integer stays an Integer, since nothing here
         * converts it.
         */
        private Object use_time;
        /**
         * begintime and endtime (Object) sit beside begin_time and expiration_time (String) as
         * separate fields. Setting one leaves the other untouched, so code reading one must not
         * assume the other was filled.
         */
        private Object begintime;
        private Object endtime;
        private Object favorites;
        private int user_id;
        private Object goods_id;
        private int min_amount;
        /**
         * imgurl_big is an Object while imgurl is a String, so the two image fields need different
         * handling when read.
         */
        private Object imgurl_big;
        private int price;
        /**
         * usertime and use_time are likewise two distinct fields with no link between them.
         */
        private Object usertime;
        private int coupon_id;
        private String imgurl;
        private Object goods_name;
        private Object item_id;
        private Object starrating;
        private int used_order;
        private int state;
        private Object qualitylevel;
        private int coupon_type;
        private Object title;
        private Object videourl;
        private Object recommendedlevel;
        /**
         * type is a free String, and no set of allowed values is enforced.
         */
        private String type;
        /**
         * price_now and the later price_old are Objects while price is an int. An unset price
         * reads as 0, but an unset price_now or price_old reads as null, and no comparison between
         * them is done here.
         */
        private Object price_now;
        private String begin_time;
        private Object price_old;
        /**
         * can_buy is an Object rather than a boolean, so an unset value reads as null. The caller
         * must test its runtime type before treating it as a flag.
         */
        private Object can_buy;
        private String coupon_title;
        private Object introduction_detailed;
        private String introduction;
        private String area;
        private String expiration_time;
        private Object item_type;
        private Object participants;
        private Object teachers;

        public Object getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(Object qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public Object getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(Object goods_id) {
            this.goods_id = goods_id;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(int coupon_type) {
            this.coupon_type = coupon_type;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getVideourl() {
            return videourl;
        }

        public void setVideourl(Object videourl) {
            this.videourl = videourl;
        }

        public Object getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(Object recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getPrice_now() {
            return price_now;
        }

        public void setPrice_now(Object price_now) {
            this.price_now = price_now;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public Object getPrice_old() {
            return price_old;
        }

        public void setPrice_old(Object price_old) {
            this.price_old = price_old;
        }

        public Object getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(Object can_buy) {
            this.can_buy = can_buy;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public Object getIntroduction_detailed() {
            return introduction_detailed;
        }

        public void setIntroduction_detailed(Object introduction_detailed) {
            this.introduction_detailed = introduction_detailed;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getExpiration_time() {
            return expiration_time;
        }

        public void setExpiration_time(String expiration_time) {
            this.expiration_time = expiration_time;
        }

        public Object getItem_type() {
            return item_type;
        }

        public void setItem_type(Object item_type) {
            this.item_type = item_type;
        }

        public Object getParticipants() {
            return participants;
        }

        public void setParticipants(Object participants) {
            this.participants = participants;
        }

        public Object getTeachers() {
            return teachers;
        }

        public void setTeachers(Object teachers) {
            this.teachers = teachers;
        }

        public Object getBegintime() {
            return begintime;
        }

        public void setBegintime(Object begintime) {
            this.begintime = begintime;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public Object getUse_time() {
            return use_time;
        }

        public void setUse_time(Object use_time) {
            this.use_time = use_time;
        }

        public Object getFavorites() {
            return favorites;
        }

        public void setFavorites(Object favorites) {
            this.favorites = favorites;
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

        public Object getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(Object imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public Object getUsertime() {
            return usertime;
        }

        public void setUsertime(Object usertime) {
            this.usertime = usertime;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public Object getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(Object goods_name) {
            this.goods_name = goods_name;
        }

        public Object getItem_id() {
            return item_id;
        }

        public void setItem_id(Object item_id) {
            this.item_id = item_id;
        }

        public Object getStarrating() {
            return starrating;
        }

        public void setStarrating(Object starrating) {
            this.starrating = starrating;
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

    }
}

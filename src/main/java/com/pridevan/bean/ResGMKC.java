/*
 * Holds a list of DataBean records together with two status pairs: message/result and msg/code.
 * Every member is a plain get/set pair with no validation and no derived values, so callers fill
 * and read fields in any order. Neither class implements Serializable, unlike the other beans in
 * this package, so instances cannot go through Java object serialization.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Because it does not implement Serializable, passing an instance to
 * ObjectOutputStream.writeObject throws NotSerializableException.
 */
public class ResGMKC {

    private String message;
    private int result;
    /**
     * msg/code is a second status pair independent of message/result. Setting one pair never fills
     * or checks the other, so a reader must choose which pair to consult.
     */
    private String msg;
    private int code;
    /**
     * Null until setData runs. The getter hands back the stored reference, so edits made through
     * it change this object's list.
     */
    private List<DataBean> data;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be built without an outer ResGMKC, and like its parent it
     * is not Serializable.
     */
    public static class DataBean {

        /**
         * begintime and endtime are plain Strings here. They are stored without any parsing or
         * format check.
         */
        private String begintime;
        private int can_buy;
        private String endtime;
        private int favorites;
        private int goods_id;
        private String goods_name;
        private String imgurl;
        private String imgurl_big;
        private String introduction;
        private String introduction_detailed;
        private int item_id;
        private int item_type;
        private int participants;
        /**
         * price, price_now and price_old are independent ints that default to 0, and none is
         * derived from another.
         */
        private int price;
        private int price_now;
        private int price_old;
        private int qualitylevel;
        private int recommendedlevel;
        private int starrating;
        /**
         * Typed Object, so it accepts any value and reads null until set. Callers must test the
         * runtime type before casting.
         */
        private Object teachers;
        private String title;
        /**
         * An int that reads 0 when never set, indistinguishable from an explicit 0.
         */
        private int usertime;
        private String videourl;

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getPrice_old() {
            return price_old;
        }

        public void setPrice_old(int price_old) {
            this.price_old = price_old;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public Object getTeachers() {
            return teachers;
        }

        public void setTeachers(Object teachers) {
            this.teachers = teachers;
        }

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public String getIntroduction_detailed() {
            return introduction_detailed;
        }

        public void setIntroduction_detailed(String introduction_detailed) {
            this.introduction_detailed = introduction_detailed;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getUsertime() {
            return usertime;
        }

        public void setUsertime(int usertime) {
            this.usertime = usertime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }
}

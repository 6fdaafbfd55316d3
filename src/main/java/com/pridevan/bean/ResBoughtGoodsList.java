/*
 * Maps a reply of result, message and a list of goods, each with an id, a type, a title, a
 * favorites count, an introduction, an image and two prices. The outer class and GoodsinfoBean
 * only store values through getters and setters.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Reply of user/getBoughtGoods.
 */
public class ResBoughtGoodsList {

    private String message;
    private int result;
    /**
     * This field has no initializer, so the list is null rather than empty when the reply leaves
     * it out; callers must check it before looping.
     */
    private List<GoodsinfoBean> goodsinfo;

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

    public List<GoodsinfoBean> getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(List<GoodsinfoBean> goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    public static class GoodsinfoBean {

        /**
         * item_id and item_type are separate ints; nothing here checks that the id belongs to the
         * type.
         */
        private int item_id;
        private int item_type;
        private String title;
        private int favorites;
        private String introduction;
        private String imgurl;
        /**
         * Both prices are ints, so the reply must send whole numbers: a parser such as Gson
         * rejects 29.9 for an int field but reads 2990 fine. price_now is not computed from price.
         */
        private int price;
        private int price_now;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }
    }
}

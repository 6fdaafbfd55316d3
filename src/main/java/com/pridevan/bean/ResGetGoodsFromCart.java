/*
 * Maps a cart reply of result, message and a list of goods entries. Each GoodslistBean holds two
 * ids, a type, an image, a title and two prices, with plain getters and setters only.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Reply of user/getGoodsFromCart.
 */
public class ResGetGoodsFromCart {

    private String message;
    private int result;
    /**
     * Left null when the reply lacks goodslist, so a reply without the key gives null rather than
     * an empty list.
     */
    private List<GoodslistBean> goodslist;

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

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodslistBean> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * Prices are in fen (1/100 yuan), kept as double: GWCActivity divides them by 100 into yuan
     * amounts (2990 gives 29.9).
     */
    public static class GoodslistBean {

        /**
         * goods_id and item_id are two separate ids with their own getters, and nothing here maps
         * one to the other; use the one the receiving request expects.
         */
        private int goods_id;
        private int item_id;
        private int item_type;
        private String imgurl;
        private String title;
        /**
         * Because they are doubles, the prices accept a whole number such as 2990 or a decimal
         * such as 2990.5 from the reply; price_now is kept separately and not derived from price.
         */
        private double price;
        private double price_now;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPrice_now() {
            return price_now;
        }

        public void setPrice_now(double price_now) {
            this.price_now = price_now;
        }
    }
}

/*
 * Maps an orders reply in three levels. The reply holds a list of orders, and each order holds its
 * code, the amount paid and a list of paid goods entries. Each of those entries has an image, a
 * name and a payed value, and the classes only store and return values.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Reply of sale/getOrderInfo.
 */
public class ResGetOrder {

    private String message;
    private int result;
    /**
     * Null rather than empty when the reply omits order_info, as neither list field has an
     * initializer.
     */
    private List<OrderInfoBean> order_info;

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

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    public void setOrder_info(List<OrderInfoBean> order_info) {
        this.order_info = order_info;
    }

    /**
     * Amounts are in fen (1/100 yuan).
     */
    public static class OrderInfoBean {

        private String order_code;
        /**
         * An int in fen, so divide by 100 for yuan, which turns 2990 into 29.9. Integer division
         * 2990 / 100 would drop the 0.9, so divide by 100.0 instead.
         */
        private int price_pay;
        private List<PayedInfoBean> payed_info;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public int getPrice_pay() {
            return price_pay;
        }

        public void setPrice_pay(int price_pay) {
            this.price_pay = price_pay;
        }

        public List<PayedInfoBean> getPayed_info() {
            return payed_info;
        }

        public void setPayed_info(List<PayedInfoBean> payed_info) {
            this.payed_info = payed_info;
        }

        public static class PayedInfoBean {

            private String imgurl;
            private String goods_name;
            /**
             * payed is an int stored as received; nothing here reads it as a flag or an amount.
             */
            private int payed;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public int getPayed() {
                return payed;
            }

            public void setPayed(int payed) {
                this.payed = payed;
            }
        }
    }
}

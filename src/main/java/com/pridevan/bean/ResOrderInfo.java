package com.pridevan.bean;

/**
 * Reply of sale/createOrder. OrderConfirmActivity pays the new order by its order_code and
 * price_pay (fen).
 */
public class ResOrderInfo {

    private String message;
    private int result;
    private String order_code;
    private int price_pay;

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
}

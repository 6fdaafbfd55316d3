package com.pridevan.bean;

/**
 * Reply of sale/getOrderString: the Alipay order string OrderConfirmActivity hands to PayTask.
 */
public class ResPayInfo {

    private String message;
    private int result;
    private String orderString;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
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

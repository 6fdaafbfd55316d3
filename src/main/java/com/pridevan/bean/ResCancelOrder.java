package com.pridevan.bean;

/**
 * Reply of sale/cancelOrder. Callers read only result and message.
 */
public class ResCancelOrder {

    private String message;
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
}

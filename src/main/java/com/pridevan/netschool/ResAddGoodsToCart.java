package com.pridevan.netschool;

/**
 * Reply of user/addItemToCart. Callers read only result and message.
 */
public class ResAddGoodsToCart {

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

package com.pridevan.bean;

/**
 * Reply of base/getCategorys. Nothing in the app reads more than result and message.
 */
public class ResCategoryList {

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

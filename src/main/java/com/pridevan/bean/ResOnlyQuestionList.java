package com.pridevan.bean;

/**
 * Reply of paper/getQuestionByTopic. Nothing in the app reads more than result and message.
 */
public class ResOnlyQuestionList {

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

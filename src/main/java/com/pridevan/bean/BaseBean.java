package com.pridevan.bean;

/**
 * Plain {result, message} reply: parsed with Gson outside AppHttpRequest (paper/delErrQuestion), and
 * the base of the replies that carry nothing more.
 */
public class BaseBean {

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

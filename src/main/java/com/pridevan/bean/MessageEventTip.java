package com.pridevan.bean;

/**
 * Sticky event carrying a tip text for ExamActivity.
 */
public class MessageEventTip {

    private String msg;

    public MessageEventTip(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

package com.pridevan.bean;

/**
 * Generic reply of notes/updateNotes, live/submitAnswer, live/liveSubscribeDo and
 * paper/setAnswer. Callers read only result and message.
 */
public class ResInfo {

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

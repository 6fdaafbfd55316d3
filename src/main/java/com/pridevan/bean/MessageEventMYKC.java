/*
 * Event pairing a ResBoughtGoodsList with a String type; getMessage returns the list object, and
 * since the type is a String, compare it with equals rather than ==.
 */
package com.pridevan.bean;

public class MessageEventMYKC {

    String Type;


    public MessageEventMYKC(ResBoughtGoodsList rgl, String type) {
        this.rgl = rgl;
        Type = type;
    }

    public ResBoughtGoodsList getMessage() {
        return rgl;
    }

    public void setMessage(ResBoughtGoodsList rgl) {
        this.rgl = rgl;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    ResBoughtGoodsList rgl;


}

/*
 * Event pairing a ResGetOrder with an int type; getMessage returns the ResGetOrder object, and
 * neither value is checked.
 */
package com.pridevan.bean;

public class MessageEventWDDD {

    int Type;

    public MessageEventWDDD(ResGetOrder rgl, int type) {
        this.rgl = rgl;
        Type = type;
    }

    public ResGetOrder getMessage() {
        return rgl;
    }

    public void setMessage(ResGetOrder rgl) {
        this.rgl = rgl;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    ResGetOrder rgl;


}

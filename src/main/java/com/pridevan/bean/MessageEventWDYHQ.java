/*
 * Pairs a ResYHQList payload with an int Type tag in one mutable holder; the constructor sets
 * both, and the accessors read or replace either one.
 */
package com.pridevan.bean;

public class MessageEventWDYHQ {
    ResYHQList message;

    int Type;

    public MessageEventWDYHQ(ResYHQList message, int type) {
        this.message = message;
        Type = type;
    }

    public ResYHQList getMessage() {
        return message;
    }

    public void setMessage(ResYHQList message) {
        this.message = message;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}

/*
 * Event pairing a ResPaperList with an int paper type, both given to the constructor and
 * replaceable through setters; getMessage returns the ResPaperList object, not text.
 */
package com.pridevan.bean;

public class MessageEvent {

    int paperType;

    public MessageEvent(ResPaperList rpl, int paperType) {
        this.rpl = rpl;
        this.paperType = paperType;
    }


    public ResPaperList getMessage() {
        return rpl;
    }

    public void setMessage(ResPaperList rpl) {
        this.rpl = rpl;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    ResPaperList rpl;


}

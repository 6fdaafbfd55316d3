/*
 * Event carrying a finish flag and a cover URL, both set by the only constructor, so the
 * initializers false and empty string are always replaced and coverurl is null whenever null is
 * passed.
 */
package com.pridevan.bean;

public class MessageEventTcxq {
    private boolean bFinish = false;
    private  String coverurl = "";

    public MessageEventTcxq(boolean bFinish,String coverurl) {
        this.bFinish = bFinish;
        this.coverurl = coverurl;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public boolean isbFinish() {
        return bFinish;
    }

    public void setbFinish(boolean bFinish) {
        this.bFinish = bFinish;
    }
}

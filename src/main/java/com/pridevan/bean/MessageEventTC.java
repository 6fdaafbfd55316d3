/*
 * Event pairing a ResCoursePackageList with an int type; the initializer 0 on nType is always
 * replaced, since the only constructor sets it.
 */
package com.pridevan.bean;

public class MessageEventTC {

    int nType = 0;

    public MessageEventTC(ResCoursePackageList rpl, int nType) {
        this.rpl = rpl;
        this.nType = nType;
    }

    public ResCoursePackageList getMessage() {
        return rpl;
    }

    public void setMessage(ResCoursePackageList rpl) {
        this.rpl = rpl;
    }

    public int getType() {
        return nType;
    }

    public void setType(int nType) {
        this.nType = nType;
    }

    ResCoursePackageList rpl;


}

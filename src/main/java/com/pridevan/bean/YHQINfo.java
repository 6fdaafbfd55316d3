/*
 * A mutable coupon selection record holding a coupon id, a price, three strings, a goods id and a
 * checked flag. These are exposed both as public fields and through getters and setters with no
 * logic.
 */
package com.pridevan.bean;

public class YHQINfo {
    /**
     * These fields are public, so code can assign them directly. Because the setters add no logic,
     * writing a field directly and calling its setter give the same result.
     */
    public int coupon_id;
    public int goodPrice;
    public String goodTitle;
    public String goodFW;
    public String goodLimitTime;
    /**
     * Starts at -1, so a record whose goods id was never set can be told apart from one set to 0.
     * Changing this initializer changes what an unset record reports.
     */
    public int good_id = -1;
    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }



    public boolean isbCheck() {
        return bCheck;
    }

    public void setbCheck(boolean bCheck) {
        this.bCheck = bCheck;
    }

    /**
     * Package-private and false by default. Outside com.pridevan.bean it is reachable only through
     * isbCheck and setbCheck.
     */
    boolean bCheck;

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(int goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getGoodFW() {
        return goodFW;
    }

    public void setGoodFW(String goodFW) {
        this.goodFW = goodFW;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public void setGoodTitle(String goodTitle) {
        this.goodTitle = goodTitle;
    }

    public String getGoodLimitTime() {
        return goodLimitTime;
    }

    public void setGoodLimitTime(String goodLimitTime) {
        this.goodLimitTime = goodLimitTime;
    }
}

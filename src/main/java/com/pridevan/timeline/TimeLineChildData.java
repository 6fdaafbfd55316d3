/*
 * Holds one timeline course entry: its course id, description, subscribe, purchase and state
 * flags, and current price, each with a plain getter and setter.
 */
package com.pridevan.timeline;

public class TimeLineChildData
{
    private int course_id;
    private String desc;
    private int isSubscribe;
    private int ispurchased;
    private int nState;

    public int getnState() {
        return nState;
    }

    public void setnState(int nState) {
        this.nState = nState;
    }

    public int getIspurchased() {
        return ispurchased;
    }

    public void setIspurchased(int ispurchased) {
        this.ispurchased = ispurchased;
    }

    /**
     * The price is an int, so unlike the float prices in the order beans it cannot hold a
     * fraction.
     */
    private int price_now;

    public int getPrice_now() {
        return price_now;
    }

    public void setPrice_now(int price_now) {
        this.price_now = price_now;
    }



    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

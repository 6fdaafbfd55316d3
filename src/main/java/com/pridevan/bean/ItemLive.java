/*
 * Holds three strings for a live item, image, time and course name, all set by the constructor and
 * replaceable through setters; mTime is a String, so no time parsing or ordering happens here.
 */
package com.pridevan.bean;

public class ItemLive {

    private String mImg;
    private String mTime;
    private String mCourseName;

    public ItemLive(String mImg, String mTime, String mCourseName) {
        this.mImg = mImg;
        this.mTime = mTime;
        this.mCourseName = mCourseName;
    }

    public String getmCourseName() {
        return mCourseName;
    }

    public void setmCourseName(String mCourseName) {
        this.mCourseName = mCourseName;
    }

    public void setmImg(String mImg) {
        this.mImg = mImg;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmImg() {
        return mImg;
    }

    public String getmTime() {
        return mTime;
    }

}

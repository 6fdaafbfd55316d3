/*
 * Holds one row of four display strings, all set together by the only constructor and then
 * changeable one by one through setters.
 */
package com.pridevan.bean;

/**
 * One teacher row: picture, name, course name and introduction.
 */
public class ItemJS {

    private String mImg;
    private String mName;
    private String mCourseName;
    private String mDetail;

    /**
     * There is no no-argument constructor, so every instance must be built here with all four
     * strings; any of them may be null, since none is checked.
     */
    public ItemJS(String mImg, String mName, String mCourseName, String mDetail) {
        this.mImg = mImg;
        this.mName = mName;
        this.mCourseName = mCourseName;
        this.mDetail = mDetail;
    }

    public String getmImg() {
        return mImg;
    }

    public void setmImg(String mImg) {
        this.mImg = mImg;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmCourseName() {
        return mCourseName;
    }

    public void setmCourseName(String mCourseName) {
        this.mCourseName = mCourseName;
    }

    public String getmDetail() {
        return mDetail;
    }

    public void setmDetail(String mDetail) {
        this.mDetail = mDetail;
    }
}

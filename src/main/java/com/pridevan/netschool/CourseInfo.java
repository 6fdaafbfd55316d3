/*
 * Plain data holder: every field has one getter and one setter that store and return the value as
 * given, with no checks, so names may be null and prices any int. Being Serializable, an instance
 * can be put into an Intent or Bundle as a serializable extra and read back as a copy.
 */
package com.pridevan.netschool;

import java.io.Serializable;

/**
 * One course as handed to the course screen (sticky event) and shown in course lists.
 */
public class CourseInfo implements Serializable {

    private int courseid;
    private String coursename;
    private double coursetime;
    private String coverurl;
    private int ispurchased;
    private int item_id;
    private int item_type;
    /**
     * Both prices are whole ints kept side by side, and nothing here ties price and priceNow to
     * each other.
     */
    private int price;
    private int priceNow;

    public int getCourseid() {
        return courseid;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public double getCoursetime() {
        return coursetime;
    }

    public void setCoursetime(double coursetime) {
        this.coursetime = coursetime;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public int getIspurchased() {
        return ispurchased;
    }

    public void setIspurchased(int ispurchased) {
        this.ispurchased = ispurchased;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(int priceNow) {
        this.priceNow = priceNow;
    }
}

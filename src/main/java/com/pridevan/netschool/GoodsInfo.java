/*
 * Plain mutable bean with a private field and a getter/setter pair for each field, and no logic of
 * its own. Whoever fills a row decides every value. Fields that are never set keep Java defaults:
 * 0, 0.0 or null.
 */
package com.pridevan.netschool;

import java.io.Serializable;

/**
 * One goods row (course package, course or bought item) as the lists show it. nType 0 is a
 * package, 1 a course; time is the length in hours. Serializable: it is passed in intents and
 * as a sticky event.
 */
public class GoodsInfo implements Serializable {

    private int coursepackage_id;
    /**
     * GoodsListAdapter shows its placeholder drawable instead when this is null or empty, and
     * loads the URL with Glide otherwise.
     */
    private String imageUrl;
    private String product;
    /**
     * GoodsListAdapter shows this value: whole amounts without decimals (790 gives ￥790), others
     * with two places.
     */
    private double price;
    private double priceNow;
    /**
     * GoodsListAdapter casts this to int before showing it. So 1.5 shows as 1 hour, and any value
     * below 1, including 0, hides the length row entirely.
     */
    private double time;
    private int itemid;
    private int itemtype;
    private int nType;
    private String subjectname;

    public int getCoursepackage_id() {
        return coursepackage_id;
    }

    public void setCoursepackage_id(int coursepackage_id) {
        this.coursepackage_id = coursepackage_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(double priceNow) {
        this.priceNow = priceNow;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }
}

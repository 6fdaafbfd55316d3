/*
 * Plain holder of three strings; each setter stores its value as given and each getter returns it,
 * so all three stay null until set.
 */
package com.pridevan.netschool;

/**
 * One book row: cover image URL, product name and title.
 */
public class BookInfo {

    private String imageUrl;
    private String product;
    private String title;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

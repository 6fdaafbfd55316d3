package com.pridevan.bean;

/**
 * One gift row of the scan result: image URL, title and introduction.
 */
public class ItemSYS {

    private String url;
    private String title;
    private String introduction;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}

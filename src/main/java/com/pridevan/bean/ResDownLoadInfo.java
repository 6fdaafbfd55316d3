/*
 * Holds six values: a cover address, a purchase flag, a message, a result code, a title and a vid,
 * each set and read through a plain get/set pair.
 */
package com.pridevan.bean;

public class ResDownLoadInfo {

    /**
     * The field name starts with a capital C, but bean introspection derives the property name
     * "coverURL" from getCoverURL. Field-based and property-based mappers therefore see different
     * names for it.
     */
    private String CoverURL;
    private int ispurchased;
    private String message;
    private int result;
    private String title;
    private String vid;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCoverURL() {
        return CoverURL;
    }

    public void setCoverURL(String CoverURL) {
        this.CoverURL = CoverURL;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getIspurchased() {
        return ispurchased;
    }

    public void setIspurchased(int ispurchased) {
        this.ispurchased = ispurchased;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

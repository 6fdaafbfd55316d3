/*
 * Maps a reply of result, message and a list of banner entries, each with an image, a title, a web
 * link and an app target. The class only stores what the parser fills and adds no logic.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Reply of coursepackage/getRotateUrl (home banner). The key is spelled "ratateinfo".
 */
public class ResBannerList {

    private String message;
    private int result;
    /**
     * The field name must match the reply key letter for letter, so a name-matching parser such as
     * Gson fills it only as ratateinfo. It stays null, not empty, when the key is absent, so check
     * it before iterating.
     */
    private List<RatateinfoBean> ratateinfo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<RatateinfoBean> getRatateinfo() {
        return ratateinfo;
    }

    public void setRatateinfo(List<RatateinfoBean> ratateinfo) {
        this.ratateinfo = ratateinfo;
    }

    /**
     * jump_path_app is null or a fully qualified Activity class name; url is a web link.
     */
    public static class RatateinfoBean {

        private String imgurl;
        private String title;
        private String url;
        /**
         * Kept as plain text; nothing here loads or checks the class it names.
         */
        private String jump_path_app;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getJump_path_app() {
            return jump_path_app;
        }

        public void setJump_path_app(String jump_path_app) {
            this.jump_path_app = jump_path_app;
        }
    }
}

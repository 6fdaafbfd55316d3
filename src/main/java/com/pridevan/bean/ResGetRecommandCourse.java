/*
 * Maps a reply of result, message and a list of recommended entries, each a type, an id, an image
 * and a title, with plain getters and setters only.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Reply of recommend/getAllrecom.
 */
public class ResGetRecommandCourse {

    private String message;
    private int result;
    /**
     * Null when the reply has no recommends key, since the field starts unset.
     */
    private List<RecommendsBean> recommends;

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

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<RecommendsBean> recommends) {
        this.recommends = recommends;
    }

    /**
     * recom_type 10 is a goods group, 2 a course video, 8 an e-book and 9 a book; recom_id is the id
     * of that item.
     */
    public static class RecommendsBean {

        /**
         * Both values are ints read as sent, and nothing here rejects a recom_type outside the
         * known values, so a caller branching on it needs a default case.
         */
        private int recom_type;
        private int recom_id;
        /**
         * imgurl and title are plain text and are null when the reply leaves them out.
         */
        private String imgurl;
        private String title;

        public int getRecom_type() {
            return recom_type;
        }

        public void setRecom_type(int recom_type) {
            this.recom_type = recom_type;
        }

        public int getRecom_id() {
            return recom_id;
        }

        public void setRecom_id(int recom_id) {
            this.recom_id = recom_id;
        }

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
    }
}

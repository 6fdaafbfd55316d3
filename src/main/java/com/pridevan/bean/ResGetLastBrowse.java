/*
 * Maps a browse-history reply of result, message and a list of entries. Each entry stores a time
 * text, a title, an image, a parent id, an item id, a type and a section title, with plain getters
 * and setters only.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Reply of user/getLastBrowse.
 */
public class ResGetLastBrowse {

    private String message;
    private int result;
    /**
     * Null when the reply omits browse_list, because the field has no initializer.
     */
    private List<BrowseListBean> browse_list;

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

    public List<BrowseListBean> getBrowse_list() {
        return browse_list;
    }

    public void setBrowse_list(List<BrowseListBean> browse_list) {
        this.browse_list = browse_list;
    }

    /**
     * browse_time is text like 2018-07-09T15:00:00. item_type 7 is a course video, 8 an e-book;
     * parent_id is the course or e-book id.
     */
    public static class BrowseListBean {

        /**
         * Kept as text and never parsed here. That fixed-width form puts the year first, so string
         * order matches time order: 2018-07-09T15:00:00 sorts before 2018-07-10T08:00:00.
         */
        private String browse_time;
        private String title;
        private String imgurl;
        /**
         * parent_id and item_id are separate ints, and nothing here checks that they agree with
         * item_type.
         */
        private int parent_id;
        private int item_id;
        private int item_type;
        /**
         * section_title is stored apart from title and is null when the reply leaves it out.
         */
        private String section_title;

        public String getBrowse_time() {
            return browse_time;
        }

        public void setBrowse_time(String browse_time) {
            this.browse_time = browse_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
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

        public String getSection_title() {
            return section_title;
        }

        public void setSection_title(String section_title) {
            this.section_title = section_title;
        }
    }
}

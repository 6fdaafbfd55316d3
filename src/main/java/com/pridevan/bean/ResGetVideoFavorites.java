/*
 * Maps a video-favorites reply of result, message and a list of entries. Each entry holds a course
 * id, a courseware id, a creation time text, an image and two titles, and nothing here computes or
 * checks values.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Reply of user/getVideoFavorites.
 */
public class ResGetVideoFavorites {

    private String message;
    private int result;
    /**
     * Null, not an empty list, when the reply omits favorites_list.
     */
    private List<FavoritesListBean> favorites_list;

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

    public List<FavoritesListBean> getFavorites_list() {
        return favorites_list;
    }

    public void setFavorites_list(List<FavoritesListBean> favorites_list) {
        this.favorites_list = favorites_list;
    }

    public static class FavoritesListBean {

        /**
         * course_id and courseware_id are separate ints, both 0 when missing from the reply;
         * nothing here ties one to the other.
         */
        private int course_id;
        private int courseware_id;
        /**
         * Kept as text, not a date, so any formatting or sorting is left to the caller.
         */
        private String createtime;
        private String imgurl;
        /**
         * parent_title and title are two separate strings, and neither is built from the other.
         */
        private String parent_title;
        private String title;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public int getCourseware_id() {
            return courseware_id;
        }

        public void setCourseware_id(int courseware_id) {
            this.courseware_id = courseware_id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getParent_title() {
            return parent_title;
        }

        public void setParent_title(String parent_title) {
            this.parent_title = parent_title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

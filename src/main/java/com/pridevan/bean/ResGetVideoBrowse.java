/*
 * Holds a message, an int result code, an unpaged total and a list of BrowseListBean rows, each
 * row having two int ids and five String values. Fields are plain storage: getters return what
 * setters stored, with no copying, validation or parsing, and unset fields stay 0 or null.
 */
package com.pridevan.bean;

import java.util.List;

public class ResGetVideoBrowse {


    private String message;
    /**
     * Not derived from browse_list; a total of 40 may sit beside a list of 10 rows, and nothing
     * here checks the two against each other.
     */
    private int totalnumnotpaged;
    private int result;
    private List<BrowseListBean> browse_list;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotalnumnotpaged() {
        return totalnumnotpaged;
    }

    public void setTotalnumnotpaged(int totalnumnotpaged) {
        this.totalnumnotpaged = totalnumnotpaged;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned list are seen here;
     * null until set.
     */
    public List<BrowseListBean> getBrowse_list() {
        return browse_list;
    }

    public void setBrowse_list(List<BrowseListBean> browse_list) {
        this.browse_list = browse_list;
    }

    public static class BrowseListBean {

        private int courseware_id;
        private int course_id;
        private String title;
        /**
         * Kept as plain text; nothing here parses or validates it.
         */
        private String browse_time;
        private String video_vid;
        private String parent_title;
        private String imgurl;

        public int getCourseware_id() {
            return courseware_id;
        }

        public void setCourseware_id(int courseware_id) {
            this.courseware_id = courseware_id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrowse_time() {
            return browse_time;
        }

        public void setBrowse_time(String browse_time) {
            this.browse_time = browse_time;
        }

        public String getVideo_vid() {
            return video_vid;
        }

        public void setVideo_vid(String video_vid) {
            this.video_vid = video_vid;
        }

        public String getParent_title() {
            return parent_title;
        }

        public void setParent_title(String parent_title) {
            this.parent_title = parent_title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}

/*
 * Serializable record of one browsed video with title, image url, courseware and course ids,
 * parent title, video id and browse time, exposed through plain getters and setters that check
 * nothing.
 */
package com.pridevan.bean;

import java.io.Serializable;

public class BrowseVideoInfo implements Serializable {

    private String title;
    private String imgurl;
    /**
     * The two ids are ints and read 0 until set, while the String fields read null.
     */
    private int courseware_id;
    private int course_id;
    private String parent_title;

    private String video_vid;
    /**
     * browse_time is kept as a String, so no parsing or ordering by time happens here.
     */
    private String browse_time;

    public String getVideo_vid() {
        return video_vid;
    }

    public void setVideo_vid(String video_vid) {
        this.video_vid = video_vid;
    }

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

    public String getParent_title() {
        return parent_title;
    }

    public void setParent_title(String parent_title) {
        this.parent_title = parent_title;
    }
}

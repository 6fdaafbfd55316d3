package com.pridevan.bean;

import java.util.List;

/**
 * Reply of coursepackage/getPublicClassList: the free courses, in the course shape of
 * coursepackage/getCourseList (GkkActivity lists them).
 */
public class ResPublicClassList {

    private String message;
    private int result;
    private List<ResCourseExList.CourselistBean> courselist;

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

    public List<ResCourseExList.CourselistBean> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<ResCourseExList.CourselistBean> courselist) {
        this.courselist = courselist;
    }
}

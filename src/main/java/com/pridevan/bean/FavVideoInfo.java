/*
 * Serializable holder for a favourite entry: item type, title, image url, course ids, parent title
 * and creation time, plus an optional last sheet record, an optional last browse record and a bLS
 * flag. Because the class implements Serializable, any lastsheet or lastbrow value set on it must
 * also be serializable, or Java serialization throws NotSerializableException.
 */
package com.pridevan.bean;

import java.io.Serializable;

public class FavVideoInfo implements Serializable {


    /**
     * item_type defaults to 0, and nothing here checks which of lastsheet and lastbrow is set for
     * a given type.
     */
    private int item_type;
    private String title;
    private String imgurl;
    private int courseware_id;
    private int course_id;
    private String parent_title;

    private ResGetSheetList.SheetlistBean lastsheet;
    private ResGetLastBrowse.BrowseListBean lastbrow;

    /**
     * bLS starts false; its accessors are isbLS and setbLS.
     */
    private boolean bLS = false;

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public ResGetSheetList.SheetlistBean getLastsheet() {
        return lastsheet;
    }

    public void setLastsheet(ResGetSheetList.SheetlistBean lastsheet) {
        this.lastsheet = lastsheet;
    }

    public ResGetLastBrowse.BrowseListBean getLastbrow() {
        return lastbrow;
    }

    public void setLastbrow(ResGetLastBrowse.BrowseListBean lastbrow) {
        this.lastbrow = lastbrow;
    }

    public boolean isbLS() {
        return bLS;
    }

    public void setbLS(boolean bLS) {
        this.bLS = bLS;
    }

    /**
     * createtime is a String stored as given, with no parsing or format check.
     */
    private String createtime;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

/*
 * Holds one entry of a third-level list. The two-argument constructor sets a title and a check
 * flag. A section node, a courseware, a resource and a selection index can be attached afterwards.
 * Every field is exposed through plain getters and setters with no logic between them.
 */
package com.pridevan.netschool;

import com.pridevan.bean.ResCoursewareList;
import com.pridevan.bean.ResSectionList;

public class ThirdModel {
    private String title;
    private boolean isCheck;
    private ResCoursewareList.CoursewarelistBean courseware;
    /**
     * This field is public as well as reachable through getNode/setNode, so code can write it
     * directly without going through the setter.
     */
    public ResSectionList.SectioninfoBean.NodesBeanXXX.NodesBeanXX node;

    public ResSectionList.SectioninfoBean.NodesBeanXXX.NodesBeanXX getNode() {
        return node;
    }

    public void setNode(ResSectionList.SectioninfoBean.NodesBeanXXX.NodesBeanXX node) {
        this.node = node;
    }

    public ThirdModel(){

    }
    public ThirdModel(boolean isCheck, String childName) {
        this.isCheck = isCheck;
        this.title = childName;
    }
    /**
     * Starts at -1 until setnSel is called; the setter accepts any int without checks.
     */
    private int nSel =-1;
    public int getnSel() {
        return nSel;
    }

    public void setnSel(int nSel) {
        this.nSel = nSel;
    }
    public ResCoursewareList.CoursewarelistBean.ResourceListBean resource;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ResCoursewareList.CoursewarelistBean getCourseware() {
        return courseware;
    }

    public void setCourseware(ResCoursewareList.CoursewarelistBean courseware) {
        this.courseware = courseware;
    }

    public ResCoursewareList.CoursewarelistBean.ResourceListBean getResource() {
        return resource;
    }

    public void setResource(ResCoursewareList.CoursewarelistBean.ResourceListBean resource) {
        this.resource = resource;
    }
}

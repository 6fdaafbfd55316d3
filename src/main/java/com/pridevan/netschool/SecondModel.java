/*
 * A plain holder with no logic: each setter stores its argument as given, and each getter returns
 * the stored object.
 */
package com.pridevan.netschool;

import com.pridevan.bean.ResCoursewareList;
import com.pridevan.bean.ResSectionList;
import java.util.List;

/**
 * Middle level of the three-level tree (FirstModel, SecondModel, ThirdModel). nSel starts at -1
 * and only changes through setnSel.
 */
public class SecondModel {

    private String title;
    /**
     * isCheck is false until setCheck is called.
     */
    private boolean isCheck;
    private ResSectionList.SectioninfoBean.NodesBeanXXX nodebean;
    /**
     * listThirdModel is null until setListThirdModel is called; the getter returns that same list
     * object, so changes through it reach this model.
     */
    private List<ThirdModel> listThirdModel;
    private ResCoursewareList.CoursewarelistBean courseware;
    /**
     * setnSel stores any int unchecked, so readers must handle -1 and values outside a list's
     * range.
     */
    private int nSel = -1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public ResSectionList.SectioninfoBean.NodesBeanXXX getNodebean() {
        return nodebean;
    }

    public void setNodebean(ResSectionList.SectioninfoBean.NodesBeanXXX nodebean) {
        this.nodebean = nodebean;
    }

    public List<ThirdModel> getListThirdModel() {
        return listThirdModel;
    }

    public void setListThirdModel(List<ThirdModel> listThirdModel) {
        this.listThirdModel = listThirdModel;
    }

    public ResCoursewareList.CoursewarelistBean getCourseware() {
        return courseware;
    }

    public void setCourseware(ResCoursewareList.CoursewarelistBean courseware) {
        this.courseware = courseware;
    }

    public int getnSel() {
        return nSel;
    }

    public void setnSel(int nSel) {
        this.nSel = nSel;
    }
}

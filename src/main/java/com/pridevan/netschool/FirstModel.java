/*
 * Plain holder for one top row of the tree: a title, a check flag, the section or courseware bean
 * it came from, its child list and a selection index. Setters store values as given, and nothing
 * here keeps the beans and the child list consistent with each other.
 */
package com.pridevan.netschool;

import com.pridevan.bean.ResCoursewareList;
import com.pridevan.bean.ResSectionList;
import java.util.List;

/**
 * Top level of the three-level tree (FirstModel, SecondModel, ThirdModel): a section or chapter
 * with its children. nSel starts at -1 and only changes through setnSel.
 */
public class FirstModel {

    private String title;
    private boolean isCheck;
    private ResSectionList.SectioninfoBean sectioninfo;
    /**
     * ExpandListViewAdapter calls isEmpty on this list, so rows given to it need a list set, even
     * an empty one.
     */
    private List<SecondModel> listSecondModel;
    private ResCoursewareList.CoursewarelistBean courseware;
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

    public ResSectionList.SectioninfoBean getSectioninfo() {
        return sectioninfo;
    }

    public void setSectioninfo(ResSectionList.SectioninfoBean sectioninfo) {
        this.sectioninfo = sectioninfo;
    }

    public List<SecondModel> getListSecondModel() {
        return listSecondModel;
    }

    public void setListSecondModel(List<SecondModel> listSecondModel) {
        this.listSecondModel = listSecondModel;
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

package com.pridevan.timeline;

import java.util.List;

/**
 * One day group of the live timetable: the time label, the subject and its course rows.
 */
public class TimeLineGroupData {

    private String gtitle;
    private String gstep;
    private List<TimeLineChildData> childList;

    public String getGtitle() {
        return gtitle;
    }

    public void setGtitle(String gtitle) {
        this.gtitle = gtitle;
    }

    public String getGstep() {
        return gstep;
    }

    public void setGstep(String gstep) {
        this.gstep = gstep;
    }

    public List<TimeLineChildData> getChildList() {
        return childList;
    }

    public void setChildList(List<TimeLineChildData> childList) {
        this.childList = childList;
    }
}

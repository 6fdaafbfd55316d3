/*
 * Holds the five display strings of one course offer row, as plain get/set pairs with no checks.
 * KcActivity fills them and KcjjListAdapter copies each one into a TextView. Value and price are
 * kept as ready-formatted text such as ¥800 and ¥780, not as numbers.
 */
package com.pridevan.netschool;

public class KcjjInfo {
    private String coursename;
    private String coursetime;
    private String coursedesc;
    private String coursevalue;
    private String courseprice;

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    public String getCoursedesc() {
        return coursedesc;
    }

    public void setCoursedesc(String coursedesc) {
        this.coursedesc = coursedesc;
    }

    public String getCoursevalue() {
        return coursevalue;
    }

    public void setCoursevalue(String coursevalue) {
        this.coursevalue = coursevalue;
    }

    public String getCourseprice() {
        return courseprice;
    }

    public void setCourseprice(String courseprice) {
        this.courseprice = courseprice;
    }

}

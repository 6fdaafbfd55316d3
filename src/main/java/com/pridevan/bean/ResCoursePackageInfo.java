/*
 * Holds a message string, an int result and one CoursepackageinfoBean. That bean carries scalar
 * fields plus a CategoryInfoBean, a SubjectInfoBean, a TeachingmethodinfoBean, a list of
 * TeacherInfoBean and a course_list of unspecified element type. All six classes are holders with
 * an implicit no-argument constructor and a getter/setter pair per field, with no validation or
 * computation, so values read back as set. Nothing requires a call order. Unset numbers read 0,
 * and unset strings, lists and nested beans read null. Every class is Serializable, so the whole
 * tree can be written by Java serialization.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, the id is computed from the class shape, so any field
 * change here makes previously serialized instances unreadable with InvalidClassException.
 */
public class ResCoursePackageInfo implements Serializable {

    private String message;
    private int result;
    /**
     * The single package record. It is null until setCoursepackageinfo is called, so
     * getCoursepackageinfo().getTitle() on a fresh object throws NullPointerException.
     */
    private CoursepackageinfoBean coursepackageinfo;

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

    public CoursepackageinfoBean getCoursepackageinfo() {
        return coursepackageinfo;
    }

    public void setCoursepackageinfo(CoursepackageinfoBean coursepackageinfo) {
        this.coursepackageinfo = coursepackageinfo;
    }

    /**
     * Static nested, so it can be built as new ResCoursePackageInfo.CoursepackageinfoBean()
     * without an outer instance. It must stay Serializable because the outer class holds it as a
     * field.
     */
    public static class CoursepackageinfoBean implements Serializable {
        /**
         * These accessors sit above the field list, which Java allows because method bodies may
         * refer to fields declared later. The recommended and recommendedlevel fields below are
         * two unrelated ints.
         */
        public int getRecommended() {
            return recommended;
        }

        public void setRecommended(int recommended) {
            this.recommended = recommended;
        }

        /**
         * begintime and endtime are raw strings, stored and returned unparsed; any date handling
         * happens outside this class.
         */
        private String begintime;
        private int can_buy;
        /**
         * categoryInfo, subjectInfo and teachingmethodinfo are nested objects that each read null
         * until set. subjectInfo carries its own category_id, and nothing keeps that equal to
         * categoryInfo's.
         */
        private CategoryInfoBean categoryInfo;
        private int coursepackage_id;
        /**
         * courses is a plain int stored as given. Nothing here keeps it equal to the size of
         * course_list; for example, courses can stay 3 while course_list is null or empty.
         */
        private int courses;
        private String endtime;
        private int favorablerate;
        private int favorites;
        private int goods_id;
        private String goods_name;
        private int highquality;
        private String imgurl;
        private String imgurl_big;
        private String introduction;
        /**
         * introduction, introduction_detailed and introduction_detailed_content are three
         * independent strings; setting one neither fills nor clears the others.
         */
        private String introduction_detailed;
        private String introduction_detailed_content;
        private int ispurchased;
        private int isvalueaddedservices;
        private int item_id;
        private int item_type;
        /**
         * The only double field; every other number in this bean is an int.
         */
        private double length;
        private int participants;
        private int price;
        private int price_now;
        private int qualitylevel;
        private int recommended;
        private int recommendedlevel;
        private int starrating;
        private SubjectInfoBean subjectInfo;
        /**
         * teacher_id is a String here but an int in ResCourseList.CourselistBean. Moving a value
         * between the two needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on non-numeric text.
         */
        private String teacher_id;
        /**
         * Holds an id and a name together as an object, where ResCourseList.CourselistBean keeps
         * only an int teachingmethod_id.
         */
        private TeachingmethodinfoBean teachingmethodinfo;
        /**
         * Declared with a wildcard, so elements come back as Object and must be cast by the
         * caller. Through the List<?> returned by the getter, only null can be added.
         */
        private List<?> course_list;
        private List<TeacherInfoBean> teacherInfo;
        private String title;
        private String title_self;
        private String videourl;
        private int isfavorited;
        private int isbrowsed;
        private int usertime;

        public String getTitle_self() {
            return title_self;
        }

        public void setTitle_self(String title_self) {
            this.title_self = title_self;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public int getIsvalueaddedservices() {
            return isvalueaddedservices;
        }

        public void setIsvalueaddedservices(int isvalueaddedservices) {
            this.isvalueaddedservices = isvalueaddedservices;
        }

        public int getIsfavorited() {
            return isfavorited;
        }

        public void setIsfavorited(int isfavorited) {
            this.isfavorited = isfavorited;
        }

        public TeachingmethodinfoBean getTeachingmethodinfo() {
            return teachingmethodinfo;
        }

        public void setTeachingmethodinfo(TeachingmethodinfoBean teachingmethodinfo) {
            this.teachingmethodinfo = teachingmethodinfo;
        }

        public int getIsbrowsed() {
            return isbrowsed;
        }

        public void setIsbrowsed(int isbrowsed) {
            this.isbrowsed = isbrowsed;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getFavorablerate() {
            return favorablerate;
        }

        public void setFavorablerate(int favorablerate) {
            this.favorablerate = favorablerate;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        public int getCoursepackage_id() {
            return coursepackage_id;
        }

        public void setCoursepackage_id(int coursepackage_id) {
            this.coursepackage_id = coursepackage_id;
        }

        public int getCourses() {
            return courses;
        }

        public void setCourses(int courses) {
            this.courses = courses;
        }

        public String getIntroduction_detailed_content() {
            return introduction_detailed_content;
        }

        public void setIntroduction_detailed_content(String introduction_detailed_content) {
            this.introduction_detailed_content = introduction_detailed_content;
        }

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public String getIntroduction_detailed() {
            return introduction_detailed;
        }

        public void setIntroduction_detailed(String introduction_detailed) {
            this.introduction_detailed = introduction_detailed;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getIspurchased() {
            return ispurchased;
        }

        public void setIspurchased(int ispurchased) {
            this.ispurchased = ispurchased;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getUsertime() {
            return usertime;
        }

        public void setUsertime(int usertime) {
            this.usertime = usertime;
        }

        public CategoryInfoBean getCategoryInfo() {
            return categoryInfo;
        }

        public void setCategoryInfo(CategoryInfoBean categoryInfo) {
            this.categoryInfo = categoryInfo;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getHighquality() {
            return highquality;
        }

        public void setHighquality(int highquality) {
            this.highquality = highquality;
        }

        public SubjectInfoBean getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(SubjectInfoBean subjectInfo) {
            this.subjectInfo = subjectInfo;
        }

        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        /**
         * Returns the stored list itself, with no element type check. Casting an element to a
         * class it does not have throws ClassCastException at that cast.
         */
        public List<?> getCourse_list() {
            return course_list;
        }

        /**
         * Accepts a list of any element type, for example a List<String> or a List<Integer>, and
         * keeps that reference without copying.
         */
        public void setCourse_list(List<?> course_list) {
            this.course_list = course_list;
        }

        /**
         * Returns the stored teacher list itself, so edits through it change this bean; null when
         * never set.
         */
        public List<TeacherInfoBean> getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(List<TeacherInfoBean> teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        /**
         * Only this file has a category object; ResCourseList.CourselistBean keeps a bare int
         * category_id instead.
         */
        public static class CategoryInfoBean implements Serializable {

            private int category_id;
            private String category_name;

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }

        /**
         * It has the same fields as ResCourseList.CourselistBean.SubjectInfoBean, but it is a
         * different class. The two cannot be assigned to each other, and values must be copied
         * field by field.
         */
        public static class SubjectInfoBean implements Serializable {

            private int category_id;
            private int goods_for_paper_permission;
            private int subject_id;
            private String subject_name;

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public int getGoods_for_paper_permission() {
                return goods_for_paper_permission;
            }

            public void setGoods_for_paper_permission(int goods_for_paper_permission) {
                this.goods_for_paper_permission = goods_for_paper_permission;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

        }
        /**
         * Pairs teachingmethod_id with teachingmethod_name; each is set on its own, and nothing
         * checks that they belong together.
         */
        public static class TeachingmethodinfoBean implements Serializable {
            private int teachingmethod_id;
            private String teachingmethod_name;


            public int getTeachingmethod_id() {
                return teachingmethod_id;
            }

            public void setTeachingmethod_id(int teachingmethod_id) {
                this.teachingmethod_id = teachingmethod_id;
            }

            public String getTeachingmethod_name() {
                return teachingmethod_name;
            }

            public void setTeachingmethod_name(String teachingmethod_name) {
                this.teachingmethod_name = teachingmethod_name;
            }
        }
        /**
         * Distinct from ResCourseList.CourselistBean.TeacherInfoBean despite identical fields. It
         * is Serializable because instances sit in the teacherInfo list that Java serialization
         * writes with the package bean.
         */
        public static class TeacherInfoBean implements Serializable {
            private String user_introduction;
            private int user_id;
            private String username;

            public String getUser_introduction() {
                return user_introduction;
            }

            public void setUser_introduction(String user_introduction) {
                this.user_introduction = user_introduction;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}

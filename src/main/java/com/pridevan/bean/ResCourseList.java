/*
 * Holds a message string, three int values (page, totalnumnotpaged, result) and a list of
 * CourselistBean entries, where each entry carries scalar fields plus one SubjectInfoBean and a
 * list of TeacherInfoBean. All four classes are holders with an implicit no-argument constructor
 * and one getter/setter pair per field. No accessor validates, converts or computes anything, so a
 * value reads back as it was set. No call order is needed: setters fill fields and getters return
 * them. A field never set reads as 0 for numbers and null for strings, lists and nested beans.
 * Each class is Serializable, so a filled tree can go through Java serialization.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's structure.
 * Adding, removing or retyping a field changes that id, and bytes written under the earlier shape
 * then fail to deserialize with InvalidClassException.
 */
public class ResCourseList implements Serializable {

    private String message;
    private int page;
    /**
     * Like page and result, this int starts at 0 and nothing here checks its range, so 0 cannot be
     * told apart from a value that was never set. No code here relates it to page or to the size
     * of courselist.
     */
    private int totalnumnotpaged;
    private int result;
    /**
     * Held by reference: the list object a caller passes to setCourselist is the one stored and
     * handed back, and the field stays null until set.
     */
    private List<CourselistBean> courselist;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * returned list changes this bean. Callers must check for null when nothing was set.
     */
    public List<CourselistBean> getCourselist() {
        return courselist;
    }

    /**
     * Keeps the caller's list as is, null or empty included, so later changes the caller makes to
     * that list show up here. For Java serialization to succeed, the list's runtime class and
     * every entry in it must be serializable.
     */
    public void setCourselist(List<CourselistBean> courselist) {
        this.courselist = courselist;
    }

    /**
     * Static nested, so an entry is built with new ResCourseList.CourselistBean() and needs no
     * enclosing instance. It is Serializable because the outer list holds these entries, and a
     * non-serializable element would make writing the outer object throw NotSerializableException.
     */
    public static class CourselistBean implements Serializable {

        /**
         * begintime and endtime are kept as raw strings; nothing here parses or compares them, so
         * any format or ordering check is left to the caller.
         */
        private String begintime;
        private int can_buy;
        private int category_id;
        private int course_id;
        private int coursewares;
        private String endtime;
        private int favorablerate;
        private int favorites;
        private String imgurl;
        private String imgurl_big;
        private String introduction;
        private int isbrowsed;
        private int isfavorited;
        private int isvalueaddedservices;
        private int item_id;
        private int item_type;
        /**
         * length is the only double in this entry; every other number is an int, so a value such
         * as 1.5 keeps its fraction only here.
         */
        private double length;
        private int participants;
        /**
         * price and price_now are independent ints: no code here ties one to the other, and both
         * read 0 when unset.
         */
        private int price;
        private int price_now;
        private int qualitylevel;
        private int recommendedlevel;
        private int starrating;
        /**
         * Null until setSubjectInfo is called, so a chain like getSubjectInfo().getSubject_name()
         * throws NullPointerException on an entry whose subject was never set.
         */
        private SubjectInfoBean subjectInfo;
        private int teacher_id;
        private int teachingmethod_id;
        private String title;
        private String title_self;
        private int usertime;
        /**
         * Held by reference like courselist. The int teacher_id above is a separate value, and
         * nothing keeps it matching any TeacherInfoBean's user_id.
         */
        private List<TeacherInfoBean> teacherInfo;
        private String videourl;
        private int ispurchased;
        private String goods_name;
        private int goods_id;
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getIsfavorited() {
            return isfavorited;
        }

        public void setIsfavorited(int isfavorited) {
            this.isfavorited = isfavorited;
        }

        /**
         * Accessor names copy the field names with their underscores, so the JavaBeans property
         * for title_self is itself named title_self. Renaming a field or its getter/setter changes
         * the property name seen by anything that binds by reflection.
         */
        public String getTitle_self() {
            return title_self;
        }

        public void setTitle_self(String title_self) {
            this.title_self = title_self;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }

        public int getIsvalueaddedservices() {
            return isvalueaddedservices;
        }

        public void setIsvalueaddedservices(int isvalueaddedservices) {
            this.isvalueaddedservices = isvalueaddedservices;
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

        public int getTeachingmethod_id() {
            return teachingmethod_id;
        }

        public void setTeachingmethod_id(int teachingmethod_id) {
            this.teachingmethod_id = teachingmethod_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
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

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public SubjectInfoBean getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(SubjectInfoBean subjectInfo) {
            this.subjectInfo = subjectInfo;
        }

        public int getCoursewares() {
            return coursewares;
        }

        public void setCoursewares(int coursewares) {
            this.coursewares = coursewares;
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
         * Returns the stored teacher list itself, or null if none was set.
         */
        public List<TeacherInfoBean> getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(List<TeacherInfoBean> teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        /**
         * This is a separate type from ResCoursePackageInfo.CoursepackageinfoBean.SubjectInfoBean
         * even though the fields match. An instance of one cannot be assigned to the other, so
         * values must be copied field by field.
         */
        public static class SubjectInfoBean implements Serializable {

            /**
             * This category_id is distinct from the enclosing entry's own category_id; nothing
             * here keeps the two equal.
             */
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
         * Also a distinct type from the TeacherInfoBean nested in ResCoursePackageInfo; instances
         * sit in an entry's teacherInfo list, one object per list element.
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

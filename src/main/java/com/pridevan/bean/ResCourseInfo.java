/*
 * Holds a single course's detail as plain mutable fields: a result code, a message and one course
 * record that nests a subject record and a list of teacher records. All classes are static nested
 * types implementing Serializable, so the whole response can travel as one serialized object
 * graph. Accessors only store and return references with no checks or copies; unset ints read as 0
 * and unset objects as null, and no call order is required.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Lacks a declared serialVersionUID, so the JVM computes one from the class shape; changing any
 * member here or in the nested types breaks deserialization of instances written before the
 * change.
 */
public class ResCourseInfo  implements Serializable{

    /**
     * Null until setCourseinfo runs; any code reading course fields through getCourseinfo() must
     * allow for that.
     */
    private CourseinfoBean courseinfo;
    private String message;
    /**
     * Stored next to message with no interpretation; the course record is kept whatever this value
     * is.
     */
    private int result;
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

    public CourseinfoBean getCourseinfo() {
        return courseinfo;
    }

    public void setCourseinfo(CourseinfoBean courseinfo) {
        this.courseinfo = courseinfo;
    }

    /**
     * Shares most fields with ResCourseExList.CourselistBean but is an unrelated type: it adds
     * introduction_detailed and introduction_detailed_content and lacks goods_num, so moving data
     * between the two means copying field by field.
     */
    public static class CourseinfoBean implements Serializable{

        private int coursewares;
        private int favorablerate;
        private int participants;
        private String title_self;
        private String imgurl_big;
        /**
         * A double, while the counts and prices declared around it are ints, so only this field
         * keeps fractional values.
         */
        private double length;
        private int recommendedlevel;
        private int usertime;
        private int starrating;
        private int isvalueaddedservices;
        private String goods_name;
        private int isfavorited;
        private int item_id;
        /**
         * A String, whereas TeacherInfoBean.user_id is an int; comparing them needs a conversion,
         * and nothing here keeps the two consistent.
         */
        private String teacher_id;
        /**
         * price_now, price_old and price are set one by one and never derived from each other; for
         * example 80, 100 and 90 are all kept exactly as given, with no ordering check.
         */
        private int price_now;
        private int course_id;
        /**
         * Both detail text fields are free strings with no length limit or format check; either
         * may be null while the other is set.
         */
        private String introduction_detailed_content;
        private int goods_id;
        private String videourl;
        /**
         * Like the other yes/no-style fields here, held as an int, so any integer is accepted and
         * 0 is the value before the setter runs.
         */
        private int can_buy;
        /**
         * No default instance is created, so its nested fields are reachable only after checking
         * for null.
         */
        private SubjectInfoBean subjectInfo;
        private int qualitylevel;
        private String introduction;
        private int price_old;
        /**
         * Begin and end times stay raw strings with no parsing, so their format and order are
         * whatever the caller supplied.
         */
        private String begintime;
        private String endtime;
        private int isbrowsed;
        private int category_id;
        private int item_type;
        private int price;
        private String title;
        private int favorites;
        private int teachingmethod_id;
        private String introduction_detailed;
        private int ispurchased;

        public int getIspurchased() {
            return ispurchased;
        }

        public void setIspurchased(int ispurchased) {
            this.ispurchased = ispurchased;
        }

        /**
         * Declared after methods that use it, which Java permits; it stays null until
         * setTeacherInfo runs, and serialization requires the runtime list and each element to be
         * serializable.
         */
        private List<TeacherInfoBean> teacherInfo;

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public int getCoursewares() {
            return coursewares;
        }

        public void setCoursewares(int coursewares) {
            this.coursewares = coursewares;
        }

        public int getFavorablerate() {
            return favorablerate;
        }

        public void setFavorablerate(int favorablerate) {
            this.favorablerate = favorablerate;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public String getTitle_self() {
            return title_self;
        }

        public void setTitle_self(String title_self) {
            this.title_self = title_self;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public int getUsertime() {
            return usertime;
        }

        public void setUsertime(int usertime) {
            this.usertime = usertime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public int getIsvalueaddedservices() {
            return isvalueaddedservices;
        }

        public void setIsvalueaddedservices(int isvalueaddedservices) {
            this.isvalueaddedservices = isvalueaddedservices;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getIsfavorited() {
            return isfavorited;
        }

        public void setIsfavorited(int isfavorited) {
            this.isfavorited = isfavorited;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getIntroduction_detailed_content() {
            return introduction_detailed_content;
        }

        public void setIntroduction_detailed_content(String introduction_detailed_content) {
            this.introduction_detailed_content = introduction_detailed_content;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public SubjectInfoBean getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(SubjectInfoBean subjectInfo) {
            this.subjectInfo = subjectInfo;
        }

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getPrice_old() {
            return price_old;
        }

        public void setPrice_old(int price_old) {
            this.price_old = price_old;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTeachingmethod_id() {
            return teachingmethod_id;
        }

        public void setTeachingmethod_id(int teachingmethod_id) {
            this.teachingmethod_id = teachingmethod_id;
        }

        public int getCoursetype_id() {
            return coursetype_id;
        }

        public void setCoursetype_id(int coursetype_id) {
            this.coursetype_id = coursetype_id;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getIsbrowsed() {
            return isbrowsed;
        }

        public void setIsbrowsed(int isbrowsed) {
            this.isbrowsed = isbrowsed;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * These two fields sit among the methods rather than in the field block above; position
         * has no effect on behavior, and they default to 0 for coursetype_id and null for imgurl.
         */
        private int coursetype_id;
        private String imgurl;

        public String getIntroduction_detailed() {
            return introduction_detailed;
        }

        public void setIntroduction_detailed(String introduction_detailed) {
            this.introduction_detailed = introduction_detailed;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        /**
         * Returns the stored list itself, so edits made through it change this bean's teachers.
         */
        public List<TeacherInfoBean> getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(List<TeacherInfoBean> teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        /**
         * Distinct from ResCourseExList's SubjectInfoBean even with identical fields, so the two
         * are not assignment-compatible.
         */
        public static class SubjectInfoBean implements Serializable{

            private int subject_id;
            private String subject_name;
            private int category_id;
            /**
             * Typed as Object, so serializing the enclosing graph throws NotSerializableException
             * if the value set here is not Serializable.
             */
            private Object goods_for_paper_permission;

            public Object getGoods_for_paper_permission() {
                return goods_for_paper_permission;
            }

            public void setGoods_for_paper_permission(Object goods_for_paper_permission) {
                this.goods_for_paper_permission = goods_for_paper_permission;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }
        }
        /**
         * Has only user_introduction, user_id and username, unlike the listing's TeacherInfoBean,
         * which also carries figureurl and introduction.
         */
        public static class TeacherInfoBean implements Serializable{

            private String user_introduction;
            private int user_id;
            private String username;

            public String getUser_introduction() {
                return user_introduction;
            }

            public void setUser_introduction(String user_introduction) {
                this.user_introduction = user_introduction;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}

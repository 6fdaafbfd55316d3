/*
 * Holds one goods-group list result as plain data: a message string, an int result and a list of
 * goods entries. Each entry carries its own list of teacher entries and a reference to one course
 * entry from ResCourseExList. No method does anything beyond reading or writing one field. There
 * are no checks, defaults or conversions. Unset object fields stay null and unset numeric fields
 * stay 0, so readers must handle both before use.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class does not implement Serializable, but its nested GoodsgrouplistBean and
 * TeacherInfoBean do. The list entries can therefore be written with Java serialization on their
 * own, while a whole ResGetGoodsGroupList cannot.
 */
public class ResGetGoodsGroupList {

    /**
     * Neither message nor result is interpreted here, so any meaning of a particular result value
     * is decided by the code that reads it.
     */
    private String message;
    private int result;
    private List<GoodsgrouplistBean> goodsgrouplist;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object; it is null until the setter is called.
     */
    public List<GoodsgrouplistBean> getGoodsgrouplist() {
        return goodsgrouplist;
    }

    /**
     * Stores the reference as given, null included, so later changes the caller makes to that list
     * show up here too.
     */
    public void setGoodsgrouplist(List<GoodsgrouplistBean> goodsgrouplist) {
        this.goodsgrouplist = goodsgrouplist;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping a field changes it, and bytes written before the change then fail to
     * deserialize.
     */
    public static class GoodsgrouplistBean implements Serializable{

        private String goods_name;
        private int goods_id;
        private int can_buy;
        private int favorites;
        private String imgurl;
        private String imgurl_big;
        private int subject_id;
        private String subject_name;
        private String teachers;
        private int group_id;
        private int starrating;
        private int usertime;
        private String title;
        private int category_id;
        /**
         * price_old, price and price_now are three independent ints; no code here keeps any
         * relation between them, so each must be set on its own.
         */
        private int price_old;
        private String introduction;

        /**
         * Both times are kept as raw strings with no parsing or format check, so ordering or
         * comparing them needs parsing by the caller.
         */
        private String begintime;
        private String endtime;

        /**
         * Typed Object, so whatever value is set is kept as is; readers must test its runtime type
         * before casting, and serializing this bean fails with NotSerializableException if that
         * value is not serializable.
         */
        private Object videourl;
        private String introduction_detailed;
        private String title_self;
        private int sequence;

        private String imgurl_long;

        private int home_show;

        /**
         * The accessors appear before the field they use; field order in a Java class does not
         * affect them.
         */
        public ResCourseExList.CourselistBean getCourselistBean() {
            return courselistBean;
        }

        public void setCourselistBean(ResCourseExList.CourselistBean courselistBean) {
            this.courselistBean = courselistBean;
        }

        /**
         * Serializing a GoodsgrouplistBean also writes this referenced object, so its class must
         * be serializable whenever the field is non-null, or writing throws
         * NotSerializableException.
         */
        private ResCourseExList.CourselistBean courselistBean;

        public int getHome_show() {
            return home_show;
        }

        public void setHome_show(int home_show) {
            this.home_show = home_show;
        }

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        /**
         * Plain ints that read as 0 until set, the same as an explicit 0, so "never set" cannot be
         * told apart from zero.
         */
        private int qualitylevel;
        private int recommendedlevel;

        private int price;

        public int getPrice_old() {
            return price_old;
        }

        public void setPrice_old(int price_old) {
            this.price_old = price_old;
        }

        public int getPrice() {

            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
        private int price_now;
        private int item_type;
        private int item_id;
        private int participants;

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }



        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }



        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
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

        public int getUsertime() {
            return usertime;
        }

        public void setUsertime(int usertime) {
            this.usertime = usertime;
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

        public String getImgurl_long() {
            return imgurl_long;
        }

        public void setImgurl_long(String imgurl_long) {
            this.imgurl_long = imgurl_long;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        /**
         * Hands back the stored Object unchanged; see the field for the casting rule.
         */
        public Object getVideourl() {
            return videourl;
        }

        public void setVideourl(Object videourl) {
            this.videourl = videourl;
        }

        public String getTeachers() {
            return teachers;
        }

        public void setTeachers(String teachers) {
            this.teachers = teachers;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getIntroduction_detailed() {
            return introduction_detailed;
        }

        public void setIntroduction_detailed(String introduction_detailed) {
            this.introduction_detailed = introduction_detailed;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle_self() {
            return title_self;
        }

        public void setTitle_self(String title_self) {
            this.title_self = title_self;
        }

        /**
         * Returns the stored list itself, so changes through it alter this entry; null until set.
         */
        public List<TeacherInfoBean> getTeacher_info() {
            return teacher_info;
        }

        public void setTeacher_info(List<TeacherInfoBean> teacher_info) {
            this.teacher_info = teacher_info;
        }

        /**
         * Each element is written along with this bean during serialization, which works because
         * TeacherInfoBean below is Serializable.
         */
        private List<TeacherInfoBean> teacher_info;

        /**
         * Distinct from ResGetLiveInfo.CourseliveListBean.TeacherInfoBean, which lacks figureurl
         * and is not Serializable. A list of one type cannot be assigned to a field typed with the
         * other, so moving data between them needs field-by-field copying.
         */
        public static class TeacherInfoBean implements Serializable{

            private String figureurl;
            private String username;
            private String user_introduction;
            private int user_id;

            public String getFigureurl() {
                return figureurl;
            }

            public void setFigureurl(String figureurl) {
                this.figureurl = figureurl;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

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
        }
    }

}

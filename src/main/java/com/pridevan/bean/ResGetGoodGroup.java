/*
 * Holds a response listing goods groups as Serializable beans. The top level carries message,
 * result and a list of GoodsgrouplistBean, and each group carries scalar fields plus a list of
 * TeacherInfoBean. All three classes only store and return values through accessors, with no
 * checks or derived values. None of them declares serialVersionUID, so Java computes one from each
 * class's fields and non-private members. Adding, removing or retyping such a member makes
 * instances serialized earlier fail to deserialize with InvalidClassException.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes the referenced list and every element. The list
 * implementation must be Serializable, as ArrayList is.
 */
public class ResGetGoodGroup implements Serializable {

    /**
     * Public, unlike the other fields, so it can be read and written directly as well as through
     * the accessors. Both routes act on the same field.
     */
    public String message;

    /**
     * Null until set, which differs from an empty list. Iterating callers must handle both.
     */
    private List<GoodsgrouplistBean> goodsgrouplist;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared between accessors. Field position has no effect on behaviour; it defaults to 0.
     */
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<GoodsgrouplistBean> getGoodsgrouplist() {
        return goodsgrouplist;
    }

    public void setGoodsgrouplist(List<GoodsgrouplistBean> goodsgrouplist) {
        // Stores the caller's list itself, so later changes to that list are visible through
        // getGoodsgrouplist and are included if this object is serialized.
        this.goodsgrouplist = goodsgrouplist;
    }

    /**
     * One goods group entry. Static and Serializable, so it can be created without an outer
     * instance and serialized on its own.
     */
    public static class GoodsgrouplistBean implements Serializable {

        private String imgurl_long;
        private String title_self;
        private String title;
        /**
         * price_now, price_old and price are three independent ints. Nothing here computes one
         * from another or orders them.
         */
        private int price_now;
        private int price_old;
        private int participants;
        private int subject_id;
        private int category_id;
        private int group_id;
        private int can_buy;
        private int sequence;
        private int favorites;
        /**
         * begintime and endtime are kept as raw strings here, with no parsing or validation.
         * AnalysisBean in the error-question response types the same names as Object.
         */
        private String endtime;
        private int recommendedlevel;
        private String begintime;
        private int starrating;
        private int goods_id;
        private String goods_name;
        private int home_show;
        private String imgurl;
        private String imgurl_big;
        private String introduction;
        private String introduction_detailed;
        private int item_id;
        private int item_type;
        private int price;
        private int qualitylevel;
        private String subject_name;
        /**
         * teacher_info and teachers are both stored, but nothing keeps the string in agreement
         * with the list.
         */
        private List<TeacherInfoBean> teacher_info;
        private String teachers;
        private int usertime;
        /**
         * Typed Object, so serializing this bean succeeds only if the stored value is null or
         * itself Serializable. Otherwise writeObject throws NotSerializableException.
         */
        private Object videourl;

        public String getImgurl_long() {
            return imgurl_long;
        }

        public void setImgurl_long(String imgurl_long) {
            this.imgurl_long = imgurl_long;
        }

        public String getTitle_self() {
            return title_self;
        }

        public void setTitle_self(String title_self) {
            this.title_self = title_self;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public int getPrice_old() {
            return price_old;
        }

        public void setPrice_old(int price_old) {
            this.price_old = price_old;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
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

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getHome_show() {
            return home_show;
        }

        public void setHome_show(int home_show) {
            this.home_show = home_show;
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

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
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

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public List<TeacherInfoBean> getTeacher_info() {
            return teacher_info;
        }

        /**
         * Keeps the given list reference without copying. Null is accepted and is returned
         * unchanged by the getter.
         */
        public void setTeacher_info(List<TeacherInfoBean> teacher_info) {
            this.teacher_info = teacher_info;
        }

        public String getTeachers() {
            return teachers;
        }

        public void setTeachers(String teachers) {
            this.teachers = teachers;
        }

        public int getUsertime() {
            return usertime;
        }

        public void setUsertime(int usertime) {
            this.usertime = usertime;
        }

        public Object getVideourl() {
            return videourl;
        }

        public void setVideourl(Object videourl) {
            this.videourl = videourl;
        }

        /**
         * Each teacher entry in a group's teacher_info. It must stay Serializable because the
         * enclosing bean serializes its list elements.
         */
        public static class TeacherInfoBean implements Serializable {

            private String figureurl;
            /**
             * A primitive int, so an entry with no id set reads 0 rather than null.
             */
            private int user_id;
            private String user_introduction;
            private String username;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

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
        }
    }
}

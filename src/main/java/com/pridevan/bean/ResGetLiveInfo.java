/*
 * Holds a live-course list result: a message, an int result, an int count kept apart from the
 * list, and a list of course entries. Each entry nests one subject object and a list of teacher
 * objects. Every method only reads or writes one field, with no validation or derived values. Many
 * entry fields share names with the goods entries in ResGetGoodsGroupList but not always their
 * types or layout. Copying between the two therefore needs care, field by field.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Unlike ResGetGoodsGroupList, none of the classes here implement Serializable. Writing any of
 * them with Java serialization throws NotSerializableException, and adding the interface would
 * also require it on each nested class that gets referenced.
 */
public class ResGetLiveInfo {

    private String message;
    private int result;
    /**
     * Stored separately from courselive_list; nothing here sets it from the list or checks it
     * against the list size. A page can hold fewer entries than this number, and readers must not
     * use it as an index into the list.
     */
    private int totalnumnotpaged;
    /**
     * Null until set; an empty list and a missing list are different states a reader must both
     * handle.
     */
    private List<CourseliveListBean> courselive_list;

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

    public int getTotalnumnotpaged() {
        return totalnumnotpaged;
    }

    public void setTotalnumnotpaged(int totalnumnotpaged) {
        this.totalnumnotpaged = totalnumnotpaged;
    }

    /**
     * Returns the stored list, not a copy, so mutations through it change this object.
     */
    public List<CourseliveListBean> getCourselive_list() {
        return courselive_list;
    }

    /**
     * Keeps the caller's reference, so the caller and this object share one list afterwards.
     */
    public void setCourselive_list(List<CourseliveListBean> courselive_list) {
        this.courselive_list = courselive_list;
    }

    /**
     * Compared with GoodsgrouplistBean, this entry keeps subject data in a nested SubjectInfoBean
     * rather than flat fields. It types videourl as String instead of Object and names its teacher
     * list teacherInfo rather than teacher_info. Code that handles both kinds of entry must map
     * these differences by hand.
     */
    public static class CourseliveListBean {

        private int category_id;
        /**
         * Null until set, so reading subject fields through it needs a null check first.
         */
        private SubjectInfoBean subjectInfo;
        private String courselive_introduce;
        private int goods_id;
        private int course_id;
        private int can_buy;
        /**
         * A bare int with no set of allowed values checked here; 0 is both the unset default and a
         * value the caller may set.
         */
        private int live_state;
        private int courselive_teacher_id;
        private String courselive_url;
        private int participants;
        private int price;
        private String courselive_subscribe_time;
        private int price_old;
        private int item_id;
        private int coursetype_id;
        private String goods_name;
        private String bizid;
        private int usertime;
        private int isvalueaddedservices;
        private int favorites;
        private String endtime;
        private int starrating;
        /**
         * The only camelCase flag among the snake_case fields; its accessors keep that spelling as
         * getIsSubscribe and setIsSubscribe.
         */
        private int isSubscribe;
        private String introduction;
        /**
         * This and the other "is"-prefixed fields are ints, not booleans, so any value can be
         * stored. Readers decide what each number means, and an unset flag reads as 0.
         */
        private int isfavorited;
        private int item_type;
        private String title;
        private int recommendedlevel;
        private int teachingmethod_id;
        private int ispurchased;
        private int coursewares;
        private int courselive_max_listener;
        private int isbrowsed;
        private int price_now;
        private String title_self;

        /**
         * Accessors declared ahead of their field, which Java allows; behaviour is the same as if
         * the field came first.
         */
        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        private String imgurl_big;
        private String courselive_time;
        private String url_push;
        /**
         * The only floating-point field in the entry; it reads as 0.0 when unset, and its unit is
         * not stated anywhere here.
         */
        private double length;
        private String begintime;
        /**
         * Both are plain strings with no format check, and both are null until set.
         */
        private String stream_id;
        /**
         * Typed String here, unlike the Object-typed videourl in GoodsgrouplistBean, so a value
         * copied from there needs a type check and conversion first.
         */
        private String videourl;
        private int teacher_id;

        private String imgurl;

        public int getUsertime() {
            return usertime;
        }

        public void setUsertime(int usertime) {
            this.usertime = usertime;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getIsfavorited() {
            return isfavorited;
        }

        public void setIsfavorited(int isfavorited) {
            this.isfavorited = isfavorited;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public String getStream_id() {
            return stream_id;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }

        public int getCoursewares() {
            return coursewares;
        }

        public void setCoursewares(int coursewares) {
            this.coursewares = coursewares;
        }


        public String getUrl_push() {
            return url_push;
        }

        public void setUrl_push(String url_push) {
            this.url_push = url_push;
        }

        public String getTitle_self() {
            return title_self;
        }

        public void setTitle_self(String title_self) {
            this.title_self = title_self;
        }

        public String getCourselive_time() {
            return courselive_time;
        }

        public void setCourselive_time(String courselive_time) {
            this.courselive_time = courselive_time;
        }

        public int getIsvalueaddedservices() {
            return isvalueaddedservices;
        }

        public void setIsvalueaddedservices(int isvalueaddedservices) {
            this.isvalueaddedservices = isvalueaddedservices;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getBizid() {
            return bizid;
        }

        public void setBizid(String bizid) {
            this.bizid = bizid;
        }

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        /**
         * Declared after its accessors; it defaults to 0 like the other int fields.
         */
        private int qualitylevel;

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }



        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public SubjectInfoBean getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(SubjectInfoBean subjectInfo) {
            this.subjectInfo = subjectInfo;
        }

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public int getLive_state() {
            return live_state;
        }

        public void setLive_state(int live_state) {
            this.live_state = live_state;
        }

        public int getCourselive_teacher_id() {
            return courselive_teacher_id;
        }

        public void setCourselive_teacher_id(int courselive_teacher_id) {
            this.courselive_teacher_id = courselive_teacher_id;
        }

        public int getPrice_old() {
            return price_old;
        }

        public void setPrice_old(int price_old) {
            this.price_old = price_old;
        }

        public int getTeachingmethod_id() {
            return teachingmethod_id;
        }

        public void setTeachingmethod_id(int teachingmethod_id) {
            this.teachingmethod_id = teachingmethod_id;
        }

        public int getIspurchased() {
            return ispurchased;
        }

        public void setIspurchased(int ispurchased) {
            this.ispurchased = ispurchased;
        }

        public int getCourselive_max_listener() {
            return courselive_max_listener;
        }

        public void setCourselive_max_listener(int courselive_max_listener) {
            this.courselive_max_listener = courselive_max_listener;
        }

        public int getIsbrowsed() {
            return isbrowsed;
        }

        public void setIsbrowsed(int isbrowsed) {
            this.isbrowsed = isbrowsed;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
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

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getCoursetype_id() {
            return coursetype_id;
        }

        public void setCoursetype_id(int coursetype_id) {
            this.coursetype_id = coursetype_id;
        }

        public String getCourselive_introduce() {
            return courselive_introduce;
        }

        public void setCourselive_introduce(String courselive_introduce) {
            this.courselive_introduce = courselive_introduce;
        }

        public String getCourselive_url() {
            return courselive_url;
        }

        public void setCourselive_url(String courselive_url) {
            this.courselive_url = courselive_url;
        }

        public String getCourselive_subscribe_time() {
            return courselive_subscribe_time;
        }

        public void setCourselive_subscribe_time(String courselive_subscribe_time) {
            this.courselive_subscribe_time = courselive_subscribe_time;
        }

        /**
         * Returns the raw double with no rounding, so formatting for display is left to the
         * caller.
         */
        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        /**
         * Returns the stored list itself, so edits through it change this entry; it is null until
         * setTeacherInfo is called.
         */
        public List<TeacherInfoBean> getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(List<TeacherInfoBean> teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        /**
         * Each element is the nested TeacherInfoBean below, not the ResGetGoodsGroupList type of
         * the same simple name, so imports must name the right one.
         */
        private List<TeacherInfoBean> teacherInfo;

        /**
         * Carries its own category_id alongside the entry's category_id; nothing here keeps the
         * two equal, so a reader must choose which one to trust.
         */
        public static class SubjectInfoBean {

            private int category_id;
            private int subject_id;
            private String subject_name;
            /**
             * An int with no interpretation in this class; it reads as 0 when unset.
             */
            private int goods_for_paper_permission;

            public int getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            public int getGoods_for_paper_permission() {
                return goods_for_paper_permission;
            }

            public void setGoods_for_paper_permission(int goods_for_paper_permission) {
                this.goods_for_paper_permission = goods_for_paper_permission;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }
        }

        /**
         * Holds three fields and no picture address, unlike the teacher type in
         * ResGetGoodsGroupList. It is not Serializable, and it is a separate type that cannot be
         * assigned to that one.
         */
        public static class TeacherInfoBean {

            private String user_introduction;
            private String username;
            private int user_id;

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

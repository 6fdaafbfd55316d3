/*
 * Holds a list of courseware records with a message, a result code and a length count. Each record
 * carries its own list of resource records. Every class here is a Serializable get/set holder with
 * no validation, so the outer object, its records and their resources can be written by Java
 * serialization as one graph. Many fields are typed Object, which lets them hold any value,
 * including null.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape. Any field change to
 * this class or its nested classes alters that value and breaks reading older serialized copies.
 */
public class ResCoursewareList implements Serializable{

    private String message;
    private int result;
    /**
     * A stored int apart from coursewarelist. Setting a list of 3 entries leaves lenCourse at
     * whatever was last set (0 by default), because nothing here recounts it.
     */
    private int lenCourse;
    /**
     * Null until setCoursewarelist runs. The getter returns the stored reference itself, so
     * changes made through it modify the list held by this object.
     */
    private List<CoursewarelistBean> coursewarelist;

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

    public int getLenCourse() {
        return lenCourse;
    }

    public void setLenCourse(int lenCourse) {
        this.lenCourse = lenCourse;
    }

    public List<CoursewarelistBean> getCoursewarelist() {
        return coursewarelist;
    }

    public void setCoursewarelist(List<CoursewarelistBean> coursewarelist) {
        this.coursewarelist = coursewarelist;
    }

    /**
     * A static nested class, so its instances stand alone without an outer ResCoursewareList. It
     * implements Serializable so that entries in coursewarelist can be serialized with their
     * parent.
     */
    public static class CoursewarelistBean implements Serializable {

        private int course_id;
        private int courseware_id;
        /**
         * begin_time and begintime are two distinct fields, as are end_time and endtime below.
         * Each get/set pair touches only its own field, so setting begintime leaves begin_time
         * unchanged. All four are Object and read null until set.
         */
        private Object begin_time;
        private Object begintime;
        private Object endtime;
        private int endflag;
        private int favorites;
        private int goods_id;
        private String goods_name;
        private String imgurl;
        private String imgurl_big;
        private String introduction;
        /**
         * isbrowsed, isfavorited and ispurchased are plain ints rather than booleans. Any value is
         * accepted, and each reads 0 until set.
         */
        private int isbrowsed;
        private int isfavorited;
        private int ispurchased;
        private int item_id;
        private int item_type;
        private int paper_id;
        /**
         * Typed Object while paper_id is an int. Callers must check for null and test the runtime
         * type before casting it.
         */
        private Object paper_name;
        private int parentid;
        private int participants;
        private int playtime;
        /**
         * price, price_now and price_old are three unrelated ints. No setter adjusts the others,
         * and each defaults to 0.
         */
        private int price;
        private int price_now;
        private int price_old;
        private int qualitylevel;
        private int recommendedlevel;
        private int sequence;
        private int starrating;
        private String title;
        private int type;
        private int usertime;
        /**
         * Null until setResourceList runs, and stored by reference without a copy. Every element
         * must stay serializable for the enclosing entry to serialize.
         */
        private List<ResourceListBean> resourceList;
        private Object end_time;
        /**
         * Typed Object here, whereas the course package bean types its videourl as a String. Code
         * that moves values between the two must convert explicitly.
         */
        private Object videourl;
        /**
         * An int flag that reads 0 when never set. It is not consulted by any code here.
         */
        private int can_buy;

        public int getUsertime() {
            return usertime;
        }

        public void setUsertime(int usertime) {
            this.usertime = usertime;
        }

        public int getEndflag() {
            return endflag;
        }

        public void setEndflag(int endflag) {
            this.endflag = endflag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public Object getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(Object begin_time) {
            this.begin_time = begin_time;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public int getCourseware_id() {
            return courseware_id;
        }

        public void setCourseware_id(int courseware_id) {
            this.courseware_id = courseware_id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public Object getPaper_name() {
            return paper_name;
        }

        public void setPaper_name(Object paper_name) {
            this.paper_name = paper_name;
        }

        public int getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public Object getBegintime() {
            return begintime;
        }

        public void setBegintime(Object begintime) {
            this.begintime = begintime;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public int getIsfavorited() {
            return isfavorited;
        }

        public void setIsfavorited(int isfavorited) {
            this.isfavorited = isfavorited;
        }

        public Object getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Object end_time) {
            this.end_time = end_time;
        }

        public int getIspurchased() {
            return ispurchased;
        }

        public void setIspurchased(int ispurchased) {
            this.ispurchased = ispurchased;
        }

        public int getPlaytime() {
            return playtime;
        }

        public void setPlaytime(int playtime) {
            this.playtime = playtime;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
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

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public int getIsbrowsed() {
            return isbrowsed;
        }

        public void setIsbrowsed(int isbrowsed) {
            this.isbrowsed = isbrowsed;
        }

        public Object getVideourl() {
            return videourl;
        }

        public void setVideourl(Object videourl) {
            this.videourl = videourl;
        }

        public int getPrice_old() {
            return price_old;
        }

        public void setPrice_old(int price_old) {
            this.price_old = price_old;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public void setResourceList(List<ResourceListBean> resourceList) {
            this.resourceList = resourceList;
        }

        /**
         * Its courseware_id field is independent of the enclosing
         * CoursewarelistBean.courseware_id. Nothing links a resource to its parent entry except
         * the list that holds it.
         */
        public static class ResourceListBean implements Serializable {

            private int courseware_id;
            /**
             * freetime_login and freetime_nologin are two separate ints with no ordering between
             * them enforced. Each reads 0 until set.
             */
            private int freetime_login;
            private int freetime_nologin;
            /**
             * A double that reads 0.0 until setLength runs.
             */
            private double length;
            /**
             * remark, savepath, serverip, size and url are all typed Object, so any value can be
             * stored. Each must be serializable at runtime, or writeObject on the enclosing graph
             * throws NotSerializableException.
             */
            private Object remark;
            private int resource_id;
            private Object savepath;
            private Object serverip;
            private Object size;
            private int type;
            private Object url;
            private String title;

            /**
             * A String kept separately from url. Setting one has no effect on the other.
             */
            private String video_vid;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVideo_vid() {
                return video_vid;
            }

            public void setVideo_vid(String video_vid) {
                this.video_vid = video_vid;
            }

            public Object getSavepath() {
                return savepath;
            }

            public void setSavepath(Object savepath) {
                this.savepath = savepath;
            }

            public int getCourseware_id() {
                return courseware_id;
            }

            public void setCourseware_id(int courseware_id) {
                this.courseware_id = courseware_id;
            }

            public double getLength() {
                return length;
            }

            public void setLength(double length) {
                this.length = length;
            }

            public int getFreetime_nologin() {
                return freetime_nologin;
            }

            public void setFreetime_nologin(int freetime_nologin) {
                this.freetime_nologin = freetime_nologin;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getServerip() {
                return serverip;
            }

            public void setServerip(Object serverip) {
                this.serverip = serverip;
            }

            public int getFreetime_login() {
                return freetime_login;
            }

            public void setFreetime_login(int freetime_login) {
                this.freetime_login = freetime_login;
            }

            public Object getUrl() {
                return url;
            }

            public void setUrl(Object url) {
                this.url = url;
            }

            public Object getSize() {
                return size;
            }

            public void setSize(Object size) {
                this.size = size;
            }

            public int getResource_id() {
                return resource_id;
            }

            public void setResource_id(int resource_id) {
                this.resource_id = resource_id;
            }
        }
    }
}

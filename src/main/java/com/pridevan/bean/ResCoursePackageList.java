/*
 * Holds a list of course package records together with a message string, a result code, a page
 * number and a separate count, all set and read through get/set pairs with no validation or
 * derived state. Each list entry is a CoursepackageListBean that owns three small nested objects
 * for category, subject and teaching method. Every type here implements Serializable, so a filled
 * outer object can be written by Java serialization together with everything it points to. No
 * method calls another, so setters may run in any order and may be skipped.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and reading a stream written before the change
 * then fails with InvalidClassException.
 */
public class ResCoursePackageList implements Serializable{

    private String message;
    private int page;
    /**
     * A stored count kept apart from page and from coursepackageList. Nothing computes it from the
     * list, so a list of 10 entries with totalnumnotpaged left at 0 is accepted exactly as set.
     */
    private int totalnumnotpaged;
    /**
     * An int that reads 0 until setResult runs, so a caller cannot tell an unset result from a
     * stored 0.
     */
    private int result;
    /**
     * Stays null until setCoursepackageList runs, so callers must null-check before iterating. For
     * Java serialization to succeed, the List instance stored here must itself be serializable,
     * along with its elements.
     */
    private List<CoursepackageListBean> coursepackageList;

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

    public List<CoursepackageListBean> getCoursepackageList() {
        return coursepackageList;
    }

    /**
     * Stores the caller's list reference without copying it. Later additions to that list show up
     * through getCoursepackageList, and edits made through the getter change the caller's list.
     */
    public void setCoursepackageList(List<CoursepackageListBean> coursepackageList) {
        this.coursepackageList = coursepackageList;
    }

    /**
     * A static nested class holds no reference to an outer ResCoursePackageList, so entries can be
     * created on their own. It implements Serializable because it travels inside coursepackageList
     * when the outer object is serialized; without it, writeObject would throw
     * NotSerializableException.
     */
    public static class CoursepackageListBean implements Serializable{

        private String begintime;
        private CategoryInfoBean categoryInfo;
        private int coursepackage_id;
        private int courses;
        /**
         * Typed Object, unlike the String begintime, so it holds any value assigned and reads null
         * until set. Readers must check its runtime type before casting, and the stored value must
         * be serializable for the entry to serialize.
         */
        private Object endtime;
        private int favorablerate;
        private int favorites;
        private int goods_id;
        private String goods_name;
        private String imgurl;
        private int isvalueaddedservices;
        private int item_id;
        private int item_type;
        private int participants;
        /**
         * price and price_now are independent ints that both default to 0. Nothing here keeps
         * price_now at or below price or derives one from the other.
         */
        private int price;
        private int price_now;
        private int qualitylevel;
        private int recommendedlevel;
        private int starrating;
        private SubjectInfoBean subjectInfo;
        private String title;
        private String videourl;
        private String introduction;
        private TeachingmethodinfoBean teachingmethodinfo;
        /**
         * A double that reads 0.0 until setLength runs.
         */
        private double length;
        /**
         * Declared List<?>, so elements can only be read as Object, and the setter accepts a list
         * of any element type. Like the other list fields, it is stored and returned by reference
         * and is null until set.
         */
        private List<?> course_list;

        public int getIsvalueaddedservices() {
            return isvalueaddedservices;
        }

        public void setIsvalueaddedservices(int isvalueaddedservices) {
            this.isvalueaddedservices = isvalueaddedservices;
        }

        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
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

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public SubjectInfoBean getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(SubjectInfoBean subjectInfo) {
            this.subjectInfo = subjectInfo;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getCourses() {
            return courses;
        }

        public void setCourses(int courses) {
            this.courses = courses;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public CategoryInfoBean getCategoryInfo() {
            return categoryInfo;
        }

        public void setCategoryInfo(CategoryInfoBean categoryInfo) {
            this.categoryInfo = categoryInfo;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public TeachingmethodinfoBean getTeachingmethodinfo() {
            return teachingmethodinfo;
        }

        public void setTeachingmethodinfo(TeachingmethodinfoBean teachingmethodinfo) {
            this.teachingmethodinfo = teachingmethodinfo;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public int getCoursepackage_id() {
            return coursepackage_id;
        }

        public void setCoursepackage_id(int coursepackage_id) {
            this.coursepackage_id = coursepackage_id;
        }

        public int getFavorablerate() {
            return favorablerate;
        }

        public void setFavorablerate(int favorablerate) {
            this.favorablerate = favorablerate;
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

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<?> getCourse_list() {
            return course_list;
        }

        public void setCourse_list(List<?> course_list) {
            this.course_list = course_list;
        }

        /**
         * Pairs a category name with its numeric id. Both start as null and 0, and nothing checks
         * that they belong together.
         */
        public static class CategoryInfoBean implements Serializable{

            private String category_name;
            private int category_id;

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }
        }

        /**
         * Its category_id is a separate field from CategoryInfoBean.category_id on the same entry.
         * Nothing keeps the two equal, so code that compares them must do so itself.
         */
        public static class SubjectInfoBean implements Serializable{

            private String subject_name;
            private int subject_id;
            private int category_id;

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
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
        }

        /**
         * Holds an id and a name for the entry's teaching method. Like the sibling nested beans it
         * is static, Serializable and has no logic.
         */
        public static class TeachingmethodinfoBean implements Serializable{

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
    }
}

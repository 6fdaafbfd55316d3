/*
 * Models a response carrying a message, an integer result and a list of topic entries. Each entry
 * holds ids, levels, prices, text and media strings, plus nested category and subject records. All
 * types are plain holders: setters store, getters return, and nothing is computed or checked. The
 * outer class and every nested class implement Serializable, so a response can pass through Java
 * object serialization as long as the values in its untyped fields are serializable too.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM computes one from each
 * class's structure. Adding, removing or retyping a field changes that value, and streams written
 * before the change then fail to deserialize with InvalidClassException.
 */
public class ResTopicList implements Serializable {

    private String message;
    private int result;
    /**
     * The list is stored and returned by reference, never copied, and is null until setTopiclist
     * is called.
     */
    private List<TopiclistBean> topiclist;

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

    public List<TopiclistBean> getTopiclist() {
        return topiclist;
    }

    public void setTopiclist(List<TopiclistBean> topiclist) {
        this.topiclist = topiclist;
    }

    /**
     * Every int field defaults to 0 when unset. An entry whose topic_id, paper_id or goods_id
     * reads 0 may simply never have been given that value.
     */
    public static class TopiclistBean implements Serializable{

        private String begintime;
        private String case_info;
        private CategoryInfoBean categoryInfo;
        private String imgurl;
        private int item_type;
        private int paper_id;
        private String introduction;
        /**
         * recommendedlevel, qualitylevel and the later starrating are stored with no range check,
         * so any int, including a negative one, is kept.
         */
        private int recommendedlevel;
        private int qualitylevel;
        private String title;
        /**
         * price and price_now are separate ints. No discount or comparison between them is
         * computed here.
         */
        private int price;
        /**
         * endtime is an Object while begintime is a String, so the two can't be compared directly,
         * and endtime needs a runtime type check before any cast. When the entry is serialized, a
         * non-null endtime that isn't Serializable makes the write fail.
         */
        private Object endtime;
        private int topic_id;
        private SubjectInfoBean subjectInfo;
        private String videourl;
        private int goods_id;
        private int favorites;
        private String goods_name;
        private int questioncnt;
        private int sequence;
        private int starrating;
        private int price_now;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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

        public int getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public SubjectInfoBean getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(SubjectInfoBean subjectInfo) {
            this.subjectInfo = subjectInfo;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public int getQuestioncnt() {
            return questioncnt;
        }

        public void setQuestioncnt(int questioncnt) {
            this.questioncnt = questioncnt;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public String getCase_info() {
            return case_info;
        }

        public void setCase_info(String case_info) {
            this.case_info = case_info;
        }

        /**
         * question_list is declared below its accessors, which Java allows because field
         * resolution doesn't depend on source order. Being a List<?>, the setter accepts any list,
         * and readers get its elements only as Object.
         */
        public List<?> getQuestion_list() {
            return question_list;
        }

        public void setQuestion_list(List<?> question_list) {
            this.question_list = question_list;
        }

        /**
         * The same serialization condition as endtime applies: the list and all its elements must
         * be Serializable, or writing the entry throws NotSerializableException.
         */
        private List<?> question_list;

        /**
         * Both nested records must stay Serializable, since TopiclistBean's default serialization
         * writes them whenever they are non-null.
         */
        public static class CategoryInfoBean implements Serializable{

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
         * Carries its own category_id, separate from the entry's CategoryInfoBean. Nothing checks
         * that the two ids agree.
         */
        public static class SubjectInfoBean implements Serializable{

            private int category_id;
            private String subject_name;
            private int subject_id;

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

            public int getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }
        }
    }
}

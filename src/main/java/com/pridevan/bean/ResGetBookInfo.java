/*
 * Holds a result code, a message and a list of DataBean records, each a flat set of item fields.
 * Every member is a private field reached only through a getter and setter pair that stores or
 * returns the value unchanged, with no validation, defaults or copying. A new instance has result
 * 0 and null message and data until the setters run, so readers must set values or null-check
 * before use. DataBean is a static nested class, so records can be created and held without an
 * outer instance.
 */
package com.pridevan.bean;

import java.util.List;

public class ResGetBookInfo {

    /**
     * Plain integer status with no constants or range checks attached; it reads 0 until setResult
     * is called, so an unset result cannot be told apart from a stored 0.
     */
    private int result;
    private String message;

    /**
     * Null until setData runs, and may also be set to an empty list or to null again; callers
     * iterating it must check for null first.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that sorts, adds or removes entries
     * changes this object's contents as well.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested record of 39 independent fields, each with a plain accessor pair; no field is
     * derived from another, so for example price and price_now are stored separately and nothing
     * here keeps them consistent.
     */
    public static class DataBean {
        /**
         * Field names keep their underscores and lower case as they stand; renaming a field also
         * renames its accessors and changes any name-based binding that relies on them.
         */
        private String url_info;
        private int item_id;
        private int participants;
        /**
         * isfavorite, isbrowsed, ispurchased and can_buy are ints, not booleans, so any value, not
         * only 0 or 1, can be stored and is returned unchanged.
         */
        private int isfavorite;
        private int usertime;
        private int favorites;
        private String title;
        private String subject_name;
        private String introduction_detailed;
        /**
         * price_now and price are independent ints with no unit or scale applied here; both read 0
         * when never set.
         */
        private int price_now;
        private int isbrowsed;
        private String imgurl_small;
        private int recommendedlevel;
        private int ispurchased;
        private int qualitylevel;
        /**
         * books_id, goods_id, item_id, subject_id and category_id are separate ints; nothing here
         * links them, so a record may carry any combination, including all zeros when unset.
         */
        private int books_id;
        /**
         * Stored as given; the list held in data is not sorted by this value anywhere in this
         * class.
         */
        private int sequence;
        private String isbn;
        private int can_buy;
        private String imgurl;
        private String books_title;
        private String books_name;
        /**
         * begintime and endtime are raw strings; this class neither parses them nor checks that
         * one comes before the other.
         */
        private String begintime;
        private int page_cnt;
        /**
         * Typed as Object, so it can hold any value or null; a reader must check its runtime type
         * before casting, or a ClassCastException follows.
         */
        private Object videourl;
        private String imgurl_big;
        private int price;
        private int starrating;
        private String goods_name;
        private String author_introduction;
        private int subject_id;
        private int item_type;
        private int goods_id;
        private String introduction;
        private int category_id;
        private String endtime;
        private String code;
        private String author;
        private String publisher;

        public String getUrl_info() {
            return url_info;
        }

        public void setUrl_info(String url_info) {
            this.url_info = url_info;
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

        public int getIsfavorite() {
            return isfavorite;
        }

        public void setIsfavorite(int isfavorite) {
            this.isfavorite = isfavorite;
        }

        public int getUsertime() {
            return usertime;
        }

        public void setUsertime(int usertime) {
            this.usertime = usertime;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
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

        public String getIntroduction_detailed() {
            return introduction_detailed;
        }

        public void setIntroduction_detailed(String introduction_detailed) {
            this.introduction_detailed = introduction_detailed;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public int getIsbrowsed() {
            return isbrowsed;
        }

        public void setIsbrowsed(int isbrowsed) {
            this.isbrowsed = isbrowsed;
        }

        public String getImgurl_small() {
            return imgurl_small;
        }

        public void setImgurl_small(String imgurl_small) {
            this.imgurl_small = imgurl_small;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public int getIspurchased() {
            return ispurchased;
        }

        public void setIspurchased(int ispurchased) {
            this.ispurchased = ispurchased;
        }

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public int getBooks_id() {
            return books_id;
        }

        public void setBooks_id(int books_id) {
            this.books_id = books_id;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getIsbn() {
            return isbn;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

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

        public String getBooks_title() {
            return books_title;
        }

        public void setBooks_title(String books_title) {
            this.books_title = books_title;
        }

        public String getBooks_name() {
            return books_name;
        }

        public void setBooks_name(String books_name) {
            this.books_name = books_name;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getPage_cnt() {
            return page_cnt;
        }

        public void setPage_cnt(int page_cnt) {
            this.page_cnt = page_cnt;
        }

        public Object getVideourl() {
            return videourl;
        }

        public void setVideourl(Object videourl) {
            this.videourl = videourl;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getAuthor_introduction() {
            return author_introduction;
        }

        public void setAuthor_introduction(String author_introduction) {
            this.author_introduction = author_introduction;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }
    }
}

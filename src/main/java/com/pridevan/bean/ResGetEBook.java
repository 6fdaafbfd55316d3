/*
 * Holds a result code, a message and a list of EbooklistBean entries, each a flat record of item
 * fields with one getter and setter per field that store and return values as given. Unlike the
 * entries in ResGetBookInfo and ResGetBooksList, these carry ebook_id and ebook_code instead of
 * books_id and code, plus section_cnt, bookurl, title_self, home_show and teachers. Nothing here
 * validates, copies or derives a value, and a new instance has result 0 and a null message and
 * list until the setters run.
 */
package com.pridevan.bean;

import java.util.List;

public class ResGetEBook {

    private String message;
    /**
     * Reads 0 until setResult runs, so an unset result cannot be told apart from a stored 0.
     */
    private int result;

    /**
     * Null until setEbooklist runs; callers that iterate it must check for null, and an empty list
     * is kept as is.
     */
    private List<EbooklistBean> ebooklist;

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
     * Returns the stored list itself rather than a copy, so changes a caller makes through it
     * alter this object.
     */
    public List<EbooklistBean> getEbooklist() {
        return ebooklist;
    }

    public void setEbooklist(List<EbooklistBean> ebooklist) {
        this.ebooklist = ebooklist;
    }

    /**
     * Does not implement Serializable, unlike ResGetBooksList.BookslistBean, so Java object
     * serialization of an entry throws NotSerializableException as the class stands.
     */
    public static class EbooklistBean {
        /**
         * home_show, isfavorite, isbrowsed, ispurchased and can_buy are ints, not booleans, so any
         * int is stored and returned unchanged.
         */
        private int home_show;
        private int recommendedlevel;
        private int participants;
        /**
         * Plain string; its form is not checked here, and it may be null when never set.
         */
        private String bookurl;
        private int usertime;
        private int favorites;
        private String title;
        private String subject_name;
        /**
         * title_self is kept apart from title and goods_name; none falls back to another when
         * null.
         */
        private String title_self;
        /**
         * endtime is declared before begintime, and both are raw strings that are neither parsed
         * nor compared here.
         */
        private String endtime;
        private int page_cnt;
        private int starrating;
        private String begintime;
        private int qualitylevel;
        private int item_type;
        /**
         * teachers and videourl are typed as Object, so either may hold any value or null; readers
         * must check the runtime type before casting to avoid a ClassCastException.
         */
        private Object teachers;
        private int subject_id;
        private int category_id;
        /**
         * section_cnt and page_cnt are independent counts; neither is derived from the other, and
         * both read 0 when unset.
         */
        private int section_cnt;
        private String introduction;
        private int item_id;
        private int goods_id;
        /**
         * price, price_old and price_now are three separate ints with no unit, scale or ordering
         * enforced here.
         */
        private int price;
        private int can_buy;
        /**
         * ebook_code is a String while ebook_id is an int; the two are set separately and nothing
         * here ties one to the other.
         */
        private String ebook_code;
        private int ebook_id;
        private String imgurl_big;
        private String author;
        private int isfavorite;
        private String publisher;
        private int isbrowsed;
        private int ispurchased;
        private int price_old;
        private int price_now;
        private String goods_name;
        private String imgurl;
        private String introduction_detailed;
        private String author_introduction;
        private Object videourl;

        public int getHome_show() {
            return home_show;
        }

        public void setHome_show(int home_show) {
            this.home_show = home_show;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public String getBookurl() {
            return bookurl;
        }

        public void setBookurl(String bookurl) {
            this.bookurl = bookurl;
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

        public String getTitle_self() {
            return title_self;
        }

        public void setTitle_self(String title_self) {
            this.title_self = title_self;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getPage_cnt() {
            return page_cnt;
        }

        public void setPage_cnt(int page_cnt) {
            this.page_cnt = page_cnt;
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

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public Object getTeachers() {
            return teachers;
        }

        public void setTeachers(Object teachers) {
            this.teachers = teachers;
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

        public int getSection_cnt() {
            return section_cnt;
        }

        public void setSection_cnt(int section_cnt) {
            this.section_cnt = section_cnt;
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

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getCan_buy() {
            return can_buy;
        }

        public void setCan_buy(int can_buy) {
            this.can_buy = can_buy;
        }

        public String getEbook_code() {
            return ebook_code;
        }

        public void setEbook_code(String ebook_code) {
            this.ebook_code = ebook_code;
        }

        public int getEbook_id() {
            return ebook_id;
        }

        public void setEbook_id(int ebook_id) {
            this.ebook_id = ebook_id;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getIsfavorite() {
            return isfavorite;
        }

        public void setIsfavorite(int isfavorite) {
            this.isfavorite = isfavorite;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public int getIsbrowsed() {
            return isbrowsed;
        }

        public void setIsbrowsed(int isbrowsed) {
            this.isbrowsed = isbrowsed;
        }

        public int getIspurchased() {
            return ispurchased;
        }

        public void setIspurchased(int ispurchased) {
            this.ispurchased = ispurchased;
        }

        public int getPrice_old() {
            return price_old;
        }

        public void setPrice_old(int price_old) {
            this.price_old = price_old;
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

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getIntroduction_detailed() {
            return introduction_detailed;
        }

        public void setIntroduction_detailed(String introduction_detailed) {
            this.introduction_detailed = introduction_detailed;
        }

        public String getAuthor_introduction() {
            return author_introduction;
        }

        public void setAuthor_introduction(String author_introduction) {
            this.author_introduction = author_introduction;
        }

        public Object getVideourl() {
            return videourl;
        }

        public void setVideourl(Object videourl) {
            this.videourl = videourl;
        }
    }
}

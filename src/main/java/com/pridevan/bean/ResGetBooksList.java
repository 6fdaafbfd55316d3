/*
 * Holds a result code, a message and a list of BookslistBean entries, each a flat set of item
 * fields reached through getter and setter pairs that store and return values unchanged. Only the
 * nested BookslistBean implements Serializable; the outer holder does not, so Java object
 * serialization can write single entries but not the holder itself. Fields start at 0 or null and
 * stay so until their setters run, and nothing validates, copies or derives any value.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

public class ResGetBooksList {

    private String message;
    /**
     * Reads 0 until setResult runs, so an unset result looks the same as a stored 0.
     */
    private int result;

    /**
     * Null until setBookslist runs; the reference is kept exactly as passed, so later changes the
     * caller makes to that list show up through getBookslist, and the reverse.
     */
    private List<BookslistBean> bookslist;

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

    public List<BookslistBean> getBookslist() {
        return bookslist;
    }

    public void setBookslist(List<BookslistBean> bookslist) {
        this.bookslist = bookslist;
    }

    /**
     * Declares no serialVersionUID, so the JVM computes one from the class structure; adding,
     * removing or retyping a field changes it, and entries serialized before such a change then
     * fail to deserialize.
     */
    public static class BookslistBean implements Serializable{
        /**
         * isfavorite, can_buy, ispurchased and isbrowsed are ints rather than booleans; any int is
         * accepted and returned unchanged.
         */
        private int isfavorite;
        private String isbn;
        /**
         * imgurl_small, imgurl and imgurl_big are separate strings; none falls back to another
         * when null.
         */
        private String imgurl_small;
        private int favorites;
        private String begintime;
        private int price;
        /**
         * price_old sits beside price and price_now, all plain ints with no unit or scale applied;
         * nothing here relates the three values or checks their order.
         */
        private int price_old;
        private int can_buy;
        private int ispurchased;
        private int qualitylevel;
        private String goods_name;
        private String books_name;
        private int item_type;
        private int isbrowsed;
        private String imgurl;
        /**
         * booksales, bookstock and booktype have no counterpart in ResGetBookInfo.DataBean, so
         * copying an entry field by field into a DataBean drops them.
         */
        private int booksales;
        private int category_id;
        /**
         * books_id, goods_id, item_id, subject_id and category_id are independent ints that all
         * read 0 when unset; nothing here checks that they belong together.
         */
        private int books_id;
        private String imgurl_big;
        private int goods_id;
        private int page_cnt;
        private int booktype;
        private String author;
        private int starrating;
        /**
         * Stored as given; no ordering of bookslist by this value happens in this class.
         */
        private int sequence;
        private int price_now;
        /**
         * begintime and endtime are raw strings; they are neither parsed nor compared here.
         */
        private String endtime;
        private String publisher;
        private int usertime;
        private int recommendedlevel;
        private int subject_id;
        private String url_info;
        private String introduction;
        private int item_id;
        private int participants;
        private String introduction_detailed;
        private int bookstock;
        private String subject_name;
        private String books_title;
        private String author_introduction;
        private String title;
        /**
         * Held as Object: for an entry to serialize, this must be null or refer to a Serializable
         * value, since writing an entry whose videourl holds a non-serializable object throws
         * NotSerializableException.
         */
        private Object videourl;
        private String code;

        /**
         * Accessors do not follow field order (qualitylevel first, price_old last), so look them
         * up by name rather than by position.
         */
        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public int getIsfavorite() {
            return isfavorite;
        }

        public void setIsfavorite(int isfavorite) {
            this.isfavorite = isfavorite;
        }

        public String getIsbn() {
            return isbn;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public String getImgurl_small() {
            return imgurl_small;
        }

        public void setImgurl_small(String imgurl_small) {
            this.imgurl_small = imgurl_small;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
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

        public int getIspurchased() {
            return ispurchased;
        }

        public void setIspurchased(int ispurchased) {
            this.ispurchased = ispurchased;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getBooks_name() {
            return books_name;
        }

        public void setBooks_name(String books_name) {
            this.books_name = books_name;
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

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getBooksales() {
            return booksales;
        }

        public void setBooksales(int booksales) {
            this.booksales = booksales;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getBooks_id() {
            return books_id;
        }

        public void setBooks_id(int books_id) {
            this.books_id = books_id;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getPage_cnt() {
            return page_cnt;
        }

        public void setPage_cnt(int page_cnt) {
            this.page_cnt = page_cnt;
        }

        public int getBooktype() {
            return booktype;
        }

        public void setBooktype(int booktype) {
            this.booktype = booktype;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public int getUsertime() {
            return usertime;
        }

        public void setUsertime(int usertime) {
            this.usertime = usertime;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getUrl_info() {
            return url_info;
        }

        public void setUrl_info(String url_info) {
            this.url_info = url_info;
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

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public String getIntroduction_detailed() {
            return introduction_detailed;
        }

        public void setIntroduction_detailed(String introduction_detailed) {
            this.introduction_detailed = introduction_detailed;
        }

        public int getBookstock() {
            return bookstock;
        }

        public void setBookstock(int bookstock) {
            this.bookstock = bookstock;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getBooks_title() {
            return books_title;
        }

        public void setBooks_title(String books_title) {
            this.books_title = books_title;
        }

        public String getAuthor_introduction() {
            return author_introduction;
        }

        public void setAuthor_introduction(String author_introduction) {
            this.author_introduction = author_introduction;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getVideourl() {
            return videourl;
        }

        public void setVideourl(Object videourl) {
            this.videourl = videourl;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getPrice_old() {
            return price_old;
        }

        public void setPrice_old(int price_old) {
            this.price_old = price_old;
        }
    }
}

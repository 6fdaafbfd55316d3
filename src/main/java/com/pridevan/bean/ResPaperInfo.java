/*
 * Holds one paper's details as a plain data object. The outer ResPaperInfo carries a message
 * string, an int result and one PaperinfoBean. That bean nests permission, category, subject and
 * paper-type objects, plus an untyped topic list. No method computes or checks anything: every
 * getter returns the field as last set, and every setter stores its argument unchanged, null
 * included. Unset int fields read as 0 and unset object fields as null, so a caller cannot tell a
 * zero that was set on purpose from a value that was never set. Access runs downward, as in
 * getPaperinfo().getPermission().getCando(), and each step can yield null.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Accessor names repeat the field names verbatim, underscores included (getGoods_name for
 * goods_name). Renaming a field without its getter and setter breaks the property pairing that
 * JavaBean-style tools rely on.
 */
public class ResPaperInfo {

    private String message;
    /**
     * Stays null until setPaperinfo is called; getPaperinfo does not create a bean, so chained
     * calls through it need a null check first.
     */
    private PaperinfoBean paperinfo;
    /**
     * A plain int defaulting to 0; nothing in this class gives particular result values a meaning
     * or reacts to them.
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

    public PaperinfoBean getPaperinfo() {
        return paperinfo;
    }

    public void setPaperinfo(PaperinfoBean paperinfo) {
        this.paperinfo = paperinfo;
    }

    /**
     * Being static, it can be built with new ResPaperInfo.PaperinfoBean() without an outer
     * instance. Its nested types are distinct classes from any same-named types declared
     * elsewhere.
     */
    public static class PaperinfoBean {
        /**
         * Both times are kept as raw strings; nothing here parses them or checks that begintime
         * comes before endtime.
         */
        private String begintime;
        private String endtime;
        private int goods_id;
        private String goods_name;
        private String imgurl;
        private String imgurl_big;
        private int item_id;
        private int item_type;
        private int paper_id;
        private PapertypeBean papertype;
        /**
         * price and price_now are independent ints; no code ties one to the other or rejects
         * negative values.
         */
        private int price;
        private int price_now;
        private int questioncnt;
        private int recommendedlevel;
        /**
         * Nothing enforces score_pass <= score_full, so a bean with score_full 100 and score_pass
         * 120 is stored as given.
         */
        private int score_full;
        private int score_pass;
        private int starrating;
        private String title;
        private String videourl;
        private int year;
        private PermissionBean permission;
        /**
         * These flags are ints rather than booleans and are never interpreted here, so any value
         * is kept, not just 0 or 1.
         */
        private int ispurchased;
        private int isbrowsed;
        private String introduction;
        private int isfavorited;
        private int limit_time;
        private String introduction_detailed;
        private int qualitylevel;
        private int favorites;
        private CategoryInfoBean categoryInfo;
        private SubjectInfoBean subjectInfo;
        /**
         * Because of the wildcard type, callers can read elements only as Object and cannot add
         * anything but null through this reference. Typed use needs a cast or a new list.
         */
        private List<?> topic_list;

        public PermissionBean getPermission() {
            return permission;
        }

        public void setPermission(PermissionBean permission) {
            this.permission = permission;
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

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public int getIsfavorited() {
            return isfavorited;
        }

        public void setIsfavorited(int isfavorited) {
            this.isfavorited = isfavorited;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public CategoryInfoBean getCategoryInfo() {
            return categoryInfo;
        }

        public void setCategoryInfo(CategoryInfoBean categoryInfo) {
            this.categoryInfo = categoryInfo;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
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

        public String getIntroduction_detailed() {
            return introduction_detailed;
        }

        public void setIntroduction_detailed(String introduction_detailed) {
            this.introduction_detailed = introduction_detailed;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public PapertypeBean getPapertype() {
            return papertype;
        }

        public void setPapertype(PapertypeBean papertype) {
            this.papertype = papertype;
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

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public SubjectInfoBean getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(SubjectInfoBean subjectInfo) {
            this.subjectInfo = subjectInfo;
        }

        public int getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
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

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getScore_full() {
            return score_full;
        }

        public void setScore_full(int score_full) {
            this.score_full = score_full;
        }

        public int getQuestioncnt() {
            return questioncnt;
        }

        public void setQuestioncnt(int questioncnt) {
            this.questioncnt = questioncnt;
        }

        public int getIspurchased() {
            return ispurchased;
        }

        public void setIspurchased(int ispurchased) {
            this.ispurchased = ispurchased;
        }

        public int getScore_pass() {
            return score_pass;
        }

        public void setScore_pass(int score_pass) {
            this.score_pass = score_pass;
        }

        public int getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(int limit_time) {
            this.limit_time = limit_time;
        }

        /**
         * Returns the very list object that was set, not a copy, so changes made through it are
         * seen by every holder of this bean.
         */
        public List<?> getTopic_list() {
            return topic_list;
        }

        public void setTopic_list(List<?> topic_list) {
            this.topic_list = topic_list;
        }

        /**
         * Its subject_name field is declared below the accessors that use it. Field order in
         * source has no effect in Java, so moving it changes nothing.
         */
        public static class SubjectInfoBean {
            private int category_id;
            private int goods_for_paper_permission;
            private int subject_id;

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public int getGoods_for_paper_permission() {
                return goods_for_paper_permission;
            }

            public void setGoods_for_paper_permission(int goods_for_paper_permission) {
                this.goods_for_paper_permission = goods_for_paper_permission;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            private String subject_name;

            public int getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }
        }

        /**
         * Has no fields, so an instance carries no data; the only thing getPapertype can tell a
         * caller is whether the value is null.
         */
        public static class PapertypeBean {
        }

        /**
         * category_name is declared after its accessors, which is legal Java and does not affect
         * behaviour.
         */
        public static class CategoryInfoBean {
            private int category_id;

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

            private String category_name;

        }

        /**
         * All five permission values are unchecked ints. A bean whose setters were never called
         * reports 0 for each, exactly as if 0 had been set.
         */
        public static class PermissionBean {
            private int cando;
            private int canlook_analysis_txt;
            private int canlook_analysis_video;
            private int canlook_answer;
            private int canlook_score;

            public int getCanlook_analysis_video() {
                return canlook_analysis_video;
            }

            public void setCanlook_analysis_video(int canlook_analysis_video) {
                this.canlook_analysis_video = canlook_analysis_video;
            }

            public int getCanlook_analysis_txt() {
                return canlook_analysis_txt;
            }

            public void setCanlook_analysis_txt(int canlook_analysis_txt) {
                this.canlook_analysis_txt = canlook_analysis_txt;
            }

            public int getCando() {
                return cando;
            }

            public void setCando(int cando) {
                this.cando = cando;
            }

            public int getCanlook_score() {
                return canlook_score;
            }

            public void setCanlook_score(int canlook_score) {
                this.canlook_score = canlook_score;
            }

            public int getCanlook_answer() {
                return canlook_answer;
            }

            public void setCanlook_answer(int canlook_answer) {
                this.canlook_answer = canlook_answer;
            }
        }
    }
}

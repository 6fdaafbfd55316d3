/*
 * Holds one page of paper listings as a plain data object. ResPaperList carries a message, a
 * result, a page number, an unpaged total and a list of PaperListBean entries. Each entry nests
 * its own category, permission, subject and paper-type objects. Methods only store and return
 * fields; nothing computes, validates or relates them, so page and totalnumnotpaged need not match
 * the list's size. The nested types are separate classes from the like-named ones inside
 * ResPaperInfo.PaperinfoBean, so moving data between them means copying field by field. Unset int
 * fields read as 0 and unset object fields as null.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Each getter and setter name mirrors its field name exactly, underscores included
 * (getTotalnumnotpaged for totalnumnotpaged). Keep them in step when renaming, or JavaBean-style
 * property access stops pairing them.
 */
public class ResPaperList {

    private String message;
    private int result;
    /**
     * page and totalnumnotpaged are set independently of paperList. For example, a bean may hold
     * page 2, totalnumnotpaged 45 and a list of 10 entries, and nothing here checks that these
     * agree.
     */
    private int page;
    private int totalnumnotpaged;
    /**
     * Stays null until set, which a caller must tell apart from an empty list. getPaperList
     * returns this stored list itself, so edits through it change this bean.
     */
    private List<PaperListBean> paperList;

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

    public List<PaperListBean> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<PaperListBean> paperList) {
        this.paperList = paperList;
    }

    /**
     * Repeats every field of ResPaperInfo.PaperinfoBean and adds favorablerate and participants.
     * It is still a distinct type, so an instance of one cannot be passed where the other is
     * expected.
     */
    public static class PaperListBean {
        /**
         * Both times stay raw strings; no parsing, format check or ordering between begintime and
         * endtime happens here.
         */
        private String begintime;
        private String endtime;
        /**
         * favorablerate and participants are plain ints with no range check; negative or very
         * large values are stored as given.
         */
        private int favorablerate;
        private int goods_id;
        private String goods_name;
        private String imgurl;
        private String imgurl_big;
        private int item_id;
        private int item_type;
        private int paper_id;
        private PapertypeBean papertype;
        private int participants;
        /**
         * price and price_now are set independently, and nothing requires price_now to be at most
         * price or non-negative.
         */
        private int price;
        private int price_now;
        private int questioncnt;
        private int recommendedlevel;
        /**
         * No check keeps score_pass within score_full; for example, 60 and 50 are accepted
         * together.
         */
        private int score_full;
        private int score_pass;
        private int starrating;
        private String title;
        private String videourl;
        private int year;
        private PermissionBean permission;
        /**
         * These status fields are ints, not booleans, and this class never reads them, so values
         * other than 0 or 1 pass through untouched.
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
         * The wildcard type lets callers read elements only as Object and add nothing but null
         * through this reference.
         */
        private List<?> topic_list;

        public int getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(int limit_time) {
            this.limit_time = limit_time;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
        }

        public PapertypeBean getPapertype() {
            return papertype;
        }

        public void setPapertype(PapertypeBean papertype) {
            this.papertype = papertype;
        }

        public SubjectInfoBean getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(SubjectInfoBean subjectInfo) {
            this.subjectInfo = subjectInfo;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public void setImgurl_big(String imgurl_big) {
            this.imgurl_big = imgurl_big;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public int getScore_pass() {
            return score_pass;
        }

        public void setScore_pass(int score_pass) {
            this.score_pass = score_pass;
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

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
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

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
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

        public PermissionBean getPermission() {
            return permission;
        }

        public void setPermission(PermissionBean permission) {
            this.permission = permission;
        }

        public int getIspurchased() {
            return ispurchased;
        }

        public void setIspurchased(int ispurchased) {
            this.ispurchased = ispurchased;
        }

        public int getIsfavorited() {
            return isfavorited;
        }

        public void setIsfavorited(int isfavorited) {
            this.isfavorited = isfavorited;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getFavorablerate() {
            return favorablerate;
        }

        public void setFavorablerate(int favorablerate) {
            this.favorablerate = favorablerate;
        }

        public CategoryInfoBean getCategoryInfo() {
            return categoryInfo;
        }

        public void setCategoryInfo(CategoryInfoBean categoryInfo) {
            this.categoryInfo = categoryInfo;
        }

        public int getScore_full() {
            return score_full;
        }

        public void setScore_full(int score_full) {
            this.score_full = score_full;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public int getQuestioncnt() {
            return questioncnt;
        }

        public void setQuestioncnt(int questioncnt) {
            this.questioncnt = questioncnt;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getIsbrowsed() {
            return isbrowsed;
        }

        public void setIsbrowsed(int isbrowsed) {
            this.isbrowsed = isbrowsed;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        /**
         * Hands back the list that was set, not a copy, so the caller and this bean share one
         * list.
         */
        public List<?> getTopic_list() {
            return topic_list;
        }

        public void setTopic_list(List<?> topic_list) {
            this.topic_list = topic_list;
        }

        /**
         * Separate from ResPaperInfo.PaperinfoBean.CategoryInfoBean despite identical fields, so
         * values have to be copied across rather than assigned.
         */
        public static class CategoryInfoBean {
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
         * Five unchecked int permissions. An entry whose permission bean was never set returns
         * null from getPermission, so read these only after a null check.
         */
        public static class PermissionBean {
            private int cando;
            private int canlook_analysis_txt;
            private int canlook_analysis_video;
            private int canlook_answer;
            private int canlook_score;

            public int getCanlook_answer() {
                return canlook_answer;
            }

            public void setCanlook_answer(int canlook_answer) {
                this.canlook_answer = canlook_answer;
            }

            public int getCanlook_score() {
                return canlook_score;
            }

            public void setCanlook_score(int canlook_score) {
                this.canlook_score = canlook_score;
            }

            public int getCando() {
                return cando;
            }

            public void setCando(int cando) {
                this.cando = cando;
            }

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
        }

        /**
         * Three of its fields are declared after their accessors; where a field sits in the class
         * body does not change behaviour.
         */
        public static class SubjectInfoBean {
            private int category_id;

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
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

            private int subject_id;

            public int getGoods_for_paper_permission() {
                return goods_for_paper_permission;
            }

            public void setGoods_for_paper_permission(int goods_for_paper_permission) {
                this.goods_for_paper_permission = goods_for_paper_permission;
            }

            private int goods_for_paper_permission;
        }

        /**
         * Declares no fields, so a non-null instance carries no information beyond its own
         * presence.
         */
        public static class PapertypeBean {
        }
    }
}

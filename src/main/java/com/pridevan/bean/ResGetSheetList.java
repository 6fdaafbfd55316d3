/*
 * Holds a response made of a message, an int result code, an unpaged total and a list of entries,
 * each entry pairing a PaperinfoBean with a SheetinfoBean. The nested static classes form a tree
 * of plain holders: SheetinfoBean carries a list of ResultCntBean rows, and PaperinfoBean carries
 * one PermissionBean, CategoryInfoBean, PapertypeBean and SubjectInfoBean. Each field has a getter
 * that returns it and a setter that replaces it, with no checks, copies or derived values, so
 * objects can be filled in any order and read back exactly as set. Unset fields stay at the Java
 * defaults of 0, 0.0 or null.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * The top-level holder; nothing here reads or combines its fields, so any meaning of result or
 * message lives with whoever fills and reads the object.
 */
public class ResGetSheetList {


    private String message;
    /**
     * Kept as a bare int with no range check; any value set is returned unchanged, and an unset
     * result reads as 0, which cannot be told apart from an explicit 0.
     */
    private int result;
    /**
     * Stored independently of sheetlist and never derived from it, so a list of 10 entries may sit
     * beside a total of 57; nothing here keeps the two consistent.
     */
    private int totalnumnotpaged;
    /**
     * Null until setSheetlist is called, so readers must handle null as well as an empty list.
     */
    private List<SheetlistBean> sheetlist;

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
     * Returns the stored reference itself, not a copy, so changes a caller makes to the returned
     * list are visible through this object.
     */
    public List<SheetlistBean> getSheetlist() {
        return sheetlist;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that same list show up
     * here, and passing null simply clears the field.
     */
    public void setSheetlist(List<SheetlistBean> sheetlist) {
        this.sheetlist = sheetlist;
    }

    /**
     * One entry of the list; paperinfo and sheetinfo are set separately, so either may be null
     * while the other is filled.
     */
    public static class SheetlistBean {

        private PaperinfoBean paperinfo;
        private SheetinfoBean sheetinfo;

        public PaperinfoBean getPaperinfo() {
            return paperinfo;
        }

        public void setPaperinfo(PaperinfoBean paperinfo) {
            this.paperinfo = paperinfo;
        }

        public SheetinfoBean getSheetinfo() {
            return sheetinfo;
        }

        public void setSheetinfo(SheetinfoBean sheetinfo) {
            this.sheetinfo = sheetinfo;
        }

        /**
         * Per-entry record of numeric counters, ids and strings plus a list of per-type counts;
         * none of the values are computed or checked against each other.
         */
        public static class SheetinfoBean {

            /**
             * Free text with no fixed set of values enforced here.
             */
            private String answer_type;
            /**
             * No rule ties question_cnt and answered_cnt together; answered_cnt may exceed
             * question_cnt and both may be negative, since the setters accept any int.
             */
            private int question_cnt;
            private int timeused;
            private int answered_cnt;
            /**
             * An int rather than a boolean, with no range check, so values other than 0 and 1 are
             * kept as given.
             */
            private int isfinish;
            private int sheet_id;
            /**
             * Separate from the paper_id held in PaperinfoBean; nothing here keeps the two equal
             * within one SheetlistBean.
             */
            private int paper_id;
            /**
             * Held as plain text; nothing here parses or checks its format.
             */
            private String lasttime;
            private int user_id;
            /**
             * A double, unlike the int score fields in PaperinfoBean; comparing it to one of them
             * widens the int, so 59.5 against a pass mark of 60 compares 59.5 < 60.0 and is less.
             */
            private double total_score;
            private int last_question;
            /**
             * An int, so it cannot hold a fractional value such as 87.5; no range such as 0 to 100
             * is enforced.
             */
            private int accuracy;

            public String getAnswer_type() {
                return answer_type;
            }

            public void setAnswer_type(String answer_type) {
                this.answer_type = answer_type;
            }

            public int getQuestion_cnt() {
                return question_cnt;
            }

            public void setQuestion_cnt(int question_cnt) {
                this.question_cnt = question_cnt;
            }

            public int getTimeused() {
                return timeused;
            }

            public void setTimeused(int timeused) {
                this.timeused = timeused;
            }

            public int getAnswered_cnt() {
                return answered_cnt;
            }

            public void setAnswered_cnt(int answered_cnt) {
                this.answered_cnt = answered_cnt;
            }

            public int getIsfinish() {
                return isfinish;
            }

            public void setIsfinish(int isfinish) {
                this.isfinish = isfinish;
            }

            public int getSheet_id() {
                return sheet_id;
            }

            public void setSheet_id(int sheet_id) {
                this.sheet_id = sheet_id;
            }

            public int getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(int paper_id) {
                this.paper_id = paper_id;
            }

            public String getLasttime() {
                return lasttime;
            }

            public void setLasttime(String lasttime) {
                this.lasttime = lasttime;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public double getTotal_score() {
                return total_score;
            }

            public void setTotal_score(double total_score) {
                this.total_score = total_score;
            }

            public int getLast_question() {
                return last_question;
            }

            public void setLast_question(int last_question) {
                this.last_question = last_question;
            }

            public int getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(int accuracy) {
                this.accuracy = accuracy;
            }

            /**
             * Reads result_cnt, which is declared further down; Java allows a method to use a
             * field declared later in the class body.
             */
            public List<ResultCntBean> getResult_cnt() {
                return result_cnt;
            }

            /**
             * Stores the caller's list reference as is; null is accepted and clears the field.
             */
            public void setResult_cnt(List<ResultCntBean> result_cnt) {
                this.result_cnt = result_cnt;
            }

            /**
             * Declared after its accessors, which changes nothing at run time; it starts as null
             * until setResult_cnt is called.
             */
            private List<ResultCntBean> result_cnt;

            /**
             * One row of counts tied to a questiontype string. Nothing checks cnt_right against
             * cnt_all, and any ratio must be computed by the caller: with cnt_right 3 and cnt_all
             * 4, int division 3 / 4 gives 0, while 3.0 / 4 gives 0.75; with cnt_all 0, int
             * division throws ArithmeticException and double division gives NaN or Infinity.
             */
            public static class ResultCntBean {

                private int cnt_right;
                private String questiontype;
                private int cnt_all;

                public int getCnt_right() {
                    return cnt_right;
                }

                public void setCnt_right(int cnt_right) {
                    this.cnt_right = cnt_right;
                }

                public String getQuestiontype() {
                    return questiontype;
                }

                public void setQuestiontype(String questiontype) {
                    this.questiontype = questiontype;
                }

                public int getCnt_all() {
                    return cnt_all;
                }

                public void setCnt_all(int cnt_all) {
                    this.cnt_all = cnt_all;
                }
            }
        }

        /**
         * Descriptive record for one entry, mixing ints, strings, one Object, one wildcard list
         * and four nested holders; every nested holder is null until set.
         */
        public static class PaperinfoBean {

            /**
             * price and price_now are independent ints; nothing here compares them or derives one
             * from the other.
             */
            private int price;
            private int qualitylevel;
            /**
             * ispurchased and can_buy are stored separately as ints with no range check, and no
             * logic here relates them.
             */
            private int ispurchased;
            private int starrating;
            private String goods_name;
            private String introduction;
            /**
             * Independent of SheetinfoBean's paper_id; equality between them is not enforced by
             * this code.
             */
            private int paper_id;
            /**
             * A bare int; no unit or range is defined or checked here.
             */
            private int limit_time;
            private String endtime;
            private int course_id;
            private int participants;
            /**
             * Null until setPermission is called, so callers reading permission flags must guard
             * against a missing PermissionBean.
             */
            private PermissionBean permission;
            private String imgurl_big;
            private String imgurl;
            private int can_buy;
            /**
             * Typed Object, so it accepts and returns any value unchanged; callers need an
             * instanceof check before casting, or a wrong cast throws ClassCastException.
             */
            private Object videourl;
            private int state;
            private String title;
            /**
             * CategoryInfoBean has its own category_id, and SubjectInfoBean holds another; nothing
             * here keeps them in step.
             */
            private CategoryInfoBean categoryInfo;
            private String begintime;
            /**
             * score_pass and score_full are independent ints; no check keeps score_pass at or
             * below score_full.
             */
            private int score_pass;
            private int price_now;
            private int favorites;
            private int score_full;
            private int isfavorited;
            /**
             * Separate from SheetinfoBean's question_cnt; the two may differ and nothing
             * reconciles them.
             */
            private int questioncnt;
            private int usertime;
            private int item_type;
            private int item_id;
            private int isbrowsed;
            private PapertypeBean papertype;
            private int goods_id;
            private int recommendedlevel;
            private int year;
            private SubjectInfoBean subjectInfo;
            /**
             * Declared as List<?>, so elements can be read only as Object, and nothing but null
             * can be added through this type.
             */
            private List<?> topic_list;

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

            public int getIspurchased() {
                return ispurchased;
            }

            public void setIspurchased(int ispurchased) {
                this.ispurchased = ispurchased;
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

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public int getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(int paper_id) {
                this.paper_id = paper_id;
            }

            public int getLimit_time() {
                return limit_time;
            }

            public void setLimit_time(int limit_time) {
                this.limit_time = limit_time;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public int getCourse_id() {
                return course_id;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public int getParticipants() {
                return participants;
            }

            public void setParticipants(int participants) {
                this.participants = participants;
            }

            public PermissionBean getPermission() {
                return permission;
            }

            public void setPermission(PermissionBean permission) {
                this.permission = permission;
            }

            public String getImgurl_big() {
                return imgurl_big;
            }

            public void setImgurl_big(String imgurl_big) {
                this.imgurl_big = imgurl_big;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public int getCan_buy() {
                return can_buy;
            }

            public void setCan_buy(int can_buy) {
                this.can_buy = can_buy;
            }

            public Object getVideourl() {
                return videourl;
            }

            public void setVideourl(Object videourl) {
                this.videourl = videourl;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public CategoryInfoBean getCategoryInfo() {
                return categoryInfo;
            }

            public void setCategoryInfo(CategoryInfoBean categoryInfo) {
                this.categoryInfo = categoryInfo;
            }

            public String getBegintime() {
                return begintime;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public int getScore_pass() {
                return score_pass;
            }

            public void setScore_pass(int score_pass) {
                this.score_pass = score_pass;
            }

            public int getPrice_now() {
                return price_now;
            }

            public void setPrice_now(int price_now) {
                this.price_now = price_now;
            }

            public int getFavorites() {
                return favorites;
            }

            public void setFavorites(int favorites) {
                this.favorites = favorites;
            }

            public int getScore_full() {
                return score_full;
            }

            public void setScore_full(int score_full) {
                this.score_full = score_full;
            }

            public int getIsfavorited() {
                return isfavorited;
            }

            public void setIsfavorited(int isfavorited) {
                this.isfavorited = isfavorited;
            }

            public int getQuestioncnt() {
                return questioncnt;
            }

            public void setQuestioncnt(int questioncnt) {
                this.questioncnt = questioncnt;
            }

            public int getUsertime() {
                return usertime;
            }

            public void setUsertime(int usertime) {
                this.usertime = usertime;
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

            public int getIsbrowsed() {
                return isbrowsed;
            }

            public void setIsbrowsed(int isbrowsed) {
                this.isbrowsed = isbrowsed;
            }

            public PapertypeBean getPapertype() {
                return papertype;
            }

            public void setPapertype(PapertypeBean papertype) {
                this.papertype = papertype;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getRecommendedlevel() {
                return recommendedlevel;
            }

            public void setRecommendedlevel(int recommendedlevel) {
                this.recommendedlevel = recommendedlevel;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public SubjectInfoBean getSubjectInfo() {
                return subjectInfo;
            }

            public void setSubjectInfo(SubjectInfoBean subjectInfo) {
                this.subjectInfo = subjectInfo;
            }

            /**
             * Returns the stored wildcard list reference itself; callers must cast elements after
             * checking their type.
             */
            public List<?> getTopic_list() {
                return topic_list;
            }

            /**
             * Accepts a list of any element type, such as List<String> or List<Integer>, and
             * stores the reference without copying.
             */
            public void setTopic_list(List<?> topic_list) {
                this.topic_list = topic_list;
            }

            /**
             * Six independent int values with no combined logic; an unset value reads as 0 and
             * cannot be told apart from one explicitly set to 0.
             */
            public static class PermissionBean {

                private int cando;
                private int canlook_analysis_txt;
                private int cando_SectionExam;
                private int canlook_analysis_video;
                private int canlook_answer;
                private int canlook_score;

                public int getCanlook_answer() {
                    return canlook_answer;
                }

                public void setCanlook_answer(int canlook_answer) {
                    this.canlook_answer = canlook_answer;
                }

                public int getCando() {
                    return cando;
                }

                public void setCando(int cando) {
                    this.cando = cando;
                }

                public int getCanlook_analysis_txt() {
                    return canlook_analysis_txt;
                }

                public void setCanlook_analysis_txt(int canlook_analysis_txt) {
                    this.canlook_analysis_txt = canlook_analysis_txt;
                }

                public int getCando_SectionExam() {
                    return cando_SectionExam;
                }

                public void setCando_SectionExam(int cando_SectionExam) {
                    this.cando_SectionExam = cando_SectionExam;
                }

                public int getCanlook_analysis_video() {
                    return canlook_analysis_video;
                }

                public void setCanlook_analysis_video(int canlook_analysis_video) {
                    this.canlook_analysis_video = canlook_analysis_video;
                }

                public int getCanlook_score() {
                    return canlook_score;
                }

                public void setCanlook_score(int canlook_score) {
                    this.canlook_score = canlook_score;
                }
            }

            /**
             * Id and name pair with no link enforced between them.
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
             * Name and id pair; nothing checks that the name matches the id.
             */
            public static class PapertypeBean {

                private String papertype_name;
                private int papertype_id;

                public String getPapertype_name() {
                    return papertype_name;
                }

                public void setPapertype_name(String papertype_name) {
                    this.papertype_name = papertype_name;
                }

                public int getPapertype_id() {
                    return papertype_id;
                }

                public void setPapertype_id(int papertype_id) {
                    this.papertype_id = papertype_id;
                }
            }

            /**
             * Carries its own category_id, which may differ from PaperinfoBean's
             * CategoryInfoBean.category_id since neither is updated from the other.
             */
            public static class SubjectInfoBean {

                private int category_id;
                /**
                 * A bare int with no link to the values held in PermissionBean.
                 */
                private int goods_for_paper_permission;
                private int subject_id;
                private String subject_name;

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
            }
        }
    }
}

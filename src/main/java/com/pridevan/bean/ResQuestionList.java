/*
 * Carries one nested response as plain mutable beans: a top-level message and result code wrap a
 * SheetinfoBean, which holds sheet-wide counters and scores plus a list of TopiclistBean entries;
 * each of those holds its own list of QuestionListBean, and each question holds its choices, an
 * AnalysisBean and category and subject records. Data enters only through setters and leaves
 * unchanged through getters, so no call order is required and nothing here computes, validates or
 * cross-checks a value. Fields never set keep Java defaults: 0 for int, 0.0 for double and null
 * for String, Object, List and bean references.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or renaming a field or non-private method changes it and makes
 * previously serialized instances fail to read back with InvalidClassException. The same holds for
 * every nested bean below.
 */
public class ResQuestionList implements Serializable{

    /**
     * Free text paired with result; stored exactly as set, null included.
     */
    private String message;
    /**
     * Plain int code with no allowed range enforced here; an instance that was never populated
     * reads 0, which callers cannot tell apart from an explicit 0.
     */
    private int result;
    /**
     * Root of the nested data and null until setSheetinfo is called, so a chain such as
     * getSheetinfo().getTopiclist() throws NullPointerException on an unpopulated instance unless
     * each level is checked.
     */
    private SheetinfoBean sheetinfo;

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

    public SheetinfoBean getSheetinfo() {
        return sheetinfo;
    }

    public void setSheetinfo(SheetinfoBean sheetinfo) {
        this.sheetinfo = sheetinfo;
    }

    /**
     * Sheet-level summary plus the topic tree; static, so it holds no hidden reference to an
     * enclosing ResQuestionList and can be created and serialized on its own.
     */
    public static class SheetinfoBean implements Serializable {

        /**
         * Kept as a raw String; no set of accepted values is checked here.
         */
        private String answer_type;
        /**
         * Stored independently of topiclist and of the question lists inside it; nothing keeps
         * this count equal to the number of QuestionListBean entries actually present, so loops
         * over questions must use the list sizes, not this value.
         */
        private int question_cnt;
        /**
         * Plain int with no unit or bound enforced by this class.
         */
        private int timeused;
        /**
         * Like question_cnt, not derived from the answers in the tree; a sheet may report 3 here
         * while every user_answer below is null, because no code links them.
         */
        private int answered_cnt;
        /**
         * Held as an int rather than a boolean, so any int value is accepted; nothing restricts it
         * to 0 or 1.
         */
        private int isfinish;
        /**
         * Int identifier; no uniqueness or positivity is enforced here.
         */
        private int sheet_id;
        /**
         * Separate from the paper_id on each TopiclistBean; the two are not compared or
         * synchronized anywhere in this file.
         */
        private int paper_id;
        /**
         * Time kept as unparsed text; callers that need ordering or arithmetic must parse it
         * themselves.
         */
        private String lasttime;
        /**
         * Int identifier stored as given; not checked against anything else in the tree.
         */
        private int user_id;
        /**
         * Double, unlike the int accuracy, so a fractional total such as 7.5 survives; it is not
         * recomputed from the per-question score_got values.
         */
        private double total_score;
        private int last_question;
        /**
         * Int, so a caller that computes a ratio, for example 2 of 3 correct, must round before
         * setting; nothing here derives it.
         */
        private int accuracy;
        /**
         * Topics in the order the setter received; nothing sorts them by each entry's sequence.
         */
        private List<TopiclistBean> topiclist;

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
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this bean.
         */
        public List<TopiclistBean> getTopiclist() {
            return topiclist;
        }

        /**
         * Stores the reference as passed; for Java serialization to succeed, the list
         * implementation and every element in it must be serializable.
         */
        public void setTopiclist(List<TopiclistBean> topiclist) {
            this.topiclist = topiclist;
        }

        /**
         * One topic entry with its display, pricing and status fields and its own question list;
         * static nested, so it carries no reference to the SheetinfoBean that lists it.
         */
        public static class TopiclistBean implements Serializable {

            private String begintime;
            private int starrating;
            private int can_buy;
            private String title;
            /**
             * begintime and endtime are unparsed Strings here; this class never compares them, so
             * an end before the begin is accepted.
             */
            private String endtime;
            private int favorites;
            private String imgurl;
            /**
             * Both price and price_now are int, so amounts are whole units of whatever the caller
             * uses; no relation between the two is enforced.
             */
            private int price;
            private int topic_id;
            /**
             * Held as a plain int; this class neither reads nor constrains becase.
             */
            private int becase;
            private String imgurl_big;
            /**
             * Int flag, not boolean, so any int is accepted; QuestionListBean and AnalysisBean
             * each keep their own isfavorited, unlinked to this one.
             */
            private int isfavorited;
            private int price_now;
            private int qualitylevel;
            private int goods_id;
            private String goods_name;
            private String case_info;
            /**
             * Declared as Object, so any runtime type can be stored; its getter needs a cast, and
             * Java serialization throws NotSerializableException if the stored value's class is
             * not serializable.
             */
            private Object videourl;
            /**
             * Uses CategoryInfoBean, while QuestionListBean uses CategoryInfoBeanX; the two types
             * have the same fields but are distinct, so an instance of one cannot be assigned to
             * the other's field without copying.
             */
            private CategoryInfoBean categoryInfo;
            private String introduction;
            private int participants;
            private int ispurchased;
            /**
             * Same split as categoryInfo: SubjectInfoBean here versus SubjectInfoBeanX in
             * QuestionListBean, with matching fields but no shared type.
             */
            private SubjectInfoBean subjectInfo;
            private int paper_id;
            private int isbrowsed;
            private int recommendedlevel;
            private int usertime;
            private int item_type;
            /**
             * Nested questions for this topic; null until set and handed out by reference from
             * getQuestion_list.
             */
            private List<QuestionListBean> question_list;
            /**
             * Separate from question_list.size() and not kept in step with it.
             */
            private int questioncnt;
            /**
             * Stored only; the order of topiclist is whatever the caller supplied, regardless of
             * this value.
             */
            private int sequence;
            private int item_id;

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getCase_info() {
                return case_info;
            }

            public void setCase_info(String case_info) {
                this.case_info = case_info;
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

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public int getParticipants() {
                return participants;
            }

            public void setParticipants(int participants) {
                this.participants = participants;
            }

            public int getQualitylevel() {
                return qualitylevel;
            }

            public void setQualitylevel(int qualitylevel) {
                this.qualitylevel = qualitylevel;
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

            /**
             * Returns the raw Object; callers must check its type before casting, because nothing
             * here limits what setVideourl stored.
             */
            public Object getVideourl() {
                return videourl;
            }

            public void setVideourl(Object videourl) {
                this.videourl = videourl;
            }

            public int getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(int topic_id) {
                this.topic_id = topic_id;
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

            public int getQuestioncnt() {
                return questioncnt;
            }

            public void setQuestioncnt(int questioncnt) {
                this.questioncnt = questioncnt;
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

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public int getIsbrowsed() {
                return isbrowsed;
            }

            public void setIsbrowsed(int isbrowsed) {
                this.isbrowsed = isbrowsed;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getBecase() {
                return becase;
            }

            public void setBecase(int becase) {
                this.becase = becase;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getIsfavorited() {
                return isfavorited;
            }

            public void setIsfavorited(int isfavorited) {
                this.isfavorited = isfavorited;
            }

            public SubjectInfoBean getSubjectInfo() {
                return subjectInfo;
            }

            public void setSubjectInfo(SubjectInfoBean subjectInfo) {
                this.subjectInfo = subjectInfo;
            }

            /**
             * Live reference; changes to the returned list are visible through this bean and
             * serialize with it.
             */
            public List<QuestionListBean> getQuestion_list() {
                return question_list;
            }

            public void setQuestion_list(List<QuestionListBean> question_list) {
                this.question_list = question_list;
            }

            /**
             * Category id and name pair attached to a topic; same shape as CategoryInfoBeanX but a
             * separate type.
             */
            public static class CategoryInfoBean implements Serializable {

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
             * Subject record for a topic; its fields mirror SubjectInfoBeanX, and category_id here
             * is not checked against the topic's CategoryInfoBean.
             */
            public static class SubjectInfoBean implements Serializable {

                /**
                 * Int with no enforced range; this class does not interpret it.
                 */
                private int goods_for_paper_permission;
                private int subject_id;
                private String subject_name;
                private int category_id;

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

            /**
             * One question with its stem, scoring, expected and user answers, analysis and choice
             * list; static nested, so it can exist without a TopiclistBean.
             */
            public static class QuestionListBean implements Serializable{

                /**
                 * Kept apart from sequence; the two are set independently and nothing requires
                 * them to match.
                 */
                private int question_no;
                private String questiontype;
                private int sequence;
                /**
                 * Int held without interpretation; nothing here uses it to compare user_answer
                 * with rightanswer.
                 */
                private int rightmethod;
                private int topic_id;
                private CategoryInfoBeanX categoryInfo;
                /**
                 * Object rather than String, so callers must inspect the runtime type before
                 * comparing it with the String rightanswer; null when no answer was set.
                 */
                private Object user_answer;
                /**
                 * Question text kept as a raw String; no escaping or formatting is applied.
                 */
                private String stems;
                private int question_id;
                /**
                 * Object like user_answer; any value stored must be serializable for the bean to
                 * serialize.
                 */
                private Object remark;
                /**
                 * score, score_got and partmarks are all double and independent; score 2.0 with
                 * score_got 3.0 is accepted, since no bound or sum is checked here.
                 */
                private double score;
                private double score_got;
                /**
                 * Expected answer as a String; this class compares it with nothing.
                 */
                private String rightanswer;
                /**
                 * Null until set; holds its own question_id, which is not checked against this
                 * question's question_id.
                 */
                private AnalysisBean analysis;
                private int isfavorited;
                private SubjectInfoBeanX subjectInfo;
                private double partmarks;

                public int getQuestion_no() {
                    return question_no;
                }

                public void setQuestion_no(int question_no) {
                    this.question_no = question_no;
                }

                public int getSequence() {
                    return sequence;
                }

                public void setSequence(int sequence) {
                    this.sequence = sequence;
                }

                public int getRightmethod() {
                    return rightmethod;
                }

                public void setRightmethod(int rightmethod) {
                    this.rightmethod = rightmethod;
                }

                public CategoryInfoBeanX getCategoryInfo() {
                    return categoryInfo;
                }

                public void setCategoryInfo(CategoryInfoBeanX categoryInfo) {
                    this.categoryInfo = categoryInfo;
                }

                /**
                 * Returns the stored Object as is; typed use needs a cast.
                 */
                public Object getUser_answer() {
                    return user_answer;
                }

                public void setUser_answer(Object user_answer) {
                    this.user_answer = user_answer;
                }

                public String getStems() {
                    return stems;
                }

                public void setStems(String stems) {
                    this.stems = stems;
                }

                public Object getRemark() {
                    return remark;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public AnalysisBean getAnalysis() {
                    return analysis;
                }

                public void setAnalysis(AnalysisBean analysis) {
                    this.analysis = analysis;
                }

                public String getRightanswer() {
                    return rightanswer;
                }

                public void setRightanswer(String rightanswer) {
                    this.rightanswer = rightanswer;
                }

                public double getPartmarks() {
                    return partmarks;
                }

                public void setPartmarks(double partmarks) {
                    this.partmarks = partmarks;
                }

                public int getQuestion_id() {
                    return question_id;
                }

                public void setQuestion_id(int question_id) {
                    this.question_id = question_id;
                }

                public int getIsfavorited() {
                    return isfavorited;
                }

                public void setIsfavorited(int isfavorited) {
                    this.isfavorited = isfavorited;
                }

                public String getQuestiontype() {
                    return questiontype;
                }

                public void setQuestiontype(String questiontype) {
                    this.questiontype = questiontype;
                }

                public double getScore_got() {
                    return score_got;
                }

                public void setScore_got(double score_got) {
                    this.score_got = score_got;
                }

                public SubjectInfoBeanX getSubjectInfo() {
                    return subjectInfo;
                }

                public void setSubjectInfo(SubjectInfoBeanX subjectInfo) {
                    this.subjectInfo = subjectInfo;
                }

                public int getTopic_id() {
                    return topic_id;
                }

                public void setTopic_id(int topic_id) {
                    this.topic_id = topic_id;
                }

                /**
                 * These accessors precede the declaration of choice_list; Java resolves fields
                 * regardless of source order, so they work unchanged.
                 */
                public List<ChoiceListBean> getChoice_list() {
                    return choice_list;
                }

                public void setChoice_list(List<ChoiceListBean> choice_list) {
                    this.choice_list = choice_list;
                }

                /**
                 * Choices in caller-supplied order; ChoiceListBean.sequence is not used to sort
                 * them, and each choice's question_id is not verified against this question.
                 */
                private List<ChoiceListBean> choice_list;

                /**
                 * Subject record for a question; a distinct type from SubjectInfoBean despite
                 * identical fields, so values must be copied field by field to move between them.
                 */
                public static class SubjectInfoBeanX implements Serializable {

                    private int goods_for_paper_permission;
                    private int subject_id;
                    private String subject_name;
                    private int category_id;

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

                /**
                 * Category pair for a question; mirrors CategoryInfoBean but is a separate type.
                 */
                public static class CategoryInfoBeanX implements Serializable {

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
                 * Explanation record for a question, with its own pricing and status fields that
                 * duplicate the topic's but are stored independently.
                 */
                public static class AnalysisBean implements Serializable {

                    private int analysis_id;
                    private int goods_id;
                    private String goods_name;
                    /**
                     * begintime and endtime are Object here but String in TopiclistBean, so code
                     * shared between the two must handle both types.
                     */
                    private Object begintime;
                    private String imgurl;
                    private int price;
                    private int item_type;
                    private int analysis_type;
                    private Object endtime;
                    /**
                     * Raw text of the explanation, stored exactly as set.
                     */
                    private String analysis_content;
                    private int isbrowsed;
                    private int can_buy;
                    private int participants;
                    private int qualitylevel;
                    private int item_id;
                    private String imgurl_big;
                    private int ispurchased;
                    /**
                     * videourl and analysis_video are Object; whatever is stored must be cast on
                     * read and be serializable for Java serialization.
                     */
                    private Object videourl;
                    private Object analysis_video;
                    private int question_id;
                    private String title;
                    /**
                     * Int flag; nothing here relates its value to price or price_now.
                     */
                    private int isfree;
                    private int price_now;
                    private int favorites;
                    private int usertime;
                    private String introduction;
                    private int starrating;
                    private String introduction_detailed;
                    private int recommendedlevel;
                    private int isfavorited;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public void setGoods_name(String goods_name) {
                        this.goods_name = goods_name;
                    }

                    public Object getBegintime() {
                        return begintime;
                    }

                    public void setBegintime(Object begintime) {
                        this.begintime = begintime;
                    }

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

                    public int getIsfree() {
                        return isfree;
                    }

                    public void setIsfree(int isfree) {
                        this.isfree = isfree;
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

                    public int getUsertime() {
                        return usertime;
                    }

                    public void setUsertime(int usertime) {
                        this.usertime = usertime;
                    }

                    public int getStarrating() {
                        return starrating;
                    }

                    public void setStarrating(int starrating) {
                        this.starrating = starrating;
                    }

                    public int getAnalysis_id() {
                        return analysis_id;
                    }

                    public void setAnalysis_id(int analysis_id) {
                        this.analysis_id = analysis_id;
                    }

                    public int getIsfavorited() {
                        return isfavorited;
                    }

                    public void setIsfavorited(int isfavorited) {
                        this.isfavorited = isfavorited;
                    }

                    public String getIntroduction() {
                        return introduction;
                    }

                    public void setIntroduction(String introduction) {
                        this.introduction = introduction;
                    }

                    public int getAnalysis_type() {
                        return analysis_type;
                    }

                    public void setAnalysis_type(int analysis_type) {
                        this.analysis_type = analysis_type;
                    }

                    public int getItem_type() {
                        return item_type;
                    }

                    public void setItem_type(int item_type) {
                        this.item_type = item_type;
                    }

                    public String getAnalysis_content() {
                        return analysis_content;
                    }

                    public void setAnalysis_content(String analysis_content) {
                        this.analysis_content = analysis_content;
                    }

                    public int getIsbrowsed() {
                        return isbrowsed;
                    }

                    public void setIsbrowsed(int isbrowsed) {
                        this.isbrowsed = isbrowsed;
                    }

                    public Object getEndtime() {
                        return endtime;
                    }

                    public void setEndtime(Object endtime) {
                        this.endtime = endtime;
                    }

                    public int getCan_buy() {
                        return can_buy;
                    }

                    public void setCan_buy(int can_buy) {
                        this.can_buy = can_buy;
                    }

                    public int getParticipants() {
                        return participants;
                    }

                    public void setParticipants(int participants) {
                        this.participants = participants;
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

                    public int getIspurchased() {
                        return ispurchased;
                    }

                    public void setIspurchased(int ispurchased) {
                        this.ispurchased = ispurchased;
                    }

                    public int getItem_id() {
                        return item_id;
                    }

                    public void setItem_id(int item_id) {
                        this.item_id = item_id;
                    }

                    public String getImgurl() {
                        return imgurl;
                    }

                    public void setImgurl(String imgurl) {
                        this.imgurl = imgurl;
                    }

                    public Object getAnalysis_video() {
                        return analysis_video;
                    }

                    public void setAnalysis_video(Object analysis_video) {
                        this.analysis_video = analysis_video;
                    }

                    public int getQuestion_id() {
                        return question_id;
                    }

                    public void setQuestion_id(int question_id) {
                        this.question_id = question_id;
                    }

                    public String getIntroduction_detailed() {
                        return introduction_detailed;
                    }

                    public void setIntroduction_detailed(String introduction_detailed) {
                        this.introduction_detailed = introduction_detailed;
                    }

                    public int getRecommendedlevel() {
                        return recommendedlevel;
                    }

                    public void setRecommendedlevel(int recommendedlevel) {
                        this.recommendedlevel = recommendedlevel;
                    }

                    public Object getVideourl() {
                        return videourl;
                    }

                    public void setVideourl(Object videourl) {
                        this.videourl = videourl;
                    }
                }

                /**
                 * One selectable option of a question; holds two Strings and three ints and no
                 * behaviour.
                 */
                public static class ChoiceListBean implements Serializable{

                    /**
                     * choice and details are free Strings; nothing requires either to be non-null
                     * or distinct across the list.
                     */
                    private String choice;
                    private int choice_id;
                    /**
                     * Copied per choice; not checked against the owning QuestionListBean's
                     * question_id.
                     */
                    private int question_id;
                    private String details;
                    /**
                     * Stored only; the order of choice_list is not derived from it.
                     */
                    private int sequence;

                    public int getSequence() {
                        return sequence;
                    }

                    public void setSequence(int sequence) {
                        this.sequence = sequence;
                    }

                    public String getChoice() {
                        return choice;
                    }

                    public void setChoice(String choice) {
                        this.choice = choice;
                    }

                    public int getChoice_id() {
                        return choice_id;
                    }

                    public void setChoice_id(int choice_id) {
                        this.choice_id = choice_id;
                    }

                    public String getDetails() {
                        return details;
                    }

                    public void setDetails(String details) {
                        this.details = details;
                    }

                    public int getQuestion_id() {
                        return question_id;
                    }

                    public void setQuestion_id(int question_id) {
                        this.question_id = question_id;
                    }
                }
            }
        }
    }
}

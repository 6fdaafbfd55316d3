/*
 * Holds the result of fetching a paper's questions as a tree of plain mutable objects with no
 * logic of their own. The outer object carries a message, a result and one sheet; the sheet
 * carries a list of topics, each topic a list of questions, and each question its analysis,
 * category, subject and list of choices. Data moves only through the paired getters and setters,
 * and each of them stores or returns its field exactly as given, with no copying, checking or
 * derived values. No call order is required, but every reference field reads null and every
 * numeric field reads zero until its setter has run.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance has message and sheetinfo null
 * and result 0, and a reader cannot tell an unset result from one set to 0. equals and hashCode
 * come from Object, so two instances holding the same values are not equal. The accessors are
 * unsynchronized and the fields are not volatile, so sharing one instance across threads needs
 * outside synchronization.
 */
public class ResGetQuestionByPaper {

    private String message;
    /**
     * No value is interpreted here; any int, negative or zero included, is kept exactly as set.
     */
    private int result;
    /**
     * The only route from this object to topics and questions; getSheetinfo returns null until
     * setSheetinfo runs, so code walking down the tree must check this level before going further.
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

    /**
     * Stores the reference passed in, so later changes made through that same SheetinfoBean object
     * are visible through getSheetinfo; passing null drops the link to the whole tree below.
     */
    public void setSheetinfo(SheetinfoBean sheetinfo) {
        this.sheetinfo = sheetinfo;
    }

    /**
     * Declared static, so it can be built on its own as new ResGetQuestionByPaper.SheetinfoBean()
     * without an outer instance, and one sheet object can be attached to several outer objects at
     * the same time, where a change through one is seen by all.
     */
    public static class SheetinfoBean {

        /**
         * accuracy is an int while total_score is a double, so a fractional accuracy has to be
         * rounded or truncated by whoever sets it; this class does no conversion between them.
         */
        private int accuracy;
        private String answer_type;
        /**
         * answered_cnt and question_cnt are independent fields; nothing here keeps answered_cnt at
         * or below question_cnt, or ties question_cnt to the size of topiclist or of the question
         * lists inside it.
         */
        private int answered_cnt;
        /**
         * Held as an int rather than a boolean, so any value can be stored; the class gives no
         * meaning to 0, 1 or anything else.
         */
        private int isfinish;
        private int last_question;
        /**
         * Kept as a raw String with no parsing or format check, so it comes back exactly as it was
         * set, empty string or null included.
         */
        private String lasttime;
        /**
         * A separate field from the paper_id each TopiclistBean carries; setting one never updates
         * the other, so the two can disagree.
         */
        private int paper_id;
        private int question_cnt;
        private int sheet_id;
        private int timeused;
        /**
         * A double, so a value such as 2.5 is stored without rounding; totals that callers add up
         * from several question scores carry ordinary floating-point error, for example 0.1 plus
         * 0.2 giving 0.30000000000000004.
         */
        private double total_score;
        private int user_id;
        /**
         * null until setTopiclist is called; an empty list and a missing list are different states
         * that callers may need to handle separately.
         */
        private List<TopiclistBean> topiclist;

        /**
         * Accessor names follow the bean pattern of get or set plus the field name with its first
         * letter raised, as answer_type to getAnswer_type; renaming a field without renaming its
         * pair breaks that property mapping for any tool that relies on the pattern.
         */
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

        /**
         * A plain int with no check against the question_no or question_id values in the lists
         * below, so nothing here guarantees that it matches any question in topiclist.
         */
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
         * Returns the stored list itself, not a copy, so adding or removing topics through the
         * returned list changes this sheet's contents directly.
         */
        public List<TopiclistBean> getTopiclist() {
            return topiclist;
        }

        /**
         * Keeps the caller's list reference, so changes the caller later makes to that list show
         * through getTopiclist.
         */
        public void setTopiclist(List<TopiclistBean> topiclist) {
            this.topiclist = topiclist;
        }

        /**
         * One entry of the sheet's topic list, mixing descriptive text, price and count fields
         * with nested category, subject and question data. Like the other nested classes it is
         * static and mutable, and its object and list fields start null.
         */
        public static class TopiclistBean {

            private int becase;
            /**
             * begintime and endtime are Strings here but Object in AnalysisBean, so code moving
             * these values between the two types must convert or cast explicitly.
             */
            private String begintime;
            private int can_buy;
            private String case_info;
            private CategoryInfoBean categoryInfo;
            private String endtime;
            private int favorites;
            private int goods_id;
            private String goods_name;
            private String imgurl;
            private String imgurl_big;
            private String introduction;
            private int isbrowsed;
            private int isfavorited;
            private int ispurchased;
            private int item_id;
            private int item_type;
            private int paper_id;
            private int participants;
            /**
             * price and price_now are separate ints; nothing here requires price_now to be at or
             * below price or either to be non-negative.
             */
            private int price;
            private int price_now;
            private int qualitylevel;
            /**
             * questioncnt is stored apart from question_list and is never compared with that
             * list's size, so the two can differ.
             */
            private int questioncnt;
            private int recommendedlevel;
            /**
             * sequence is not tied to the topic's position in topiclist; the list order and this
             * number can differ, and nothing here sorts the list by it.
             */
            private int sequence;
            private int starrating;
            private SubjectInfoBean subjectInfo;
            private String title;
            private int topic_id;
            private int usertime;
            /**
             * Typed as Object, so any value can be stored; a reader must check its runtime type
             * with instanceof before casting, or a wrong guess throws ClassCastException.
             */
            private Object videourl;
            /**
             * null until set, like the other lists; each element is a QuestionListBean, never a
             * topic-level type.
             */
            private List<QuestionListBean> question_list;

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

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            /**
             * Returns a CategoryInfoBean, not the question-level CategoryInfoBeanX; the two have
             * the same fields but are unrelated types, so one cannot be assigned to a variable of
             * the other.
             */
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
             * Returns the live list, so edits through it change this topic's questions directly.
             */
            public List<QuestionListBean> getQuestion_list() {
                return question_list;
            }

            /**
             * Keeps the caller's reference; passing null leaves the topic with no question list at
             * all rather than an empty one.
             */
            public void setQuestion_list(List<QuestionListBean> question_list) {
                this.question_list = question_list;
            }

            /**
             * A category id and name pair. It has no equals override, so two instances with the
             * same category_id compare unequal, and removing duplicate categories needs a
             * comparison of getCategory_id values.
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
             * Carries its own category_id, which is not checked against the topic's
             * CategoryInfoBean, so the subject and the category can name different categories.
             */
            public static class SubjectInfoBean {

                private int category_id;
                /**
                 * Stored and returned as a plain int with no interpretation here.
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

            /**
             * One question within a topic, holding its text, the expected and given answers, the
             * scoring values and the nested analysis, category, subject and choices; every value
             * is plain data and no logic ties them together.
             */
            public static class QuestionListBean {

                private AnalysisBean analysis;
                private CategoryInfoBeanX categoryInfo;
                private String  questiontype;        // 题目类型
                private int isfavorited;
                private double partmarks;   // 部分分值
                /**
                 * The same question_id name also appears in AnalysisBean and in each
                 * ChoiceListBean; the three are stored separately and no code here keeps them in
                 * step.
                 */
                private int question_id;
                private int question_no;        // 题目在本卷中的题号
                /**
                 * Typed as Object like videourl, so callers must check its runtime type before
                 * using it.
                 */
                private Object remark;
                /**
                 * rightanswer and user_answer are both raw Strings; no comparison or normalizing
                 * of case, spacing or order is done here, so any marking of an answer is left to
                 * the caller.
                 */
                private String rightanswer;
                /**
                 * A plain int with no meaning attached here; any value is stored as given.
                 */
                private int rightmethod;
                /**
                 * score, partmarks and score_got are separate doubles; nothing here works out
                 * score_got from the two answers or keeps it between 0 and score.
                 */
                private double score;
                private double score_got;
                /**
                 * sequence and question_no are separate ints; nothing here keeps either unique, or
                 * equal to the question's index in question_list.
                 */
                private int sequence;
                private String stems;
                private SubjectInfoBeanX subjectInfo;
                private int topic_id;
                private String user_answer;
                /**
                 * null until set; an empty list and no list are different states.
                 */
                private List<ChoiceListBean> choice_list;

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

                public String getUser_answer() {
                    return user_answer;
                }

                public void setUser_answer(String user_answer) {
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

                /**
                 * Any double is accepted, including a negative value, NaN or infinity, since there
                 * is no range check.
                 */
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

                /**
                 * Stored as given; setting it does not change score, partmarks or any total on the
                 * sheet, so the sheet's total_score is only updated if a caller sets it too.
                 */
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
                 * Returns the live list of choices, not a copy, so reordering it changes what
                 * every holder of this question sees.
                 */
                public List<ChoiceListBean> getChoice_list() {
                    return choice_list;
                }

                public void setChoice_list(List<ChoiceListBean> choice_list) {
                    this.choice_list = choice_list;
                }

                /**
                 * The analysis attached to a question. It repeats many topic fields under the same
                 * names but is a separate class, so a value set on a topic is never reflected
                 * here.
                 */
                public static class AnalysisBean {

                    private String analysis_content;
                    private int analysis_id;
                    private int analysis_type;
                    /**
                     * analysis_video, begintime and endtime are typed as Object, so each needs a
                     * runtime type check before any cast.
                     */
                    private Object analysis_video;
                    private Object begintime;
                    private int can_buy;
                    private Object endtime;
                    private int favorites;
                    private int goods_id;
                    private String goods_name;
                    private String imgurl;
                    private String imgurl_big;
                    private String introduction;
                    private String introduction_detailed;
                    private int isbrowsed;
                    private int isfavorited;
                    /**
                     * isfree, can_buy and ispurchased are independent ints; no combination is
                     * enforced between them or with price and price_now.
                     */
                    private int isfree;
                    private int ispurchased;
                    private int item_id;
                    private int item_type;
                    private int participants;
                    private int price;
                    private int price_now;
                    private int qualitylevel;
                    /**
                     * Set apart from the owning question's question_id, so an analysis can hold an
                     * id that differs from the question that refers to it.
                     */
                    private int question_id;
                    private int recommendedlevel;
                    private int starrating;
                    private String title;
                    private int usertime;
                    private Object videourl;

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

                    /**
                     * Returns the stored Object unchanged, or null if never set; unlike
                     * TopiclistBean.getBegintime it is not typed as String.
                     */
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

                    /**
                     * Returns whatever object was stored, with no conversion.
                     */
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
                 * Same two fields as CategoryInfoBean but a distinct type, used by
                 * QuestionListBean; copying a category between topic and question levels has to go
                 * field by field.
                 */
                public static class CategoryInfoBeanX {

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
                 * Same fields as SubjectInfoBean but a distinct type; values moved between the two
                 * must be copied one field at a time.
                 */
                public static class SubjectInfoBeanX {

                    private int category_id;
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

                /**
                 * One answer option of a question, holding its label text, details, own id, owning
                 * question id and position.
                 */
                public static class ChoiceListBean {

                    /**
                     * choice and details are kept as given; the class does not relate choice to
                     * rightanswer or user_answer.
                     */
                    private String choice;
                    private int choice_id;
                    private String details;
                    private int question_id;
                    /**
                     * sequence is not checked against the choice's index in choice_list or against
                     * other choices, so duplicates or gaps are possible.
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

                    /**
                     * Set independently of the owning QuestionListBean, so a choice can hold a
                     * question_id different from the question whose choice_list contains it.
                     */
                    public void setQuestion_id(int question_id) {
                        this.question_id = question_id;
                    }
                }
            }
        }
    }
}

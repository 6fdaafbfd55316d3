/*
 * Holds a nested response as plain mutable beans. The top level carries message, result and one
 * SheetinfoBean. The sheet info carries counters and a list of TopiclistBean. Each topic carries
 * subject and category info plus a list of QuestionListBean, and each question carries its own
 * category and subject info, one AnalysisBean and a list of ChoiceListBean. No method computes or
 * checks anything: each getter returns its field and each setter assigns it, so the tree is built
 * and read entirely from outside. Unset fields read as 0, 0.0 or null.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * The three top-level fields are independent of each other. A new instance has message and
 * sheetinfo null and result 0.
 */
public class ResGetErrorQuestionList {

    private String message;
    /**
     * A single nested object, not a list. It stays null until setSheetinfo is called, so code
     * walking down to the topics must null-check this level, then topiclist, then each
     * question_list.
     */
    private SheetinfoBean sheetinfo;
    /**
     * A primitive int defaulting to 0, so an instance that was never populated cannot be told
     * apart from one whose result was explicitly set to 0.
     */
    private int result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object are changes
     * to this response.
     */
    public SheetinfoBean getSheetinfo() {
        return sheetinfo;
    }

    public void setSheetinfo(SheetinfoBean sheetinfo) {
        this.sheetinfo = sheetinfo;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Declared static, so it can be created as new ResGetErrorQuestionList.SheetinfoBean() without
     * an outer instance. The same holds for every nested class in this file.
     */
    public static class SheetinfoBean {

        /**
         * This and the other int counters below default to 0 and accept any int, including
         * negatives. No setter range-checks.
         */
        private int isfinish;
        private int last_question;
        private int sheet_id;
        private int total_score;
        private int paper_id;
        private int accuracy;
        private int timeused;
        private int user_id;
        /**
         * Nothing in this class ties question_cnt or answered_cnt to the size of topiclist or of
         * any question_list, so these may disagree with the lists they sit beside.
         */
        private int question_cnt;
        /**
         * The only String among the scalar fields of this level; it is null when unset.
         */
        private String answer_type;
        private int answered_cnt;
        /**
         * Stays null until set, which is different from an empty list. Callers iterating it must
         * handle both cases.
         */
        private List<TopiclistBean> topiclist;

        public int getIsfinish() {
            return isfinish;
        }

        public void setIsfinish(int isfinish) {
            this.isfinish = isfinish;
        }

        /**
         * Underscored names are kept in both field and accessor. JavaBeans introspection therefore
         * derives the property name last_question from this getter, matching the field. Renaming
         * only one side would make them diverge.
         */
        public int getLast_question() {
            return last_question;
        }

        public void setLast_question(int last_question) {
            this.last_question = last_question;
        }

        public int getSheet_id() {
            return sheet_id;
        }

        public void setSheet_id(int sheet_id) {
            this.sheet_id = sheet_id;
        }

        public int getTotal_score() {
            return total_score;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
        }

        public int getTimeused() {
            return timeused;
        }

        public void setTimeused(int timeused) {
            this.timeused = timeused;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getQuestion_cnt() {
            return question_cnt;
        }

        public void setQuestion_cnt(int question_cnt) {
            this.question_cnt = question_cnt;
        }

        public String getAnswer_type() {
            return answer_type;
        }

        public void setAnswer_type(String answer_type) {
            this.answer_type = answer_type;
        }

        public int getAnswered_cnt() {
            return answered_cnt;
        }

        public void setAnswered_cnt(int answered_cnt) {
            this.answered_cnt = answered_cnt;
        }

        public List<TopiclistBean> getTopiclist() {
            return topiclist;
        }

        /**
         * Stores the caller's list without copying. Later edits to that list show through
         * getTopiclist, and edits through getTopiclist reach the caller's list. Null is accepted.
         */
        public void setTopiclist(List<TopiclistBean> topiclist) {
            this.topiclist = topiclist;
        }

        /**
         * One topic within the sheet. It pairs topic-level subject and category objects with the
         * questions listed under the topic.
         */
        public static class TopiclistBean {

            /**
             * Uses SubjectInfoBean and CategoryInfoBean declared at the end of this class.
             * QuestionListBean uses the separate X types for the same roles, so the two levels do
             * not share types.
             */
            private SubjectInfoBean subjectInfo;
            private CategoryInfoBean categoryInfo;
            private int paper_id;
            private String case_info;
            /**
             * A stored count independent of question_list. Setting one does not update the other.
             */
            private int questioncnt;
            private int sequence;
            private int topic_id;
            private int becase;
            /**
             * Holds the question beans by reference, with the same null-versus-empty and no-copy
             * behaviour as topiclist above.
             */
            private List<QuestionListBean> question_list;

            public SubjectInfoBean getSubjectInfo() {
                return subjectInfo;
            }

            public void setSubjectInfo(SubjectInfoBean subjectInfo) {
                this.subjectInfo = subjectInfo;
            }

            public CategoryInfoBean getCategoryInfo() {
                return categoryInfo;
            }

            public void setCategoryInfo(CategoryInfoBean categoryInfo) {
                this.categoryInfo = categoryInfo;
            }

            public int getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(int paper_id) {
                this.paper_id = paper_id;
            }

            public String getCase_info() {
                return case_info;
            }

            public void setCase_info(String case_info) {
                this.case_info = case_info;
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

            public int getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(int topic_id) {
                this.topic_id = topic_id;
            }

            public int getBecase() {
                return becase;
            }

            public void setBecase(int becase) {
                this.becase = becase;
            }

            public List<QuestionListBean> getQuestion_list() {
                return question_list;
            }

            /**
             * No defensive copy is made, so the topic and the caller share one list object after
             * this call.
             */
            public void setQuestion_list(List<QuestionListBean> question_list) {
                this.question_list = question_list;
            }

            /**
             * One question with its stored answers, scores, nested category, subject and analysis
             * objects, and the choice list.
             */
            public static class QuestionListBean {

                /**
                 * Typed as CategoryInfoBeanX rather than CategoryInfoBean, so a topic's
                 * categoryInfo object cannot be assigned here directly even though both have the
                 * same two fields.
                 */
                private CategoryInfoBeanX categoryInfo;
                private int isfavorited;
                /**
                 * Score-related fields here are double, unlike the int fields elsewhere. A value
                 * such as 2.5 is kept exactly, while an int field could not hold it. Unset reads
                 * 0.0.
                 */
                private double score_got;
                private String user_answer;
                private int topic_id;
                /**
                 * Declared as Object, so any value can be stored. Readers must check its runtime
                 * type, or test for null, before casting.
                 */
                private Object remark;
                private String questiontype;
                private String rightanswer;
                /**
                 * Uses SubjectInfoBeanX, whose goods_for_paper_permission is an int, not the
                 * Object used by the topic-level SubjectInfoBean.
                 */
                private SubjectInfoBeanX subjectInfo;
                private double score;
                private int rightmethod;
                /**
                 * Also appears in each ChoiceListBean and in AnalysisBean. No code here checks
                 * that those copies match this value.
                 */
                private int question_id;
                private String stems;
                private int question_no;
                private double partmarks;
                private int sequence;
                /**
                 * Null until set. Otherwise it is whatever list object the setter received.
                 */
                private List<ChoiceListBean> choice_list;

                public int getQuestion_no() {
                    return question_no;
                }

                public void setQuestion_no(int question_no) {
                    this.question_no = question_no;
                }

                public CategoryInfoBeanX getCategoryInfo() {
                    return categoryInfo;
                }

                public void setCategoryInfo(CategoryInfoBeanX categoryInfo) {
                    this.categoryInfo = categoryInfo;
                }

                public int getIsfavorited() {
                    return isfavorited;
                }

                public void setIsfavorited(int isfavorited) {
                    this.isfavorited = isfavorited;
                }

                /**
                 * Reads the analysis field declared further down. Java resolves fields anywhere in
                 * the class body, so the field's position does not affect this accessor.
                 */
                public AnalysisBean getAnalysis() {
                    return analysis;
                }

                public void setAnalysis(AnalysisBean analysis) {
                    this.analysis = analysis;
                }

                /**
                 * One AnalysisBean per question, not a list. It is null until setAnalysis is
                 * called, so anything reading analysis content must check this first.
                 */
                private AnalysisBean analysis;

                public double getScore_got() {
                    return score_got;
                }

                public void setScore_got(double score_got) {
                    this.score_got = score_got;
                }

                public String getUser_answer() {
                    return user_answer;
                }

                public void setUser_answer(String user_answer) {
                    this.user_answer = user_answer;
                }

                public int getTopic_id() {
                    return topic_id;
                }

                public void setTopic_id(int topic_id) {
                    this.topic_id = topic_id;
                }

                /**
                 * Returns whatever object was stored, with no conversion. The declared type gives
                 * no guarantee about what comes back.
                 */
                public Object getRemark() {
                    return remark;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public String getQuestiontype() {
                    return questiontype;
                }

                public void setQuestiontype(String questiontype) {
                    this.questiontype = questiontype;
                }

                public SubjectInfoBeanX getSubjectInfo() {
                    return subjectInfo;
                }

                public void setSubjectInfo(SubjectInfoBeanX subjectInfo) {
                    this.subjectInfo = subjectInfo;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public int getRightmethod() {
                    return rightmethod;
                }

                public void setRightmethod(int rightmethod) {
                    this.rightmethod = rightmethod;
                }

                public int getQuestion_id() {
                    return question_id;
                }

                public void setQuestion_id(int question_id) {
                    this.question_id = question_id;
                }

                public String getStems() {
                    return stems;
                }

                public void setStems(String stems) {
                    this.stems = stems;
                }

                public double getPartmarks() {
                    return partmarks;
                }

                public void setPartmarks(double partmarks) {
                    this.partmarks = partmarks;
                }

                public int getSequence() {
                    return sequence;
                }

                public void setSequence(int sequence) {
                    this.sequence = sequence;
                }

                public String getRightanswer() {
                    return rightanswer;
                }

                public void setRightanswer(String rightanswer) {
                    this.rightanswer = rightanswer;
                }

                public List<ChoiceListBean> getChoice_list() {
                    return choice_list;
                }

                /**
                 * Keeps the reference it is given, so the question and the caller share the same
                 * list afterwards.
                 */
                public void setChoice_list(List<ChoiceListBean> choice_list) {
                    this.choice_list = choice_list;
                }

                /**
                 * Same two fields and accessors as CategoryInfoBean below, but a distinct class. A
                 * value of one type cannot be passed where the other is declared, and a change to
                 * one is not reflected in the other.
                 */
                public static class CategoryInfoBeanX {

                    private int category_id;
                    private String category_name;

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
                 * Matches SubjectInfoBean below except for goods_for_paper_permission, which is an
                 * int here and an Object there.
                 */
                public static class SubjectInfoBeanX {

                    private int category_id;
                    /**
                     * As a primitive, an absent value reads 0 here, whereas the Object-typed twin
                     * in SubjectInfoBean reads null.
                     */
                    private int goods_for_paper_permission;
                    private String subject_name;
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

                    public int getSubject_id() {
                        return subject_id;
                    }

                    public void setSubject_id(int subject_id) {
                        this.subject_id = subject_id;
                    }
                }


                /**
                 * The widest bean in this file, and reached only through
                 * QuestionListBean.analysis. Its int fields default to 0 and its String and Object
                 * fields to null. No field depends on another.
                 */
                public static class AnalysisBean{

                    private int analysis_id;
                    private int favorites;
                    private int isfree;
                    private String introduction;
                    private int isbrowsed;
                    /**
                     * begintime and endtime are typed Object rather than a date or String type, so
                     * no parsing happens here. Readers must inspect the runtime type themselves.
                     */
                    private Object begintime;
                    private int question_id;
                    private int item_type;
                    private int item_id;
                    private int recommendedlevel;
                    private String imgurl;
                    private String imgurl_big;
                    private int usertime;
                    private String goods_name;
                    private int analysis_type;
                    private int ispurchased;
                    /**
                     * price and price_now are separate ints with no enforced relation; either may
                     * be larger.
                     */
                    private int price;
                    /**
                     * Object-typed like analysis_video below, so stored values are returned
                     * unchanged and untyped.
                     */
                    private Object videourl;
                    private int goods_id;
                    private String introduction_detailed;
                    /**
                     * Accepts any object and returns it as is. Callers decide how to interpret it.
                     */
                    private Object analysis_video;
                    private String analysis_content;
                    private int isfavorited;
                    private int price_now;
                    private int can_buy;
                    private Object endtime;
                    private int participants;
                    private int qualitylevel;
                    private int starrating;
                    private String title;

                    public int getAnalysis_id() {
                        return analysis_id;
                    }

                    public void setAnalysis_id(int analysis_id) {
                        this.analysis_id = analysis_id;
                    }

                    public int getFavorites() {
                        return favorites;
                    }

                    public void setFavorites(int favorites) {
                        this.favorites = favorites;
                    }

                    public int getIsfree() {
                        return isfree;
                    }

                    public void setIsfree(int isfree) {
                        this.isfree = isfree;
                    }

                    public String getIntroduction() {
                        return introduction;
                    }

                    public void setIntroduction(String introduction) {
                        this.introduction = introduction;
                    }

                    public int getIsbrowsed() {
                        return isbrowsed;
                    }

                    public void setIsbrowsed(int isbrowsed) {
                        this.isbrowsed = isbrowsed;
                    }

                    public Object getBegintime() {
                        return begintime;
                    }

                    public void setBegintime(Object begintime) {
                        this.begintime = begintime;
                    }

                    public int getQuestion_id() {
                        return question_id;
                    }

                    public void setQuestion_id(int question_id) {
                        this.question_id = question_id;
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

                    public int getRecommendedlevel() {
                        return recommendedlevel;
                    }

                    public void setRecommendedlevel(int recommendedlevel) {
                        this.recommendedlevel = recommendedlevel;
                    }

                    public String getImgurl() {
                        return imgurl;
                    }

                    public void setImgurl(String imgurl) {
                        this.imgurl = imgurl;
                    }

                    public String getImgurl_big() {
                        return imgurl_big;
                    }

                    public void setImgurl_big(String imgurl_big) {
                        this.imgurl_big = imgurl_big;
                    }

                    public int getUsertime() {
                        return usertime;
                    }

                    public void setUsertime(int usertime) {
                        this.usertime = usertime;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public void setGoods_name(String goods_name) {
                        this.goods_name = goods_name;
                    }

                    public int getAnalysis_type() {
                        return analysis_type;
                    }

                    public void setAnalysis_type(int analysis_type) {
                        this.analysis_type = analysis_type;
                    }

                    public int getIspurchased() {
                        return ispurchased;
                    }

                    public void setIspurchased(int ispurchased) {
                        this.ispurchased = ispurchased;
                    }

                    public int getPrice() {
                        return price;
                    }

                    public void setPrice(int price) {
                        this.price = price;
                    }

                    public Object getVideourl() {
                        return videourl;
                    }

                    public void setVideourl(Object videourl) {
                        this.videourl = videourl;
                    }

                    public int getGoods_id() {
                        return goods_id;
                    }

                    public void setGoods_id(int goods_id) {
                        this.goods_id = goods_id;
                    }

                    public String getIntroduction_detailed() {
                        return introduction_detailed;
                    }

                    public void setIntroduction_detailed(String introduction_detailed) {
                        this.introduction_detailed = introduction_detailed;
                    }

                    public Object getAnalysis_video() {
                        return analysis_video;
                    }

                    public void setAnalysis_video(Object analysis_video) {
                        this.analysis_video = analysis_video;
                    }

                    public String getAnalysis_content() {
                        return analysis_content;
                    }

                    public void setAnalysis_content(String analysis_content) {
                        this.analysis_content = analysis_content;
                    }

                    public int getIsfavorited() {
                        return isfavorited;
                    }

                    public void setIsfavorited(int isfavorited) {
                        this.isfavorited = isfavorited;
                    }

                    public int getPrice_now() {
                        return price_now;
                    }

                    public void setPrice_now(int price_now) {
                        this.price_now = price_now;
                    }

                    public int getCan_buy() {
                        return can_buy;
                    }

                    public void setCan_buy(int can_buy) {
                        this.can_buy = can_buy;
                    }

                    public Object getEndtime() {
                        return endtime;
                    }

                    public void setEndtime(Object endtime) {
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
                }

                /**
                 * One selectable choice of a question. Its sequence is stored as given; the order
                 * of choice_list is whatever the list holds, not sorted by sequence.
                 */
                public static class ChoiceListBean {

                    private String details;
                    private int sequence;
                    private String choice;
                    /**
                     * A per-choice copy of the question id. Nothing checks it against the owning
                     * QuestionListBean's question_id.
                     */
                    private int question_id;
                    private int choice_id;

                    public String getDetails() {
                        return details;
                    }

                    public void setDetails(String details) {
                        this.details = details;
                    }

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

                    public int getQuestion_id() {
                        return question_id;
                    }

                    public void setQuestion_id(int question_id) {
                        this.question_id = question_id;
                    }

                    public int getChoice_id() {
                        return choice_id;
                    }

                    public void setChoice_id(int choice_id) {
                        this.choice_id = choice_id;
                    }
                }
            }

            /**
             * The topic-level category type used by TopiclistBean.categoryInfo. It is structurally
             * identical to CategoryInfoBeanX but not interchangeable with it.
             */
            public static class CategoryInfoBean {

                private int category_id;
                private String category_name;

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
             * The topic-level subject type used by TopiclistBean.subjectInfo.
             */
            public static class SubjectInfoBean {

                private int category_id;
                /**
                 * Declared as Object here, while SubjectInfoBeanX uses int for the same name. An
                 * unset value reads null here but 0 there.
                 */
                private Object goods_for_paper_permission;
                private String subject_name;
                private int subject_id;

                public int getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public Object getGoods_for_paper_permission() {
                    return goods_for_paper_permission;
                }

                /**
                 * Accepts any object, including null, with no type check.
                 */
                public void setGoods_for_paper_permission(Object goods_for_paper_permission) {
                    this.goods_for_paper_permission = goods_for_paper_permission;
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

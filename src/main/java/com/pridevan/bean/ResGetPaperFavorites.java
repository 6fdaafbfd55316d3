/*
 * Holds a four-level tree of plain data. The root carries a message, two int counters and a list
 * of favorite entries. Each entry carries a title, some ints, text and a list of questions. Each
 * question owns three single sub-objects (subject, analysis, category) and a list of choices.
 * Every type is a mutable bean whose getters and setters store and return values as they are, with
 * no checks, copies or derived values. Every level implements Serializable, so a whole tree can be
 * written by Java object serialization in one call.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. There is no explicit constructor, so the default no-argument one leaves every
 * int at 0 and every reference at null until a setter runs. Readers must therefore allow for a
 * null message or list. No serialVersionUID is declared here or in any nested type, so the JVM
 * derives one from each class's shape. Adding, removing or retyping a field then makes bytes
 * written before the change fail to read back.
 */
public class ResGetPaperFavorites implements Serializable {

    private String message;
    /**
     * Kept apart from favorites_list, and setting one never updates the other. It can differ from
     * favorites_list.size(), for example 25 while the list holds 10.
     */
    private int totalnumnotpaged;
    /**
     * A bare int with no set of allowed values defined in this class. Nothing checks it against
     * message or against the list contents, so a caller deciding what the response means has to
     * read the number itself.
     */
    private int result;
    /**
     * The List interface does not extend Serializable. Serializing this object only works when the
     * stored list's runtime class is serializable, as ArrayList is, and when every element is a
     * FavoritesListBean or another serializable object.
     */
    private List<FavoritesListBean> favorites_list;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotalnumnotpaged() {
        return totalnumnotpaged;
    }

    public void setTotalnumnotpaged(int totalnumnotpaged) {
        this.totalnumnotpaged = totalnumnotpaged;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }


    /**
     * Returns the stored reference, not a copy. Adding to, removing from or clearing the returned
     * list changes this object's contents directly.
     */
    public List<FavoritesListBean> getFavorites_list() {
        return favorites_list;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up here.
     * Passing null leaves the root with no list.
     */
    public void setFavorites_list(List<FavoritesListBean> favorites_list) {
        this.favorites_list = favorites_list;
    }

    /**
     * One favorites entry. Being a static nested class, it can be created without a
     * ResGetPaperFavorites instance and holds no hidden reference to one. Serializing an entry on
     * its own therefore does not pull in the root object.
     */
    public static class FavoritesListBean  implements  Serializable{

        private String title;
        private int becase;
        /**
         * Each QuestionListBean in question_list has its own topic_id as well. The two are set
         * independently and nothing here checks that they match.
         */
        private int topic_id;
        private String case_info;
        /**
         * Not recomputed when question_list changes; it stays whatever the setter last stored. For
         * example, it still reads 5 after three questions are removed from the list. Code needing
         * the real count must use the list's size after a null check.
         */
        private int questioncnt;
        private List<QuestionListBean> question_list;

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

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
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

        /**
         * Same sharing rule as the root list: the live list is returned, so edits through it
         * change this entry.
         */
        public List<QuestionListBean> getQuestion_list() {
            return question_list;
        }

        public void setQuestion_list(List<QuestionListBean> question_list) {
            this.question_list = question_list;
        }

        /**
         * One question. Its subject, analysis, category and choice list are each null until set.
         * Each setter replaces the previous value outright rather than merging into it.
         */
        public static class QuestionListBean implements Serializable {

            private int question_no;
            private String stems;
            private SubjectInfoBean subjectInfo;
            private String rightanswer;
            private int score;
            private AnalysisBean analysis;
            /**
             * A question_id field also exists in AnalysisBean and in every ChoiceListBean. Each
             * copy is set on its own, so matching an analysis or choices to a question by id
             * depends on whoever fills the tree keeping them equal.
             */
            private int question_id;
            /**
             * Independent of the enclosing FavoritesListBean's topic_id. Moving a question to
             * another entry's list does not update it.
             */
            private int topic_id;
            /**
             * Declared as Object, so any value fits. Readers must test the runtime type with
             * instanceof before casting. For the tree to serialize, the stored value must itself
             * be Serializable, or writeObject throws NotSerializableException.
             */
            private Object remark;
            private int sequence;
            /**
             * Separate from AnalysisBean's isfavorited field. Setting one never touches the other,
             * so the two flags can disagree.
             */
            private int isfavorited;
            /**
             * An unset parent_id reads as 0, the int default, which cannot be told apart from a 0
             * that was set on purpose. The same holds for every int field in this tree.
             */
            private int parent_id;
            private int partmarks;
            private String questiontype;
            private int rightmethod;
            /**
             * Not linked to subjectInfo; a question holds both, and each has its own category_id.
             */
            private CategoryInfoBean categoryInfo;
            /**
             * Choices keep the order in which they were put into the list. Each ChoiceListBean
             * also has a sequence field, but nothing here sorts the list by it, so list position
             * and sequence can disagree.
             */
            private List<ChoiceListBean> choice_list;

            public int getQuestion_no() {
                return question_no;
            }

            public void setQuestion_no(int question_no) {
                this.question_no = question_no;
            }

            public String getStems() {
                return stems;
            }

            public void setStems(String stems) {
                this.stems = stems;
            }

            public SubjectInfoBean getSubjectInfo() {
                return subjectInfo;
            }

            public void setSubjectInfo(SubjectInfoBean subjectInfo) {
                this.subjectInfo = subjectInfo;
            }

            public String getRightanswer() {
                return rightanswer;
            }

            public void setRightanswer(String rightanswer) {
                this.rightanswer = rightanswer;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public AnalysisBean getAnalysis() {
                return analysis;
            }

            public void setAnalysis(AnalysisBean analysis) {
                this.analysis = analysis;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public int getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(int topic_id) {
                this.topic_id = topic_id;
            }

            /**
             * Returns whatever object was stored, with its runtime type unchanged. It is null when
             * nothing was set.
             */
            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public int getIsfavorited() {
                return isfavorited;
            }

            public void setIsfavorited(int isfavorited) {
                this.isfavorited = isfavorited;
            }

            public int getParent_id() {
                return parent_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public int getPartmarks() {
                return partmarks;
            }

            public void setPartmarks(int partmarks) {
                this.partmarks = partmarks;
            }

            public String getQuestiontype() {
                return questiontype;
            }

            public void setQuestiontype(String questiontype) {
                this.questiontype = questiontype;
            }

            public int getRightmethod() {
                return rightmethod;
            }

            public void setRightmethod(int rightmethod) {
                this.rightmethod = rightmethod;
            }

            public CategoryInfoBean getCategoryInfo() {
                return categoryInfo;
            }

            public void setCategoryInfo(CategoryInfoBean categoryInfo) {
                this.categoryInfo = categoryInfo;
            }

            /**
             * Returns the live list, as the other list getters do. A null result means no choices
             * were set, which differs from an empty list.
             */
            public List<ChoiceListBean> getChoice_list() {
                return choice_list;
            }

            public void setChoice_list(List<ChoiceListBean> choice_list) {
                this.choice_list = choice_list;
            }

            /**
             * Subject details for one question. It is static, holds no link back to the question
             * that owns it, and could be shared by several questions if the same instance is set
             * on each.
             */
            public static class SubjectInfoBean implements Serializable{

                private String subject_name;
                /**
                 * A separate field from CategoryInfoBean.category_id on the same question. Nothing
                 * in this class keeps the two equal.
                 */
                private int category_id;
                private int subject_id;
                private int goods_for_paper_permission;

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

                public int getGoods_for_paper_permission() {
                    return goods_for_paper_permission;
                }

                public void setGoods_for_paper_permission(int goods_for_paper_permission) {
                    this.goods_for_paper_permission = goods_for_paper_permission;
                }
            }

            /**
             * Analysis attached to one question: text, image strings, prices and several int
             * flags. The flags are plain ints, not booleans, so any int is accepted and no
             * particular value is given a meaning here.
             */
            public static class AnalysisBean implements Serializable{

                private String title;
                private int usertime;
                /**
                 * Distinct from isfavorited below. Neither setter adjusts the other.
                 */
                private int favorites;
                private int analysis_id;
                private String introduction_detailed;
                private int ispurchased;
                private String introduction;
                private int recommendedlevel;
                /**
                 * endtime is a String while begintime is an Object. Comparing the two requires
                 * first checking begintime's runtime type.
                 */
                private String endtime;
                private int qualitylevel;
                private String goods_name;
                private int isfavorited;
                /**
                 * price_now and price are independent ints with no unit attached. Neither is
                 * derived from the other, so code comparing them sees exactly what was set,
                 * including a price_now above price.
                 */
                private int price_now;
                private int item_id;
                private int price;
                private int isbrowsed;
                /**
                 * Object-typed like remark, with the same casting and serialization rules. The
                 * same applies to videourl and analysis_video below.
                 */
                private Object begintime;
                /**
                 * A third copy of the question id, alongside QuestionListBean's and each choice's.
                 * It is not filled in from the owning question when the analysis is attached.
                 */
                private int question_id;
                private Object videourl;
                private int isfree;
                private String imgurl_big;
                private Object analysis_video;
                private int starrating;
                private int can_buy;
                private int item_type;
                private int goods_id;
                private int analysis_type;
                private int participants;
                private String analysis_content;
                private String imgurl;

                public String getIntroduction() {
                    return introduction;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public int getParticipants() {
                    return participants;
                }

                public void setParticipants(int participants) {
                    this.participants = participants;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public int getPrice_now() {
                    return price_now;
                }

                public void setPrice_now(int price_now) {
                    this.price_now = price_now;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getItem_type() {
                    return item_type;
                }

                public void setItem_type(int item_type) {
                    this.item_type = item_type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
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

                public int getAnalysis_id() {
                    return analysis_id;
                }

                public void setAnalysis_id(int analysis_id) {
                    this.analysis_id = analysis_id;
                }

                public String getIntroduction_detailed() {
                    return introduction_detailed;
                }

                public void setIntroduction_detailed(String introduction_detailed) {
                    this.introduction_detailed = introduction_detailed;
                }

                public int getIspurchased() {
                    return ispurchased;
                }

                public void setIspurchased(int ispurchased) {
                    this.ispurchased = ispurchased;
                }

                public int getRecommendedlevel() {
                    return recommendedlevel;
                }

                public void setRecommendedlevel(int recommendedlevel) {
                    this.recommendedlevel = recommendedlevel;
                }

                public String getEndtime() {
                    return endtime;
                }

                public void setEndtime(String endtime) {
                    this.endtime = endtime;
                }

                public int getQualitylevel() {
                    return qualitylevel;
                }

                public void setQualitylevel(int qualitylevel) {
                    this.qualitylevel = qualitylevel;
                }

                public int getIsfavorited() {
                    return isfavorited;
                }

                public void setIsfavorited(int isfavorited) {
                    this.isfavorited = isfavorited;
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

                /**
                 * Hands back the stored Object unchanged. Callers must cast it after an instanceof
                 * check and handle null.
                 */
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

                public Object getVideourl() {
                    return videourl;
                }

                public void setVideourl(Object videourl) {
                    this.videourl = videourl;
                }

                public int getIsfree() {
                    return isfree;
                }

                public void setIsfree(int isfree) {
                    this.isfree = isfree;
                }

                public String getImgurl_big() {
                    return imgurl_big;
                }

                public void setImgurl_big(String imgurl_big) {
                    this.imgurl_big = imgurl_big;
                }

                public Object getAnalysis_video() {
                    return analysis_video;
                }

                public void setAnalysis_video(Object analysis_video) {
                    this.analysis_video = analysis_video;
                }

                public int getStarrating() {
                    return starrating;
                }

                public void setStarrating(int starrating) {
                    this.starrating = starrating;
                }

                public int getCan_buy() {
                    return can_buy;
                }

                public void setCan_buy(int can_buy) {
                    this.can_buy = can_buy;
                }


                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public int getAnalysis_type() {
                    return analysis_type;
                }

                public void setAnalysis_type(int analysis_type) {
                    this.analysis_type = analysis_type;
                }

                public String getAnalysis_content() {
                    return analysis_content;
                }

                public void setAnalysis_content(String analysis_content) {
                    this.analysis_content = analysis_content;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }
            }

            /**
             * Category of one question: an int id and a name, both stored as given.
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
             * One answer choice. Its question_id and sequence are never checked against the owning
             * question or against its position in choice_list.
             */
            public static class ChoiceListBean implements Serializable{

                private int question_id;
                private int choice_id;
                private int sequence;
                private String choice;
                private String details;

                public int getSequence() {
                    return sequence;
                }

                public void setSequence(int sequence) {
                    this.sequence = sequence;
                }

                public String getDetails() {
                    return details;
                }

                public void setDetails(String details) {
                    this.details = details;
                }

                public int getChoice_id() {
                    return choice_id;
                }

                public void setChoice_id(int choice_id) {
                    this.choice_id = choice_id;
                }

                public int getQuestion_id() {
                    return question_id;
                }

                public void setQuestion_id(int question_id) {
                    this.question_id = question_id;
                }

                public String getChoice() {
                    return choice;
                }

                /**
                 * Stores the text as given; null and empty strings are both accepted unchanged.
                 */
                public void setChoice(String choice) {
                    this.choice = choice;
                }

            }
        }
    }
}

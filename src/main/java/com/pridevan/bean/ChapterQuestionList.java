/*
 * Plain data holder for a chapter's question set: a top-level result code and message, one
 * SheetinfoBean with progress numbers, and a list of QuestionListBean entries that each nest an
 * AnalysisBean, a TopicinfoBean and a list of ChoiceListBean. Every class has only private fields
 * with matching getters and setters, so nothing is checked or derived here and values are whatever
 * a caller sets. None of these classes implements Serializable, so they cannot be passed where a
 * Serializable value is required.
 */
package com.pridevan.bean;

import java.util.List;

public class ChapterQuestionList{

    /**
     * With nothing set, result reads 0 and message reads null.
     */
    private int result;
    private String message;
    /**
     * sheetinfo and questionList stay null until set, so callers need a null check before
     * dereferencing them.
     */
    private SheetinfoBean sheetinfo;
    private List<QuestionListBean> questionList;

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

    public SheetinfoBean getSheetinfo() {
        return sheetinfo;
    }

    public void setSheetinfo(SheetinfoBean sheetinfo) {
        this.sheetinfo = sheetinfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Static nested, so it can be created without an enclosing ChapterQuestionList; all four
     * counters are ints that default to 0.
     */
    public static class SheetinfoBean {

        /**
         * last_question_id and last_question_no are stored separately, and nothing here keeps them
         * consistent with each other or with the question list.
         */
        private int last_question_id;
        private int last_question_no;
        private int answerednum;
        private int answerusedtime;

        public int getLast_question_id() {
            return last_question_id;
        }

        public void setLast_question_id(int last_question_id) {
            this.last_question_id = last_question_id;
        }

        public int getLast_question_no() {
            return last_question_no;
        }

        public void setLast_question_no(int last_question_no) {
            this.last_question_no = last_question_no;
        }

        public int getAnswerednum() {
            return answerednum;
        }

        public void setAnswerednum(int answerednum) {
            this.answerednum = answerednum;
        }

        public int getAnswerusedtime() {
            return answerusedtime;
        }

        public void setAnswerusedtime(int answerusedtime) {
            this.answerusedtime = answerusedtime;
        }
    }

    /**
     * Per-question record mixing ints, Strings, three nested beans and three lists; every
     * reference field starts null and every int starts 0.
     */
    public static class QuestionListBean {

        private int question_id;
        /**
         * index and question_no are independent fields, and neither is checked against the other
         * or against the entry's position in the list.
         */
        private int index;
        private int question_no;
        /**
         * Both mark values are ints, so they cannot hold a fractional mark.
         */
        private int fullmarks;
        private int partialmarks;
        private int markmethod;
        private AnalysisBean analysis;
        private String stems;
        private TopicinfoBean topicinfo;
        private int choicetype;
        private String userinput;
        /**
         * These four flags are ints rather than booleans, so code reading them compares numbers,
         * and nothing here limits them to 0 or 1.
         */
        private int isanswered;
        private int ismarked;
        private int isfavourite;
        private int isgotscore;

        /**
         * score is a separate stored int; it is not computed from fullmarks, partialmarks or the
         * chosen answers.
         */
        private int score;
        private List<ChoiceListBean> choiceList;
        /**
         * Both lists hold Integer objects and can carry several values; compare elements with
         * equals, since == on Integer objects is only reliable inside the small cached range.
         */
        private List<Integer> rightchoice_id;
        private List<Integer> user_choice;

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getQuestion_no() {
            return question_no;
        }

        public void setQuestion_no(int question_no) {
            this.question_no = question_no;
        }

        public int getFullmarks() {
            return fullmarks;
        }

        public void setFullmarks(int fullmarks) {
            this.fullmarks = fullmarks;
        }

        public int getMarkmethod() {
            return markmethod;
        }

        public void setMarkmethod(int markmethod) {
            this.markmethod = markmethod;
        }

        public int getPartialmarks() {
            return partialmarks;
        }

        public void setPartialmarks(int partialmarks) {
            this.partialmarks = partialmarks;
        }

        public AnalysisBean getAnalysis() {
            return analysis;
        }

        public void setAnalysis(AnalysisBean analysis) {
            this.analysis = analysis;
        }

        public String getStems() {
            return stems;
        }

        public void setStems(String stems) {
            this.stems = stems;
        }

        public TopicinfoBean getTopicinfo() {
            return topicinfo;
        }

        public void setTopicinfo(TopicinfoBean topicinfo) {
            this.topicinfo = topicinfo;
        }

        public int getChoicetype() {
            return choicetype;
        }

        public void setChoicetype(int choicetype) {
            this.choicetype = choicetype;
        }
        public String getUserinput() {
            return userinput;
        }

        public void setUserinput(String userinput) {
            this.userinput = userinput;
        }


        public int getIsanswered() {
            return isanswered;
        }

        public void setIsanswered(int isanswered) {
            this.isanswered = isanswered;
        }

        public int getIsmarked() {
            return ismarked;
        }

        public void setIsmarked(int ismarked) {
            this.ismarked = ismarked;
        }

        public int getIsfavourite() {
            return isfavourite;
        }

        public void setIsfavourite(int isfavourite) {
            this.isfavourite = isfavourite;
        }

        public int getIsgotscore() {
            return isgotscore;
        }

        public void setIsgotscore(int isgotscore) {
            this.isgotscore = isgotscore;
        }

        public int getScore() {
            return score;
        }
        public void setScore(int score) {
            this.score = score;
        }
        public List<ChoiceListBean> getChoiceList() {
            return choiceList;
        }

        public void setChoiceList(List<ChoiceListBean> choiceList) {
            this.choiceList = choiceList;
        }

        public List<Integer> getRightchoice_id() {
            return rightchoice_id;
        }

        public void setRightchoice_id(List<Integer> rightchoice_id) {
            this.rightchoice_id = rightchoice_id;
        }

        public List<Integer> getUser_choice() {
            return user_choice;
        }

        public void setUser_choice(List<Integer> user_choice) {
            this.user_choice = user_choice;
        }

        /**
         * Three int fields and two String fields; analysisContent and analysisVideo can each be
         * null on their own, and nothing here decides which one applies.
         */
        public static class AnalysisBean {

            private int analysisTypeid;
            private int analysisType;
            private int analysisShowType;
            private String analysisContent;
            private String analysisVideo;

            public int getAnalysisTypeid() {
                return analysisTypeid;
            }

            public void setAnalysisTypeid(int analysisTypeid) {
                this.analysisTypeid = analysisTypeid;
            }

            public int getAnalysisType() {
                return analysisType;
            }

            public void setAnalysisType(int analysisType) {
                this.analysisType = analysisType;
            }

            public int getAnalysisShowType() {
                return analysisShowType;
            }

            public void setAnalysisShowType(int analysisShowType) {
                this.analysisShowType = analysisShowType;
            }

            public String getAnalysisContent() {
                return analysisContent;
            }

            public void setAnalysisContent(String analysisContent) {
                this.analysisContent = analysisContent;
            }
            public String getAnalysisVideo() {
                return analysisVideo;
            }

            public void setAnalysisVideo(String analysisVideo) {
                this.analysisVideo = analysisVideo;
            }
        }

        /**
         * topic_id is a String while every other id in this file is an int, so compare it with
         * equals and check it before parsing it as a number.
         */
        public static class TopicinfoBean {

            private String topic_id;
            private String title;
            /**
             * questions is a count stored by the caller; it is not derived from the size of any
             * question list.
             */
            private int questions;
            /**
             * This fullmarks belongs to the topic and is separate from QuestionListBean.fullmarks;
             * nothing keeps the two in step.
             */
            private int fullmarks;
            private String introduction;
            private String content;


            public String getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getQuestions() {
                return questions;
            }

            public void setQuestions(int questions) {
                this.questions = questions;
            }

            public int getFullmarks() {
                return fullmarks;
            }

            public void setFullmarks(int fullmarks) {
                this.fullmarks = fullmarks;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Pairs an int choice_id with two Strings, option and choice; nothing here ties choice_id
         * to the entry's position in choiceList.
         */
        public static class ChoiceListBean {

            private int choice_id;
            private String option;
            private String choice;

            public int getChoice_id() {
                return choice_id;
            }

            public void setChoice_id(int choice_id) {
                this.choice_id = choice_id;
            }

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public String getChoice() {
                return choice;
            }

            public void setChoice(String choice) {
                this.choice = choice;
            }
        }
    }
}

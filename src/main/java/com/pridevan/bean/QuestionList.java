/*
 * Holds a question set together with sheet progress. The outer object pairs one SheetinfoBean of
 * counters with a list of QuestionListBean entries, and each entry nests a TopicinfoBean, a list
 * of ChoiceListBean options and two lists of boxed integers. Every method just stores or returns a
 * field, so lists come back as the same references that were set, and anything unset is null or 0.
 * Only ChoiceListBean is Serializable.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionList {

    private SheetinfoBean sheetinfo;
    /**
     * Null until setQuestionList runs; the getter returns this same list, so changes made through
     * it affect this object.
     */
    private List<QuestionListBean> questionList;

    public SheetinfoBean getSheetinfo() {
        return sheetinfo;
    }

    public void setSheetinfo(SheetinfoBean sheetinfo) {
        this.sheetinfo = sheetinfo;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Four int counters with no checks tying them to the question list; for example,
     * last_question_no can exceed the list size without any error here.
     */
    public static class SheetinfoBean {

        /**
         * An int, while QuestionListBean.question_id is a String, so finding the matching entry
         * needs a conversion such as
         * String.valueOf(last_question_id).equals(entry.getQuestion_id()).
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

    public static class QuestionListBean {

        private String question_id;
        /**
         * index and question_no are separate ints set independently; nothing here derives one from
         * the other or checks that they are unique across the list.
         */
        private int index;
        private int question_no;
        private int fullmarks;
        private String markmethod;
        private int partialmarks;
        private String stems;
        private TopicinfoBean topicinfo;
        private int choicetype;
        private String userinput;
        /**
         * These four are ints rather than booleans, so the setters accept any integer, not only 0
         * or 1.
         */
        private int isanswered;
        private int ismarked;
        private int isfavourite;
        private int isgotscore;
        /**
         * Kept as a String while fullmarks and partialmarks are ints, so arithmetic on it needs
         * parsing first, and a null or non-numeric value makes that parse fail.
         */
        private String score;
        private List<ChoiceListBean> choiceList;
        /**
         * Boxed Integer lists, so elements can be null. Comparing two elements with == compares
         * references, which is only guaranteed to match for values from -128 to 127, so use equals
         * or intValue instead. Comparing an element with a primitive int such as choice_id unboxes
         * it, and throws NullPointerException on a null element.
         */
        private List<Integer> rightchoice_id;
        private List<Integer> user_choice;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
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

        public String getMarkmethod() {
            return markmethod;
        }

        public void setMarkmethod(String markmethod) {
            this.markmethod = markmethod;
        }

        public int getPartialmarks() {
            return partialmarks;
        }

        public void setPartialmarks(int partialmarks) {
            this.partialmarks = partialmarks;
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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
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
         * A static nested type held per question; several questions can each carry a
         * TopicinfoBean, and nothing here makes them share one instance.
         */
        public static class TopicinfoBean {

            private String topic_id;
            private String title;
            private int questions;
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
         * The only Serializable class in this file. Its fields are an int and two Strings, all
         * serializable, so default Java serialization covers its whole state. Because it is static
         * nested, it needs no enclosing QuestionListBean to be written or read.
         */
        public static class ChoiceListBean implements Serializable{

            /**
             * A primitive int, so it defaults to 0 and cannot be null, unlike the Integer elements
             * of rightchoice_id and user_choice.
             */
            private int choice_id;
            private String choice;
            private String option;

            public int getChoice_id() {
                return choice_id;
            }

            public void setChoice_id(int choice_id) {
                this.choice_id = choice_id;
            }

            public String getChoice() {
                return choice;
            }

            public void setChoice(String choice) {
                this.choice = choice;
            }

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }
        }
    }
}

package com.pridevan.bean;

import java.util.List;

/**
 * Reply of live/getQuestionInfo: the question shown during a live class.
 */
public class ResLiveQuestionInfo {

    private String message;
    private int result;
    private QuestionInfoBean questionInfo;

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

    public QuestionInfoBean getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(QuestionInfoBean questionInfo) {
        this.questionInfo = questionInfo;
    }

    /**
     * questiontype "mult" allows several answers; stems is HTML.
     */
    public static class QuestionInfoBean {

        private int question_id;
        private String questiontype;
        private String stems;
        private List<ChoiceInfoBean> choiceInfo;

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public String getQuestiontype() {
            return questiontype;
        }

        public void setQuestiontype(String questiontype) {
            this.questiontype = questiontype;
        }

        public String getStems() {
            return stems;
        }

        public void setStems(String stems) {
            this.stems = stems;
        }

        public List<ChoiceInfoBean> getChoiceInfo() {
            return choiceInfo;
        }

        public void setChoiceInfo(List<ChoiceInfoBean> choiceInfo) {
            this.choiceInfo = choiceInfo;
        }

        public static class ChoiceInfoBean {

            private int choice_id;
            private String choice;
            private String details;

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

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }
        }
    }
}

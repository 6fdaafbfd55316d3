/*
 * Holds a response to submitting answers: an int result, a String message and a SheetinfoBean
 * whose counters and score sit beside a list of per-type ResultCntBean tallies. All methods are
 * plain getters and setters, so the nested bean and list are null until set, and nothing here
 * checks that the counts agree.
 */
package com.pridevan.bean;

import java.util.List;

public class ResCommitAnswers {

    private SheetinfoBean sheetinfo;
    private String message;
    private int result;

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

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public static class SheetinfoBean {

        /**
         * paper_id is an int here but a String in PaperInfo and PaperList, so linking this sheet
         * to a paper requires converting one side.
         */
        private int paper_id;
        private int question_cnt;
        private String answer_type;
        private int user_id;
        private int last_question;
        private int timeused;
        private int sheet_id;
        /**
         * accuracy is an int while total_score is a double; nothing computes accuracy from
         * answered_cnt or result_cnt, so it holds whatever value was set.
         */
        private int accuracy;
        private int isfinish;
        private int answered_cnt;
        private double total_score;
        /**
         * The getter returns this list itself, not a copy; an unset list is null, which differs
         * from an empty list for callers that iterate it.
         */
        private List<ResultCntBean> result_cnt;

        public int getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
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

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getLast_question() {
            return last_question;
        }

        public void setLast_question(int last_question) {
            this.last_question = last_question;
        }

        public int getTimeused() {
            return timeused;
        }

        public void setTimeused(int timeused) {
            this.timeused = timeused;
        }

        public int getSheet_id() {
            return sheet_id;
        }

        public void setSheet_id(int sheet_id) {
            this.sheet_id = sheet_id;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getIsfinish() {
            return isfinish;
        }

        public void setIsfinish(int isfinish) {
            this.isfinish = isfinish;
        }

        public int getAnswered_cnt() {
            return answered_cnt;
        }

        public void setAnswered_cnt(int answered_cnt) {
            this.answered_cnt = answered_cnt;
        }

        public double getTotal_score() {
            return total_score;
        }

        public void setTotal_score(double total_score) {
            this.total_score = total_score;
        }

        public List<ResultCntBean> getResult_cnt() {
            return result_cnt;
        }

        public void setResult_cnt(List<ResultCntBean> result_cnt) {
            this.result_cnt = result_cnt;
        }

        /**
         * cnt_all and cnt_right are ints, so a ratio taken with plain int division truncates: 3
         * right out of 4 gives 3 / 4 = 0, while 3 * 100 / 4 gives 75. A cnt_all of 0 makes int
         * division throw ArithmeticException.
         */
        public static class ResultCntBean {

            private int cnt_all;
            /**
             * questiontype is a free String; nothing here restricts it or stops two entries in
             * result_cnt from sharing the same value.
             */
            private String questiontype;
            private int cnt_right;

            public int getCnt_all() {
                return cnt_all;
            }

            public void setCnt_all(int cnt_all) {
                this.cnt_all = cnt_all;
            }

            public String getQuestiontype() {
                return questiontype;
            }

            public void setQuestiontype(String questiontype) {
                this.questiontype = questiontype;
            }

            public int getCnt_right() {
                return cnt_right;
            }

            public void setCnt_right(int cnt_right) {
                this.cnt_right = cnt_right;
            }
        }
    }


}

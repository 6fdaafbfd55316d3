/*
 * Maps a reply of result, message and a list of rows, each holding only a title and a display
 * text, with no logic beyond getters and setters.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Reply of paper/getErrQuestionListNew: one row per paper type with wrong answers.
 */
public class ResGetErrorQuestionListEX {

    private String message;
    private int result;
    /**
     * Null, not empty, when the reply has no errinfo key, since the field has no initializer.
     */
    private List<ErrinfoBean> errinfo;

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

    public List<ErrinfoBean> getErrinfo() {
        return errinfo;
    }

    public void setErrinfo(List<ErrinfoBean> errinfo) {
        this.errinfo = errinfo;
    }

    public static class ErrinfoBean {

        private String title;
        /**
         * showtext is stored as sent and is not parsed into numbers.
         */
        private String showtext;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShowtext() {
            return showtext;
        }

        public void setShowtext(String showtext) {
            this.showtext = showtext;
        }
    }
}

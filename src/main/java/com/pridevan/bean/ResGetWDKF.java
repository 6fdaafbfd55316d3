/*
 * Maps a reply of result, message and a list of contact entries, each a pair of note and value
 * strings, with no logic beyond getters and setters.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Reply of interface/getValueByCode (customer service contacts).
 */
public class ResGetWDKF {

    private String message;
    private int result;
    /**
     * Null when the reply omits codeinfo, as the field has no initializer.
     */
    private List<CodeinfoBean> codeinfo;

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

    public List<CodeinfoBean> getCodeinfo() {
        return codeinfo;
    }

    public void setCodeinfo(List<CodeinfoBean> codeinfo) {
        this.codeinfo = codeinfo;
    }

    /**
     * note is the label, value the phone number or QQ id.
     */
    public static class CodeinfoBean {

        private String note;
        /**
         * value is kept as text, so a number with a leading zero or plus sign keeps it.
         */
        private String value;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

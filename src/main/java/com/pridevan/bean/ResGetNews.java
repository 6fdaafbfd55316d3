/*
 * Maps a reply of result, message and a list of entries, each with a value text, an extra path
 * text, an isnew flag and a PDF field; the class stores them without logic.
 */
package com.pridevan.bean;

import java.util.List;

/**
 * Reply of enum/getEnumList (news and introduction entries).
 */
public class ResGetNews {

    private String message;
    private int result;
    /**
     * The field has no initializer, so the list is null when the reply has no enumlist key.
     */
    private List<EnumlistBean> enumlist;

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

    public List<EnumlistBean> getEnumlist() {
        return enumlist;
    }

    public void setEnumlist(List<EnumlistBean> enumlist) {
        this.enumlist = enumlist;
    }

    /**
     * extendValue is a page path relative to the server domain; isnew 1 puts the item on the home page.
     */
    public static class EnumlistBean {

        private String enumValue;
        private String extendValue;
        /**
         * isnew is an int flag, so test it by value; nothing here turns it into a boolean.
         */
        private int isnew;
        /**
         * file_pdf is plain text stored as received; nothing here checks or opens it.
         */
        private String file_pdf;

        public String getEnumValue() {
            return enumValue;
        }

        public void setEnumValue(String enumValue) {
            this.enumValue = enumValue;
        }

        public String getExtendValue() {
            return extendValue;
        }

        public void setExtendValue(String extendValue) {
            this.extendValue = extendValue;
        }

        public int getIsnew() {
            return isnew;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        public String getFile_pdf() {
            return file_pdf;
        }

        public void setFile_pdf(String file_pdf) {
            this.file_pdf = file_pdf;
        }
    }
}

/*
 * Serializable response holder for an e-book's sections: a result code, a message and a list of
 * SectionsBean. Both the outer class and SectionsBean implement Serializable, which Java
 * serialization needs for every object it reaches, so the List stored in sections must itself be a
 * serializable implementation such as ArrayList.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

public class EBookSectionsInfo implements Serializable {

    private String message;
    private int result;
    private List<SectionsBean> sections;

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

    public List<SectionsBean> getSections() {
        return sections;
    }

    public void setSections(List<SectionsBean> sections) {
        this.sections = sections;
    }

    public static class SectionsBean implements Serializable {

        /**
         * nocontent is an int, not a boolean, so callers compare it numerically.
         */
        private int nocontent;
        private int ebook_id;
        private String section_title;
        /**
         * sequence is stored as given; the class does not sort sections by it, so list order and
         * sequence values can differ.
         */
        private int sequence;
        private int section_id;
        private int note_id;
        private int section_type;
        /**
         * Both text fields stay null until set, and no length or format check is applied.
         */
        private String section_content;
        private String section_note;
        /**
         * isMark is the only field with an initializer and the only boolean; its accessors follow
         * the boolean bean pattern isMark and setMark, so the bean property is named mark.
         */
        private boolean isMark = false;

        public boolean isMark() {
            return isMark;
        }

        public void setMark(boolean mark) {
            isMark = mark;
        }

        public int getSection_type() {
            return section_type;
        }

        public void setSection_type(int section_type) {
            this.section_type = section_type;
        }

        public String getSection_content() {
            return section_content;
        }

        public void setSection_content(String section_content) {
            this.section_content = section_content;
        }

        public int getNote_id() {
            return note_id;
        }

        public void setNote_id(int note_id) {
            this.note_id = note_id;
        }

        public int getSection_id() {
            return section_id;
        }

        public void setSection_id(int section_id) {
            this.section_id = section_id;
        }



        public int getNocontent() {
            return nocontent;
        }

        public void setNocontent(int nocontent) {
            this.nocontent = nocontent;
        }

        public int getEbook_id() {
            return ebook_id;
        }

        public void setEbook_id(int ebook_id) {
            this.ebook_id = ebook_id;
        }

        public String getSection_title() {
            return section_title;
        }

        public void setSection_title(String section_title) {
            this.section_title = section_title;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getSection_note() {
            return section_note;
        }

        public void setSection_note(String section_note) {
            this.section_note = section_note;
        }
    }
}

package com.pridevan.bean;

import java.util.List;

/**
 * Reply of base/getSubjects.
 */
public class ResSubjectList {

    private String message;
    private int result;
    private List<SubjectinfoBean> subjectinfo;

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

    public List<SubjectinfoBean> getSubjectinfo() {
        return subjectinfo;
    }

    public void setSubjectinfo(List<SubjectinfoBean> subjectinfo) {
        this.subjectinfo = subjectinfo;
    }

    public static class SubjectinfoBean {

        private int subject_id;
        private String subject_name;
        private int category_id;

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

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
    }
}

/*
 * Holds a message, an integer result and a list of id and name pairs as plain data with no logic.
 * The outer class and the nested pair type both implement Serializable, so a whole response can be
 * written as a Java object stream.
 */
package com.pridevan.bean;

import java.io.Serializable;
import java.util.List;

public class ResTeachingMethodList implements Serializable {

    private String message;
    private int result;
    private List<TeachingmethodinfoBean> teachingmethodinfo;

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

    public List<TeachingmethodinfoBean> getTeachingmethodinfo() {
        return teachingmethodinfo;
    }

    public void setTeachingmethodinfo(List<TeachingmethodinfoBean> teachingmethodinfo) {
        this.teachingmethodinfo = teachingmethodinfo;
    }

    /**
     * Must stay Serializable: default serialization of the outer class writes each element of the
     * list, and a non-serializable element would throw NotSerializableException.
     */
    public static class TeachingmethodinfoBean implements Serializable{

        private int teachingmethod_id;
        private String teachingmethod_name;

        public int getTeachingmethod_id() {
            return teachingmethod_id;
        }

        public void setTeachingmethod_id(int teachingmethod_id) {
            this.teachingmethod_id = teachingmethod_id;
        }

        public String getTeachingmethod_name() {
            return teachingmethod_name;
        }

        public void setTeachingmethod_name(String teachingmethod_name) {
            this.teachingmethod_name = teachingmethod_name;
        }
    }
}

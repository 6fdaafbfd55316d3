/*
 * Holds a message, an int result code and a list of SaleInfoBean records, each a flat set of int,
 * String and Object fields. Many SaleInfoBean fields are typed Object, so any value passes through
 * them unchanged and the reader must check its type. Nothing is validated, copied or computed;
 * unset fields stay 0 or null.
 */
package com.pridevan.bean;

import java.util.List;

public class ResGetZSKF {


    private String message;
    /**
     * A bare int with no range check; an unset value reads as 0.
     */
    private int result;
    private List<SaleInfoBean> saleInfo;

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

    /**
     * Returns the stored list reference itself, not a copy; null until setSaleInfo is called.
     */
    public List<SaleInfoBean> getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(List<SaleInfoBean> saleInfo) {
        this.saleInfo = saleInfo;
    }

    /**
     * Flat record with no methods beyond accessors. For each Object-typed field, whatever is set
     * is returned as is, so a reader expecting a String must test with instanceof first, since a
     * wrong cast throws ClassCastException at run time.
     */
    public static class SaleInfoBean {

        private Object username;
        private String phone;
        private Object district;
        /**
         * An int, so a value that was never set reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private int age;
        /**
         * after_sale and user_sale are independent ints with no range check; nothing here
         * interprets them.
         */
        private int after_sale;
        private Object sex;
        private String scene;
        private int user_id;
        private int user_sale;
        private Object introduction;
        private String wx_show;
        private String nickname;
        /**
         * Held as plain text, like last_login; nothing here parses or checks the format.
         */
        private String create_time;
        private int roles;
        private Object unionid;
        private Object city;
        private Object figureurl;
        private Object reg_from;
        private Object education;
        private Object birthday;
        private Object user_record;
        private Object hobby;
        private Object user_label;
        private String pwd;
        /**
         * Typed Object, so reading it as a count means checking instanceof Number and calling
         * intValue; a plain cast to Integer fails if a different number type was stored.
         */
        private Object exam_cnt;
        private String login_name;
        private Object email;
        private String last_login;
        private Object session_id;

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getFigureurl() {
            return figureurl;
        }

        public void setFigureurl(Object figureurl) {
            this.figureurl = figureurl;
        }

        public String getLast_login() {
            return last_login;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
        }

        public Object getSession_id() {
            return session_id;
        }

        public void setSession_id(Object session_id) {
            this.session_id = session_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getDistrict() {
            return district;
        }

        public void setDistrict(Object district) {
            this.district = district;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAfter_sale() {
            return after_sale;
        }

        public void setAfter_sale(int after_sale) {
            this.after_sale = after_sale;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getIntroduction() {
            return introduction;
        }

        public void setIntroduction(Object introduction) {
            this.introduction = introduction;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getReg_from() {
            return reg_from;
        }

        public void setReg_from(Object reg_from) {
            this.reg_from = reg_from;
        }

        public String getWx_show() {
            return wx_show;
        }

        public void setWx_show(String wx_show) {
            this.wx_show = wx_show;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getUser_sale() {
            return user_sale;
        }

        public void setUser_sale(int user_sale) {
            this.user_sale = user_sale;
        }

        public int getRoles() {
            return roles;
        }

        public void setRoles(int roles) {
            this.roles = roles;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getEducation() {
            return education;
        }

        public void setEducation(Object education) {
            this.education = education;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getUser_record() {
            return user_record;
        }

        public void setUser_record(Object user_record) {
            this.user_record = user_record;
        }

        public Object getHobby() {
            return hobby;
        }

        public void setHobby(Object hobby) {
            this.hobby = hobby;
        }

        public Object getUser_label() {
            return user_label;
        }

        public void setUser_label(Object user_label) {
            this.user_label = user_label;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Returns whatever was stored, possibly null or any type, with no conversion.
         */
        public Object getExam_cnt() {
            return exam_cnt;
        }

        public void setExam_cnt(Object exam_cnt) {
            this.exam_cnt = exam_cnt;
        }

        public String getLogin_name() {
            return login_name;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public Object getUnionid() {
            return unionid;
        }

        public void setUnionid(Object unionid) {
            this.unionid = unionid;
        }
    }
}

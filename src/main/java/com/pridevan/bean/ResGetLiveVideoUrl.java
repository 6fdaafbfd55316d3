/*
 * Holds the reply to a request for one live stream: a message, two int status fields, IDs, a
 * signature string, account settings, one teacher record and one set of stream addresses. The
 * stream addresses are grouped in LiveurlsBean and the teacher record in TeacherinfoBean. Each
 * method only reads or writes its own field, with no checks or conversions.
 */
package com.pridevan.bean;

/**
 * Not Serializable, and neither are its nested classes, so Java serialization of any of them
 * throws NotSerializableException.
 */
public class ResGetLiveVideoUrl {

    private String message;
    /**
     * An int here, while avChatRoomId beside it is a String; no conversion between forms is done
     * by this class.
     */
    private int sdkAppID;
    private String avChatRoomId;
    /**
     * A String here, whereas course_id is an int in ResGetLiveInfo, so matching the two needs
     * parsing with handling for null or non-numeric text.
     */
    private String course_id;
    private TeacherinfoBean teacherinfo;
    /**
     * Kept exactly as set with no encoding or check; it is null until set.
     */
    private String userSig;
    /**
     * code and result are separate ints with no relation kept between them; a reader that checks
     * only one sees nothing of the other.
     */
    private int code;
    private int result;
    private int accountType;
    /**
     * Null until set, so any stream address lookup needs a null check on this object first.
     */
    private LiveurlsBean liveurls;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getSdkAppID() {
        return sdkAppID;
    }

    public void setSdkAppID(int sdkAppID) {
        this.sdkAppID = sdkAppID;
    }

    public String getAvChatRoomId() {
        return avChatRoomId;
    }

    public void setAvChatRoomId(String avChatRoomId) {
        this.avChatRoomId = avChatRoomId;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public TeacherinfoBean getTeacherinfo() {
        return teacherinfo;
    }

    public void setTeacherinfo(TeacherinfoBean teacherinfo) {
        this.teacherinfo = teacherinfo;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public LiveurlsBean getLiveurls() {
        return liveurls;
    }

    public void setLiveurls(LiveurlsBean liveurls) {
        this.liveurls = liveurls;
    }

    /**
     * Holds ten independent address strings: three formats, each with a plain, hd and sd variant,
     * plus webrtc. No fallback exists, so a variant that was never set returns null. Choosing a
     * variant and falling back to another is left entirely to the caller.
     */
    public static class LiveurlsBean {

        private String flv;
        private String flv_hd;
        private String flv_sd;
        private String m3u8;
        private String m3u8_hd;
        private String m3u8_sd;
        private String rtmp;
        private String rtmp_hd;
        private String rtmp_sd;
        private String webrtc;

        public String getFlv() {
            return flv;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public String getRtmp_hd() {
            return rtmp_hd;
        }

        public void setRtmp_hd(String rtmp_hd) {
            this.rtmp_hd = rtmp_hd;
        }

        public String getM3u8() {
            return m3u8;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public String getM3u8_sd() {
            return m3u8_sd;
        }

        public void setM3u8_sd(String m3u8_sd) {
            this.m3u8_sd = m3u8_sd;
        }

        public String getRtmp_sd() {
            return rtmp_sd;
        }

        public void setRtmp_sd(String rtmp_sd) {
            this.rtmp_sd = rtmp_sd;
        }

        public String getFlv_sd() {
            return flv_sd;
        }

        public void setFlv_sd(String flv_sd) {
            this.flv_sd = flv_sd;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getM3u8_hd() {
            return m3u8_hd;
        }

        public void setM3u8_hd(String m3u8_hd) {
            this.m3u8_hd = m3u8_hd;
        }

        public String getFlv_hd() {
            return flv_hd;
        }

        public void setFlv_hd(String flv_hd) {
            this.flv_hd = flv_hd;
        }

        public String getWebrtc() {
            return webrtc;
        }

        public void setWebrtc(String webrtc) {
            this.webrtc = webrtc;
        }
    }


    /**
     * A third teacher type, spelled TeacherinfoBean with a lowercase i. It is distinct from both
     * TeacherInfoBean classes elsewhere and shares none of their types, so data moves between them
     * only by copying fields.
     */
    public static class TeacherinfoBean {

        private String introduction;
        private String username;
        private int user_id;
        /**
         * age, user_sale and roles are plain ints that read as 0 when unset, the same as an
         * explicit 0.
         */
        private int age;
        private String phone;
        private int user_sale;
        private String last_login;
        private String create_time;
        private int roles;
        /**
         * sex, district, birthday, education, email and exam_cnt are typed Object. Whatever value
         * is set is kept unchanged, so readers must test the runtime type before casting.
         */
        private Object sex;
        private String unionid;
        private String scene;
        private Object district;
        private String nickname;
        private String login_name;
        private Object birthday;
        private String figureurl;
        private Object education;
        private Object email;
        private String hobby;
        private Object exam_cnt;
        private String wx_show;

        /**
         * Returns the stored Object unchanged; a cast without an instanceof check throws
         * ClassCastException if another type was set.
         */
        public Object getExam_cnt() {
            return exam_cnt;
        }

        public void setExam_cnt(Object exam_cnt) {
            this.exam_cnt = exam_cnt;
        }

        public int getRoles() {
            return roles;
        }

        public void setRoles(int roles) {
            this.roles = roles;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWx_show() {
            return wx_show;
        }

        public void setWx_show(String wx_show) {
            this.wx_show = wx_show;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public Object getDistrict() {
            return district;
        }

        public void setDistrict(Object district) {
            this.district = district;
        }

        public String getLogin_name() {
            return login_name;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public String getLast_login() {
            return last_login;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
        }

        public int getUser_sale() {
            return user_sale;
        }

        public void setUser_sale(int user_sale) {
            this.user_sale = user_sale;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public String getFigureurl() {
            return figureurl;
        }

        public void setFigureurl(String figureurl) {
            this.figureurl = figureurl;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public Object getEducation() {
            return education;
        }

        public void setEducation(Object education) {
            this.education = education;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }
    }
}

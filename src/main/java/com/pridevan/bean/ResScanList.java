package com.pridevan.bean;

import java.util.List;

/**
 * Reply of sale/scanQRCodeReslut: the gifts given for a genuine book code.
 */
public class ResScanList {

    private String message;
    private int result;
    private List<GivenlistBean> givenlist;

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

    public List<GivenlistBean> getGivenlist() {
        return givenlist;
    }

    public void setGivenlist(List<GivenlistBean> givenlist) {
        this.givenlist = givenlist;
    }

    public static class GivenlistBean {

        private String title;
        private String introduction;
        private String imgurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}

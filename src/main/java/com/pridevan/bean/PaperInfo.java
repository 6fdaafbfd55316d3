/*
 * Holds one paper's details as plain mutable state. The outer object groups a PaperinfoBean, a
 * SubjectinfoBean, a PapertypeinfoBean and a detailed-introduction string, and each nested bean
 * keeps its own fields behind getters and setters. No method computes, checks or copies anything:
 * each setter stores its argument and each getter returns the stored value. Object fields stay
 * null and numeric ones stay zero until a setter runs.
 */
package com.pridevan.bean;

public class PaperInfo {

    /**
     * Null until setPaperinfo is called; nothing here creates a default instance, so callers
     * reading its fields must check for null first.
     */
    private PaperinfoBean paperinfo;
    private SubjectinfoBean subjectinfo;
    private PapertypeinfoBean papertypeinfo;
    /**
     * Kept on the outer object, apart from the introduction field inside PaperinfoBean; the two
     * strings are independent, and setting one leaves the other unchanged.
     */
    private String introduction_detailed;

    public PaperinfoBean getPaperinfo() {
        return paperinfo;
    }

    public void setPaperinfo(PaperinfoBean paperinfo) {
        this.paperinfo = paperinfo;
    }

    public SubjectinfoBean getSubjectinfo() {
        return subjectinfo;
    }

    public void setSubjectinfo(SubjectinfoBean subjectinfo) {
        this.subjectinfo = subjectinfo;
    }

    public PapertypeinfoBean getPapertypeinfo() {
        return papertypeinfo;
    }

    public void setPapertypeinfo(PapertypeinfoBean papertypeinfo) {
        this.papertypeinfo = papertypeinfo;
    }

    public String getIntroduction_detailed() {
        return introduction_detailed;
    }

    public void setIntroduction_detailed(String introduction_detailed) {
        this.introduction_detailed = introduction_detailed;
    }

    /**
     * Static nested, so it can be built without a PaperInfo instance. Its scalar fields mirror
     * PaperList.PaperlistBean except for the category, which is held here as two plain strings
     * rather than a nested category object, so values must be copied field by field between the
     * two types.
     */
    public static class PaperinfoBean {

        /**
         * The identifier is a String here, whereas ResCommitAnswers.SheetinfoBean stores paper_id
         * as an int, so matching the two needs an explicit conversion such as Integer.parseInt.
         */
        private String paper_id;
        private String paper_name;
        private String title;
        private int questions;
        private int fullmarks;
        private int length;
        private int participants;
        private int favorites;
        private int starrating;
        private int qualitylevel;
        private int recommendedlevel;
        /**
         * The only floating-point field in this bean; every other numeric field is an int and
         * defaults to 0.
         */
        private double favorablerate;
        /**
         * price and price_now are ints, so they hold whole numbers only; a fractional amount
         * cannot be stored without changing the type.
         */
        private int price;
        private int price_now;
        private String introduction;
        private String imgurl;
        /**
         * These three are ints, not booleans, so any integer can be stored; no setter limits them
         * to 0 or 1.
         */
        private int isfavorite;
        private int ispurchased;
        private int isvalueaddedservices;
        /**
         * Both times are kept as raw strings with no parsing, so ordering or comparing them
         * depends on the text format the caller supplies.
         */
        private String pubtime;
        private String modifiedtime;
        private String category_id;
        private String category_name;

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getPaper_name() {
            return paper_name;
        }

        public void setPaper_name(String paper_name) {
            this.paper_name = paper_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getQuestions() {
            return questions;
        }

        public void setQuestions(int questions) {
            this.questions = questions;
        }

        public int getFullmarks() {
            return fullmarks;
        }

        public void setFullmarks(int fullmarks) {
            this.fullmarks = fullmarks;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public int getStarrating() {
            return starrating;
        }

        public void setStarrating(int starrating) {
            this.starrating = starrating;
        }

        public int getQualitylevel() {
            return qualitylevel;
        }

        public void setQualitylevel(int qualitylevel) {
            this.qualitylevel = qualitylevel;
        }

        public int getRecommendedlevel() {
            return recommendedlevel;
        }

        public void setRecommendedlevel(int recommendedlevel) {
            this.recommendedlevel = recommendedlevel;
        }

        public double getFavorablerate() {
            return favorablerate;
        }

        public void setFavorablerate(double favorablerate) {
            this.favorablerate = favorablerate;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPrice_now() {
            return price_now;
        }

        public void setPrice_now(int price_now) {
            this.price_now = price_now;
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

        public int getIsfavorite() {
            return isfavorite;
        }

        public void setIsfavorite(int isfavorite) {
            this.isfavorite = isfavorite;
        }

        public int getIspurchased() {
            return ispurchased;
        }

        public void setIspurchased(int ispurchased) {
            this.ispurchased = ispurchased;
        }

        public int getIsvalueaddedservices() {
            return isvalueaddedservices;
        }

        public void setIsvalueaddedservices(int isvalueaddedservices) {
            this.isvalueaddedservices = isvalueaddedservices;
        }

        public String getPubtime() {
            return pubtime;
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        public String getModifiedtime() {
            return modifiedtime;
        }

        public void setModifiedtime(String modifiedtime) {
            this.modifiedtime = modifiedtime;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }

    /**
     * A separate type from PaperList.PaperlistBean.SubjectinfoBean even though the fields match;
     * an instance of one cannot be assigned to the other.
     */
    public static class SubjectinfoBean {

        private String subject_id;
        private String subject_name;

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }
    }

    /**
     * Like SubjectinfoBean, this is distinct from the same-named nested type in PaperList, so
     * converting between them is a field-by-field copy.
     */
    public static class PapertypeinfoBean {

        private String papertype_id;
        private String papertype_name;

        public String getPapertype_id() {
            return papertype_id;
        }

        public void setPapertype_id(String papertype_id) {
            this.papertype_id = papertype_id;
        }

        public String getPapertype_name() {
            return papertype_name;
        }

        public void setPapertype_name(String papertype_name) {
            this.papertype_name = papertype_name;
        }
    }
}

/*
 * Carries one page of paper summaries. The outer object stores two int counters and a list of
 * PaperlistBean entries, and each entry nests category, subject and paper-type beans of its own.
 * All members are plain getters and setters with no validation or copying, so callers share the
 * list and nested objects they pass in. Unset references stay null and unset numbers stay 0.
 */
package com.pridevan.bean;

import java.util.List;

public class PaperList {

    /**
     * Stored separately from paperlist and never derived from it, so nothing keeps it equal to the
     * list size; for example, a list of 10 entries can sit beside a value of 57.
     */
    private int totalnumnotpaged;
    /**
     * A plain int with no lower bound enforced; whether pages count from 0 or 1 is not fixed by
     * this class.
     */
    private int page;
    /**
     * Null until set; callers that iterate it should check for null as well as for an empty list.
     */
    private List<PaperlistBean> paperlist;

    public int getTotalnumnotpaged() {
        return totalnumnotpaged;
    }

    public void setTotalnumnotpaged(int totalnumnotpaged) {
        this.totalnumnotpaged = totalnumnotpaged;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the stored reference itself, so adding or removing entries through the result
     * changes this object's list.
     */
    public List<PaperlistBean> getPaperlist() {
        return paperlist;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show through getPaperlist.
     */
    public void setPaperlist(List<PaperlistBean> paperlist) {
        this.paperlist = paperlist;
    }

    /**
     * Static nested entry type whose scalar fields match PaperInfo.PaperinfoBean. Here, though,
     * the category, subject and paper type are held as nested objects instead of as strings or
     * outer-level beans.
     */
    public static class PaperlistBean {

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
         * The one double among the numeric fields; the rest are ints defaulting to 0.
         */
        private double favorablerate;
        private int price;
        private int price_now;
        private String introduction;
        private String imgurl;
        /**
         * Integer fields rather than booleans, so the setters enforce no value range.
         */
        private int isfavorite;
        private int ispurchased;
        private int isvalueaddedservices;
        private String pubtime;
        private String modifiedtime;
        /**
         * These three references start null; a caller reading, for example,
         * getCategoryinfo().getCategory_name() must check the middle step for null.
         */
        private CategoryinfoBean categoryinfo;
        private SubjectinfoBean subjectinfo;
        private PapertypeinfoBean papertypeinfo;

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

        public CategoryinfoBean getCategoryinfo() {
            return categoryinfo;
        }

        public void setCategoryinfo(CategoryinfoBean categoryinfo) {
            this.categoryinfo = categoryinfo;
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

        /**
         * Declared inside PaperlistBean, so its full name is
         * PaperList.PaperlistBean.CategoryinfoBean; the same two fields appear as flat strings on
         * PaperInfo.PaperinfoBean.
         */
        public static class CategoryinfoBean {

            private String category_id;
            private String category_name;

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
         * Has the same fields as PaperInfo.SubjectinfoBean but is a different type, so objects
         * must be copied field by field to move between the two.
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
         * Same situation as the subject bean: its fields are identical to
         * PaperInfo.PapertypeinfoBean, but it is a separate type.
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
}

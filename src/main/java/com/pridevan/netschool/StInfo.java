/*
 * Holds the details of one test paper as a Serializable bean, so it can be put in an Intent or a
 * Bundle. Each field has a plain getter and setter, and StListAdapter reads score_full and title2
 * to fill its list rows.
 */
package com.pridevan.netschool;

import java.io.Serializable;

public class StInfo implements Serializable {
    /**
     * The only field with a preset value, so each new object carries this prefix until setTitle1
     * replaces it.
     */
    private String title1 = "【新】";
    private String title2;
    /**
     * Shown by StListAdapter after its score label; like every int field here, it is 0 until set.
     */
    private int score_full;

    /**
     * The paper id, subject id, type and name are stored only through the setters and are never
     * derived from other fields.
     */
    private int paperid;
    private int subjectid;
    private String paperType;
    private String paperName;

    /**
     * These ints are stored exactly as given and are not checked or limited by this class.
     */
    private int canlook_score;
    private int canlook_answer;
    private int cando;
    private int canlook_analysis_txt;
    private int canlook_analysis_video;
    private int score_pass;
    private int nf;

    /**
     * The text fields are null until set, so callers that show them must expect null.
     */
    private String introduction;
    private String introduction_detailed;
    private int limit_time;
    private int questioncnt;
    private int participants;
    private int favorites;

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public int getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(int subjectid) {
        this.subjectid = subjectid;
    }

    public int getCanlook_score() {
        return canlook_score;
    }

    public void setCanlook_score(int canlook_score) {
        this.canlook_score = canlook_score;
    }

    public int getCanlook_answer() {
        return canlook_answer;
    }

    public void setCanlook_answer(int canlook_answer) {
        this.canlook_answer = canlook_answer;
    }

    public int getCando() {
        return cando;
    }

    public void setCando(int cando) {
        this.cando = cando;
    }

    public int getCanlook_analysis_txt() {
        return canlook_analysis_txt;
    }

    public void setCanlook_analysis_txt(int canlook_analysis_txt) {
        this.canlook_analysis_txt = canlook_analysis_txt;
    }

    public int getCanlook_analysis_video() {
        return canlook_analysis_video;
    }

    public void setCanlook_analysis_video(int canlook_analysis_video) {
        this.canlook_analysis_video = canlook_analysis_video;
    }

    public int getScore_full() {
        return score_full;
    }

    public void setScore_full(int score_full) {
        this.score_full = score_full;
    }

    public int getScore_pass() {
        return score_pass;
    }

    public void setScore_pass(int score_pass) {
        this.score_pass = score_pass;
    }

    public int getNf() {
        return nf;
    }

    public void setNf(int nf) {
        this.nf = nf;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction_detailed() {
        return introduction_detailed;
    }

    public void setIntroduction_detailed(String introduction_detailed) {
        this.introduction_detailed = introduction_detailed;
    }

    public int getLimit_time() {
        return limit_time;
    }

    public void setLimit_time(int limit_time) {
        this.limit_time = limit_time;
    }

    public int getQuestioncnt() {
        return questioncnt;
    }

    public void setQuestioncnt(int questioncnt) {
        this.questioncnt = questioncnt;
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

    /**
     * Returns the preset prefix unless setTitle1 has changed it.
     */
    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    /**
     * Returns the row heading StListAdapter shows, which is null if setTitle2 was never called.
     */
    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public int getPaperid() {
        return paperid;
    }

    public void setPaperid(int paperid) {
        this.paperid = paperid;
    }
}

/*
 * Holds one exam question as a mutable value object: every field has a plain getter and setter
 * that store and return it unchanged, with no checks or derived values. Most fields are private,
 * but questionId, isFav and choiceList are also public, so code can write them directly without
 * the setters. The class is Serializable and declares no serialVersionUID, so the runtime derives
 * the id from the class shape. Adding, removing or retyping a field therefore makes copies written
 * with an older shape fail to read back.
 */
package com.pridevan.bean;

import com.pridevan.bean.ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean.ChoiceListBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question as the exam pager shows it, copied from the server question beans.
 * Serializable because it travels inside ItemListInfo. correctAnswerID holds the right choice ids
 * joined with "|", correctAnswer their labels; questionFor is the mode ("0" exam, "1" practice, ...);
 * isSelect "0" marks the question as answered.
 */
public class AnSwerInfo implements Serializable {

    /**
     * This field is public and also has a getter and setter, so writing it directly and calling
     * setQuestionId change the same value; it is null until set, while isFav below starts at 0.
     */
    public String questionId;
    public int isFav;
    /**
     * Starts as an empty ArrayList, so a question built with no choices reports size 0 rather than
     * null. Java serialization writes this list with its elements, so every ChoiceListBean put in
     * it must be serializable or writing the question throws NotSerializableException.
     */
    public List<ChoiceListBean> choiceList = new ArrayList<>();
    private String subjectname;
    private int sheet_id;
    private int paper_id;
    private String questionName;
    private String questionType;
    private String questionFor;
    private String analysis;
    /**
     * analysisType is an int while questionType and questionFor are Strings, so compare those two
     * with equals, not ==.
     */
    private int analysisType;
    private String questionNo;
    /**
     * score and partScore are doubles, so a half mark such as 0.5 is kept exactly; hasPartScore is
     * a separate int flag and is not derived from partScore.
     */
    private double score;
    private String questionDetail;
    private String topic_id;
    private String questions;
    private String title;
    private String introduction;
    private int hasPartScore;
    private double partScore;
    /**
     * Both answer fields are kept as raw text and nothing here splits correctAnswerID on its
     * separator, so a caller comparing a choice id must split it first: "12|15" yields 12 and 15.
     */
    private String correctAnswerID;
    private String correctAnswer;
    private String user_answer;
    private String option_type;
    /**
     * Held as a String, so a check like "0".equals(getIsSelect()) is false while it is still null.
     */
    private String isSelect;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    /**
     * Returns the live list, not a copy, so adding to or clearing it changes this question.
     */
    public List<ChoiceListBean> getChoiceList() {
        return choiceList;
    }

    /**
     * Keeps the caller's list itself, so later edits by the caller show here; passing null makes
     * getChoiceList return null.
     */
    public void setChoiceList(List<ChoiceListBean> choiceList) {
        this.choiceList = choiceList;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public int getSheet_id() {
        return sheet_id;
    }

    public void setSheet_id(int sheet_id) {
        this.sheet_id = sheet_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionFor() {
        return questionFor;
    }

    public void setQuestionFor(String questionFor) {
        this.questionFor = questionFor;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public int getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(int analysisType) {
        this.analysisType = analysisType;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getQuestionDetail() {
        return questionDetail;
    }

    public void setQuestionDetail(String questionDetail) {
        this.questionDetail = questionDetail;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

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

    public int getHasPartScore() {
        return hasPartScore;
    }

    public void setHasPartScore(int hasPartScore) {
        this.hasPartScore = hasPartScore;
    }

    public double getPartScore() {
        return partScore;
    }

    public void setPartScore(double partScore) {
        this.partScore = partScore;
    }

    public String getCorrectAnswerID() {
        return correctAnswerID;
    }

    public void setCorrectAnswerID(String correctAnswerID) {
        this.correctAnswerID = correctAnswerID;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getOption_type() {
        return option_type;
    }

    public void setOption_type(String option_type) {
        this.option_type = option_type;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}

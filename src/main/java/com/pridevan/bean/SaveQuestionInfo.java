package com.pridevan.bean;

import java.io.Serializable;

/**
 * The user's answer to one question. is_correct is "1" for right, "0" for wrong; editContent is
 * the typed answer of a text question. Serializable because it travels inside ItemListInfo.
 */
public class SaveQuestionInfo implements Serializable {

    private String questionId;
    private String questionType;
    private String realAnswer;
    private double score;
    private String selectAnswer;
    private String selectChoiceid;
    private String is_correct;
    private String editContent;
    private String isSelect;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getRealAnswer() {
        return realAnswer;
    }

    public void setRealAnswer(String realAnswer) {
        this.realAnswer = realAnswer;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getSelectAnswer() {
        return selectAnswer;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public String getSelectChoiceid() {
        return selectChoiceid;
    }

    public void setSelectChoiceid(String selectChoiceid) {
        this.selectChoiceid = selectChoiceid;
    }

    public String getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(String is_correct) {
        this.is_correct = is_correct;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}

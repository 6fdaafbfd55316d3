package com.pridevan.bean;

import java.util.List;

/**
 * Reply of paper/getQuestionByTopic: the questions of one topic, read by AnswerActivity. Each
 * question has the same shape as in paper/getQuestionByPaper.
 */
public class ResOnlyQuestionList {

    private String message;
    private int result;
    private int topic_id;
    private List<ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean> question_list;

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

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public List<ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<ResQuestionList.SheetinfoBean.TopiclistBean.QuestionListBean> question_list) {
        this.question_list = question_list;
    }
}

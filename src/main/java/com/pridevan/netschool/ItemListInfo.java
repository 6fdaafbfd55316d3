/*
 * Serializable bundle of one paper's state, passed between screens as an Intent extra and read
 * back with getSerializableExtra in JJActivity. It holds the paper info, the question list
 * (dataItems), the answers saved so far (questionInfos), two per-position string lists and the
 * elapsed-time text. Java serialization writes every non-transient field, so StInfo, AnSwerInfo
 * and SaveQuestionInfo must also be serializable.
 */
package com.pridevan.netschool;

import com.pridevan.bean.AnSwerInfo;
import com.pridevan.bean.SaveQuestionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemListInfo implements Serializable {

    //试题信息
    private StInfo stinfo;
    //缓存试题信息
    public List<SaveQuestionInfo> questionInfos=new ArrayList<>();
    //选择信息
    List<AnSwerInfo> dataItems = new ArrayList<>();
    /**
     * JJActivity takes the size of this list as the number of answer-card cells and reads
     * dataItems and selectlist at each index below it, so those lists need at least as many
     * entries.
     */
    private List<String> questidlist = new ArrayList<>();
    /**
     * Per-position answered flag read by JJActivity: "1" marks the question at the same dataItems
     * index as answered.
     */
    private List<String> selectlist = new ArrayList<>();
    private String time = "00:00:00";
    private Integer seconds;

    public StInfo getStinfo() {
        return stinfo;
    }

    public void setStinfo(StInfo stinfo) {
        this.stinfo = stinfo;
    }

    public List<AnSwerInfo> getDataItems() {
        return dataItems;
    }

    public void setDataItems(List<AnSwerInfo> dataItems) {
        this.dataItems = dataItems;
    }

    public List<SaveQuestionInfo> getQuestionInfos() {
        return questionInfos;
    }

    /** The answer saved for this question id (questionInfos is kept in answering order), or null. */
    public SaveQuestionInfo getQuestionInfo(String questionId) {
        SaveQuestionInfo found = null;
        for (SaveQuestionInfo info : questionInfos) {
            // There is no early exit, so every entry is checked and with duplicate ids the last
            // one wins; for ids [a, b, a], looking up a returns the third entry.
            if (info.getQuestionId().equals(questionId))
                found = info;
        }
        return found;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public void setQuestionInfos(List<SaveQuestionInfo> questionInfos) {
        this.questionInfos = questionInfos;
    }

    public List<String> getQuestidlist() {
        return questidlist;
    }

    public void setQuestidlist(List<String> questidlist) {
        this.questidlist = questidlist;
    }

    public List<String> getSelectlist() {
        return selectlist;
    }

    public void setSelectlist(List<String> selectlist) {
        this.selectlist = selectlist;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * Holds the data for one row of KclbListAdapter: course name, duration, video id, price, free-time
 * values, paper id, purchase and favourite flags, cover URL, a courseware bean and download state.
 * The adapter reads these fields to pick the row's style, label and download status, and writes
 * the download fields back when a row is started or found saved.
 */
package com.pridevan.netschool;

import com.pridevan.bean.ResCoursewareList;

public class KclbInfo
{
    private String coursename;
    /**
     * Duration in seconds; the adapter drops the fraction and shows it as HH:MM:SS.
     */
    private double time;
    /**
     * The adapter searches for saved mp4 files whose name contains this value; null means no file
     * is ever found.
     */
    private String video_vid;
    private int price;

    private int freetime_login;
    private int freetime_nologin;
    /**
     * Zero hides the ZJLX link in row mode 1.
     */
    private int paper_id;
    private int ispurchased;
    private String coverurl;
    /**
     * Marks a heading row, drawn centred without per-item controls.
     */
    private boolean bTitle;
    /**
     * When no saved file is found, true makes the adapter show the row as downloading, with
     * progress copied from process.
     */
    private boolean bStartDown;
    /**
     * Runs from 0 to 100; at 100 the adapter marks the row's view finished with status 5.
     */
    private int mDownloadProgress     = 0 ;  //当前下载的进度，默认为 0 ;
    private boolean     downloading = false;  //正在下载的过程中为 True , 暂停或者未下载为 false
    /**
     * The adapter writes 1 when nothing is saved or started and 5 when a saved file exists; the
     * row views also use 3 for downloading and 4 for paused.
     */
    private int status = 1;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPaper_id()
    {
        return paper_id;
    }

    public void setPaper_id(int paper_id)
    {
        this.paper_id = paper_id;
    }

    public boolean isbStartDown()
    {
        return bStartDown;
    }

    public void setbStartDown(boolean bStartDown)
    {
        this.bStartDown = bStartDown;
    }

    /**
     * Value the adapter copies into mDownloadProgress when it rebinds a started row.
     */
    private int process = 0;

    public int getProcess()
    {
        return process;
    }

    public void setProcess(int process)
    {
        this.process = process;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    private int isFavor;


    public int getIsFavor()
    {
        return isFavor;
    }

    public void setIsFavor(int isFavor)
    {
        this.isFavor = isFavor;
    }

    /**
     * Null makes the adapter show "未上线"; otherwise its favourite flag sets the row's icon, and its
     * first resource's free time and length set the row's label.
     */
    ResCoursewareList.CoursewarelistBean listCourseware;

    public ResCoursewareList.CoursewarelistBean getListCourseware()
    {
        return listCourseware;
    }

    public void setListCourseware(ResCoursewareList.CoursewarelistBean listCourseware)
    {
        this.listCourseware = listCourseware;
    }

    public int getIspurchased()
    {
        return ispurchased;
    }

    public void setIspurchased(int ispurchased)
    {
        this.ispurchased = ispurchased;
    }

    public int getFreetime_login()
    {
        return freetime_login;
    }

    public void setFreetime_login(int freetime_login)
    {
        this.freetime_login = freetime_login;
    }

    public int getFreetime_nologin()
    {
        return freetime_nologin;
    }

    public void setFreetime_nologin(int freetime_nologin)
    {
        this.freetime_nologin = freetime_nologin;
    }

    public String getCoverurl()
    {
        return coverurl;
    }

    public void setCoverurl(String coverurl)
    {
        this.coverurl = coverurl;
    }

    public double getTime()
    {
        return time;
    }

    public void setTime(double time)
    {
        this.time = time;
    }

    public String getVideo_vid()
    {
        return video_vid;
    }

    public void setVideo_vid(String video_vid)
    {
        this.video_vid = video_vid;
    }

    public int getmDownloadProgress()
    {
        return mDownloadProgress;
    }

    public void setmDownloadProgress(int mDownloadProgress)
    {
        this.mDownloadProgress = mDownloadProgress;
    }

    public boolean isDownloading()
    {
        return downloading;
    }

    public void setDownloading(boolean downloading)
    {
        this.downloading = downloading;
    }

    public String getCoursename()
    {
        return coursename;
    }

    public void setCoursename(String coursename)
    {
        this.coursename = coursename;
    }

    public boolean isbTitle()
    {
        return bTitle;
    }

    public void setbTitle(boolean bTitle)
    {
        this.bTitle = bTitle;
    }
}

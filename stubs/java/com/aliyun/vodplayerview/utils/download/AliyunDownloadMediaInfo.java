// Plain stand-in for the Aliyun download SDK's AliyunDownloadMediaInfo
// (com.aliyun.vodplayerview.utils.download), written for this app from its caller (PageFragment reads
// getVid, getSize, getProgress). One media file to download: its vid, the URL of the file, and the
// size, progress and saved path the stand-in AliyunDownloadManager fills in.
package com.aliyun.vodplayerview.utils.download;

public class AliyunDownloadMediaInfo {
    private String vid;
    private String url;
    private int size;
    private int progress;
    private String savePath;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /** The http(s) URL of the media file to fetch. */
    public void setUrl(String url) {
        this.url = url;
    }

    String getUrl() {
        return url;
    }

    /** Size in bytes, known once the download has started (0 before). */
    public int getSize() {
        return size;
    }

    void setSize(int size) {
        this.size = size;
    }

    /** Percent done, 0..100. */
    public int getProgress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    /** The file it is saved to, once started. */
    public String getSavePath() {
        return savePath;
    }

    void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}

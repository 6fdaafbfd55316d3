// Plain stand-in for the Aliyun player's ErrorCode (com.aliyun.player.bean), written for this app from
// its caller (PageFragment, a parameter type of AliyunDownloadInfoListener.onError). The stand-in
// download manager reports its own failures with these values.
package com.aliyun.player.bean;

public enum ErrorCode {
    /** The download could not be made (no URL, HTTP error, I/O error). */
    ERROR_DOWNLOAD_FAILED
}

/*
 * Rebuilds the path on each call from the external storage root; the result ends with a slash.
 */
package com.pridevan.netschool;

import android.os.Environment;

/**
 * 视频下载目录: 外部存储下的 test_save 文件夹(课程列表也在这里找已下载的 mp4).
 */
public class PathRandom {

    public String getHomePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/";
    }
}

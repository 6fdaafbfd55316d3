// Plain stand-in for the Aliyun player skin's DownloadDataProvider (com.aliyun.vodplayerview.view.download),
// written for this app from its caller (PageFragment adds each download through addDownloadMediaInfo):
// keeps the list of downloads in memory.
package com.aliyun.vodplayerview.view.download;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadDataProvider {

    private final List<AliyunDownloadMediaInfo> infos = new ArrayList<>();

    public void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        if (info != null && !infos.contains(info)) {
            infos.add(info);
        }
    }

    public List<AliyunDownloadMediaInfo> getAllDownloadMediaInfo() {
        return infos;
    }
}

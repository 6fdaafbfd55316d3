// Replacement for AppUpdate's OnDownloadListener (com.azhon.appupdate), written for this app from its
// implementer (SplashActivity). The stand-in DownloadManager calls these on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /** Bytes: total size (or -1 if unknown) and bytes received so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);
}

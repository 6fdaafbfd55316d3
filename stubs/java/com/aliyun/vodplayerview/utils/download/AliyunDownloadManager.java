// Plain stand-in for the Aliyun download SDK's AliyunDownloadManager
// (com.aliyun.vodplayerview.utils.download), written for this app from its caller (PageFragment calls
// startDownload(info) from its AliyunDownloadInfoListener). It fetches the info's URL over HTTP into
// the download folder (setDownloadDir, else the app's external files / cache dir) on a worker thread
// and reports onAdd, onStart, onProgress/onFileProgress, onCompletion or onError to the listeners on
// the main thread. Note: the app itself never creates the manager nor registers its listener
// (PageFragment's field stays null); getInstance, setDownloadDir, addDownloadInfoListener and
// removeDownloadInfoListener (WDXZActivity's) are the few members that wiring would need.
package com.aliyun.vodplayerview.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AliyunDownloadManager {

    private static AliyunDownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> added = new ArrayList<>();
    private String downloadDir;

    private AliyunDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager(context);
        }
        return instance;
    }

    public void setDownloadDir(String dir) {
        this.downloadDir = dir;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    public void startDownload(final AliyunDownloadMediaInfo info) {
        if (info == null) {
            return;
        }
        if (!added.contains(info)) {
            added.add(info);
            post(new Event() {
                public void on(AliyunDownloadInfoListener l) {
                    l.onAdd(info);
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(info);
            }
        }, "aliyun-download").start();
    }

    private void fetch(final AliyunDownloadMediaInfo info) {
        HttpURLConnection conn = null;
        try {
            if (info.getUrl() == null) {
                throw new IllegalArgumentException("no URL for vid " + info.getVid());
            }
            File dir = downloadDir != null ? new File(downloadDir) : defaultDir();
            dir.mkdirs();
            String name = info.getVid() != null ? info.getVid() : baseName(info.getUrl());
            File target = new File(dir, name + extension(info.getUrl()));
            info.setSavePath(target.getAbsolutePath());

            conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code);
            }
            info.setSize(conn.getContentLength());
            info.setProgress(0);
            post(new Event() {
                public void on(AliyunDownloadInfoListener l) {
                    l.onStart(info);
                }
            });
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[16 * 1024];
                long done = 0;
                int lastPercent = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (info.getSize() > 0) {
                        final int percent = (int) (done * 100 / info.getSize());
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            info.setProgress(percent);
                            post(new Event() {
                                public void on(AliyunDownloadInfoListener l) {
                                    l.onProgress(info, percent);
                                    l.onFileProgress(info);
                                }
                            });
                        }
                    }
                }
                if (info.getSize() <= 0) {
                    info.setSize((int) done);
                }
            }
            info.setProgress(100);
            post(new Event() {
                public void on(AliyunDownloadInfoListener l) {
                    l.onCompletion(info);
                }
            });
        } catch (final Exception e) {
            // Every failure (no URL, a non-2xx status, an I/O error) is reported as the one
            // ERROR_DOWNLOAD_FAILED code with an empty requestId, whereas the Aliyun SDK's
            // ErrorCode distinguishes many error codes.
            post(new Event() {
                public void on(AliyunDownloadInfoListener l) {
                    l.onError(info, ErrorCode.ERROR_DOWNLOAD_FAILED, String.valueOf(e.getMessage()), "");
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private File defaultDir() {
        File ext = context.getExternalFilesDir(null);
        return new File(ext != null ? ext : context.getCacheDir(), "download");
    }

    private static String baseName(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        if (path == null) {
            return "media";
        }
        int dot = path.lastIndexOf('.');
        return dot > 0 ? path.substring(0, dot) : path;
    }

    private static String extension(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot > 0 ? path.substring(dot) : "";
    }

    private interface Event {
        void on(AliyunDownloadInfoListener listener);
    }

    private void post(final Event event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) {
                    event.on(l);
                }
            }
        });
    }
}

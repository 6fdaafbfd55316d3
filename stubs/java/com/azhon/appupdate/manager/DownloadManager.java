// Replacement for AppUpdate's DownloadManager (com.azhon.appupdate), written for this app from its caller
// (SplashActivity: getInstance, the chained setters, download()). download() shows an update dialog with
// the version name, size and description; "update" downloads the APK over HTTP from the apk URL into
// the download path (or the app's external files / cache dir when that path can't be used), reporting
// start / downloading / done / error to the configuration's OnDownloadListener on the main thread.
// Each button reports its id (OnButtonClickListener.UPDATE / CANCEL) to the button listener. With
// forced upgrade the dialog has no cancel button and can't be dismissed.
// Not rebuilt: the notification, the install page (it needs a FileProvider under the authorities) and
// the logging; those settings are only kept.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static DownloadManager instance;

    private Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private String downloadPath;
    /**
     * Only stored here, so download() shows the dialog whatever this version code is, whereas the
     * AppUpdate library shows its dialog only when this code is above the installed app's version
     * code.
     */
    private int apkVersionCode;
    private String apkVersionName;
    private String apkSize;
    private String authorities;
    private String apkDescription;
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Shows the update dialog; the download starts from its update button. */
    public void download() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(apkSize)) {
            message.append("新版本大小：").append(apkSize).append("M\n\n");
        }
        if (!TextUtils.isEmpty(apkDescription)) {
            message.append(apkDescription);
        }
        final boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本" + (apkVersionName == null ? "" : " v" + apkVersionName))
                .setMessage(message.toString())
                .setCancelable(!forced)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click(OnButtonClickListener.UPDATE);
                        startDownload();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    click(OnButtonClickListener.CANCEL);
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void click(int id) {
        OnButtonClickListener l = configuration.getButtonClickListener();
        if (l != null) {
            l.onButtonClick(id);
        }
    }

    private synchronized void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        final String url = apkUrl;
        final File dir = targetDir();
        // An empty name falls back to update.apk here, whereas the AppUpdate library does not
        // start without an apk name ending in .apk.
        final String name = TextUtils.isEmpty(apkName) ? "update.apk" : apkName;
        final boolean resume = configuration.isBreakpointDownload();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File apk = fetch(url, dir, name, resume);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            OnDownloadListener l = configuration.getOnDownloadListener();
                            if (l != null) {
                                l.done(apk);
                            }
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            OnDownloadListener l = configuration.getOnDownloadListener();
                            if (l != null) {
                                l.error(e);
                            }
                        }
                    });
                } finally {
                    downloading = false;
                }
            }
        }, "appupdate-download").start();
    }

    private File targetDir() {
        if (!TextUtils.isEmpty(downloadPath)) {
            File dir = new File(downloadPath);
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                return dir;
            }
        }
        File ext = context.getExternalFilesDir(null);
        File dir = new File(ext != null ? ext : context.getCacheDir(), "AppUpdate");
        dir.mkdirs();
        return dir;
    }

    private File fetch(String url, File dir, String name, boolean resume) throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new IOException("no apk url");
        }
        File part = new File(dir, name + ".tmp");
        long have = resume && part.exists() ? part.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                have = 0;
            }
            long length = conn.getContentLengthLong();
            final int max = length < 0 ? -1 : (int) (have + length);
            post(new Runnable() {
                @Override
                public void run() {
                    OnDownloadListener l = configuration.getOnDownloadListener();
                    if (l != null) {
                        l.start();
                    }
                }
            });
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part, append)) {
                byte[] buf = new byte[16 * 1024];
                long done = have;
                long lastReport = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 200 || done == max) {
                        lastReport = now;
                        final int progress = (int) done;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                OnDownloadListener l = configuration.getOnDownloadListener();
                                if (l != null) {
                                    l.downloading(max, progress);
                                }
                            }
                        });
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
        File apk = new File(dir, name);
        if (apk.exists() && !apk.delete()) {
            throw new IOException("cannot replace " + apk);
        }
        if (!part.renameTo(apk)) {
            throw new IOException("cannot rename " + part + " to " + apk);
        }
        return apk;
    }

    private void post(Runnable r) {
        main.post(r);
    }
}

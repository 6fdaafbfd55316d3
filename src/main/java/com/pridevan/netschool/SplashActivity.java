/*
 * Runs the splash screen that asks for permissions, copies a bundled data file to storage, checks
 * a remote XML version file and then either starts an in-app APK download or opens MainActivity.
 * Control moves from onCreate to the permission callback onSucceed, then to getVersionInfo on a
 * worker thread, which parses the XML into the app* fields and posts message codes to the handler.
 * Code 1 drives the progress bar, code 2 compares versions and code 3 moves on to MainActivity.
 * The download library calls back into this activity for progress, errors and dialog buttons, and
 * those callbacks reuse the same message codes.
 */
package com.pridevan.netschool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.View;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.pridevan.utils.APKVersionCodeUtils;
import com.pridevan.utils.NetUtil;
import com.pridevan.utils.TipUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SplashActivity extends BaseActivity implements OnDownloadListener, OnButtonClickListener,
        PermissionListener {
    private Handler mHandler = new Handler();

    /**
     * The address can be overridden with the netschool.versionUrl system property; otherwise the
     * built-in default is used.
     */
    private String versionUrl = System.getProperty("netschool.versionUrl", "https://app-update.example/static/app/version.xml"); //版本配置文件
    /**
     * These fields hold the text of matching XML tags and stay null until getVersionFromStream
     * fills them, so they are only valid once message 2 arrives.
     */
    String appsize;
    String appforce;
    String appversion;
    String appcode;
    String appname;
    String updateurl;
    String appdes;
    /**
     * Set from the force tag; decides whether a dialog button click closes the app or continues to
     * MainActivity.
     */
    boolean bForce = false;
    private NumberProgressBar progressBar;

    /**
     * Created during activity construction with no Looper argument, so it binds to the main
     * thread's Looper and every branch below runs on the UI thread, even when the message comes
     * from a worker thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The values arrive already divided by 1000 when the total exceeded 1000, so
                    // max and progress stay in the same units.
                    progressBar.setMax(msg.arg1);
                    progressBar.setProgress(msg.arg2);
                    break;
                case 2:
                    int vcode = APKVersionCodeUtils.getVersionCode(SplashActivity.this);
                    // appcode is the remote version code as text; the update starts only when it
                    // is strictly greater than the installed code, so an equal code goes straight
                    // to MainActivity.
                    if (Integer.parseInt(appcode) > vcode) {
                        progressBar.setVisibility(View.VISIBLE);
                        //打开更新对话框
                        UpdateConfiguration configuration = new UpdateConfiguration()
                                .setEnableLog(true)
                                .setJumpInstallPage(true)
                                .setBreakpointDownload(true)
                                .setShowNotification(true)
                                .setForcedUpgrade(false)
                                .setButtonClickListener(SplashActivity.this)
                                .setOnDownloadListener(SplashActivity.this);

                        // Each semicolon-separated part of the description becomes its own line,
                        // e.g. "a;b" becomes "a\nb\n" with a trailing newline.
                        String[] des = appdes.split(";");
                        String s = "";
                        for (int i = 0; i < des.length; i++) {
                            s += des[i] + "\n";
                        }

                        DownloadManager manager = DownloadManager.getInstance(SplashActivity.this);
                        // The APK is written to an AppUpdate folder on external storage, and the
                        // package name is passed as the file-provider authority used for
                        // installing it.
                        manager.setApkName(appname)
                                .setApkUrl(updateurl)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setConfiguration(configuration)
                                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                                .setApkVersionCode(Integer.parseInt(appcode))
                                .setApkVersionName(appversion)
                                .setApkSize(appsize)
                                .setAuthorities(getPackageName())
                                .setApkDescription(s)
                                .download();
                    } else {
                        openActivity(MainActivity.class);
                        finish();
                    }
                    break;
                // Code 3 is the common way out for a failed check, a bad response or a skipped
                // update; the obj text is not read here.
                case 3:
                    openActivity(MainActivity.class);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = (NumberProgressBar) findViewById(R.id.number_progress_bar);
        progressBar.setVisibility(View.INVISIBLE);

        // Request code 100 is the value onSucceed checks before doing any work.
        AndPermission.with(this).permission(Permission.CAMERA, Permission.STORAGE).requestCode(100).callback(this).start();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {
        // Ints above 1000 are divided by 1000 so large byte counts fit the bar, e.g. max 5242880
        // and progress 1048576 become 5242 and 1048.
        Message msg = new Message();
        if (max > 1000) {
            max = max / 1000;
            progress = progress / 1000;
        }
        msg.arg1 = max;
        msg.arg2 = progress;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void done(File apk) {

    }

    @Override
    public void error(Exception e) {
        // Only a dialog is shown; the download is not restarted from here.
        TipUtil.showDialogMessage(this, "网络出现异常，网络正常后点击通知栏继续下载或退出重新打开APP继续升级");
    }

    @Override
    public void onButtonClick(int id) {
        // With a forced update, any button closes the splash screen instead of continuing to
        // MainActivity.
        if (bForce) {
            //1、app强制退出
            finish();
        } else {
            Message msg = new Message();
            msg.obj = "";
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    //处理重定向
    private static URLConnection reload(URLConnection conn) throws Exception {
        // Follows 301 and 302 responses recursively through the Location header and returns the
        // first connection that is not a redirect.
        HttpURLConnection httpOnnection = (HttpURLConnection) conn;
        if (httpOnnection.getResponseCode() == 302 || httpOnnection.getResponseCode() == 301) {
            return reload(new URL(httpOnnection.getHeaderField("location")).openConnection());
        } else
            return conn;
    }

    //访问版本配置文件
    private void getVersionInfo() {
        // Network I/O runs on its own thread, and the results go back to the UI only through
        // handler messages.
        new Thread() {
            public void run() {
                String path = versionUrl;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Connecting and reading are each capped at 8 seconds, and a timeout exception
                    // lands in the catch below as code 3.
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(8000);
                    int code = conn.getResponseCode();
                    // Only status 200 is parsed; any other status, including a redirect, skips the
                    // update check.
                    if (code == 200) {
                        InputStream is = conn.getInputStream();
                        try {
                            getVersionFromStream(is);
                        } finally {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }

                    } else {
                        Message msg = new Message();
                        msg.obj = "";
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.obj = e.getMessage();
                    msg.what = 3;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                } finally {
                    // The connection is closed whether parsing succeeded or threw.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    private void getVersionFromStream(InputStream is) {
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(is, "utf-8");
            int type = parser.getEventType();
            // Walks the document once; the text of each recognised tag is stored, and a repeated
            // tag overwrites the earlier value.
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        if ("size".equals(parser.getName())) {
                            appsize = parser.nextText();
                        } else if ("force".equals(parser.getName())) {
                            appforce = parser.nextText();
                            // A value of "1" turns forced mode on, and any other text turns it
                            // off.
                            if (appforce != null) {
                                if (appforce.equals("1"))
                                    bForce = true;
                                else
                                    bForce = false;
                            }
                        } else if ("version".equals(parser.getName())) {
                            appversion = parser.nextText();
                        } else if ("code".equals(parser.getName())) {
                            appcode = parser.nextText();
                        } else if ("name".equals(parser.getName())) {
                            appname = parser.nextText();
                        } else if ("updateurl".equals(parser.getName())) {
                            updateurl = parser.nextText();
                        } else if ("des".equals(parser.getName())) {
                            appdes = parser.nextText();
                        }
                        break;
                }
                type = parser.next();
            }
            // Code 2 is sent only after the whole document has been read, so the handler sees
            // every field that was present; a parse error sends code 3 instead.
            handler.sendEmptyMessage(2);
        } catch (Exception e) {
            Message msg = new Message();
            msg.obj = e.getMessage();
            msg.what = 3;
            handler.sendMessage(msg);
            e.printStackTrace();
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        // Only the request code 100 result triggers the file copy and the version check.
        if (requestCode == 100) {
            //获取权限后实际逻辑
            String aliyunapp = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aliyun/";
            File dir = new File(aliyunapp);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String APPfile = aliyunapp + "encryptedApp.dat"; //应用
            File temp = new File(APPfile);
            // Any earlier copy is deleted so the asset is always written to a fresh file.
            if (temp.exists()) {
                temp.delete();
            }

            try {
                File mApp = new File(APPfile);
                if (!mApp.exists())
                    mApp.createNewFile();
                InputStream myInput = getAssets().open("encryptedApp.dat");
                FileOutputStream myOutput = new FileOutputStream(APPfile);
                byte[] buffer = new byte[8192];
                int length;
                // Copies in 8 KB chunks until read returns -1; if copying fails, a toast shows the
                // error and the version check is skipped.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.close();
                myInput.close();
            } catch (IOException e) {
                TipUtil.showLongToast(this, e.getMessage());
                return;
            }

            // The network check and getVersionInfo are posted to the UI thread, since the
            // permission callback may arrive on another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //判断网络
                    if (!NetUtil.netState(SplashActivity.this)) {
                        TipUtil.showDialogMessage(SplashActivity.this, "网络已断开");
                        return;
                    }

                    //1、判断版本更新
                    getVersionInfo();
                }
            });
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // A denial leaves the activity on the splash screen, with no file copy and no version
        // check.
        TipUtil.showLongToast(SplashActivity.this, "存储权限未授权");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断网络
        if (!NetUtil.netState(this)) {
            TipUtil.showDialogMessage(this, "网络已断开");
            return;
        }

        //1、判断版本更新
        getVersionInfo();
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Keeps one shared handler that init installs as the process-wide uncaught exception handler,
 * remembering whichever handler was there before. On a crash it writes a log with the time,
 * versionCode, device and SDK fields, thread name and full stack trace to a timestamped file under
 * files/crash. It then passes the exception on to the remembered handler. init must run first,
 * because saveCrashInfo needs the context it stores.
 */
package com.pridevan.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理: 把设备信息和异常堆栈写入应用 files 目录下的 crash 文件夹, 再交给原来的默认处理器.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly, so every getInstance call returns this same object.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /** 成为默认的未捕获异常处理器. */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a second init call would record this handler as its own predecessor,
        // and forwarding would call itself without end.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(thread, ex);
        } catch (Exception ignored) {
            // 写文件失败不能挡住原来的处理器.
        }
        // With no earlier handler recorded, nothing runs after the log is written.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        // Millisecond precision in this fixed pattern gives two crashes within the same second
        // different file names, and Locale.US keeps the digits ASCII.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(new Date());
        StringBuilder sb = new StringBuilder();
        sb.append("time=").append(time).append('\n');
        sb.append("versionCode=").append(APKVersionCodeUtils.getVersionCode(mContext)).append('\n');
        sb.append("brand=").append(Build.BRAND).append('\n');
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        sb.append("release=").append(Build.VERSION.RELEASE).append('\n');
        sb.append("thread=").append(thread.getName()).append('\n');
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        pw.close();
        // printStackTrace also writes the chain of causes, so they appear after the header lines.
        sb.append(sw);

        File dir = new File(mContext.getFilesDir(), "crash");
        // The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
        // below throws and uncaughtException catches it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(new File(dir, "crash-" + time + ".log"));
        try {
            fos.write(sb.toString().getBytes("UTF-8"));
        } finally {
            // Runs even when the write throws, so the file handle is released.
            fos.close();
        }
    }
}

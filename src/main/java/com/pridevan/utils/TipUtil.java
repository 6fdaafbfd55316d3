/*
 * Shows dialogs that all have a 确定 button, and long toasts. The error helpers build the toast text
 * from a module name and the exception's message.
 */
package com.pridevan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 提示: 对话框与 Toast.
 */
public class TipUtil {

    /** 带标题的提示对话框. */
    public static void ShowMessage(Context context, String title, String message) {
        // A null listener on the button just dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    /** 只有内容的提示对话框. */
    public static void showDialogMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
    }

    /** 确认后关闭当前界面. */
    public static void showDialogMessageFinish(final Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only 确定 finishes the activity; 取消 only closes the dialog.
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public static void showLongToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** 服务器拒绝时的提示. */
    public static void showError(String message, Activity activity) {
        // A null activity skips the toast, so a caller with no screen shows nothing instead of
        // failing.
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /** 发起请求失败. */
    public static void showError(Exception e, String modual, Activity activity) {
        // For example, a module "登录" and the message "timeout" give "登录失败:timeout"; the variant
        // below uses 异常 in place of 失败.
        showError(modual + "失败:" + e.getMessage(), activity);
    }

    /** 返回数据异常或网络错误. */
    public static void showResponseHttpDataError(Exception e, String modual, Activity activity) {
        showError(modual + "异常:" + e.getMessage(), activity);
    }
}

package com.pridevan.netschool;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * The app's two-button confirm dialogs. The dialog closes on either button before the listener
 * runs; closing it with Back (where allowed) calls neither callback.
 */
public class MyDialog {

    public interface OnConfirmListener {
        void onConfirmClick();

        void onCancelClick();
    }

    /**
     * Plain confirm: 取消 / 确定.
     */
    public static void show(Activity activity, String message, OnConfirmListener listener) {
        showDialog(activity, "提示", message, "取消", "确定", true, listener);
    }

    /**
     * Hand-in choice of an exam: 下次继续 saves for later (onCancelClick), 提交 submits
     * (onConfirmClick). Back does not close it, so one of the two is always chosen.
     */
    public static void showJJ(Activity activity, String message, OnConfirmListener listener) {
        showDialog(activity, "交卷", message, "下次继续", "提交", false, listener);
    }

    /**
     * Genuine-book check failed: 取消 / 举报盗版 (confirm leads to the piracy report).
     */
    public static void showZZFW(Activity activity, String message, OnConfirmListener listener) {
        showDialog(activity, "正版验证", message, "取消", "举报盗版", true, listener);
    }

    private static void showDialog(Activity activity, String title, String message, String cancelText,
                                   String confirmText, boolean cancelable, final OnConfirmListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.confirm_title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.confirm_message);
        Button btnCancel = (Button) dialog.findViewById(R.id.confirm_cancel);
        Button btnOk = (Button) dialog.findViewById(R.id.confirm_ok);
        tvTitle.setText(title);
        tvMessage.setText(message);
        btnCancel.setText(cancelText);
        btnOk.setText(confirmText);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancelClick();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirmClick();
            }
        });
        dialog.show();
    }
}

/*
 * Shows a popup that closes when the user touches outside it. The subclass supplies the content
 * view. The popup takes four fifths of the screen width and 85% of the screen height.
 */
package com.pridevan.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 功能：PopupWindow抽象类 返回View--调用者填充业务数据
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected View mConvertView; // PopupWindow填充布局view
    protected Context mContext;

    /**
     * createConvertView is called here, before a subclass constructor body or its field
     * initializers run. An override must therefore rely only on mContext.
     */
    public BasePopupWindow(Context context) {
        super(context);

        this.mContext = context;
        mConvertView = createConvertView();
        setContentView(mConvertView);

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(displayMetrics);

        int ww = displayMetrics.widthPixels;
        int wh = displayMetrics.heightPixels;
        // On a 1080x1920 screen this requests 1080*4/5 = 864 by 1920, and setSize then trims the
        // height to 1632.
        setSize(ww * 4 / 5, wh);
        // 点击空白区域popupwindow也能消失(面板上的相关控件处在getContentView(),所以此面板上的所有控件点击效果都不变)
        setFocusable(true);
        setTouchable(true); // 设置PopupWindow可触摸
        // 外部是否可以点击
        setOutsideTouchable(true);

        // PopupWindow needs a non-null background for outside touches and the back key to close
        // it.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE arrives because outside touch was enabled above. Returning true
                // consumes the event after dismissing, and false lets other touches reach the
                // content.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) { // 如果手指离开屏幕时，坐标位置不在PopupWindow范围，则结束
                    dismiss();
                    return true;
                }
                return false;
            }
        });

    }

    protected abstract View createConvertView();

    protected void setSize(int width, int height) {
        this.setWidth(width);
        this.setHeight((int)(height * 0.85));
    }
}

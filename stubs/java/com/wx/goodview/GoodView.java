// Replacement for GoodView (com.wx.goodview), written for this app from its callers (BbxqActivity,
// KcActivity, TcxqActivity: new GoodView(activity), setTextInfo(text, colour, size), show(anchor)):
// a short text that appears over the anchor view, rises and fades out (a PopupWindow with an
// animation).
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {

    private static final int DURATION = 800;

    private final TextView textView;
    private final int distance;

    public GoodView(Context context) {
        super(context);
        distance = (int) (60 * context.getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        FrameLayout box = new FrameLayout(context);
        box.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(box);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
        setOutsideTouchable(false);
        setClippingEnabled(false);
    }

    /** The text, its colour and its size in sp. */
    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** Shows the text over the view, then lets it rise and fade. */
    public void show(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
        textView.animate().cancel();
        textView.setTranslationY(0);
        textView.setAlpha(1f);

        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = Math.max(content.getMeasuredWidth(), anchor.getWidth());
        int height = content.getMeasuredHeight() + distance;
        setWidth(width);
        setHeight(height);

        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int x = loc[0] + (anchor.getWidth() - width) / 2;
        int y = loc[1] - height + anchor.getHeight() / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);

        textView.animate()
                .translationY(-distance)
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                })
                .start();
    }
}

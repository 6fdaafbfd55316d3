package com.pridevan.view;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.pridevan.netschool.R;

/**
 * Reader settings of the e-book screen: text size of the pages and screen brightness. Both act on
 * the activity passed in: the text size on every WebView of its window (pages the reader's pager
 * attaches later get it too), the brightness on its window only. The popup is as wide as
 * BasePopupWindow makes it and as tall as its content, so the host can place it by
 * getWidth/getHeight before showing it.
 */
public class SettingPopup extends BasePopupWindow {
    private static final int MIN_TEXT_ZOOM = 50;
    private static final int MAX_TEXT_ZOOM = 200;
    private static final int DEFAULT_TEXT_ZOOM = 100;

    private final Activity mActivity;
    private int mTextZoom = DEFAULT_TEXT_ZOOM;

    public SettingPopup(Activity activity) {
        super(activity);
        mActivity = activity;

        mConvertView.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setHeight(mConvertView.getMeasuredHeight());

        // Text zoom from 50% to 200%; the bar starts at 100%.
        SeekBar fontSeek = (SeekBar) mConvertView.findViewById(R.id.setting_font_seek);
        fontSeek.setMax(MAX_TEXT_ZOOM - MIN_TEXT_ZOOM);
        fontSeek.setProgress(DEFAULT_TEXT_ZOOM - MIN_TEXT_ZOOM);
        fontSeek.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTextZoom = progress + MIN_TEXT_ZOOM;
                applyTextZoom(mActivity.getWindow().getDecorView());
            }
        });
        watchPagers(mActivity.getWindow().getDecorView());

        // Brightness in percent; the window starts at the system brightness.
        SeekBar brightSeek = (SeekBar) mConvertView.findViewById(R.id.setting_brightness_seek);
        brightSeek.setMax(100);
        brightSeek.setProgress(currentBrightness());
        brightSeek.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.screenBrightness = Math.max(5, progress) / 100f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected View createConvertView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popup_setting_layout, null);
    }

    /**
     * Only the width is fixed here; the height follows the content (set in the constructor).
     */
    @Override
    protected void setSize(int width, int height) {
        setWidth(width);
    }

    private int currentBrightness() {
        float window = mActivity.getWindow().getAttributes().screenBrightness;
        if (window >= 0) {
            return Math.round(window * 100);
        }
        int system = Settings.System.getInt(mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        return system * 100 / 255;
    }

    private void applyTextZoom(View view) {
        if (view instanceof WebView) {
            ((WebView) view).getSettings().setTextZoom(mTextZoom);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextZoom(group.getChildAt(i));
            }
        }
    }

    /**
     * A pager adds and removes its page views while paging, so each page it attaches gets the
     * current text size.
     */
    private void watchPagers(View view) {
        if (view instanceof ViewPager) {
            ((ViewPager) view).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    applyTextZoom(child);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchPagers(group.getChildAt(i));
            }
        }
    }

    private abstract static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}

/*
 * Shows HTML in a text widget in two passes: a plain pass on the caller's thread, then an image
 * pass on a new worker thread when the text holds an img tag. Both passes go through setText,
 * which picks the widget type.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.io.InputStream;
import java.net.URL;

/**
 * 把带图片的 HTML 显示到文本控件: 先显示不带图片的文字, 再在工作线程里下载图片,
 * 下载完后回到主线程换成带图片的文字.
 */
public class HtmlFromUtils {

    /** view 是 TextView 或 ExpandableTextView. */
    public static void setTextFromHtml(final Activity activity, final View view, final String html) {
        // The first pass has no ImageGetter, so images appear only as placeholders, but the text
        // shows at once.
        setText(view, Html.fromHtml(html));
        // When the HTML has no img tag, no thread is started and the plain pass is the final text.
        if (!html.contains("<img")) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // fromHtml calls getDrawable synchronously for each img tag, so every download
                // blocks this worker thread and never the UI thread.
                final Spanned sp = Html.fromHtml(html, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        try {
                            InputStream is = (InputStream) new URL(source).getContent();
                            Drawable d = Drawable.createFromStream(is, "src");
                            is.close();
                            // The bounds must be set or the drawable has no size to draw.
                            // Intrinsic size keeps the image unscaled.
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        } catch (Exception e) {
                            // Any failure returns null, whether a bad URL, a network error or an
                            // undecodable stream (createFromStream returning null fails at
                            // setBounds). Html then draws its default image for that tag, and the
                            // rest of the text is still shown.
                            return null;
                        }
                    }
                }, null);
                // Views may only be changed on the UI thread, so the finished Spanned is handed
                // back through the activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setText(view, sp);
                    }
                });
            }
        }).start();
    }

    private static void setText(View view, CharSequence text) {
        // Views that are neither type are left unchanged.
        if (view instanceof ExpandableTextView) {
            ((ExpandableTextView) view).setText(text);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}

/*
 * onCreate builds the request and hands it to OkHttp. The callback runs on OkHttp's worker thread,
 * writes the whole body to one fixed cache file, and only then posts showPages to the UI thread.
 * Failures on that thread reach the status line through showError, which makes the same hop.
 * showPages needs the finished file; when the platform renderer throws, countPages scans the raw
 * bytes for a page count instead. tvInfo is where every outcome is reported.
 */
package com.pridevan.netschool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import qiu.niorgai.StatusBarCompat;

/**
 * Shows a standard's PDF: downloads the file of the "url" extra into the cache, then renders each
 * page with Android's PdfRenderer into an ImageView, under the "title" extra. The status line
 * shows the page count and file size, or why the file could not be shown; where the renderer cannot
 * run, it shows the page count read from the file itself.
 */
public class PDFActivity extends Activity {
    /**
     * One static client serves every instance of the screen, so all downloads share its connection
     * pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    ImageView imback;
    TextView tvTitle, tvInfo;
    LinearLayout layoutPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        imback = (ImageView) findViewById(R.id.imback);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvInfo = (TextView) findViewById(R.id.pdf_info);
        layoutPages = (LinearLayout) findViewById(R.id.pdf_pages);
        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // Every download goes to the same cache file name, so each run overwrites the previously
        // shown standard.
        final File file = new File(getCacheDir(), "standard.pdf");
        Request request;
        // Request.Builder.url throws an unchecked exception for a null or malformed address; the
        // screen then shows only the message and never starts a download.
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            tvInfo.setText("文件地址无效：" + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                showError("下载失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A reply outside 2xx (e.g. 404) is reported with its code; nothing is written
                    // or rendered.
                    if (!response.isSuccessful()) {
                        showError("下载失败：HTTP " + response.code());
                        return;
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // The whole body is read into memory and written in one call; the stream
                        // is closed even if the write fails.
                        out.write(response.body().bytes());
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    // A read or write failure returns before showPages is posted, so this download
                    // never renders a half-written file.
                    showError("下载失败：" + e.getMessage());
                    return;
                } finally {
                    // Closes the response on every path, including the early return for a failed
                    // status.
                    response.close();
                }
                // showPages touches views, so it is posted to the UI thread only after the file is
                // complete.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPages(file);
                    }
                });
            }
        });
    }

    /**
     * Posts the message to the UI thread, so it may be called from OkHttp's callback thread.
     */
    private void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvInfo.setText(message);
            }
        });
    }

    /** Renders every page at the screen's width, white behind the page's content. */
    private void showPages(File file) {
        // Size in KB with one decimal: a 2560-byte file gives 2.5 KB.
        String size = String.format("%.1f KB", file.length() / 1024f);
        // PdfRenderer exists only from API 21 (Lollipop). Older devices get only the size, and
        // countPages is not tried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            tvInfo.setText("已下载 " + size + "，本机无法显示 PDF");
            return;
        }
        try {
            // The renderer owns the descriptor and closes it with itself.
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer;
            try {
                renderer = new PdfRenderer(fd);
            } catch (IOException | RuntimeException | LinkageError e) {
                // Only this path closes the descriptor itself, because no renderer took it over;
                // the error is rethrown to the fallback below.
                fd.close();
                throw e;
            }
            int width = getResources().getDisplayMetrics().widthPixels;
            int count;
            try {
                count = renderer.getPageCount();
                for (int i = 0; i < count; i++) {
                    // PdfRenderer allows only one open page at a time, so each page is closed in
                    // the finally before the next openPage.
                    PdfRenderer.Page page = renderer.openPage(i);
                    Bitmap bitmap;
                    try {
                        // Height keeps the page's aspect ratio with integer division: a 1080-pixel
                        // screen and a 612 x 792 page give 1080 * 792 / 612 = 1397 pixels.
                        bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                        // A new ARGB_8888 bitmap starts transparent, and render draws only the
                        // page's content over it.
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    } finally {
                        page.close();
                    }
                    ImageView imageView = new ImageView(this);
                    // Lets the view's height follow the bitmap's aspect ratio instead of a fixed
                    // box.
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    layoutPages.addView(imageView);
                }
            } finally {
                // Closed even if a page fails. Pages already added stay in the layout while the
                // catch below rewrites the status line.
                renderer.close();
            }
            tvInfo.setText("共 " + count + " 页，" + size);
        } catch (IOException | RuntimeException | LinkageError e) {
            // The renderer is native code (it does not run under Robolectric, for one); the page
            // count read from the file itself is shown instead.
            int count = countPages(file);
            // A positive count means the file is a PDF the renderer could not show. A count of 0
            // means there is no %PDF header, the file could not be read, or it has no page
            // objects.
            tvInfo.setText(count > 0 ? "共 " + count + " 页，" + size + "（无法显示页面）"
                    : "无法打开该文件（" + size + "）");
        }
    }

    /** Counts the file's page objects ("/Type /Page", not "/Pages"); 0 when it is not a PDF. */
    private static int countPages(File file) {
        try {
            // The buffer is sized to the whole file, and the file is read in full.
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int n = 0;
                // read may return fewer bytes than asked, so the loop keeps filling from offset n
                // until the buffer is full or the stream ends early with -1.
                while (n < data.length) {
                    int r = in.read(data, n, data.length - n);
                    if (r < 0) break;
                    n += r;
                }
            } finally {
                in.close();
            }
            // ISO-8859-1 maps every byte to exactly one char, so no byte is dropped or merged when
            // the binary file is scanned as text.
            String text = new String(data, "ISO-8859-1");
            // Anything without the PDF header counts as zero pages, whatever else the file holds.
            if (!text.startsWith("%PDF")) {
                return 0;
            }
            // \b after Page ends the match only before a non-word character, so "/Type /Page" and
            // "/Type/Page>>" count while "/Type /Pages" does not; \s* allows any whitespace, or
            // none, between the names.
            Matcher m = Pattern.compile("/Type\\s*/Page\\b").matcher(text);
            int count = 0;
            while (m.find()) {
                count++;
            }
            return count;
        } catch (IOException e) {
            // A read failure is reported the same way as a non-PDF: 0 pages.
            return 0;
        }
    }
}

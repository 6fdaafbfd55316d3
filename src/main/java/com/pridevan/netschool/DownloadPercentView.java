/*
 * Draws one of four looks on a circle sized from the view's content box, chosen by the current
 * status code; the progress value is drawn only while downloading or paused. The two setters write
 * volatile fields and call postInvalidate, so any thread may call them. onDraw reads each field
 * once into a local, so a single frame never mixes two states. Paints, the oval and the path are
 * made once and reset on each draw, not allocated per frame.
 */
package com.pridevan.netschool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download button of a lesson row. Status codes: 1 not started (down arrow), 3 downloading
 * (progress ring and percent), 4 paused (ring and a play mark to resume), 5 finished (check
 * mark). The setters may be called from a worker thread; they only store the value and ask for a
 * redraw.
 */
public class DownloadPercentView extends View {
    private static final int STATUS_NEW = 1;
    private static final int STATUS_DOWNLOADING = 3;
    private static final int STATUS_PAUSED = 4;
    private static final int STATUS_FINISHED = 5;

    private static final int COLOR_TRACK = 0xFFDDDDDD;
    private static final int COLOR_ACCENT = 0xFF1E88E5;
    private static final int COLOR_DONE = 0xFF43A047;

    /**
     * Volatile so a value written by a worker thread is seen by the UI thread's next onDraw.
     */
    private volatile int mStatus = STATUS_NEW;
    private volatile int mProgress = 0;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final Path mPath = new Path();

    public DownloadPercentView(Context context) {
        this(context, null);
    }

    public DownloadPercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2.5f * density);
        mMarkPaint.setStrokeWidth(2f * density);
        mMarkPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(COLOR_ACCENT);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
        postInvalidate();
    }

    /**
     * Percent from 0 to 100; values outside are clamped.
     */
    public void setProgress(int progress) {
        // Example: 120 is stored as 100 and -5 as 0, so the sweep in onDraw never passes a full
        // circle.
        mProgress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 32dp, e.g. 64px at density 2; resolveSize uses it unless the parent
        // gives an exact size or a smaller limit.
        int def = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        // Nothing is drawn when padding leaves no room.
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float half = mRingPaint.getStrokeWidth() / 2f;
        // The radius stops half a stroke short of the edge so the ring's stroke stays inside the
        // box: with size 64 and a 5px stroke, r is 29.5.
        float r = size / 2f - half;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        int status = mStatus;
        int progress = mProgress;

        if (status == STATUS_FINISHED) {
            // Style and colour are set again in every branch because mMarkPaint is shared and
            // keeps whatever the previous branch left.
            mMarkPaint.setStyle(Paint.Style.FILL);
            mMarkPaint.setColor(COLOR_DONE);
            // r plus half a stroke fills the whole box, e.g. 29.5 + 2.5 = 32, the circle the ring
            // would cover.
            canvas.drawCircle(cx, cy, r + half, mMarkPaint);
            mMarkPaint.setStyle(Paint.Style.STROKE);
            mMarkPaint.setColor(Color.WHITE);
            mPath.reset();
            mPath.moveTo(cx - r * 0.45f, cy);
            mPath.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            mPath.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            canvas.drawPath(mPath, mMarkPaint);
            return;
        }

        mRingPaint.setColor(COLOR_TRACK);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        if (status == STATUS_DOWNLOADING || status == STATUS_PAUSED) {
            mRingPaint.setColor(COLOR_ACCENT);
            // The arc starts at the top (-90 degrees) and runs clockwise 3.6 degrees per percent,
            // so 25 sweeps 90 degrees.
            canvas.drawArc(mOval, -90, progress * 3.6f, false, mRingPaint);
        }

        // Codes other than 3, 4 and 5, including 1, fall through to the arrow branch.
        if (status == STATUS_DOWNLOADING) {
            mTextPaint.setTextSize(r * 0.7f);
            // ascent is negative and descent positive, so subtracting their mean puts the text's
            // vertical middle on cy.
            float baseline = cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            canvas.drawText(progress + "%", cx, baseline, mTextPaint);
        } else if (status == STATUS_PAUSED) {
            mMarkPaint.setStyle(Paint.Style.FILL);
            mMarkPaint.setColor(COLOR_ACCENT);
            mPath.reset();
            // A filled triangle pointing right, 0.8 r tall.
            mPath.moveTo(cx - r * 0.25f, cy - r * 0.4f);
            mPath.lineTo(cx + r * 0.4f, cy);
            mPath.lineTo(cx - r * 0.25f, cy + r * 0.4f);
            mPath.close();
            canvas.drawPath(mPath, mMarkPaint);
        } else {
            // Not started: a down arrow over a short base line.
            mMarkPaint.setStyle(Paint.Style.STROKE);
            mMarkPaint.setColor(COLOR_ACCENT);
            canvas.drawLine(cx, cy - r * 0.45f, cx, cy + r * 0.2f, mMarkPaint);
            canvas.drawLine(cx - r * 0.3f, cy - r * 0.1f, cx, cy + r * 0.2f, mMarkPaint);
            canvas.drawLine(cx + r * 0.3f, cy - r * 0.1f, cx, cy + r * 0.2f, mMarkPaint);
            canvas.drawLine(cx - r * 0.35f, cy + r * 0.45f, cx + r * 0.35f, cy + r * 0.45f, mMarkPaint);
        }
    }
}

// Replacement for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library), written
// for this app from its callers (LiveFragment, OneFragment and the list screens). A vertical LinearLayout
// holding a header line and the refreshable view (getRefreshableView()). Dragging down while the
// refreshable view is scrolled to its top pulls the header out; releasing past the threshold starts a
// refresh and calls the OnRefreshListener's onRefresh; onRefreshComplete() hides the header again.
// Inflatable from layout XML; the layout's attributes are passed on to the refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "松开刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";

    private final TextView header;
    private final T refreshableView;
    private final int touchSlop;
    private final int threshold;
    private boolean building = true;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float startY;
    private int pull;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (56 * context.getResources().getDisplayMetrics().density);

        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText(TEXT_PULL);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        building = false;
    }

    /** Makes the view that scrolls inside this one, from the layout's attributes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        header.setText(TEXT_PULL);
        setHeaderHeight(0);
    }

    /** Children the layout puts inside this view go to the refreshable view (see subclasses). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (building) {
            super.addView(child, index, params);
        } else {
            addRefreshableChild(child, params);
        }
    }

    /**
     * Children go into this LinearLayout after the refreshable view unless a subclass overrides
     * this, whereas the library adds them into the refreshable view and throws when that view is
     * not a ViewGroup.
     */
    protected void addRefreshableChild(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    private boolean isReadyForPull() {
        return !refreshing && !refreshableView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - startY > touchSlop && isReadyForPull()) {
                    dragging = true;
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - startY > touchSlop && isReadyForPull()) {
                    dragging = true;
                    startY = ev.getY();
                }
                if (dragging) {
                    pull = (int) Math.max(0, (ev.getY() - startY) / 2);
                    header.setText(pull >= threshold ? TEXT_RELEASE : TEXT_PULL);
                    setHeaderHeight(pull);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull >= threshold) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    pull = 0;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        header.setText(TEXT_REFRESHING);
        setHeaderHeight(threshold);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else {
            onRefreshComplete();
        }
    }

    /**
     * The header height is set at once with no animation, whereas the library scrolls the header
     * back smoothly.
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }
}

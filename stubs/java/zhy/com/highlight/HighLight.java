// Replacement for the HighLight library (zhy.com.highlight), written for this app from its caller
// (OneFragment: new HighLight(context).setClickCallback(..).anchor(view), addHighLight(view, tipLayoutId,
// position, shape), show(), remove()). show() lays a dim overlay over the anchor's window (added to its
// root, the activity's decor view) with a lit shape around each highlighted view and the tip layout
// placed beside it; a click on the overlay calls the click callback, or removes the overlay if none.
package zhy.com.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.CircleLightShape;

public class HighLight {

    private static final int MASK_COLOR = 0xCC000000;

    private final Context context;
    private final List<Item> items = new ArrayList<>();
    private View anchor;
    private HighLightInterface.OnClickCallback clickCallback;
    private Overlay overlay;

    public HighLight(Context context) {
        this.context = context;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        this.clickCallback = callback;
        return this;
    }

    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /**
     * Returns nothing in this stub, unlike the HighLight library, whose addHighLight returns the
     * HighLight so that calls can be chained.
     */
    public void addHighLight(View view, int tipLayoutId, OnRightPosCallback position, CircleLightShape shape) {
        items.add(new Item(view, tipLayoutId, position, shape));
    }

    public void show() {
        if (overlay != null || anchor == null) {
            return;
        }
        final View root = anchor.getRootView();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        overlay = new Overlay(context);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick();
                } else {
                    remove();
                }
            }
        });
        ((ViewGroup) root).addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final Overlay shown = overlay;
        shown.post(new Runnable() {
            @Override
            public void run() {
                shown.place();
            }
        });
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
    }

    private static class Item {
        final View view;
        final int tipLayoutId;
        final OnRightPosCallback position;
        final CircleLightShape shape;
        final RectF rect = new RectF();

        Item(View view, int tipLayoutId, OnRightPosCallback position, CircleLightShape shape) {
            this.view = view;
            this.tipLayoutId = tipLayoutId;
            this.position = position;
            this.shape = shape;
        }
    }

    private class Overlay extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        /** Measures where each highlighted view is and adds its tip beside it. */
        void place() {
            int[] me = new int[2];
            int[] it = new int[2];
            getLocationInWindow(me);
            for (Item item : items) {
                if (item.view == null) {
                    continue;
                }
                item.view.getLocationInWindow(it);
                float left = it[0] - me[0];
                float top = it[1] - me[1];
                item.rect.set(left, top, left + item.view.getWidth(), top + item.view.getHeight());
                if (item.tipLayoutId != 0) {
                    View tip = LayoutInflater.from(getContext()).inflate(item.tipLayoutId, this, false);
                    LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (item.position != null) {
                        item.position.getPosition(item.rect, lp);
                    }
                    addView(tip, lp);
                }
            }
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            for (Item item : items) {
                if (item.shape != null && !item.rect.isEmpty()) {
                    item.shape.drawShape(canvas, clear, item.rect);
                }
            }
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }
    }
}

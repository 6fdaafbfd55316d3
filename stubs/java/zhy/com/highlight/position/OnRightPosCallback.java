// Replacement for HighLight's OnRightPosCallback (zhy.com.highlight.position), written for this app from
// its caller (OneFragment: new OnRightPosCallback(0)): places a tip to the right of the highlighted
// view, top-aligned with it, `offset` pixels away.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

public class OnRightPosCallback {

    private final float offset;

    public OnRightPosCallback(float offset) {
        this.offset = offset;
    }

    /** Sets the tip's margins inside the overlay for the highlighted view's rectangle. */
    public void getPosition(RectF target, FrameLayout.LayoutParams tipParams) {
        tipParams.leftMargin = (int) (target.right + offset);
        tipParams.topMargin = (int) target.top;
    }
}

// Replacement for HighLight's CircleLightShape (zhy.com.highlight.shape), written for this app from its
// caller (OneFragment: new CircleLightShape()): the highlighted view shows through a circle around it.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CircleLightShape {

    /** Clears a circle enclosing the target rectangle, using the given (clearing) paint. */
    public void drawShape(Canvas canvas, Paint paint, RectF target) {
        float radius = (float) Math.hypot(target.width(), target.height()) / 2f;
        canvas.drawCircle(target.centerX(), target.centerY(), radius, paint);
    }
}

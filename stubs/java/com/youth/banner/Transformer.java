// Replacement for the Banner library's Transformer (com.youth.banner), written for this app from its
// caller (OneFragment: setBannerAnimation(Transformer.Tablet)): page transition effects for Banner.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** Pages turn around their vertical axis like a tablet's faces. */
    public static final ViewPager.PageTransformer Tablet = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            float rotation = (position < 0 ? 30f : -30f) * Math.abs(Math.max(-1f, Math.min(1f, position)));
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(rotation);
        }
    };
}

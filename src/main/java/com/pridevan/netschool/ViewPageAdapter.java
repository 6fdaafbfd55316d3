/*
 * Pager adapter over a fixed list of prebuilt views. Each page is the view at its position: it is
 * added to the container when instantiated and removed when destroyed. The view itself serves as
 * the page key, so isViewFromObject is an identity check.
 */
package com.pridevan.netschool;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {
    private List<View> mViews;

    public ViewPageAdapter(List<View> mViews) {
        this.mViews = mViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
       // 记得加入到ViewPage中
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

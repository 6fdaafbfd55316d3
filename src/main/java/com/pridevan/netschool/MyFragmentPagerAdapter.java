package com.pridevan.netschool;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Tab pages of one PageFragment screen: page i is PageFragment.newInstance(i, urls[i], PageView),
 * titled titles[i]. titles sets the page count, so urls must be at least as long. The context
 * argument is not needed by the pages.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final String[] urls;
    private final int PageView;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context, String[] titles, String[] urls, int PageView) {
        super(fm);
        this.titles = titles;
        this.urls = urls;
        this.PageView = PageView;
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(position, urls[position], PageView);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

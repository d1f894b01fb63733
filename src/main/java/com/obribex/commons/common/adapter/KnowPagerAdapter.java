package com.obribex.commons.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of fragments with a title each, for a pager under a tab strip: page i shows fragments[i]
 * titled titles[i].
 */
public class KnowPagerAdapter extends FragmentPagerAdapter {
    private final String[] mTitles;
    private final Fragment[] mFragments;

    public KnowPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}

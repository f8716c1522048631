package com.lorvivan.ysjt.needdoctor.doc.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 标签页的 Fragment 适配器，页标题供 TabLayout 使用
 */

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private BaseFragment[] mFragments;

    /**
     * titles[i] is the tab label of fragments[i]; both arrays have the same length.
     */
    public TabFragmentAdapter(FragmentManager fm, String[] titles, BaseFragment[] fragments) {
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

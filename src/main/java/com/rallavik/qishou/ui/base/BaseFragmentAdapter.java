/*
 * Pages the caller's own fragment list, with a parallel title array that is kept by reference, not
 * copied. setPageTitle writes into that array, so the caller sees the change, and getPageTitle
 * reads the array afresh on each call.
 */
package com.rallavik.qishou.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments whose titles can be changed while they show.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setPageTitle(int position, String title) {
        // No range check is done. A titles array shorter than the fragment list throws
        // ArrayIndexOutOfBoundsException here and in getPageTitle for the extra positions.
        titles[position] = title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

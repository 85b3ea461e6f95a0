/*
 * Hands a fixed list of ready-built views to a pager. Each page's key object is the view itself,
 * so instantiateItem attaches it, destroyItem detaches it and isViewFromObject compares by
 * identity.
 */
package com.rallavik.qishou.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages are ready-made views, one per page.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.views = views == null ? new ArrayList<>() : views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // Skips addView when the view still has a parent, because Android throws when a view that
        // already has a parent is added again.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

// Stand-in for FlycoTabLayout (com.flyco.tablayout), which is not served; written from the app's calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped (called before the pager moves to it). */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}

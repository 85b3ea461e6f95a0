// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served; written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown below the content while pulling up and loading more. */
public interface RefreshFooter {
    @NonNull
    View getView();

    /** colors[0] is the background, colors[1] the text colour. */
    void setPrimaryColors(int... colors);

    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState state);

    /** Shows or clears the "no more data" text; returns true when handled. */
    boolean setNoMoreData(boolean noMoreData);
}

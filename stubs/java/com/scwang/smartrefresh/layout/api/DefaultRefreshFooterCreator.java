// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served; written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

/** Builds the footer of every SmartRefreshLayout created afterwards. */
public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}

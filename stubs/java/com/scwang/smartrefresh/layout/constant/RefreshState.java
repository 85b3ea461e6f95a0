// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served; written from the app's calls.
package com.scwang.smartrefresh.layout.constant;

/** What the layout is doing; the header and footer show a text for each. */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}

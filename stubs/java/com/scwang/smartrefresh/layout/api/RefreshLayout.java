// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served; written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** What the listeners and the default creators get to configure and finish a refresh layout. */
public interface RefreshLayout {
    /** Colour resources: the first is the header/footer background, the second their text. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setHeaderHeight(float heightDp);

    RefreshLayout setFooterHeight(float heightDp);

    /** While refreshing, touches don't reach the content. */
    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    /** While loading more, touches don't reach the content. */
    RefreshLayout setDisableContentWhenLoading(boolean disable);

    /** When false, pulling up does nothing unless the content fills the layout (can scroll). */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** When true, scrolling a RecyclerView content to its end loads more without a pull. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Sets both listeners; load-more is possible only with a load-more listener. */
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends the refresh (header hidden) and clears the no-more-data mark. */
    RefreshLayout finishRefresh();

    /** Ends the load-more (footer hidden). */
    RefreshLayout finishLoadMore();

    /** Ends the load-more and marks that there is no more data: the footer says so, no more loads. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts a refresh as if pulled down; false when busy. */
    boolean autoRefresh();

    /** Starts a load-more as if pulled up; false when busy, without listener or with no more data. */
    boolean autoLoadMore();

    boolean isRefreshing();

    boolean isLoading();

    boolean isNoMoreData();
}

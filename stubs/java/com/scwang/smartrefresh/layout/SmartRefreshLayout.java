// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served; written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A vertical layout around one content view (usually a RecyclerView): header above, footer below,
 * both hidden while idle. Dragging down while the content is at its top past the header height and
 * releasing fires onRefresh; dragging up while it is at its end past the footer height fires
 * onLoadMore. finishRefresh/finishLoadMore hide them again.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mNoMoreData, mDisableContentWhenRefresh, mDisableContentWhenLoading;
    private boolean mLoadMoreWhenContentNotFull = true, mAutoLoadMore = true;
    private int mHeaderHeight, mFooterHeight;
    private int[] mPrimaryColors;
    private final int mTouchSlop;
    private float mDownY;
    private int mDrag; // 1 pulling the header down, -1 pulling the footer up, 0 not dragging

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = mFooterHeight = dp(60);
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    /** Picks the content child and adds the header and footer from the creators (once). */
    private void setUp() {
        if (mHeader != null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) mHeader = (RefreshHeader) child;
            else if (child instanceof RefreshFooter && mFooter == null) mFooter = (RefreshFooter) child;
            else if (mContent == null) mContent = child;
        }
        if (mHeader == null) {
            RefreshHeader h = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : null;
            mHeader = h != null ? h : new ClassicsHeader(getContext());
        }
        if (mFooter == null) {
            RefreshFooter f = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : null;
            mFooter = f != null ? f : new ClassicsFooter(getContext());
        }
        // Header and footer become ordinary children of this vertical LinearLayout and are hidden
        // while idle, unlike the real layout, a ViewGroup that slides them in with the content as
        // it is dragged.
        place(mHeader.getView(), 0, mHeaderHeight);
        place(mFooter.getView(), -1, mFooterHeight);
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            mContent.setLayoutParams(lp);
            if (mContent instanceof RecyclerView) {
                ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                        // Auto load-more is watched only when the content is a RecyclerView here,
                        // whereas the real layout also detects the end of other scrolling views.
                        if (dy > 0 && mAutoLoadMore && mState == RefreshState.None
                                && !rv.canScrollVertically(1) && loadMoreAllowed()) startLoadMore();
                    }
                });
            }
        }
        if (mPrimaryColors != null) setPrimaryColors(mPrimaryColors);
        setState(RefreshState.None);
    }

    private void place(View v, int index, int height) {
        if (v.getParent() != this) {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            addView(v, index, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        } else {
            v.getLayoutParams().height = height;
            v.requestLayout();
        }
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // ---- gesture ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (mContent == null) return super.dispatchTouchEvent(e);
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        float dy = e.getY() - mDownY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0 && mState == RefreshState.None) {
                    if (dy > mTouchSlop && !canScroll(mContent, -1)) mDrag = 1;
                    else if (dy < -mTouchSlop && !canScroll(mContent, 1) && loadMoreAllowed()) mDrag = -1;
                    if (mDrag != 0) { // the content loses this gesture
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDrag > 0) {
                    // The raw finger distance is compared with the header height, whereas the real
                    // layout damps the drag and moves the content along with the header.
                    setState(dy >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    return true;
                } else if (mDrag < 0) {
                    setState(-dy >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag != 0) {
                    mDrag = 0;
                    boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
                    if (up && mState == RefreshState.ReleaseToRefresh) startRefresh();
                    else if (up && mState == RefreshState.ReleaseToLoad) startLoadMore();
                    else setState(RefreshState.None);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** Whether v, or any visible view inside it, can still scroll in direction dir (-1 up, 1 down). */
    private static boolean canScroll(View v, int dir) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(dir)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), dir)) return true;
            }
        }
        return false;
    }

    private boolean loadMoreAllowed() {
        return mLoadMoreListener != null && !mNoMoreData
                && (mLoadMoreWhenContentNotFull || canScroll(mContent, -1));
    }

    // ---- states ----

    private void setState(RefreshState state) {
        mState = state;
        if (mHeader == null) return;
        boolean header = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.Refreshing;
        boolean footer = state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad
                || state == RefreshState.Loading || mNoMoreData;
        mHeader.onStateChanged(this, state);
        mFooter.onStateChanged(this, state);
        mHeader.getView().setVisibility(header ? VISIBLE : GONE);
        mFooter.getView().setVisibility(footer ? VISIBLE : GONE);
    }

    private void startRefresh() {
        setNoMoreData(false);
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        else finishRefresh();
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        mLoadMoreListener.onLoadMore(this);
    }

    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) mFooter.setNoMoreData(noMoreData);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        return setPrimaryColors(colors);
    }

    private RefreshLayout setPrimaryColors(int... colors) {
        mPrimaryColors = colors;
        if (mHeader != null) mHeader.setPrimaryColors(colors);
        if (mFooter != null) mFooter.setPrimaryColors(colors);
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        if (mHeader != null) place(mHeader.getView(), 0, mHeaderHeight);
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float heightDp) {
        mFooterHeight = dp(heightDp);
        if (mFooter != null) place(mFooter.getView(), -1, mFooterHeight);
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setNoMoreData(false);
        // The header is hidden at once, whereas the real layout animates it away.
        if (mState == RefreshState.Refreshing) setState(RefreshState.None);
        else setState(mState); // footer visibility follows the cleared mark
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        setState(mState == RefreshState.Loading ? RefreshState.None : mState);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) return false;
        // Refreshes at once with no pull animation, unlike the real layout, which animates the
        // header open first.
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || mLoadMoreListener == null || mNoMoreData) return false;
        startLoadMore();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public boolean isNoMoreData() {
        return mNoMoreData;
    }
}

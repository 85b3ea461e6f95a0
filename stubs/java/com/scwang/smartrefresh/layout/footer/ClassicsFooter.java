// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served; written from the app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A text label saying what pulling up does right now, or that there is no more data. */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public static final String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static final String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static final String REFRESH_FOOTER_LOADING = "正在加载...";
    public static final String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        // Only a centred text is shown, whereas the real footer also has an arrow and a progress
        // icon beside the title.
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(16);
        setText(REFRESH_FOOTER_PULLING);
    }

    /** Title text size in sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        setTextSize(size);
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState state) {
        if (mNoMoreData) setText(REFRESH_FOOTER_NOTHING);
        else if (state == RefreshState.ReleaseToLoad) setText(REFRESH_FOOTER_RELEASE);
        else if (state == RefreshState.Loading) setText(REFRESH_FOOTER_LOADING);
        else setText(REFRESH_FOOTER_PULLING);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
        return true;
    }
}

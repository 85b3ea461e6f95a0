// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served; written from the app's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A text label saying what pulling down does right now. */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public static final String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static final String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static final String REFRESH_HEADER_REFRESHING = "正在刷新...";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        // Only a centred title is shown, whereas the real header also has an arrow, a progress
        // icon and a last-update time line.
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(16);
        setText(REFRESH_HEADER_PULLING);
    }

    /** Title text size in sp. */
    public ClassicsHeader setTextSizeTitle(float size) {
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
        if (state == RefreshState.ReleaseToRefresh) setText(REFRESH_HEADER_RELEASE);
        else if (state == RefreshState.Refreshing) setText(REFRESH_HEADER_REFRESHING);
        else setText(REFRESH_HEADER_PULLING);
    }
}

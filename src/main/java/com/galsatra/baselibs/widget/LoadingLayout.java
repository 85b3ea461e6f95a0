/*
 * A frame that toggles between its own children and a centered empty-state text it creates itself.
 * The text is added only on the first showEmpty, as the last child filling the frame; showEmpty
 * and showContent then flip the visibility of every child.
 */
package com.galsatra.baselibs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps the content given in XML and swaps it for an empty-state text. A tap on the empty text
 * calls the retry listener.
 */
public class LoadingLayout extends FrameLayout {

    private final TextView mEmptyView;
    private OnClickListener mRetryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEmptyView = new TextView(context);
        mEmptyView.setText("暂无数据");
        mEmptyView.setTextColor(Color.parseColor("#999999"));
        mEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(GONE);
        // The listener is looked up at tap time, so setRetryListener may come before or after;
        // with none set a tap does nothing.
        mEmptyView.setOnClickListener(v -> {
            if (mRetryListener != null) {
                mRetryListener.onClick(v);
            }
        });
    }

    public void showContent() {
        show(false);
    }

    public void showEmpty() {
        // Guards against adding the same view twice, which would throw.
        if (mEmptyView.getParent() == null) {
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(true);
    }

    public void setEmptyText(String text) {
        mEmptyView.setText(text);
    }

    public void setRetryListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    /**
     * Every child other than the empty text is content.
     */
    private void show(boolean empty) {
        // Before the first showEmpty the text is not a child, so showContent just makes every
        // child visible.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mEmptyView) {
                child.setVisibility(empty ? VISIBLE : GONE);
            } else {
                child.setVisibility(empty ? GONE : VISIBLE);
            }
        }
    }
}

// Stand-in for FlycoTabLayout (com.flyco.tablayout), which is not served; written from the app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A horizontally scrolling row of tab titles, one per page of a ViewPager. The tab of the pager's
 * current page is highlighted (dark, bold, underlined); tapping a tab tells the listener first and
 * then switches the pager to that page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_UNSELECTED = 0xFF999999;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Tab and indicator colours, the 14sp text size and the 10dp padding are fixed in this stub,
     * which reads none of the layout's tl_ XML attributes; FlycoTabLayout reads them from the
     * layout XML to set the colours, indicator and text size.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds the pager; calling it again re-reads the page titles (and the page count). */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager = vp;
        vp.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = vp.getAdapter();
        int count = adapter.getCount();
        while (mTabsContainer.getChildCount() > count) mTabsContainer.removeViewAt(mTabsContainer.getChildCount() - 1);
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            if (tab == null) {
                tab = new TextView(getContext());
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(14);
                int pad = Math.round(10 * getResources().getDisplayMetrics().density);
                tab.setPadding(pad, 0, pad, 0);
                final int position = i;
                tab.setOnClickListener(v -> onTabClick(position));
                mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            }
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
        }
        updateTabSelection(vp.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void onTabClick(int position) {
        if (mViewPager.getCurrentItem() == position) {
            if (mListener != null) mListener.onTabReselect(position);
        } else {
            if (mListener != null) mListener.onTabSelect(position);
            mViewPager.setCurrentItem(position);
        }
    }

    private void updateTabSelection(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null && getWidth() > 0) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) return;
        float h = getHeight(), line = 2 * getResources().getDisplayMetrics().density;
        float inset = tab.getWidth() / 4f;
        canvas.drawRect(tab.getLeft() + inset, h - line, tab.getRight() - inset, h, mIndicatorPaint);
    }
}

/*
 * A ViewPager whose touch paging can be switched off with setScrollEnable; code that sets pages is
 * unaffected.
 */
package com.rallavik.qishou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swipe paging can be switched off; pages can still be set in code.
 */
public class ZNViewPager extends ViewPager {

    private boolean scrollEnable = true;

    public ZNViewPager(Context context) {
        super(context);
    }

    public ZNViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Disabled, it returns false without calling super, so touches neither page nor get
        // consumed.
        return scrollEnable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disabled, it never intercepts, so children keep their touches.
        return scrollEnable && super.onInterceptTouchEvent(ev);
    }
}

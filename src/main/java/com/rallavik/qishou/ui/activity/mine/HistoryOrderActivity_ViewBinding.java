/*
 * Binds HistoryOrderActivity's tab layout and view pager to the views found by id, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the root
 * to search.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rallavik.qishou.R;
import com.rallavik.qishou.widget.ZNViewPager;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  private HistoryOrderActivity target;

  @UiThread
  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ZNViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderActivity target = this.target;
    // A second unbind fails because target is nulled on the first one, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Fills MyStatisticalActivity's tab layout and pager fields with views found under the given root,
 * or under the activity's decor view by default, and clears them again on unbind. If a view is
 * missing or has the wrong type, the lookup fails with an error that names the field.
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

public class MyStatisticalActivity_ViewBinding implements Unbinder {
  private MyStatisticalActivity target;

  @UiThread
  public MyStatisticalActivity_ViewBinding(MyStatisticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStatisticalActivity_ViewBinding(MyStatisticalActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ZNViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStatisticalActivity target = this.target;
    // Unbinding works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.rallavik.qishou.R;
import com.rallavik.qishou.widget.MainLeftView;
import com.rallavik.qishou.widget.ZNViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MainActivity's drawer, tab layout, pager, left panel and title bar views; only the title
 * menu and the left title image take clicks, and both go to onViewClicked(View), which must tell
 * them apart by the view passed in.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These two fields keep the clickable title views for detaching their listeners in unbind.
   */
  private View view2131230875;

  private View view2131230874;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is used as the root, so the layout must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order, and the first missing id throws IllegalStateException, leaving every
    // later field unset.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The field type is ZNViewPager, so the view with this id must be that class or a subclass, or
    // the lookup throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ZNViewPager.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.leftView, "field 'leftView'", MainLeftView.class);
    // The menu icon is found once as a View, cast to ImageView for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onViewClicked'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.panelTop = Utils.findRequiredViewAsType(source, R.id.panel_top, "field 'panelTop'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Same pattern for the left title image; it gets its own debouncing listener.
    view = Utils.findRequiredView(source, R.id.title_img_left, "field 'titleImgLeft' and method 'onViewClicked'");
    target.titleImgLeft = Utils.castView(view, R.id.title_img_left, "field 'titleImgLeft'", ImageView.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind has run, each of these fields reads null, so the activity must not use them
    // afterwards.
    target.drawerLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.leftView = null;
    target.titleMenu = null;
    target.panelTop = null;
    target.rlTitle = null;
    target.titleImgLeft = null;

    // Removing the listeners frees the activity they captured and ignores clicks after unbind.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}

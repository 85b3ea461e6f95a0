// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.rallavik.qishou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds HelpListActivity's SmartRefreshLayout, RecyclerView and LoadingLayout to its fields of the
 * same names. No listeners are set, so unbind only has to clear the three fields.
 */
public class HelpListActivity_ViewBinding implements Unbinder {
  private HelpListActivity target;

  @UiThread
  public HelpListActivity_ViewBinding(HelpListActivity target) {
    // The window's decor view is the root that every lookup below searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpListActivity_ViewBinding(HelpListActivity target, View source) {
    this.target = target;

    // Each view must exist under source with the stated type, or the lookup throws and names the
    // field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpListActivity target = this.target;
    // Throws on a repeat unbind, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingLayout = null;
  }
}

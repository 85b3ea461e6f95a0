// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.amap.api.maps2d.MapView;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.rallavik.qishou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LocationMapActivity's 2D MapView, RecyclerView, LoadingLayout and SmartRefreshLayout to
 * its fields, with no click bindings.
 */
public class LocationMapActivity_ViewBinding implements Unbinder {
  private LocationMapActivity target;

  @UiThread
  public LocationMapActivity_ViewBinding(LocationMapActivity target) {
    // With only the activity given, the decor view of its window is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationMapActivity_ViewBinding(LocationMapActivity target, View source) {
    this.target = target;

    // The view is looked up and checked against MapView in one step, so a layout that uses another
    // view type fails here, naming map.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationMapActivity target = this.target;
    // Repeating unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are dropped here; nothing in this class calls the MapView's own
    // lifecycle methods.
    target.map = null;
    target.mRecyclerView = null;
    target.mLoadingLayout = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Links the three views in HistoryOrderFrgment's layout to its fields and clears them again on
 * unbind.
 */
package com.rallavik.qishou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallavik.qishou.R;

public class HistoryOrderFrgment_ViewBinding implements Unbinder {
  private HistoryOrderFrgment target;

  @UiThread
  public HistoryOrderFrgment_ViewBinding(HistoryOrderFrgment target, View source) {
    this.target = target;

    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  /**
   * Nulls the fields so the fragment stops holding the views; a second call throws because target
   * was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderFrgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassify = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}

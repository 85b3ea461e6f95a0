/*
 * Connects NotiMessageFrgment's list and loading views to its fields and releases them on unbind.
 */
package com.rallavik.qishou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatra.baselibs.widget.LoadingLayout;
import com.rallavik.qishou.R;

public class NotiMessageFrgment_ViewBinding implements Unbinder {
  private NotiMessageFrgment target;

  @UiThread
  public NotiMessageFrgment_ViewBinding(NotiMessageFrgment target, View source) {
    this.target = target;

    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  /**
   * Clears target first, so a repeated unbind throws IllegalStateException instead of silently
   * running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotiMessageFrgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassify = null;
    target.mLoadingLayout = null;
  }
}

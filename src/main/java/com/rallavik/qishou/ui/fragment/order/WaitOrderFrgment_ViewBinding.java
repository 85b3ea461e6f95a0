/*
 * Binds the views of WaitOrderFrgment's layout to its fields and routes clicks on imv_refresh and
 * tv_next to onViewClicked. The constructor looks up each id in the given root view and fails if a
 * view is missing or has the wrong type. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind nulls the fragment's view fields, and a second call throws.
 */
package com.rallavik.qishou.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallavik.qishou.R;

public class WaitOrderFrgment_ViewBinding implements Unbinder {
  private WaitOrderFrgment target;

  /**
   * Kept only so that unbind can remove the listener set here.
   */
  private View imvRefreshView;

  private View tvNextView;

  @UiThread
  public WaitOrderFrgment_ViewBinding(final WaitOrderFrgment target, View source) {
    this.target = target;

    View view;
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // imv_refresh is both a field and a click target, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.imv_refresh, "field 'imvRefresh' and method 'onViewClicked'");
    target.imvRefresh = Utils.castView(view, R.id.imv_refresh, "field 'imvRefresh'", ImageView.class);
    imvRefreshView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so
    // near-simultaneous taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llKaidong = Utils.findRequiredViewAsType(source, R.id.ll_kaidong, "field 'llKaidong'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.llCountTime = Utils.findRequiredViewAsType(source, R.id.ll_count_time, "field 'llCountTime'", RelativeLayout.class);
    // tv_next has no field; it is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    WaitOrderFrgment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.imvRefresh = null;
    target.llKaidong = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.tvCountTime = null;
    target.llCountTime = null;

    // Detaching the listeners stops these views from calling into the fragment after unbind.
    imvRefreshView.setOnClickListener(null);
    imvRefreshView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

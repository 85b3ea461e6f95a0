/*
 * Connects a PickupOrderFrgment to the views of its inflated layout. It looks up six views by id
 * and assigns them to the fragment's fields. It also sends clicks on the refresh icon and on
 * tv_next to the fragment's onViewClicked. unbind reverses each step and can be called only once.
 */
package com.rallavik.qishou.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallavik.qishou.R;

public class PickupOrderFrgment_ViewBinding implements Unbinder {
  private PickupOrderFrgment target;

  private View imvRefreshView;

  private View tvNextView;

  @UiThread
  public PickupOrderFrgment_ViewBinding(final PickupOrderFrgment target, View source) {
    this.target = target;

    View view;
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The refresh icon is found once and used twice: cast into the target's imvRefresh field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.imv_refresh, "field 'imvRefresh' and method 'onViewClicked'");
    target.imvRefresh = Utils.castView(view, R.id.imv_refresh, "field 'imvRefresh'", ImageView.class);
    imvRefreshView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap on refresh calls
    // onViewClicked once rather than starting two loads.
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
    // tv_next has no matching field on the target, so the binding keeps the only reference needed
    // to detach its listener later.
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
    PickupOrderFrgment target = this.target;
    // target is read into a local and then cleared first, so a repeated unbind throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.imvRefresh = null;
    target.llKaidong = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;

    // Each listener is cleared before the reference is dropped; otherwise the anonymous listeners
    // would still point at the fragment.
    imvRefreshView.setOnClickListener(null);
    imvRefreshView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

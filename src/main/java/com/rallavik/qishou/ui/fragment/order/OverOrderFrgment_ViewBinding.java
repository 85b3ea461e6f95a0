/*
 * Attaches the views of an inflated layout to an OverOrderFrgment and sends clicks on two of them
 * to its onViewClicked method, then undoes all of it in unbind. The constructor finds six views by
 * id and stores them on the target. It keeps its own references to the two clickable views. unbind
 * may run only once; afterwards the target's view fields are null.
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

public class OverOrderFrgment_ViewBinding implements Unbinder {
  private OverOrderFrgment target;

  private View imvRefreshView;

  private View tvNextView;

  @UiThread
  public OverOrderFrgment_ViewBinding(final OverOrderFrgment target, View source) {
    this.target = target;

    View view;
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // findRequiredView throws if the id is absent from source, so a layout missing one of these
    // views fails at bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.imv_refresh, "field 'imvRefresh' and method 'onViewClicked'");
    target.imvRefresh = Utils.castView(view, R.id.imv_refresh, "field 'imvRefresh'", ImageView.class);
    // The raw view is kept here so unbind can clear its listener after the target's field has been
    // nulled.
    imvRefreshView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    // This class is the only holder of tv_next because the target has no field for it; without
    // this reference unbind could not remove the listener.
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
    OverOrderFrgment target = this.target;
    // A second unbind call fails here because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.imvRefresh = null;
    target.llKaidong = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;

    // Removing the listeners drops the views' path back to the target, which the anonymous
    // listeners captured.
    imvRefreshView.setOnClickListener(null);
    imvRefreshView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

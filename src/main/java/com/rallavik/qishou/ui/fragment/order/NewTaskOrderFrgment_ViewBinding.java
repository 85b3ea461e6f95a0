/*
 * Binds the fragment's views for ButterKnife. The constructor looks up each required view by id
 * and stores it in the fragment's fields. It also attaches debounced click listeners to the
 * refresh icon and the next button, and both forward to onViewClicked. unbind reverses this: it
 * nulls the fields and detaches the listeners. It may be called only once per binding.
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

public class NewTaskOrderFrgment_ViewBinding implements Unbinder {
  private NewTaskOrderFrgment target;

  private View viewImvRefresh;

  private View viewTvNext;

  @UiThread
  public NewTaskOrderFrgment_ViewBinding(final NewTaskOrderFrgment target, View source) {
    this.target = target;

    View view;
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The refresh icon is both a bound field and a click target, so it is looked up once and then
    // cast. The raw view is kept for detaching its listener during unbind.
    view = Utils.findRequiredView(source, R.id.imv_refresh, "field 'imvRefresh' and method 'onViewClicked'");
    target.imvRefresh = Utils.castView(view, R.id.imv_refresh, "field 'imvRefresh'", ImageView.class);
    viewImvRefresh = view;
    // DebouncingOnClickListener drops taps that arrive close together, so one touch reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.llKaidong = Utils.findRequiredViewAsType(source, R.id.ll_kaidong, "field 'llKaidong'", LinearLayout.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.llCountTime = Utils.findRequiredViewAsType(source, R.id.ll_count_time, "field 'llCountTime'", RelativeLayout.class);
    // The next button is only a click target with no field, so only the raw view is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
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
    NewTaskOrderFrgment target = this.target;
    // Clearing target first makes a second unbind throw instead of running on a half-cleared
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.imvRefresh = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.llKaidong = null;
    target.tvCountTime = null;
    target.llCountTime = null;

    // Listeners are removed so the views no longer hold references that call back into the
    // fragment.
    viewImvRefresh.setOnClickListener(null);
    viewImvRefresh = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}

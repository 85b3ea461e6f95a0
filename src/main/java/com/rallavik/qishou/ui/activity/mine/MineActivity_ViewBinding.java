/*
 * Binds MineActivity's view fields to views found by id under a root view, and routes back-button
 * clicks to onViewClicked. Each lookup is a required one, so a missing view or a wrong type fails
 * during construction. unbind clears the fields and the click listener, and it can run only once
 * per binding.
 */
package com.rallavik.qishou.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavik.qishou.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View imvBackView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    target.panelTop = Utils.findRequiredViewAsType(source, R.id.panelTop, "field 'panelTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    // The back view is kept so that unbind can detach its click listener later.
    imvBackView = view;
    // The debouncing listener drops clicks that arrive too quickly after one another before
    // passing them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction, "field 'tvSatisfaction'", TextView.class);
    target.tvPunctuality = Utils.findRequiredViewAsType(source, R.id.tv_punctuality, "field 'tvPunctuality'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on an empty
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panelTop = null;
    target.imvBack = null;
    target.imvHead = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvSatisfaction = null;
    target.tvPunctuality = null;
    target.tvMileage = null;

    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}

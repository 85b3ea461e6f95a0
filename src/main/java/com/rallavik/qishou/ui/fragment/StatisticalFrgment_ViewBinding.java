/*
 * Binds StatisticalFrgment's eleven text views to its fields and clears them on unbind.
 */
package com.rallavik.qishou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavik.qishou.R;

public class StatisticalFrgment_ViewBinding implements Unbinder {
  private StatisticalFrgment target;

  /**
   * Each of the eleven ids is looked up in the inflated root and cast to TextView, the rank views
   * included; findRequiredViewAsType throws if any id is missing from the layout or points at a
   * view that is not a TextView, so the layout and these ids must change together.
   */
  @UiThread
  public StatisticalFrgment_ViewBinding(StatisticalFrgment target, View source) {
    this.target = target;

    target.tvSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction, "field 'tvSatisfaction'", TextView.class);
    target.tvPunctuality = Utils.findRequiredViewAsType(source, R.id.tv_punctuality, "field 'tvPunctuality'", TextView.class);
    target.tvPunctualityRank = Utils.findRequiredViewAsType(source, R.id.tv_punctuality_rank, "field 'tvPunctualityRank'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvDurationRank = Utils.findRequiredViewAsType(source, R.id.tv_duration_rank, "field 'tvDurationRank'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDistanceRank = Utils.findRequiredViewAsType(source, R.id.tv_distance_rank, "field 'tvDistanceRank'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderNumRank = Utils.findRequiredViewAsType(source, R.id.tv_order_num_rank, "field 'tvOrderNumRank'", TextView.class);
    target.tvAdvanceNum = Utils.findRequiredViewAsType(source, R.id.tv_advance_num, "field 'tvAdvanceNum'", TextView.class);
    target.tvLateNum = Utils.findRequiredViewAsType(source, R.id.tv_late_num, "field 'tvLateNum'", TextView.class);
  }

  /**
   * Sets target to null before clearing the fields, so calling unbind twice throws
   * IllegalStateException; after it returns, the fragment holds no view references and must not
   * touch these fields until it is bound again.
   */
  @Override
  @CallSuper
  public void unbind() {
    StatisticalFrgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSatisfaction = null;
    target.tvPunctuality = null;
    target.tvPunctualityRank = null;
    target.tvDuration = null;
    target.tvDurationRank = null;
    target.tvDistance = null;
    target.tvDistanceRank = null;
    target.tvOrderNum = null;
    target.tvOrderNumRank = null;
    target.tvAdvanceNum = null;
    target.tvLateNum = null;
  }
}

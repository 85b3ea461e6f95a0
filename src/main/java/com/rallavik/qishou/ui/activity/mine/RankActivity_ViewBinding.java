// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity.mine;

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
import com.rallavik.qishou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds RankActivity's back button, loading, list and refresh views, the user's own rank row
 * (rank, avatar, name and order count), and two four-item lists of sort icons and sort rows.
 * Clicks on the back button and on each of the four sort rows go to onViewClicked. The four row
 * views are reached both through their holders and through re_list.
 */
public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  /**
   * view2131230947 holds the back button. view2131230948, 950, 952 and 954 hold the order-count,
   * punctuality, delivery-time and delivery-distance rows.
   */
  private View view2131230947;

  private View view2131230948;

  private View view2131230950;

  private View view2131230952;

  private View view2131230954;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // With only the activity given, lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // The back view is found once and then cast, because it is both the ivBack field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these lookups throws if the id is absent or the type differs, and the message names
    // the field.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvMineRank = Utils.findRequiredViewAsType(source, R.id.tv_mine_rank, "field 'tvMineRank'", TextView.class);
    target.imvMineHead = Utils.findRequiredViewAsType(source, R.id.imv_mine_head, "field 'imvMineHead'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_mine_ordernum, "field 'tvMineOrdernum'", TextView.class);
    target.ll_my_order = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'll_my_order'", LinearLayout.class);
    // This row is found again below for re_list; both lookups return the same view, so the row
    // that carries the listener is the same object as re_list's first entry.
    view = Utils.findRequiredView(source, R.id.rl_order_num, "method 'onViewClicked'");
    view2131230948 = view;
    // The five listeners share one method, so onViewClicked has to tell the back button and the
    // four rows apart from the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_punctuality, "method 'onViewClicked'");
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delivery_time, "method 'onViewClicked'");
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delivery_distance, "method 'onViewClicked'");
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imv_list is built in a fixed order: order count, punctuality, delivery time, delivery
    // distance. Its index i lines up with index i of re_list below, which pairs each sort row with
    // its icon.
    target.imv_list = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.imv_order_num, "field 'imv_list'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imv_punctuality, "field 'imv_list'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imv_delivery_time, "field 'imv_list'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imv_delivery_distance, "field 'imv_list'", ImageView.class));
    // The four sort rows are typed as RelativeLayout here, even though they were fetched as plain
    // views above; a row of any other type fails this lookup, naming re_list.
    target.re_list = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_order_num, "field 're_list'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_punctuality, "field 're_list'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_delivery_time, "field 're_list'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_delivery_distance, "field 're_list'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mLoadingLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvMineRank = null;
    target.imvMineHead = null;
    target.tvMineName = null;
    target.tvMineOrdernum = null;
    target.ll_my_order = null;
    // The list fields are cleared along with the single views. The rows' listeners are removed
    // further down through the holder fields, not through re_list.
    target.imv_list = null;
    target.re_list = null;

    // Listeners are removed in holder order, and each holder is nulled as soon as its view is
    // detached.
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity;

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
import com.rallavik.qishou.R;
import com.rallavik.qishou.widget.SlidingSeekBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OrderDetailActivity's order screen: 32 view fields, of which 7 also take clicks, plus two
 * click-only coordinate views. All 9 clicks reach the single onViewClicked(View), so that method
 * must dispatch on the view it receives.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is what marks the binding as
   * cleared.
   */
  private OrderDetailActivity target;

  /**
   * One field for each clickable view, 9 in all, so unbind can remove every listener; the two
   * coordinate views have no activity field, so these fields are the only way to reach them.
   */
  private View view2131230935;

  private View view2131230928;

  private View view2131230927;

  private View view2131230937;

  private View view2131230934;

  private View view2131230929;

  private View view2131230930;

  private View view2131230919;

  private View view2131230914;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Lookups start from the window's decor view, so the content view must be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // Stored first so unbind can later find the activity whose fields it must clear.
    this.target = target;

    // Reused for every clickable view; it carries the lookup result through the cast, the private
    // field and the listener setup.
    View view;
    // Each plain field is found and cast in one call; a missing id or a view of the wrong class
    // throws IllegalStateException and leaves all later fields in this constructor unassigned.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSlideToRight = Utils.findRequiredViewAsType(source, R.id.tv_slide_to_right, "field 'tvSlideToRight'", TextView.class);
    target.tvSlideToRightOver = Utils.findRequiredViewAsType(source, R.id.tv_slide_to_right_over, "field 'tvSlideToRightOver'", TextView.class);
    // Both seek bars must be SlidingSeekBar instances in the layout, not a plain SeekBar, or the
    // type check fails.
    target.sbNewProgress = Utils.findRequiredViewAsType(source, R.id.sb_new_progress, "field 'sbNewProgress'", SlidingSeekBar.class);
    target.sbOverProgress = Utils.findRequiredViewAsType(source, R.id.sb_over_progress, "field 'sbOverProgress'", SlidingSeekBar.class);
    target.rlSeekNew = Utils.findRequiredViewAsType(source, R.id.rl_seek_new, "field 'rlSeekNew'", RelativeLayout.class);
    target.rlSeekOver = Utils.findRequiredViewAsType(source, R.id.rl_seek_over, "field 'rlSeekOver'", RelativeLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // The first clickable view: one lookup, whose description names both the field and the method,
    // so the error for a missing id points at both members.
    view = Utils.findRequiredView(source, R.id.tv_btnshoudao, "field 'tvBtnshoudao' and method 'onViewClicked'");
    target.tvBtnshoudao = Utils.castView(view, R.id.tv_btnshoudao, "field 'tvBtnshoudao'", TextView.class);
    view2131230935 = view;
    // Each DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
    // a fast double tap on any of these views gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_dian, "field 'tvShopDian' and method 'onViewClicked'");
    target.tvShopDian = Utils.castView(view, R.id.tv_shop_dian, "field 'tvShopDian'", TextView.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMerchants = Utils.findRequiredViewAsType(source, R.id.tv_merchants, "field 'tvMerchants'", TextView.class);
    target.imvMerchants = Utils.findRequiredViewAsType(source, R.id.imv_merchants, "field 'imvMerchants'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The field is named tv_btncontact, and the description string uses the same name, so an error
    // message shows it in that form.
    view = Utils.findRequiredView(source, R.id.tv_btncontact, "field 'tv_btncontact' and method 'onViewClicked'");
    target.tv_btncontact = Utils.castView(view, R.id.tv_btncontact, "field 'tv_btncontact'", TextView.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeRemain = Utils.findRequiredViewAsType(source, R.id.tv_time_remain, "field 'tvTimeRemain'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    target.imvDestination = Utils.findRequiredViewAsType(source, R.id.imv_destination, "field 'imvDestination'", ImageView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvMealTime = Utils.findRequiredViewAsType(source, R.id.tv_meal_time, "field 'tvMealTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    target.tvBoxes = Utils.findRequiredViewAsType(source, R.id.tv_boxes, "field 'tvBoxes'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // The next two buttons follow the same pattern; each gets its own listener instance, but both
    // call the same method.
    view = Utils.findRequiredView(source, R.id.tv_qiangdan, "field 'tvQiangdan' and method 'onViewClicked'");
    target.tvQiangdan = Utils.castView(view, R.id.tv_qiangdan, "field 'tvQiangdan'", TextView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuandan, "field 'tvZhuandan' and method 'onViewClicked'");
    target.tvZhuandan = Utils.castView(view, R.id.tv_zhuandan, "field 'tvZhuandan'", TextView.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two bottom containers are plain fields and take no clicks here.
    target.llBotton = Utils.findRequiredViewAsType(source, R.id.ll_botton, "field 'llBotton'", LinearLayout.class);
    target.llBotton2 = Utils.findRequiredViewAsType(source, R.id.ll_botton2, "field 'llBotton2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btnclaim, "field 'tvBtnclaim' and method 'onViewClicked'");
    target.tvBtnclaim = Utils.castView(view, R.id.tv_btnclaim, "field 'tvBtnclaim'", TextView.class);
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btndelivery, "field 'tvBtndelivery' and method 'onViewClicked'");
    target.tvBtndelivery = Utils.castView(view, R.id.tv_btndelivery, "field 'tvBtndelivery'", TextView.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only view with no activity field; view2131230919 is the only handle unbind has to
    // detach it.
    view = Utils.findRequiredView(source, R.id.tv_destination_coordinates, "method 'onViewClicked'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same for the merchants' coordinate view, which unbind reaches only through view2131230914.
    view = Utils.findRequiredView(source, R.id.tv_merchants_coordinates, "method 'onViewClicked'");
    view2131230914 = view;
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
    OrderDetailActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 32 fields are nulled; after unbind the activity reads null from each of them and must
    // not use them.
    target.mRecyclerView = null;
    target.tvSlideToRight = null;
    target.tvSlideToRightOver = null;
    target.sbNewProgress = null;
    target.sbOverProgress = null;
    target.rlSeekNew = null;
    target.rlSeekOver = null;
    target.tvOrderNumber = null;
    target.tvBtnshoudao = null;
    target.tvShopDian = null;
    target.tvMerchants = null;
    target.imvMerchants = null;
    target.tvAddress = null;
    target.tv_btncontact = null;
    target.tvTimeRemain = null;
    target.tvDestination = null;
    target.imvDestination = null;
    target.tvContact = null;
    target.tvMealTime = null;
    target.tvRemark = null;
    target.tvDelivery = null;
    target.tvBoxes = null;
    target.tvTotal = null;
    target.tvOrderTip = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvQiangdan = null;
    target.tvZhuandan = null;
    target.llBotton = null;
    target.llBotton2 = null;
    target.tvBtnclaim = null;
    target.tvBtndelivery = null;

    // The nine listeners are removed in the order they were attached; this releases the activity
    // captured by each listener and stops a late click from calling onViewClicked on a cleared
    // target.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    // The two click-only views are cleared like the rest; if they were skipped, their listeners
    // would keep the activity reachable for as long as those views live.
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
  }
}

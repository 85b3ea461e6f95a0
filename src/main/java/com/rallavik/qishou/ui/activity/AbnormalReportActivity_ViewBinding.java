// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallavik.qishou.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires AbnormalReportActivity's views by id and routes every click on its three rows and its
 * feedback button to the activity's single onViewClicked(View), so that method must tell the
 * sources apart by the view it receives.
 */
public class AbnormalReportActivity_ViewBinding implements Unbinder {
  private AbnormalReportActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can still detach its listener
   * after the activity's own fields have been nulled.
   */
  private View view2131230849;

  private View view2131230851;

  private View view2131230846;

  private View view2131230854;

  @UiThread
  public AbnormalReportActivity_ViewBinding(AbnormalReportActivity target) {
    // Lookups start at the window's decor view, so the content view must be set already; each
    // required lookup below throws IllegalStateException when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalReportActivity_ViewBinding(final AbnormalReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvAddressAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_address_abnormal, "field 'tvAddressAbnormal'", TextView.class);
    // The row is found once as a plain View, then cast for the activity field and kept for the
    // listener; the description names both the field and the method, so an error for a missing id
    // shows which members needed it.
    view = Utils.findRequiredView(source, R.id.rl_address_abnormal, "field 'rlAddressAbnormal' and method 'onViewClicked'");
    target.rlAddressAbnormal = Utils.castView(view, R.id.rl_address_abnormal, "field 'rlAddressAbnormal'", RelativeLayout.class);
    view2131230849 = view;
    // The debouncing wrapper drops clicks that arrive before its posted re-enable runs, so a quick
    // double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_user_abnormal, "field 'tvUserAbnormal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_abnormal, "field 'rlUserAbnormal' and method 'onViewClicked'");
    target.rlUserAbnormal = Utils.castView(view, R.id.rl_user_abnormal, "field 'rlUserAbnormal'", RelativeLayout.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOtherAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_other_abnormal, "field 'tvOtherAbnormal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_abnormal, "field 'rlOtherAbnormal' and method 'onViewClicked'");
    target.rlOtherAbnormal = Utils.castView(view, R.id.rl_other_abnormal, "field 'rlOtherAbnormal'", RelativeLayout.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The feedback button has no separate label view; the clickable view itself is stored as a
    // TextView field.
    view = Utils.findRequiredView(source, R.id.tv_btnfeedback, "field 'tvBtnfeedback' and method 'onViewClicked'");
    target.tvBtnfeedback = Utils.castView(view, R.id.tv_btnfeedback, "field 'tvBtnfeedback'", TextView.class);
    view2131230854 = view;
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
    AbnormalReportActivity target = this.target;
    // The reference is cleared before any other step, so a second unbind fails here instead of
    // working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressAbnormal = null;
    target.rlAddressAbnormal = null;
    target.tvUserAbnormal = null;
    target.rlUserAbnormal = null;
    target.tvOtherAbnormal = null;
    target.rlOtherAbnormal = null;
    target.tvBtnfeedback = null;

    // Removing each listener drops the anonymous listener's hold on the activity and stops a late
    // click from reaching a target whose fields are now null.
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
  }
}

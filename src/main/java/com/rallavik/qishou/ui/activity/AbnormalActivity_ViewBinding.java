// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallavik.qishou.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AbnormalActivity_ViewBinding implements Unbinder {
  private AbnormalActivity target;

  private View view2131230844;

  private View view2131230845;

  private View view2131230846;

  @UiThread
  public AbnormalActivity_ViewBinding(AbnormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalActivity_ViewBinding(final AbnormalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_contact_abnormal, "field 'rlContactAbnormal' and method 'onViewClicked'");
    target.rlContactAbnormal = Utils.castView(view, R.id.rl_contact_abnormal, "field 'rlContactAbnormal'", RelativeLayout.class);
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_address, "field 'rlChangeAddress' and method 'onViewClicked'");
    target.rlChangeAddress = Utils.castView(view, R.id.rl_change_address, "field 'rlChangeAddress'", RelativeLayout.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other_abnormal, "field 'rlOtherAbnormal' and method 'onViewClicked'");
    target.rlOtherAbnormal = Utils.castView(view, R.id.rl_other_abnormal, "field 'rlOtherAbnormal'", RelativeLayout.class);
    view2131230846 = view;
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
    AbnormalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContactAbnormal = null;
    target.rlChangeAddress = null;
    target.rlOtherAbnormal = null;

    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
  }
}

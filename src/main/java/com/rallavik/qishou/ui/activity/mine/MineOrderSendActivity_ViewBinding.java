// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallavik.qishou.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MineOrderSendActivity's four SwitchCompat views (vibration, grab, sliding and transfer) to
 * its fields, and sends a click on any of them to the single onViewClicked method. Each switch is
 * kept in its own holder field so that unbind can detach its listener.
 */
public class MineOrderSendActivity_ViewBinding implements Unbinder {
  private MineOrderSendActivity target;

  /**
   * The holders follow binding order: view2131230941 is vibration, view2131230942 is grab,
   * view2131230943 is sliding and view2131230944 is transfer.
   */
  private View view2131230941;

  private View view2131230942;

  private View view2131230943;

  private View view2131230944;

  @UiThread
  public MineOrderSendActivity_ViewBinding(MineOrderSendActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderSendActivity_ViewBinding(final MineOrderSendActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast to SwitchCompat for the field; a view of another type
    // fails the cast, naming vibrationSwitch.
    view = Utils.findRequiredView(source, R.id.vibration_switch, "field 'vibrationSwitch' and method 'onViewClicked'");
    target.vibrationSwitch = Utils.castView(view, R.id.vibration_switch, "field 'vibrationSwitch'", SwitchCompat.class);
    view2131230941 = view;
    // A CompoundButton toggles itself before calling its click listener, so onViewClicked sees the
    // switch's new checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, store and listen sequence repeats for each switch, reusing the local
    // view, so each holder must be stored before view is reassigned.
    view = Utils.findRequiredView(source, R.id.grab_switch, "field 'grabSwitch' and method 'onViewClicked'");
    target.grabSwitch = Utils.castView(view, R.id.grab_switch, "field 'grabSwitch'", SwitchCompat.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sliding_switch, "field 'slidingSwitch' and method 'onViewClicked'");
    target.slidingSwitch = Utils.castView(view, R.id.sliding_switch, "field 'slidingSwitch'", SwitchCompat.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_switch, "field 'transferSwitch' and method 'onViewClicked'");
    target.transferSwitch = Utils.castView(view, R.id.transfer_switch, "field 'transferSwitch'", SwitchCompat.class);
    view2131230944 = view;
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
    MineOrderSendActivity target = this.target;
    // Rejects a second unbind, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vibrationSwitch = null;
    target.grabSwitch = null;
    target.slidingSwitch = null;
    target.transferSwitch = null;

    // Each switch loses its listener before its holder is cleared, so the switches no longer call
    // the activity once unbound.
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
  }
}

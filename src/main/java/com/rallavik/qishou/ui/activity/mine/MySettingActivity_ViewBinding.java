// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallavik.qishou.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MySettingActivity's version label and routes clicks on eight views to the single
 * onViewClicked method: location, order delivery, version, feedback, help, about, log out and
 * change password. Apart from tvVersion, no activity field holds these views, so the holders here
 * are the only way unbind can reach their listeners.
 */
public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  /**
   * The holders map to views as follows: view2131230900 is location, 901 is order delivery, 906 is
   * version, 903 is feedback, 904 is help, 905 is about, 908 is log out and 902 is change
   * password.
   */
  private View view2131230900;

  private View view2131230901;

  private View view2131230906;

  private View view2131230903;

  private View view2131230904;

  private View view2131230905;

  private View view2131230908;

  private View view2131230902;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // The decor view of the activity's window is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // tvVersion is the only field written into the activity by this binding.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The local view is reused for each clickable row, so each holder is stored right after its
    // lookup and before the next reassignment.
    view = Utils.findRequiredView(source, R.id.rl_mine_location, "method 'onViewClicked'");
    view2131230900 = view;
    // All eight listeners call the same method with the clicked view, so onViewClicked has to tell
    // the rows apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_delivery, "method 'onViewClicked'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_version, "method 'onViewClicked'");
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_feedback, "method 'onViewClicked'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_help, "method 'onViewClicked'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_about, "method 'onViewClicked'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Butter Knife's debounce flag is shared by all its listeners, so a second tap on log out, or
    // on any other bound row, is ignored until the re-enable posted after the first tap has run.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "method 'onViewClicked'");
    view2131230902 = view;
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
    MySettingActivity target = this.target;
    // Throws if unbind is called again, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tvVersion is cleared first because it has no listener; the click views are handled through
    // their holders below.
    target.tvVersion = null;

    // Listeners are removed in declaration order, and each holder is nulled right after its
    // listener is removed.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}

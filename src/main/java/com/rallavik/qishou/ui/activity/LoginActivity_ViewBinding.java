// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallavik.qishou.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LoginActivity's phone and password inputs and sends clicks from three views, none of them
 * stored on the activity, to onViewClicked(View), which must switch on the clicked view.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These private fields are the only references to the three click-only views, so unbind relies
   * on them to remove the listeners.
   */
  private View view2131230869;

  private View view2131230870;

  private View view2131230868;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the lookup root; the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The description names only the method because this view has no activity field; it appears in
    // the IllegalStateException if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onViewClicked'");
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btnlogin, "method 'onViewClicked'");
    view2131230868 = view;
    // Every listener is a separate debouncing instance, but all of them call the same method.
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
    LoginActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;

    // Detaching each listener stops clicks that come after unbind and drops the listener's
    // captured reference to the activity.
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
  }
}

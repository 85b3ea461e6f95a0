package com.rallavik.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavik.qishou.R;

/**
 * Binds the views by id when constructed and clears them in unbind, so the fields are only valid
 * between those two calls.
 */
public class AbnormalMapActivity_ViewBinding implements Unbinder {
  private AbnormalMapActivity target;

  @UiThread
  public AbnormalMapActivity_ViewBinding(AbnormalMapActivity target) {
    // Uses the window decor view as the root, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalMapActivity_ViewBinding(AbnormalMapActivity target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_city, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_abnormal_address, "field 'etAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalMapActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.etAddress = null;
  }
}

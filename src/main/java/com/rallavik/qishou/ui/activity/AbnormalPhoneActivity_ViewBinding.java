/*
 * Binds the two views of AbnormalPhoneActivity by id and clears them again. The one-argument
 * constructor looks the views up in the activity's window decor view. unbind nulls the fields and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.rallavik.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavik.qishou.R;

public class AbnormalPhoneActivity_ViewBinding implements Unbinder {
  private AbnormalPhoneActivity target;

  @UiThread
  public AbnormalPhoneActivity_ViewBinding(AbnormalPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalPhoneActivity_ViewBinding(AbnormalPhoneActivity target, View source) {
    this.target = target;

    // Required lookups fail if the id is missing or the view has a different type.
    target.abnEditor = Utils.findRequiredViewAsType(source, R.id.abn_editor, "field 'abnEditor'", EditText.class);
    target.abnEditorCount = Utils.findRequiredViewAsType(source, R.id.abn_editor_count, "field 'abnEditorCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abnEditor = null;
    target.abnEditorCount = null;
  }
}

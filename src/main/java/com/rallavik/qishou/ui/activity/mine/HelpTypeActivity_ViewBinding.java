// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rallavik.qishou.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds HelpTypeActivity's single RecyclerView to mRecyclerView and clears it in unbind.
 */
public class HelpTypeActivity_ViewBinding implements Unbinder {
  private HelpTypeActivity target;

  @UiThread
  public HelpTypeActivity_ViewBinding(HelpTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpTypeActivity_ViewBinding(HelpTypeActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not a RecyclerView makes this throw, with mRecyclerView named
    // in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpTypeActivity target = this.target;
    // A second unbind throws, because target is already null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

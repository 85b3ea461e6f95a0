// Generated code from Butter Knife. Do not modify!
package com.rallavik.qishou.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallavik.qishou.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds FeedbackActivity's feedback input, its count label and the phone input, and sends clicks
 * on the complaint view to onViewClicked.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Keeps the complaint view so that unbind can remove its listener, since no field of the
   * activity holds it.
   */
  private View view2131230858;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming feedbackEditor, if the id is absent or the view is not
    // an EditText.
    target.feedbackEditor = Utils.findRequiredViewAsType(source, R.id.feedback_editor, "field 'feedbackEditor'", EditText.class);
    target.evaluationEditorCount = Utils.findRequiredViewAsType(source, R.id.evaluation_editor_count, "field 'evaluationEditorCount'", TextView.class);
    target.phoneEditor = Utils.findRequiredViewAsType(source, R.id.phone_editor, "field 'phoneEditor'", EditText.class);
    // Only a click is bound for this view, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_complaint, "method 'onViewClicked'");
    view2131230858 = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread.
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
    FeedbackActivity target = this.target;
    // Guards against a repeated unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEditor = null;
    target.evaluationEditorCount = null;
    target.phoneEditor = null;

    // Detaching the listener stops clicks from reaching the activity after unbind.
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
  }
}

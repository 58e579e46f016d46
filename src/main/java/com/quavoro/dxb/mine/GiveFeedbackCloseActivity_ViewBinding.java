/*
 * Fills the activity's two view fields by id from a view tree, requiring each view to exist with
 * the expected type, and clears them again in unbind.
 */
package com.quavoro.dxb.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class GiveFeedbackCloseActivity_ViewBinding implements Unbinder {
  private GiveFeedbackCloseActivity target;

  public GiveFeedbackCloseActivity_ViewBinding(GiveFeedbackCloseActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public GiveFeedbackCloseActivity_ViewBinding(GiveFeedbackCloseActivity target, View source) {
    this.target = target;

    target.ivLoginResetReturn = Utils.findRequiredViewAsType(source, R.id.iv_login_reset_return, "field 'ivLoginResetReturn'", ImageView.class);
    target.tvGiveFeedbackClose = Utils.findRequiredViewAsType(source, R.id.tv_give_feedback_close, "field 'tvGiveFeedbackClose'", TextView.class);
  }

  @Override
  public void unbind() {
    GiveFeedbackCloseActivity target = this.target;
    // Unbind works once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginResetReturn = null;
    target.tvGiveFeedbackClose = null;
  }
}

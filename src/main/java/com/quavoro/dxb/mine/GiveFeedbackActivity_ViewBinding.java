/*
 * Wires the views of a feedback screen into fields of GiveFeedbackActivity using ButterKnife. The
 * constructors look up each view by resource id under a root view and store it on the activity.
 * unbind later nulls those same fields so the activity no longer holds the views, and it can run
 * only once per binding.
 */
package com.quavoro.dxb.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class GiveFeedbackActivity_ViewBinding implements Unbinder {
  private GiveFeedbackActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * is constructed.
   */
  public GiveFeedbackActivity_ViewBinding(GiveFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view is not of the given class;
   * the quoted text names the field in that error.
   */
  public GiveFeedbackActivity_ViewBinding(GiveFeedbackActivity target, View source) {
    this.target = target;

    target.ivLoginResetReturn = Utils.findRequiredViewAsType(source, R.id.iv_login_reset_return, "field 'ivLoginResetReturn'", ImageView.class);
    target.tvWishList = Utils.findRequiredViewAsType(source, R.id.tv_wish_list, "field 'tvWishList'", TextView.class);
    target.tvWishSize = Utils.findRequiredViewAsType(source, R.id.tv_wish_size, "field 'tvWishSize'", TextView.class);
    target.etGiveFeedback = Utils.findRequiredViewAsType(source, R.id.et_give_feedback, "field 'etGiveFeedback'", EditText.class);
    target.tvFeedbackSize = Utils.findRequiredViewAsType(source, R.id.tv_feedback_size, "field 'tvFeedbackSize'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_publish_forum, "field 'recyclerView'", RecyclerView.class);
    target.tvGiveFeedback = Utils.findRequiredViewAsType(source, R.id.tv_give_feedback, "field 'tvGiveFeedback'", TextView.class);
    target.tvIdentificationWish = Utils.findRequiredViewAsType(source, R.id.tv_identification_wish, "field 'tvIdentificationWish'", TextView.class);
  }

  @Override
  public void unbind() {
    GiveFeedbackActivity target = this.target;
    // Clearing target below makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginResetReturn = null;
    target.tvWishList = null;
    target.tvWishSize = null;
    target.etGiveFeedback = null;
    target.tvFeedbackSize = null;
    target.recyclerView = null;
    target.tvGiveFeedback = null;
    target.tvIdentificationWish = null;
  }
}

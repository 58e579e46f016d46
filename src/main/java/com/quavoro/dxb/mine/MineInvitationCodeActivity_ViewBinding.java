/*
 * Binds MineInvitationCodeActivity's view fields by id and clears them on unbind. Each field is
 * looked up in the given root view, or in the activity's decor view.
 */
package com.quavoro.dxb.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class MineInvitationCodeActivity_ViewBinding implements Unbinder {
  private MineInvitationCodeActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public MineInvitationCodeActivity_ViewBinding(MineInvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineInvitationCodeActivity_ViewBinding(MineInvitationCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.ivLoginResetReturn = Utils.findRequiredViewAsType(source, R.id.iv_login_reset_return, "field 'ivLoginResetReturn'", ImageView.class);
    target.ivInvitation = Utils.findRequiredViewAsType(source, R.id.iv_invitation, "field 'ivInvitation'", ImageView.class);
    target.tvInvitationWx = Utils.findRequiredViewAsType(source, R.id.tv_invitation_wx, "field 'tvInvitationWx'", TextView.class);
    target.tvInvitationPyq = Utils.findRequiredViewAsType(source, R.id.tv_invitation_pyq, "field 'tvInvitationPyq'", TextView.class);
    target.tvInvitationDd = Utils.findRequiredViewAsType(source, R.id.tv_invitation_dd, "field 'tvInvitationDd'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
  }

  @Override
  public void unbind() {
    MineInvitationCodeActivity target = this.target;
    // A second unbind call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views through them.
    target.ivLoginResetReturn = null;
    target.ivInvitation = null;
    target.tvInvitationWx = null;
    target.tvInvitationPyq = null;
    target.tvInvitationDd = null;
    target.tvInviteCode = null;
  }
}

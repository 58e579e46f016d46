/*
 * Looks up six views of the mailbox settings screen by resource id, stores them in the activity's
 * fields, and nulls those fields again on unbind. The one-argument constructor searches the
 * activity's window decor view, so the content view must already be set. The two-argument
 * constructor searches any root it is given. Each binding object serves one target and can be
 * unbound only once.
 */
package com.quavoro.dxb.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class PersonalCenterMailboxActivity_ViewBinding implements Unbinder {
  private PersonalCenterMailboxActivity target;

  /**
   * Delegates to the two-argument constructor with the window's decor view as the root to search.
   */
  public PersonalCenterMailboxActivity_ViewBinding(PersonalCenterMailboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterMailboxActivity_ViewBinding(PersonalCenterMailboxActivity target,
                                                   View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.etMailboxAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_mailbox_account_number, "field 'etMailboxAccountNumber'", EditText.class);
    target.etMailboxAuthorizationCode = Utils.findRequiredViewAsType(source, R.id.et_mailbox_authorization_code, "field 'etMailboxAuthorizationCode'", EditText.class);
    target.tvCenterMailbox = Utils.findRequiredViewAsType(source, R.id.tv_center_mailbox, "field 'tvCenterMailbox'", TextView.class);
    target.tvQqMailboxVideo = Utils.findRequiredViewAsType(source, R.id.tv_qq_mailbox_video, "field 'tvQqMailboxVideo'", TextView.class);
    target.tvWeMailboxVideo = Utils.findRequiredViewAsType(source, R.id.tv_we_mailbox_video, "field 'tvWeMailboxVideo'", TextView.class);
    target.tvMailboxContent = Utils.findRequiredViewAsType(source, R.id.tv_mailbox_content, "field 'tvMailboxContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalCenterMailboxActivity target = this.target;
    // A second call throws here, because the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMailboxAccountNumber = null;
    target.etMailboxAuthorizationCode = null;
    target.tvCenterMailbox = null;
    target.tvQqMailboxVideo = null;
    target.tvWeMailboxVideo = null;
    target.tvMailboxContent = null;
  }
}

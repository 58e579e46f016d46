/*
 * Binds the three password boxes and the submit button of PassChangeActivity from the window by
 * id. Submit clicks are routed to onClick through a listener that filters rapid repeated clicks.
 * unbind clears those fields and the click listener, and may run only once.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class PassChangeActivity_ViewBinding implements Unbinder {
  private PassChangeActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View submitBtnView;

  @UiThread
  public PassChangeActivity_ViewBinding(PassChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassChangeActivity_ViewBinding(final PassChangeActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOldpsw = Utils.findRequiredViewAsType(source, R.id.et_oldpsw, "field 'mEtOldpsw'", EditText.class);
    target.mEtNewpsw = Utils.findRequiredViewAsType(source, R.id.et_newpsw, "field 'mEtNewpsw'", EditText.class);
    target.mEtEnsurepsw = Utils.findRequiredViewAsType(source, R.id.et_ensurepsw, "field 'mEtEnsurepsw'", EditText.class);
    // The button is both a field and the click source, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassChangeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldpsw = null;
    target.mEtNewpsw = null;
    target.mEtEnsurepsw = null;
    target.mBtnSubmit = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

/*
 * Connects RegOrChangePassActivity's fields and handlers to the views in its layout, and undoes
 * that on unbind. The constructor looks up each view by id under the given root and assigns it to
 * the matching activity field. It attaches a text watcher to the username field and debouncing
 * click listeners to the submit and code buttons, each forwarding to the activity. Views that
 * carry listeners are also kept in fields here, so unbind can detach exactly those listeners.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class RegOrChangePassActivity_ViewBinding implements Unbinder {
  private RegOrChangePassActivity target;

  private View view7f090149;

  private TextWatcher view7f090149TextWatcher;

  private View view7f09009c;

  private View view7f0903eb;

  @UiThread
  public RegOrChangePassActivity_ViewBinding(RegOrChangePassActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegOrChangePassActivity_ViewBinding(final RegOrChangePassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.et_rgst_username, "field 'mEtRgstUsername' and method 'onUserTextChangedListener'");
    target.mEtRgstUsername = Utils.castView(view, R.id.et_rgst_username, "field 'mEtRgstUsername'", EditText.class);
    view7f090149 = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback chosen on the
    // activity's annotation.
    view7f090149TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onUserTextChangedListener(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090149TextWatcher);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvPass = Utils.findRequiredViewAsType(source, R.id.tv_rgst_password, "field 'mTvPass'", TextView.class);
    target.mEtNewPsws = Utils.findRequiredViewAsType(source, R.id.et_newpsws, "field 'mEtNewPsws'", EditText.class);
    target.mTvNewPass = Utils.findRequiredViewAsType(source, R.id.tv_rgst_ensurepsw, "field 'mTvNewPass'", TextView.class);
    target.mEtEnsurePsw = Utils.findRequiredViewAsType(source, R.id.et_ensurepsw, "field 'mEtEnsurePsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view7f09009c = view;
    // Submit and the code button share onViewClick, which tells them apart by view id; the
    // debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rgst_reg_code, "field 'mTvRgstRegCode' and method 'onViewClick'");
    target.mTvRgstRegCode = Utils.castView(view, R.id.tv_rgst_reg_code, "field 'mTvRgstRegCode'", TextView.class);
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mCheckXieyi = Utils.findRequiredViewAsType(source, R.id.check_xieyi, "field 'mCheckXieyi'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegOrChangePassActivity target = this.target;
    // Unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRgstUsername = null;
    target.mEtCode = null;
    target.mTvPass = null;
    target.mEtNewPsws = null;
    target.mTvNewPass = null;
    target.mEtEnsurePsw = null;
    target.mBtnSubmit = null;
    target.mTvRgstRegCode = null;
    target.mCheckXieyi = null;

    ((TextView) view7f090149).removeTextChangedListener(view7f090149TextWatcher);
    // The watcher is removed before its reference is dropped, and clearing the click listeners
    // stops further calls into the released activity.
    view7f090149TextWatcher = null;
    view7f090149 = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
  }
}

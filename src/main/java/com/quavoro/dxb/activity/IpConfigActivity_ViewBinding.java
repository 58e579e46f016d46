/*
 * Binds four views from the activity's layout onto its fields and forwards the switch's checked
 * changes and the text field's edits to the activity's onCheckedChanged and onTextChanged methods.
 * The constructor looks up each view by id, fails if a view is missing or has the wrong type, and
 * registers both listeners. unbind undoes this by nulling the fields and detaching exactly those
 * listeners. unbind may run only once, since a second call throws.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class IpConfigActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; the null left behind is how a repeated unbind is
   * detected.
   */
  private IpConfigActivity target;

  /**
   * The raw views are kept so that unbind can detach the listeners from the same objects they were
   * added to.
   */
  private View switchIpCallView;
  /**
   * The watcher instance must be kept because removeTextChangedListener only removes the exact
   * object that was added.
   */
  private TextWatcher etIpCallTextWatcher;
  private View etIpCallView;

  @UiThread
  public IpConfigActivity_ViewBinding(IpConfigActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpConfigActivity_ViewBinding(final IpConfigActivity target, View source) {
    this.target = target;

    View view;
    target.mIpCallTv = Utils.findRequiredViewAsType(source, R.id.ip_call_tv, "field 'mIpCallTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_ip_call, "field 'mSwitchIpCall' and method 'onCheckedChanged'");
    target.mSwitchIpCall = Utils.castView(view, R.id.switch_ip_call, "field 'mSwitchIpCall'", SwitchCompat.class);
    switchIpCallView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
    target.mTvIpCallContent = Utils.findRequiredViewAsType(source, R.id.tv_ip_call_content, "field 'mTvIpCallContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_ip_call, "field 'mEtIpCall' and method 'onTextChanged'");
    target.mEtIpCall = Utils.castView(view, R.id.et_ip_call, "field 'mEtIpCall'", EditText.class);
    etIpCallView = view;
    etIpCallTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only the after-change callback is forwarded, so the activity gets the whole edited text
        // once per edit rather than the change offsets.
        target.onTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etIpCallTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpConfigActivity target = this.target;
    // Fails fast on a second call instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIpCallTv = null;
    target.mSwitchIpCall = null;
    target.mTvIpCallContent = null;
    target.mEtIpCall = null;

    ((CompoundButton) switchIpCallView).setOnCheckedChangeListener(null);
    switchIpCallView = null;
    ((TextView) etIpCallView).removeTextChangedListener(etIpCallTextWatcher);
    etIpCallTextWatcher = null;
    etIpCallView = null;
  }
}

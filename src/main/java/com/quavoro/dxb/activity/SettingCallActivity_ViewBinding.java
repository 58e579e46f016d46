/*
 * Connects SettingCallActivity's switch, interval label, input field and confirm button to its
 * fields, and routes confirm clicks to onViewClick. unbind clears all four fields and detaches the
 * listener. Calling it a second time throws.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class SettingCallActivity_ViewBinding implements Unbinder {
  private SettingCallActivity target;

  private View btnSureView;

  @UiThread
  public SettingCallActivity_ViewBinding(SettingCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCallActivity_ViewBinding(final SettingCallActivity target, View source) {
    this.target = target;

    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_lxbd, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mTvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'mTvCallTime'", TextView.class);
    target.mSettingEt = Utils.findRequiredViewAsType(source, R.id.et_set, "field 'mSettingEt'", EditText.class);
    // The confirm view is also kept in btnSureView so that unbind can still remove its listener
    // after the activity's field has been cleared.
    View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClick'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    btnSureView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the pending one has been
    // handled, so a quick double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchCompat = null;
    target.mTvCallTime = null;
    target.mSettingEt = null;
    target.mBtnSure = null;

    // Detaching the listener stops a late click from calling onViewClick on a released activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

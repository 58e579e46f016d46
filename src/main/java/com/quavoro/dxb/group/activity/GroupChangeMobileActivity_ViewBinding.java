/*
 * Looks up the activity's views by id under a root view and wires three listeners onto them. After
 * each edit, the content edit field's watcher hands the final Editable to
 * onUserTextChangedListener. Clicks on the timer text and the next button go through debounced
 * listeners to the same onViewClicked. The wired views and the watcher are kept in fields so that
 * unbind can detach exactly those listeners. unbind then nulls the activity's view fields, and it
 * can run only once.
 */
package com.quavoro.dxb.group.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class GroupChangeMobileActivity_ViewBinding implements Unbinder {
  private GroupChangeMobileActivity target;

  /**
   * Kept with the watcher below so unbind removes that watcher from this same view.
   */
  private View view7f09022a;

  private TextWatcher view7f09022aTextWatcher;

  private View view7f090233;

  private View view7f090132;

  @UiThread
  public GroupChangeMobileActivity_ViewBinding(GroupChangeMobileActivity target) {
    // The root is the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChangeMobileActivity_ViewBinding(final GroupChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mChangeTelTitleTv = Utils.findRequiredViewAsType(source, R.id.change_tel_tv, "field 'mChangeTelTitleTv'", TextView.class);
    // The description string is what a missing-view exception reports, naming both the field and
    // the method that depend on this id.
    view = Utils.findRequiredView(source, R.id.change_tel_content_etv, "field 'mChangeTelContentEtv' and method 'onUserTextChangedListener'");
    target.mChangeTelContentEtv = Utils.castView(view, R.id.change_tel_content_etv, "field 'mChangeTelContentEtv'", EditText.class);
    view7f09022a = view;
    // Only afterTextChanged forwards anything, so the target gets the whole text once each change
    // is complete.
    view7f09022aTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f09022aTextWatcher);
    view = Utils.findRequiredView(source, R.id.change_tel_timer_tv, "field 'mChangeTelTimerTv' and method 'onViewClicked'");
    target.mChangeTelTimerTv = Utils.castView(view, R.id.change_tel_timer_tv, "field 'mChangeTelTimerTv'", TextView.class);
    view7f090233 = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGetVerificationCodeTv = Utils.findRequiredViewAsType(source, R.id.get_verification_code_tv, "field 'mGetVerificationCodeTv'", TextView.class);
    target.mGetVerificationCodeEtv = Utils.findRequiredViewAsType(source, R.id.get_verification_code_etv, "field 'mGetVerificationCodeEtv'", EditText.class);
    // The next button shares onViewClicked with the timer text, so the target must tell them apart
    // by the clicked view.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    view7f090132 = view;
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
    GroupChangeMobileActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeTelTitleTv = null;
    target.mChangeTelContentEtv = null;
    target.mChangeTelTimerTv = null;
    target.mGetVerificationCodeTv = null;
    target.mGetVerificationCodeEtv = null;
    target.mNextBtn = null;

    ((TextView) view7f09022a).removeTextChangedListener(view7f09022aTextWatcher);
    view7f09022aTextWatcher = null;
    view7f09022a = null;
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}

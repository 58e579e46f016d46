/*
 * Wires LoginActivity's view fields and input callbacks to views in the activity's layout, then
 * undoes that wiring. The constructor finds each view by resource id and stores it in the
 * activity. It also attaches text watchers that forward to onUserTextChangedListener or
 * onPasTextChangedListener, and click listeners that all forward to onViewClicked. It keeps a
 * private reference to every view that got a listener, and unbind() uses those references to
 * detach the listeners and clear the activity's fields. Binding and unbinding touch views, so both
 * run on the UI thread, and unbind() may run only once per instance.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

/**
 * Implements Unbinder so the owner can release everything through one unbind() call; the target is
 * held only from construction until unbind().
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks this binding as already cleared; unbind() checks it before doing anything
   * else.
   */
  private LoginActivity target;

  /**
   * Each private View field keeps a view that got a listener, so unbind() can detach it without
   * searching the layout again.
   */
  private View etMobileView;

  /**
   * The same watcher object has to be passed to removeTextChangedListener later, because removal
   * matches the instance that was added.
   */
  private TextWatcher etMobileTextWatcher;

  private View cleanPhoneView;

  private View cleanPasswordView;

  private View etPasswordView;

  private TextWatcher etPasswordTextWatcher;

  private View btnLoginView;

  private View regView;

  private View forgetPassView;

  private View seePasswordView;

  private View wxLoginView;

  private View qqLoginView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set;
   * otherwise the first lookup, et_mobile, throws.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order, and a missing id or wrong view class throws IllegalStateException
   * whose message includes the description string, ending construction at that view.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // This one lookup feeds both the typed field and the watcher below, so the id is resolved only
    // once.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile' and method 'onUserTextChangedListener'");
    target.mEtMobile = Utils.castView(view, R.id.et_mobile, "field 'mEtMobile'", TextInputEditText.class);
    etMobileView = view;
    // Only afterTextChanged forwards, once per edit, passing the field's whole current Editable;
    // the other two callbacks are left empty.
    etMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onUserTextChangedListener(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etMobileTextWatcher);
    // fl_clean_phone is stored as a plain View, so any view class with that id passes; only its
    // click is forwarded.
    view = Utils.findRequiredView(source, R.id.fl_clean_phone, "field 'mIvCleanPhone' and method 'onViewClicked'");
    target.mIvCleanPhone = view;
    cleanPhoneView = view;
    // This library listener drops a click that arrives while its shared enabled flag is off after
    // an earlier click on any bound view, so two quick taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every click handler passes the clicked view, so onViewClicked must tell the seven
        // clickable views apart from that argument alone.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_clean_password, "field 'mCleanPassword' and method 'onViewClicked'");
    target.mCleanPassword = view;
    cleanPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mEtPassIv gets no listener, so unbind() only nulls the field.
    target.mEtPassIv = Utils.findRequiredViewAsType(source, R.id.et_pass_iv, "field 'mEtPassIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onPasTextChangedListener'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", TextInputEditText.class);
    etPasswordView = view;
    // Mirrors the mobile watcher: the password Editable goes to onPasTextChangedListener after
    // each change.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onPasTextChangedListener(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'mRegist' and method 'onViewClicked'");
    target.mRegist = Utils.castView(view, R.id.tv_reg, "field 'mRegist'", TextView.class);
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "field 'mForgetPassword' and method 'onViewClicked'");
    target.mForgetPassword = Utils.castView(view, R.id.tv_forget_pass, "field 'mForgetPassword'", TextView.class);
    forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three fields get no listeners, so no private copies are kept for them.
    target.mLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mLoginTitle'", TextView.class);
    target.mLoginPg = Utils.findRequiredView(source, R.id.login_Pg_layout, "field 'mLoginPg'");
    target.mCheckXieyi = Utils.findRequiredViewAsType(source, R.id.check_xieyi, "field 'mCheckXieyi'", CheckBox.class);
    // fl_see_password, wx_login and qq_login are bound for clicks only; the activity has no field
    // for them, so these private fields are the only way unbind() can reach them.
    view = Utils.findRequiredView(source, R.id.fl_see_password, "method 'onViewClicked'");
    seePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else makes any later call fail at the check above.
    this.target = null;

    // After this the activity's fields read null, so activity code that runs after unbind() must
    // not dereference them.
    target.mEtMobile = null;
    target.mIvCleanPhone = null;
    target.mCleanPassword = null;
    target.mEtPassIv = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mRegist = null;
    target.mForgetPassword = null;
    target.mLoginTitle = null;
    target.mLoginPg = null;
    target.mCheckXieyi = null;

    ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
    etMobileTextWatcher = null;
    etMobileView = null;
    // Each click listener is an anonymous object holding target, so setting null removes that
    // view's path back to the activity before the field is dropped.
    cleanPhoneView.setOnClickListener(null);
    cleanPhoneView = null;
    cleanPasswordView.setOnClickListener(null);
    cleanPasswordView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    regView.setOnClickListener(null);
    regView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
    seePasswordView.setOnClickListener(null);
    seePasswordView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
  }
}

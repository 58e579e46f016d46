/*
 * Connects an EmailActivity to its layout. The constructor looks up each required view under a
 * root view and stores most of them in the activity's fields. It adds text watchers to the two
 * input fields that pass each edit to the activity, and debounced click listeners to five views
 * that all call one onItemClick handler. The references it keeps let unbind detach every listener
 * and clear the activity's fields. unbind works only once; a second call throws.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

// 定义绑定Emai数据
public class EmailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there, so this field also records whether the bindings are still
   * live.
   */
  private EmailActivity target;

  /**
   * The bound views and watcher instances are kept because removeTextChangedListener and clearing
   * listeners need these exact objects; pwFlView has no matching activity field, so this is its
   * only reference.
   */
  private View emailAccountView;
  private TextWatcher emailAccountWatcher;
  private View passwordView;
  private TextWatcher passwordWatcher;
  private View submitView;
  private View untyingView;
  private View accountClearView;
  private View passwordClearView;
  private View pwFlView;

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailActivity_ViewBinding(final EmailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error Butter Knife throws when this id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.email_account_et, "field 'et_email' and method 'onEmailAcccountChanged'");
    target.et_email = Utils.castView(view, R.id.email_account_et, "field 'et_email'", EditText.class);
    emailAccountView = view;
    // Only afterTextChanged forwards, with the final Editable, so the activity sees one call per
    // edit, including programmatic setText.
    emailAccountWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onEmailAcccountChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(emailAccountWatcher);
    // mRvFl is kept as a plain View with no cast, unlike the typed lookups that follow.
    target.mRvFl = Utils.findRequiredView(source, R.id.rv_fl, "field 'mRvFl'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.email_password_et, "field 'et_password' and method 'onEmailPasswordChanged'");
    target.et_password = Utils.castView(view, R.id.email_password_et, "field 'et_password'", EditText.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onEmailPasswordChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    target.mPwIv = Utils.findRequiredViewAsType(source, R.id.pw_iv, "field 'mPwIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onItemClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    // Butter Knife's debouncing listener ignores further taps until the main thread re-enables
    // clicks, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five click bindings call the same handler with the tapped view, so onItemClick must
        // tell the views apart by id.
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_untying, "field 'btn_untying' and method 'onItemClick'");
    target.btn_untying = Utils.castView(view, R.id.btn_untying, "field 'btn_untying'", Button.class);
    untyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_clear_fl, "field 'mAccountClearView' and method 'onItemClick'");
    target.mAccountClearView = view;
    accountClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_clear_fl, "field 'mPasswordClearView' and method 'onItemClick'");
    target.mPasswordClearView = view;
    passwordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    // pw_fl only receives a click listener; no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.pw_fl, "method 'onItemClick'");
    pwFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailActivity target = this.target;
    // A second unbind call ends here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other work makes any later call fail at the check above.
    this.target = null;

    // Clearing the activity's fields stops them pointing at views from a layout that may be torn
    // down.
    target.et_email = null;
    target.mRvFl = null;
    target.mRv = null;
    target.mGroup = null;
    target.et_password = null;
    target.mPwIv = null;
    target.btn_submit = null;
    target.btn_untying = null;
    target.mAccountClearView = null;
    target.mPasswordClearView = null;

    ((TextView) emailAccountView).removeTextChangedListener(emailAccountWatcher);
    // The watcher was removed just above using this stored instance; dropping it afterward
    // releases the anonymous class that captures the activity.
    emailAccountWatcher = null;
    emailAccountView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
    // Each click listener is an anonymous class that captures the activity, so clearing it breaks
    // the link from the view back to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    untyingView.setOnClickListener(null);
    untyingView = null;
    accountClearView.setOnClickListener(null);
    accountClearView = null;
    passwordClearView.setOnClickListener(null);
    passwordClearView = null;
    pwFlView.setOnClickListener(null);
    pwFlView = null;
  }
}

/*
 * ButterKnife binding for the email import screen: it looks up the refresh layout, list and import
 * button in the given root view and assigns them to the activity's fields. It routes debounced
 * button clicks to onItemClick. unbind clears them all.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

public class ImportTelByEmailActivity_ViewBinding implements Unbinder {
  private ImportTelByEmailActivity target;

  private View btnInputView;

  @UiThread
  public ImportTelByEmailActivity_ViewBinding(ImportTelByEmailActivity target) {
    // With no root view given, the activity's window decor view is searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportTelByEmailActivity_ViewBinding(final ImportTelByEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.input_by_email_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_input_ry, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_input, "field 'mBtnInput' and method 'onItemClick'");
    target.mBtnInput = Utils.castView(view, R.id.btn_input, "field 'mBtnInput'", Button.class);
    // The button view is kept so unbind can remove its click listener.
    btnInputView = view;
    // DebouncingOnClickListener passes on only the first of several quick clicks, in addition to
    // the button being disabled during an import.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportTelByEmailActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBtnInput = null;

    btnInputView.setOnClickListener(null);
    btnInputView = null;
  }
}

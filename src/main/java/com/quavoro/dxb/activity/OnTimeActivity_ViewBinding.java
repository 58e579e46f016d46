/*
 * Binds OnTimeActivity's views. It finds the four required views under a source view, casts them
 * to the field types, and connects the three clickable ones to onItemClick through debouncing
 * listeners. It keeps references to those three views so that unbind can detach their listeners
 * and clear the activity's fields. unbind works once; a second call throws.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class OnTimeActivity_ViewBinding implements Unbinder {
  private OnTimeActivity target;

  private View tvSureView;
  private View tvDelyView;
  private View btnDeleteView;

  @UiThread
  public OnTimeActivity_ViewBinding(OnTimeActivity target) {
    // The window's decor view is used as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnTimeActivity_ViewBinding(final OnTimeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the view is missing or
    // has the wrong type.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onItemClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    // The view is kept so that unbind can remove the listener set below.
    tvSureView = view;
    // The debouncing listener filters rapid repeat clicks, so one double tap does not run
    // onItemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dely, "field 'tv_dely' and method 'onItemClick'");
    target.tv_dely = Utils.castView(view, R.id.tv_dely, "field 'tv_dely'", TextView.class);
    tvDelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onItemClick'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnTimeActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.tv_content = null;
    target.tv_sure = null;
    target.tv_dely = null;
    target.btn_delete = null;

    // Removing the listeners stops these views from holding on to the activity through the
    // anonymous classes.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvDelyView.setOnClickListener(null);
    tvDelyView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}

/*
 * Wires ImportTelByPlaceActivity's annotated fields to views in its layout and routes clicks on
 * the import button to onItemClick. The constructor looks up each required view by ID, casts it to
 * the field's type, and keeps the button so its listener can be removed later. unbind clears the
 * target reference, nulls every bound field and detaches the click listener. A second call to
 * unbind throws because the target is already null.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class ImportTelByPlaceActivity_ViewBinding implements Unbinder {
  private ImportTelByPlaceActivity target;

  private View btnInputByPlaceView;

  @UiThread
  public ImportTelByPlaceActivity_ViewBinding(ImportTelByPlaceActivity target) {
    // Without a source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportTelByPlaceActivity_ViewBinding(final ImportTelByPlaceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvInputPlace = Utils.findRequiredViewAsType(source, R.id.tv_input_place, "field 'mTvInputPlace'", TextView.class);
    // The button is fetched once and used both for its field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_input_by_place, "field 'mBtnInputByPlace' and method 'onItemClick'");
    target.mBtnInputByPlace = Utils.castView(view, R.id.btn_input_by_place, "field 'mBtnInputByPlace'", Button.class);
    btnInputByPlaceView = view;
    // The debouncing listener passes clicks through to the activity's onItemClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_input_num, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalNumTV = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'mTotalNumTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportTelByPlaceActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInputPlace = null;
    target.mBtnInputByPlace = null;
    target.mRecyclerView = null;
    target.mTotalNumTV = null;

    // Dropping the listener breaks the link from the view back to the activity.
    btnInputByPlaceView.setOnClickListener(null);
    btnInputByPlaceView = null;
  }
}

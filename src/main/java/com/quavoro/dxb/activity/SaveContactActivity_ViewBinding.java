/*
 * Connects SaveContactActivity's fields and handlers to the views in its layout, and undoes that
 * on unbind. The constructor binds eight views. A recycler view and a total label get no listener,
 * and an edit text forwards afterTextChanged to onEtvTextChanged. Five text views send their
 * clicks to onItemClick through debouncing listeners. Each view that carries a listener is kept in
 * its own field, so unbind can remove the watcher and clear every click listener after nulling the
 * activity's fields.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class SaveContactActivity_ViewBinding implements Unbinder {
  private SaveContactActivity target;

  private View view7f0901fa;

  private TextWatcher view7f0901faTextWatcher;

  private View view7f0901fb;

  private View view7f0900ed;

  private View view7f090072;

  private View view7f0902e3;

  private View view7f09010e;

  @UiThread
  public SaveContactActivity_ViewBinding(SaveContactActivity target) {
    // The decor view is the search root, so this form works only once the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveContactActivity_ViewBinding(final SaveContactActivity target, View source) {
    this.target = target;

    View view;
    // Bound without a listener; only the activity field is assigned, so no view field is kept for
    // it.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.tel_num_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lead_num_etv, "field 'mNumEtv' and method 'onEtvTextChanged'");
    target.mNumEtv = Utils.castView(view, R.id.lead_num_etv, "field 'mNumEtv'", EditText.class);
    view7f0901fa = view;
    // Only afterTextChanged is forwarded; the other two callbacks are left empty.
    view7f0901faTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onEtvTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901faTextWatcher);
    // onItemClick receives the clicked view itself, so the five targets wired below can share one
    // handler and be told apart by id.
    view = Utils.findRequiredView(source, R.id.lead_num_method_tv, "field 'mMethodTv' and method 'onItemClick'");
    target.mMethodTv = Utils.castView(view, R.id.lead_num_method_tv, "field 'mMethodTv'", TextView.class);
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // Like the recycler view, the total label gets no listener and so needs no field here for
    // unbind.
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'mTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_all_tv, "field 'mClearTv' and method 'onItemClick'");
    target.mClearTv = Utils.castView(view, R.id.clear_all_tv, "field 'mClearTv'", TextView.class);
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_add_wx_tv, "field 'mAutoAddWxTv' and method 'onItemClick'");
    target.mAutoAddWxTv = Utils.castView(view, R.id.auto_add_wx_tv, "field 'mAutoAddWxTv'", TextView.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_all_tv, "field 'mSaveTv' and method 'onItemClick'");
    target.mSaveTv = Utils.castView(view, R.id.save_all_tv, "field 'mSaveTv'", TextView.class);
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_tv, "field 'mDelTv' and method 'onItemClick'");
    target.mDelTv = Utils.castView(view, R.id.del_tv, "field 'mDelTv'", TextView.class);
    view7f09010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveContactActivity target = this.target;
    // Nulling target before the views ensures that a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mNumEtv = null;
    target.mMethodTv = null;
    target.mTotalTv = null;
    target.mClearTv = null;
    target.mAutoAddWxTv = null;
    target.mSaveTv = null;
    target.mDelTv = null;

    ((TextView) view7f0901fa).removeTextChangedListener(view7f0901faTextWatcher);
    // Removal uses the same watcher instance added in the constructor, so that instance must still
    // be held when this runs.
    view7f0901faTextWatcher = null;
    view7f0901fa = null;
    // Each clickable view has its listener cleared, so later clicks cannot reach the unbound
    // activity.
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
  }
}

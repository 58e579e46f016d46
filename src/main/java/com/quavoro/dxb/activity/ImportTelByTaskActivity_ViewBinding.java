/*
 * Wires the import-by-task screen's views to an ImportTelByTaskActivity and releases them again.
 * The constructor stores six views on the activity's fields. Clicks on btn_sure and search_del_iv
 * go to onItemClick, and each edit of search_et is forwarded to onTextChanged. unbind clears those
 * fields, detaches the listeners, and may be called only once.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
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
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

public class ImportTelByTaskActivity_ViewBinding implements Unbinder {
  private ImportTelByTaskActivity target;

  /**
   * Views and the watcher are held here only so unbind can detach the exact listener instances it
   * attached.
   */
  private View btnSureView;

  private View searchEtView;

  private TextWatcher searchEtTextWatcher;

  private View searchDelView;

  @UiThread
  public ImportTelByTaskActivity_ViewBinding(ImportTelByTaskActivity target) {
    // Uses the decor view, so lookups cover the activity's full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportTelByTaskActivity_ViewBinding(final ImportTelByTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.moudule_impo_call_his_sml, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnAdd' and method 'onItemClick'");
    // The view is found once and then cast, so the same instance gets both the mBtnAdd field and
    // the click listener; a view that is not a Button throws with the quoted field name.
    target.mBtnAdd = Utils.castView(view, R.id.btn_sure, "field 'mBtnAdd'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_import_by_task_ry, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_et, "field 'mSearchEdit' and method 'onTextChanged'");
    target.mSearchEdit = Utils.castView(view, R.id.search_et, "field 'mSearchEdit'", EditText.class);
    searchEtView = view;
    // Forwards only afterTextChanged, with the whole current text; the before-change and
    // during-change callbacks are left empty.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_del_iv, "field 'mDel' and method 'onItemClick'");
    // mDel is stored as a plain View with no cast, so any view type is accepted for search_del_iv.
    target.mDel = view;
    searchDelView = view;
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
    ImportTelByTaskActivity target = this.target;
    // Refuses a second unbind, since the fields it would clear are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTvNum = null;
    target.mBtnAdd = null;
    target.mRecyclerView = null;
    target.mSearchEdit = null;
    target.mDel = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;
    searchDelView.setOnClickListener(null);
    searchDelView = null;
  }
}

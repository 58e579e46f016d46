/*
 * Wires the import-by-task screen's views to an ImportTelByTaskActivity1 and later undoes that
 * wiring. The constructor looks up each view in the given root and stores six of them on the
 * activity's fields. Four click targets all call the activity's single onItemClick, and two text
 * fields forward their edited text to onTextChanged and onOwnerIdChanged. The listened views and
 * their watchers are kept here so unbind can detach them. unbind may run only once, and after it
 * the activity's view fields are null.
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

public class ImportTelByTaskActivity1_ViewBinding implements Unbinder {
  private ImportTelByTaskActivity1 target;

  /**
   * Held only so unbind can remove the click listener; the activity field mBtnAdd points at the
   * same view.
   */
  private View btnSureView;

  private View searchEtView;

  /**
   * Kept so unbind can pass this same watcher instance to removeTextChangedListener, which removes
   * a specific listener.
   */
  private TextWatcher searchEtTextWatcher;

  private View searchDelView;

  private View getTaskView;

  private View getTaskResultView;

  private View creatManView;

  private TextWatcher creatManTextWatcher;

  @UiThread
  public ImportTelByTaskActivity1_ViewBinding(ImportTelByTaskActivity1 target) {
    // Binds against the whole window's decor view, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportTelByTaskActivity1_ViewBinding(final ImportTelByTaskActivity1 target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field in the message, if the id is absent or the view is not of
    // the requested type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.moudule_impo_call_his_sml, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnAdd' and method 'onItemClick'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_sure, "field 'mBtnAdd'", Button.class);
    btnSureView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a rapid double tap yields one onItemClick call.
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
    // Only afterTextChanged forwards anything, passing the full Editable once per edit; the other
    // two callbacks do nothing.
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
    target.mDel = view;
    searchDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // get_task and get_task_result get no activity field, only the click routing, so onItemClick
    // must tell all four click sources apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.get_task, "method 'onItemClick'");
    getTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_task_result, "method 'onItemClick'");
    getTaskResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // The later cast to TextView requires creat_man_id to be a TextView or a subclass, otherwise
    // binding fails with a ClassCastException.
    view = Utils.findRequiredView(source, R.id.creat_man_id, "method 'onOwnerIdChanged'");
    creatManView = view;
    creatManTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onOwnerIdChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(creatManTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportTelByTaskActivity1 target = this.target;
    // A second unbind call fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTvNum = null;
    target.mBtnAdd = null;
    target.mRecyclerView = null;
    target.mSearchEdit = null;
    target.mDel = null;

    // Detaching listeners removes the views' references to the anonymous listeners, which capture
    // the activity, so the views no longer keep it reachable.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;
    searchDelView.setOnClickListener(null);
    searchDelView = null;
    getTaskView.setOnClickListener(null);
    getTaskView = null;
    getTaskResultView.setOnClickListener(null);
    getTaskResultView = null;
    ((TextView) creatManView).removeTextChangedListener(creatManTextWatcher);
    creatManTextWatcher = null;
    creatManView = null;
  }
}

/*
 * Connects PersonAreaSelectActivity to its layout. The constructor finds each required view under
 * the source view, stores it in the activity's field, and routes clicks on the two close icons and
 * the confirm button to onConfirmClick. unbind reverses this by nulling those fields and removing
 * the three listeners, and it may run only once.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.widget.TitlebarView;

public class PersonAreaSelectActivity_ViewBinding implements Unbinder {
  private PersonAreaSelectActivity target;

  private View mCloseIvView;

  private View mArrowCloseIvView;

  private View mBtnConfirmView;

  @UiThread
  public PersonAreaSelectActivity_ViewBinding(PersonAreaSelectActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAreaSelectActivity_ViewBinding(final PersonAreaSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, naming the field in the message; the typed variant
    // also checks the view's class.
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.area_list_rl, "field 'lvResult'", RecyclerView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    target.mTopRoot = Utils.findRequiredView(source, R.id.toolbar_container, "field 'mTopRoot'");
    target.mSearchRoot = Utils.findRequiredView(source, R.id.search_root, "field 'mSearchRoot'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_view_title, "field 'mTopBar'", TitlebarView.class);
    // close_iv both fills mCloseIv and gets a click listener; the other two ids are only wired for
    // clicks.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onConfirmClick'");
    target.mCloseIv = Utils.castView(view, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
    // The clicked views are kept so unbind can detach their listeners.
    mCloseIvView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_close_iv, "method 'onConfirmClick'");
    mArrowCloseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    mBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAreaSelectActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvResult = null;
    target.mSearchEt = null;
    target.mTopRoot = null;
    target.mSearchRoot = null;
    target.mTopBar = null;
    target.mCloseIv = null;

    // Listeners are removed so the views no longer reference the activity.
    mCloseIvView.setOnClickListener(null);
    mCloseIvView = null;
    mArrowCloseIvView.setOnClickListener(null);
    mArrowCloseIvView = null;
    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;
  }
}

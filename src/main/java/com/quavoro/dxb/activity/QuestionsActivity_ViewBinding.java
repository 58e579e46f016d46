/*
 * Attaches click listeners to the four help entries of a QuestionsActivity and sends each click to
 * its onItemClick. No views are stored on the activity. Only the clickable views are kept here, so
 * that unbind can detach their listeners exactly once.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class QuestionsActivity_ViewBinding implements Unbinder {
  private QuestionsActivity target;

  /**
   * Each of these fields holds one entry view, so that unbind can clear its listener.
   */
  private View view2131297220;

  private View view2131297194;

  private View view2131297217;

  private View view2131297221;

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target) {
    // The search root is the whole window, so the activity's content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsActivity_ViewBinding(final QuestionsActivity target, View source) {
    this.target = target;

    View view;
    // Even with no field to fill, findRequiredView throws if the id is absent. The quoted text
    // names the target method in that error.
    view = Utils.findRequiredView(source, R.id.tv_import, "method 'onItemClick'");
    view2131297220 = view;
    // All four entries share onItemClick, which chooses the article from the clicked view's id.
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onItemClick'");
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flag, "method 'onItemClick'");
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index, "method 'onItemClick'");
    view2131297221 = view;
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
    // A second call throws. Only listeners need clearing, because no activity fields were
    // assigned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture the activity, so detaching them lets these views stop referencing it.
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
  }
}

/*
 * Connects the publishing screen's views to the fields of a PublishActivity and routes clicks on
 * its area selector and publish button to the activity. The constructor looks up every view under
 * a root view, casts it and stores it on the activity, and attaches click listeners. unbind
 * reverses this: it clears the stored views and detaches the listeners. It may run only once per
 * binding.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.imageWatcher.ImageWatcher;
import com.quavoro.dxb.view.widget.BGASortableNinePhotoLayout;
import com.quavoro.dxb.view.widget.TitlebarView;
import com.nex3z.flowlayout.FlowLayout;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how a second unbind call is
   * detected.
   */
  private PublishActivity target;

  /**
   * Keeps the clickable view so that unbind can remove its listener.
   */
  private View view2131296805;

  private View view2131296405;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole window. The
    // activity's content view must already be set, or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this id or if the view is not of the given
    // class. The quoted description names the field in that error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TitlebarView.class);
    target.mScPublishTop = Utils.findRequiredViewAsType(source, R.id.sc_publish_top, "field 'mScPublishTop'", SwitchCompat.class);
    target.mTvTopTimeBegin = Utils.findRequiredViewAsType(source, R.id.tv_top_time_begin, "field 'mTvTopTimeBegin'", TextView.class);
    target.mTvTopTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_top_time_end, "field 'mTvTopTimeEnd'", TextView.class);
    target.mSpDays = Utils.findRequiredViewAsType(source, R.id.sp_days, "field 'mSpDays'", Spinner.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mEtPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'mEtPublishContent'", EditText.class);
    target.mLlPictures = Utils.findRequiredViewAsType(source, R.id.ll_pictures, "field 'mLlPictures'", BGASortableNinePhotoLayout.class);
    target.mFlAreaSelceted = Utils.findRequiredViewAsType(source, R.id.fl_area_selceted, "field 'mFlAreaSelceted'", FlowLayout.class);
    // This view is both stored in a field and given a listener, so it is found once and then cast.
    // The view itself is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_select_area, "field 'mLlSelectArea' and method 'onViewClicked'");
    target.mLlSelectArea = Utils.castView(view, R.id.ll_select_area, "field 'mLlSelectArea'", LinearLayout.class);
    view2131296805 = view;
    // The debouncing listener drops rapid repeat clicks. Both clickable views call the same
    // onViewClicked, so the activity must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvPayMoneyDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_detail, "field 'mTvPayMoneyDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'onViewClicked'");
    target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind on the same binding throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.mTopBar = null;
    target.mScPublishTop = null;
    target.mTvTopTimeBegin = null;
    target.mTvTopTimeEnd = null;
    target.mSpDays = null;
    target.mLlTop = null;
    target.mEtPublishContent = null;
    target.mLlPictures = null;
    target.mFlAreaSelceted = null;
    target.mLlSelectArea = null;
    target.mTvPayMoneyDetail = null;
    target.mBtnPublish = null;
    target.mImageWatcher = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
  }
}

/*
 * Connects an OpinionActivity to its layout by finding each required view by id and storing it in
 * the activity's fields. It also routes clicks on the phone text and the submit button, and edits
 * of the opinion box, to the activity's handlers. The constructor does all the wiring. unbind must
 * run once afterwards to clear the fields and detach the listeners.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.imageWatcher.ImageWatcher;
import com.quavoro.dxb.view.widget.BGASortableNinePhotoLayout;

public class OpinionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OpinionActivity target;

  /**
   * Views kept only so unbind can detach the listeners attached here.
   */
  private View tvPhoneView;

  private View etOpinionView;
  /**
   * The watcher object is kept because removeTextChangedListener needs the exact instance that was
   * added.
   */
  private TextWatcher etOpinionTextWatcher;

  private View submitBtnView;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is missing,
    // so a field is never left null.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onItemClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    // Phone text and submit button both call onItemClick, so the handler must tell them apart by
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.mContentNumTv = Utils.findRequiredViewAsType(source, R.id.opinion_content_num_tv, "field 'mContentNumTv'", TextView.class);
    target.mPicNumTv = Utils.findRequiredViewAsType(source, R.id.opinion_pic_num_tv, "field 'mPicNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_opinion, "field 'et_opinion' and method 'onNameEdit'");
    target.et_opinion = Utils.castView(view, R.id.et_opinion, "field 'et_opinion'", EditText.class);
    etOpinionView = view;
    // Only afterTextChanged forwards, passing the whole edited text to onNameEdit once per change.
    etOpinionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2,
                                    int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNameEdit(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etOpinionTextWatcher);
    target.mLlPictures = Utils.findRequiredViewAsType(source, R.id.ll_pictures, "field 'mLlPictures'", BGASortableNinePhotoLayout.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onItemClick'");
    submitBtnView = view;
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
    OpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.mContentNumTv = null;
    target.mPicNumTv = null;
    target.et_opinion = null;
    target.mLlPictures = null;
    target.mImageWatcher = null;

    // Detaching listeners stops the views from keeping the activity reachable after unbind.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    ((TextView) etOpinionView).removeTextChangedListener(etOpinionTextWatcher);
    etOpinionTextWatcher = null;
    etOpinionView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

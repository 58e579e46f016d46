package com.quavoro.dxb.ocr;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class OcrMistakeActivity_ViewBinding implements Unbinder {
  private OcrMistakeActivity target;

  @UiThread
  public OcrMistakeActivity_ViewBinding(OcrMistakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OcrMistakeActivity_ViewBinding(OcrMistakeActivity target, View source) {
    this.target = target;

    target.tvMistakeA = Utils.findRequiredViewAsType(source, R.id.tv_mistake_a, "field 'tvMistakeA'", TextView.class);
    target.tvMistakeB = Utils.findRequiredViewAsType(source, R.id.tv_mistake_b, "field 'tvMistakeB'", TextView.class);
    target.tvMistake = Utils.findRequiredViewAsType(source, R.id.tv_mistake, "field 'tvMistake'", TextView.class);
    target.ivMistake = Utils.findRequiredViewAsType(source, R.id.iv_mistake, "field 'ivMistake'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrMistakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMistakeA = null;
    target.tvMistakeB = null;
    target.tvMistake = null;
    target.ivMistake = null;
  }
}

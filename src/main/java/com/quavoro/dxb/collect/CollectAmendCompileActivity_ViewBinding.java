/*
 * Binds the five form views of the edit screen to its fields by resource id and clears them again
 * on unbind.
 */
package com.quavoro.dxb.collect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.CustomEditView;
import com.quavoro.dxb.custom.StarRatingView;

public class CollectAmendCompileActivity_ViewBinding implements Unbinder {
  private CollectAmendCompileActivity target;

  public CollectAmendCompileActivity_ViewBinding(CollectAmendCompileActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CollectAmendCompileActivity_ViewBinding(CollectAmendCompileActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.etCollectPhone = Utils.findRequiredViewAsType(source, R.id.et_collect_phone, "field 'etCollectPhone'", EditText.class);
    target.etCompileName = Utils.findRequiredViewAsType(source, R.id.et_compile_name, "field 'etCompileName'", CustomEditView.class);
    target.starRatingView = Utils.findRequiredViewAsType(source, R.id.srv, "field 'starRatingView'", StarRatingView.class);
    target.btnOptimizePayment = Utils.findRequiredViewAsType(source, R.id.btn_optimize_payment, "field 'btnOptimizePayment'", Button.class);
    target.etCompileRemark = Utils.findRequiredViewAsType(source, R.id.et_compile_remark, "field 'etCompileRemark'", CustomEditView.class);
  }

  @Override
  public void unbind() {
    CollectAmendCompileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.etCollectPhone = null;
    target.etCompileName = null;
    target.starRatingView = null;
    target.btnOptimizePayment = null;
    target.etCompileRemark = null;
  }
}

/*
 * Connects eight view fields of a CollectCompileTaskActivity to views found by id and clears them
 * on unbind. It uses the same once-only target guard as the fragment binding.
 */
package com.quavoro.dxb.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.CustomEditView;
import com.quavoro.dxb.custom.StarRatingView;

public class CollectCompileTaskActivity_ViewBinding implements Unbinder {
  private CollectCompileTaskActivity target;

  public CollectCompileTaskActivity_ViewBinding(CollectCompileTaskActivity target) {
    // Uses the activity window's decor view as the search root, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CollectCompileTaskActivity_ViewBinding(CollectCompileTaskActivity target, View source) {
    this.target = target;

    target.etCollectPhone = Utils.findRequiredViewAsType(source, R.id.et_collect_phone, "field 'etCollectPhone'", EditText.class);
    target.etCompileName = Utils.findRequiredViewAsType(source, R.id.et_compile_name, "field 'etCompileName'", CustomEditView.class);
    // This field name does not match its id, so renaming the id in the layout must be reflected
    // here.
    target.starRatingView = Utils.findRequiredViewAsType(source, R.id.srv, "field 'starRatingView'", StarRatingView.class);
    target.etCompileRemark = Utils.findRequiredViewAsType(source, R.id.et_compile_remark, "field 'etCompileRemark'", CustomEditView.class);
    // The field recyclerView is bound to rv_collect_details, so the two names must be kept in step
    // by hand.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_collect_details, "field 'recyclerView'", RecyclerView.class);
    target.etCustomerInformation = Utils.findRequiredViewAsType(source, R.id.et_customer_information, "field 'etCustomerInformation'", EditText.class);
    target.ivRecordSelectImage = Utils.findRequiredViewAsType(source, R.id.iv_record_select_image, "field 'ivRecordSelectImage'", ImageView.class);
    target.tvCustomerInformation = Utils.findRequiredViewAsType(source, R.id.tv_customer_information, "field 'tvCustomerInformation'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectCompileTaskActivity target = this.target;
    // Throws on a repeated unbind, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCollectPhone = null;
    target.etCompileName = null;
    target.starRatingView = null;
    target.etCompileRemark = null;
    target.recyclerView = null;
    target.etCustomerInformation = null;
    target.ivRecordSelectImage = null;
    target.tvCustomerInformation = null;
  }
}

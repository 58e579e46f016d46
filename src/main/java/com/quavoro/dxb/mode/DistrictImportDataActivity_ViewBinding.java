/*
 * Looks up nineteen views of a DistrictImportDataActivity by resource id and stores each one in
 * the matching field of that activity, then clears those same fields when unbind is called. All
 * binding happens in the two-argument constructor. The one-argument constructor only supplies the
 * activity window's decor view as the root to search. The binder holds the activity reference from
 * construction until unbind, and that reference serves both as the list of fields to clear and as
 * the flag that blocks a second unbind.
 */
package com.quavoro.dxb.mode;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can later release the view
 * references through unbind.
 */
public class DistrictImportDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call and null afterward, which is how a
   * repeated unbind is detected.
   */
  private DistrictImportDataActivity target;

  /**
   * Searching from the decor view covers every view in the activity's window, so the content view
   * must already be set or the required lookups below fail.
   */
  public DistrictImportDataActivity_ViewBinding(DistrictImportDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DistrictImportDataActivity_ViewBinding(DistrictImportDataActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view under source and casts it to the given
    // class. If the id is absent or the view has another type, ButterKnife throws and puts the
    // quoted field description into the error message, so the layout must contain all nineteen
    // ids.
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.rbAreaCodeAmount = Utils.findRequiredViewAsType(source, R.id.rb_area_code_amount, "field 'rbAreaCodeAmount'", RadioButton.class);
    target.rbAreaCodeOperator = Utils.findRequiredViewAsType(source, R.id.rb_area_code_operator, "field 'rbAreaCodeOperator'", RadioButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_input_num, "field 'mRecyclerView'", RecyclerView.class);
    target.llAreaCodeAmount = Utils.findRequiredViewAsType(source, R.id.ll_area_code_amount, "field 'llAreaCodeAmount'", LinearLayout.class);
    target.btnInputByPlace = Utils.findRequiredViewAsType(source, R.id.btn_input_by_place, "field 'btnInputByPlace'", Button.class);
    target.rgCourseOrder = Utils.findRequiredViewAsType(source, R.id.rg_course_order, "field 'rgCourseOrder'", RadioGroup.class);
    target.rvInputOperator = Utils.findRequiredViewAsType(source, R.id.rv_input_operator, "field 'rvInputOperator'", RecyclerView.class);
    target.llAreaCodeOperator = Utils.findRequiredViewAsType(source, R.id.ll_area_code_operator, "field 'llAreaCodeOperator'", LinearLayout.class);
    target.tvQuantityAmount = Utils.findRequiredViewAsType(source, R.id.tv_quantity_amount, "field 'tvQuantityAmount'", TextView.class);
    target.tvQuantityIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_quantity_introduce, "field 'tvQuantityIntroduce'", TextView.class);
    target.rbSelectTypeAll = Utils.findRequiredViewAsType(source, R.id.rb_select_type_all, "field 'rbSelectTypeAll'", RadioButton.class);
    target.rbSelectTypeAAA = Utils.findRequiredViewAsType(source, R.id.rb_select_type_aaa, "field 'rbSelectTypeAAA'", RadioButton.class);
    target.rbSelectTypeABC = Utils.findRequiredViewAsType(source, R.id.rb_select_type_abc, "field 'rbSelectTypeABC'", RadioButton.class);
    target.rbSelectTypeAAAA = Utils.findRequiredViewAsType(source, R.id.rb_select_type_aaaa, "field 'rbSelectTypeAAAA'", RadioButton.class);
    target.rbSelectTypeABCD = Utils.findRequiredViewAsType(source, R.id.rb_select_type_abcd, "field 'rbSelectTypeABCD'", RadioButton.class);
    target.rbSelectTypeABAB = Utils.findRequiredViewAsType(source, R.id.rb_select_type_abab, "field 'rbSelectTypeABAB'", RadioButton.class);
    target.rbSelectTypeAABB = Utils.findRequiredViewAsType(source, R.id.rb_select_type_aabb, "field 'rbSelectTypeAABB'", RadioButton.class);
    target.rgNumberSelect = Utils.findRequiredViewAsType(source, R.id.rg_number_select, "field 'rgNumberSelect'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    DistrictImportDataActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling the fields lets the views be garbage collected even if the activity object is still
    // referenced; activity code that reads these fields after unbind sees null.
    target.tvPlace = null;
    target.rbAreaCodeAmount = null;
    target.rbAreaCodeOperator = null;
    target.mRecyclerView = null;
    target.llAreaCodeAmount = null;
    target.btnInputByPlace = null;
    target.rgCourseOrder = null;
    target.rvInputOperator = null;
    target.llAreaCodeOperator = null;
    target.tvQuantityAmount = null;
    target.tvQuantityIntroduce = null;
    target.rbSelectTypeAll = null;
    target.rbSelectTypeAAA = null;
    target.rbSelectTypeABC = null;
    target.rbSelectTypeAAAA = null;
    target.rbSelectTypeABCD = null;
    target.rbSelectTypeABAB = null;
    target.rbSelectTypeAABB = null;
    target.rgNumberSelect = null;
  }
}

/*
 * Assigns the five @BindView fields of CollectCustomAddActivity from views under a root and sets
 * them back to null in unbind.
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

public class CollectCustomAddActivity_ViewBinding implements Unbinder {
    private CollectCustomAddActivity target;

    /**
     * Searches the window's decor view, so the ids are found anywhere in the activity layout.
     */
    public CollectCustomAddActivity_ViewBinding(CollectCustomAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws when an id is missing or has the wrong view class. The quoted
     * field name appears in that error.
     */
    public CollectCustomAddActivity_ViewBinding(CollectCustomAddActivity target, View source) {
        this.target = target;

        target.btnOptimizePayment = Utils.findRequiredViewAsType(source, R.id.btn_optimize_payment, "field 'btnOptimizePayment'", Button.class);
        target.etCollectPhone = Utils.findRequiredViewAsType(source, R.id.et_collect_phone, "field 'etCollectPhone'", EditText.class);
        target.etCompileName = Utils.findRequiredViewAsType(source, R.id.et_compile_name, "field 'etCompileName'", CustomEditView.class);
        target.tvCollectCompileSrv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'tvCollectCompileSrv'", StarRatingView.class);
        target.etCompileRemark = Utils.findRequiredViewAsType(source, R.id.et_compile_remark, "field 'etCompileRemark'", CustomEditView.class);
    }

    @Override
    public void unbind() {
        CollectCustomAddActivity target = this.target;
        // Unbinding twice throws, because the first call clears target before it nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOptimizePayment = null;
        target.etCollectPhone = null;
        target.etCompileName = null;
        target.tvCollectCompileSrv = null;
        target.etCompileRemark = null;
    }
}

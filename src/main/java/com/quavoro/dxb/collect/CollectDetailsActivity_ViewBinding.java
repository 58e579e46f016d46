/*
 * Wires the views of CollectDetailsActivity's layout into the activity's fields and clears them
 * again. The constructor finds each view by id under a root view and assigns it, typed, to the
 * matching field of the target. unbind() later sets every one of those fields to null. Binding has
 * to happen before the fields are used, and unbind() may run only once per binding.
 */
package com.quavoro.dxb.collect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.MarkPhoneTextView;

public class CollectDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind() nulls it, so null marks a
     * binding that has already been cleared.
     */
    private CollectDetailsActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set, or the lookups below find nothing and throw.
     */
    public CollectDetailsActivity_ViewBinding(CollectDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectDetailsActivity_ViewBinding(CollectDetailsActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. A missing
        // id, or a view of another class, throws IllegalStateException whose message names the
        // field through the quoted description.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_collect_details, "field 'recyclerView'", RecyclerView.class);
        target.tvCollectDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_collect_details_name, "field 'tvCollectDetailsName'", TextView.class);
        target.tvCollectDetailsNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_details_number, "field 'tvCollectDetailsNumber'", TextView.class);
        // The note, phone and wx ids must each be a MarkPhoneTextView in the layout, since the
        // cast checks that class.
        target.tvCollectDetailsNote = Utils.findRequiredViewAsType(source, R.id.tv_collect_details_note, "field 'tvCollectDetailsNote'", MarkPhoneTextView.class);
        target.tvCollectDetailsPhone = Utils.findRequiredViewAsType(source, R.id.tv_collect_details_phone, "field 'tvCollectDetailsPhone'", MarkPhoneTextView.class);
        target.tvCollectDetailsWx = Utils.findRequiredViewAsType(source, R.id.tv_collect_details_wx, "field 'tvCollectDetailsWx'", MarkPhoneTextView.class);
        target.tvCollectDetailsLastRemark = Utils.findRequiredViewAsType(source, R.id.tv_collect_details_lastRemark, "field 'tvCollectDetailsLastRemark'", TextView.class);
        target.tvCollectDetailsGrade = Utils.findRequiredViewAsType(source, R.id.tv_collect_details_grade, "field 'tvCollectDetailsGrade'", TextView.class);
        target.tvCollectDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_collect_details_status, "field 'tvCollectDetailsStatus'", TextView.class);
        target.llCallRecords = Utils.findRequiredViewAsType(source, R.id.ll_call_records, "field 'llCallRecords'", LinearLayout.class);
        target.tvCustomerInformation = Utils.findRequiredViewAsType(source, R.id.tv_customer_information, "field 'tvCustomerInformation'", TextView.class);
        target.etCustomerInformation = Utils.findRequiredViewAsType(source, R.id.et_customer_information, "field 'etCustomerInformation'", EditText.class);
        target.ivRecordSelectImage = Utils.findRequiredViewAsType(source, R.id.iv_record_select_image, "field 'ivRecordSelectImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and cleared before any view is nulled. A second unbind()
        // therefore fails at the check instead of running again.
        CollectDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views. Any of these
        // fields read after this is null.
        target.recyclerView = null;
        target.tvCollectDetailsName = null;
        target.tvCollectDetailsNumber = null;
        target.tvCollectDetailsNote = null;
        target.tvCollectDetailsPhone = null;
        target.tvCollectDetailsWx = null;
        target.tvCollectDetailsLastRemark = null;
        target.tvCollectDetailsGrade = null;
        target.tvCollectDetailsStatus = null;
        target.llCallRecords = null;
        target.tvCustomerInformation = null;
        target.etCustomerInformation = null;
        target.ivRecordSelectImage = null;
    }
}

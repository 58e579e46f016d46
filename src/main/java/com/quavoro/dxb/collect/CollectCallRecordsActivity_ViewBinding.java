/*
 * Assigns each @BindView field of CollectCallRecordsActivity from a view in the given root, and
 * sets them back to null in unbind.
 */
package com.quavoro.dxb.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.SuperExpandableListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectCallRecordsActivity_ViewBinding implements Unbinder {
    private CollectCallRecordsActivity target;

    /**
     * Uses the window's decor view as the root, so every bound id is searched across the whole
     * activity layout.
     */
    public CollectCallRecordsActivity_ViewBinding(CollectCallRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup goes through findRequiredViewAsType, which throws if an id is absent or its view
     * is not of the expected class. The field text appears in that error.
     */
    public CollectCallRecordsActivity_ViewBinding(CollectCallRecordsActivity target, View source) {
        this.target = target;

        target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.tree_view_simple, "field 'listview'", SuperExpandableListView.class);
        target.tvCollectTransfer = Utils.findRequiredViewAsType(source, R.id.tv_collect_transfer, "field 'tvCollectTransfer'", TextView.class);
        target.tvCollectTransferConfirm = Utils.findRequiredViewAsType(source, R.id.tv_collect_transfer_confirm, "field 'tvCollectTransferConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectCallRecordsActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEmptyData = null;
        target.tvEmptyData = null;
        target.llEmptyData = null;
        target.swipeRefreshLayout = null;
        target.listview = null;
        target.tvCollectTransfer = null;
        target.tvCollectTransferConfirm = null;
    }
}

/*
 * Looks up ContactsGroupFragment's view fields by id in the view the fragment inflates, and clears
 * them again on unbind. ButterKnife.bind(this, view) in the fragment constructs this class, and
 * the Unbinder it returns is what onDestroyView calls.
 */
package com.quavoro.dxb.custom.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.SelectTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ContactsGroupFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ContactsGroupFragment target;

    public ContactsGroupFragment_ViewBinding(ContactsGroupFragment target, View source) {
        this.target = target;

        // Each id must exist under source with the stated type, or Utils throws with the field
        // named in the message, so the layout and these fields must change together.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_contacts_group_rv, "field 'recyclerView'", RecyclerView.class);
        target.selectTvCollectTransfer = Utils.findRequiredViewAsType(source, R.id.select_tv_collect_transfer, "field 'selectTvCollectTransfer'", SelectTextView.class);
        target.tvCollectTransferConfirm = Utils.findRequiredViewAsType(source, R.id.tv_collect_transfer_confirm, "field 'tvCollectTransferConfirm'", TextView.class);
        target.rlCollectTransfer = Utils.findRequiredViewAsType(source, R.id.rl_collect_transfer, "field 'rlCollectTransfer'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContactsGroupFragment target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment holds no reference to its destroyed view tree.
        target.recyclerView = null;
        target.selectTvCollectTransfer = null;
        target.tvCollectTransferConfirm = null;
        target.rlCollectTransfer = null;
        target.swipeRefreshLayout = null;
        target.ivEmptyData = null;
        target.tvEmptyData = null;
        target.llEmptyData = null;
    }
}

/*
 * Connects the activity's view fields to the views in its layout and releases them again, matching
 * the @BindView annotations on those fields. The one-argument constructor searches the activity
 * window's decor view; the two-argument one searches any given root view. Each field is found by
 * id and cast to its declared type, and unbind sets the same twelve fields back to null.
 */
package com.quavoro.dxb.mode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.HookCheckBox;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BlacklistListActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the binding as cleared.
     */
    private BlacklistListActivity target;

    public BlacklistListActivity_ViewBinding(BlacklistListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlacklistListActivity_ViewBinding(BlacklistListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
        // the quoted text names the field in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_balance_statement, "field 'recyclerView'", RecyclerView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
        target.etBlackSearch = Utils.findRequiredViewAsType(source, R.id.et_black_search, "field 'etBlackSearch'", EditText.class);
        target.rlTaskSelect = Utils.findRequiredViewAsType(source, R.id.rl_task_select, "field 'rlTaskSelect'", RelativeLayout.class);
        target.tvTaskSelectConfirm = Utils.findRequiredViewAsType(source, R.id.tv_task_select_confirm, "field 'tvTaskSelectConfirm'", TextView.class);
        target.tvTaskSelectDismiss = Utils.findRequiredViewAsType(source, R.id.tv_task_select_dismiss, "field 'tvTaskSelectDismiss'", TextView.class);
        target.tvSelectTask = Utils.findRequiredViewAsType(source, R.id.tv_select_task, "field 'tvSelectTask'", TextView.class);
        target.llHcbLinkman = Utils.findRequiredViewAsType(source, R.id.ll_hcb_linkman, "field 'llHcbLinkman'", LinearLayout.class);
        target.hcbLinkman = Utils.findRequiredViewAsType(source, R.id.hcb_linkman, "field 'hcbLinkman'", HookCheckBox.class);
    }

    @Override
    public void unbind() {
        BlacklistListActivity target = this.target;
        // A second unbind call fails here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvEmptyData = null;
        target.llEmptyData = null;
        target.swipeRefreshLayout = null;
        target.ivEmptyData = null;
        target.etBlackSearch = null;
        target.rlTaskSelect = null;
        target.tvTaskSelectConfirm = null;
        target.tvTaskSelectDismiss = null;
        target.tvSelectTask = null;
        target.llHcbLinkman = null;
        target.hcbLinkman = null;
    }
}

/*
 * Binds NotCallFragment's views to the fragment's fields, and resets them in unbind. These include
 * the empty-data placeholder, the task list inside a SmartRefreshLayout, the task selection bar,
 * the top bar and a group of DrawableCenterTextView items. The constructor must run against the
 * fragment's inflated root before any field is used, and each lookup fails at once if its id is
 * absent or its view has another class. unbind is one-shot: it clears target before the fields, so
 * a second call throws IllegalStateException.
 */
package com.quavoro.dxb.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.DrawableCenterTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NotCallFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. A null here marks the bindings as cleared.
     */
    private NotCallFragment target;

    public NotCallFragment_ViewBinding(NotCallFragment target, View source) {
        this.target = target;

        target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        // The field and the layout id differ in name, so renaming the id means changing this
        // lookup, not the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'recyclerView'", RecyclerView.class);
        // The view is cast to SmartRefreshLayout, so the fragment's field must be declared with a
        // type that accepts that class.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.tvSelectTask = Utils.findRequiredViewAsType(source, R.id.tv_select_task, "field 'tvSelectTask'", TextView.class);
        target.tvTaskSelectConfirm = Utils.findRequiredViewAsType(source, R.id.tv_task_select_confirm, "field 'tvTaskSelectConfirm'", TextView.class);
        target.tvTaskSelectDismiss = Utils.findRequiredViewAsType(source, R.id.tv_task_select_dismiss, "field 'tvTaskSelectDismiss'", TextView.class);
        target.rlTaskSelect = Utils.findRequiredViewAsType(source, R.id.rl_task_select, "field 'rlTaskSelect'", RelativeLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // These six views share one custom class. A view at one of these ids with a different
        // class fails the type check here.
        target.tvNumberChaos = Utils.findRequiredViewAsType(source, R.id.tv_number_chaos, "field 'tvNumberChaos'", DrawableCenterTextView.class);
        target.tvNumberOptimization = Utils.findRequiredViewAsType(source, R.id.tv_number_optimization, "field 'tvNumberOptimization'", DrawableCenterTextView.class);
        target.tvNumberBackup = Utils.findRequiredViewAsType(source, R.id.tv_number_backup, "field 'tvNumberBackup'", DrawableCenterTextView.class);
        target.tvNumberMore = Utils.findRequiredViewAsType(source, R.id.tv_number_more, "field 'tvNumberMore'", DrawableCenterTextView.class);
        target.tvNumberDerive = Utils.findRequiredViewAsType(source, R.id.tv_number_derive, "field 'tvNumberDerive'", DrawableCenterTextView.class);
        target.tvNumberEmpty = Utils.findRequiredViewAsType(source, R.id.tv_number_empty, "field 'tvNumberEmpty'", DrawableCenterTextView.class);
    }

    @Override
    public void unbind() {
        NotCallFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing releases every view reference, so the fragment does not keep a discarded view
        // tree. Code that touches these fields after unbind sees null.
        target.ivEmptyData = null;
        target.tvEmptyData = null;
        target.llEmptyData = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvSelectTask = null;
        target.tvTaskSelectConfirm = null;
        target.tvTaskSelectDismiss = null;
        target.rlTaskSelect = null;
        target.ivTop = null;
        target.tvTop = null;
        target.rlTop = null;
        target.tvNumberChaos = null;
        target.tvNumberOptimization = null;
        target.tvNumberBackup = null;
        target.tvNumberMore = null;
        target.tvNumberDerive = null;
        target.tvNumberEmpty = null;
    }
}

/*
 * Looks up the refresh layout and the list view of a FunctionSettingActivity by id and stores them
 * in its fields, then clears those fields again on unbind. The one-argument constructor searches
 * from the window's decor view.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FunctionSettingActivity_ViewBinding implements Unbinder {
    private FunctionSettingActivity target;

    @UiThread
    public FunctionSettingActivity_ViewBinding(FunctionSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FunctionSettingActivity_ViewBinding(FunctionSettingActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_cs_srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.my_cs_rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionSettingActivity target = this.target;
        // A second unbind finds target already null and throws, so the binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRv = null;
    }
}

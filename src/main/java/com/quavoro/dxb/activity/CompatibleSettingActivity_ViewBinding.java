/*
 * Binds the settings activity's RecyclerView field to the view with id compatible_rv and nulls it
 * on unbind. The one-argument constructor searches the window's decor view, and a second unbind
 * throws because the target has already been cleared.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class CompatibleSettingActivity_ViewBinding implements Unbinder {
    private CompatibleSettingActivity target;

    @UiThread
    public CompatibleSettingActivity_ViewBinding(CompatibleSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompatibleSettingActivity_ViewBinding(CompatibleSettingActivity target, View source) {
        this.target = target;

        // Fails with an exception if the layout lacks this id.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.compatible_rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompatibleSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}

/*
 * Binds the contact-import screen's tab bar, pager, refresh layout, count text and confirm button
 * to the activity's fields, wires the button to onItemClick, and clears all of it on unbind.
 * Lookups start at the given root, or at the window's decor view for the one-argument constructor.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.view.MyViewPager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

public class ImportTelByContactsActivity_ViewBinding implements Unbinder {
    private ImportTelByContactsActivity target;

    private View btnSureView;

    @UiThread
    public ImportTelByContactsActivity_ViewBinding(ImportTelByContactsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImportTelByContactsActivity_ViewBinding(final ImportTelByContactsActivity target,
                                                   View source) {
        this.target = target;

        View view;
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        // The confirm button is both a field and a click target: it is found once, cast to Button
        // for the field and kept separately so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onItemClick'");
        target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_import_by_contacts_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImportTelByContactsActivity target = this.target;
        // A repeat call throws here; unbind must come only after the activity stops using these
        // fields, since each one is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum = null;
        target.mBtnSure = null;
        target.mTabLayout = null;
        target.mRefreshLayout = null;
        target.mViewPager = null;

        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}

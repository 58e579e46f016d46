/*
 * Looks up each view this payment screen needs by resource id under a root view, casts it and
 * stores it in the matching field of the activity, and later sets those fields back to null. The
 * constructors fill every field at once. unbind() may run only once per binding object, after
 * which the activity no longer refers to the views.
 */
package com.quavoro.dxb.wxapi.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.HookCheckBox;

public class OptimizePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null to mark that the bindings were cleared.
     */
    private OptimizePhoneActivity target;

    public OptimizePhoneActivity_ViewBinding(OptimizePhoneActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public OptimizePhoneActivity_ViewBinding(OptimizePhoneActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // text names the field in that error.
        target.tvPayPhoneSize = Utils.findRequiredViewAsType(source, R.id.tv_pay_phone_size, "field 'tvPayPhoneSize'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_optimize_option, "field 'recyclerView'", RecyclerView.class);
        target.hcbPayWx = Utils.findRequiredViewAsType(source, R.id.hcb_pay_wx, "field 'hcbPayWx'", HookCheckBox.class);
        target.llPayWx = Utils.findRequiredViewAsType(source, R.id.ll_pay_wx, "field 'llPayWx'", LinearLayout.class);
        target.hcbPayZfb = Utils.findRequiredViewAsType(source, R.id.hcb_pay_zfb, "field 'hcbPayZfb'", HookCheckBox.class);
        target.llPayZfb = Utils.findRequiredViewAsType(source, R.id.ll_pay_zfb, "field 'llPayZfb'", LinearLayout.class);
        target.tvOptimizeMoney = Utils.findRequiredViewAsType(source, R.id.tv_optimize_money, "field 'tvOptimizeMoney'", TextView.class);
        target.btnOptimizePayment = Utils.findRequiredViewAsType(source, R.id.btn_optimize_payment, "field 'btnOptimizePayment'", Button.class);
        target.ivOptimizeIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_optimize_introduce, "field 'ivOptimizeIntroduce'", ImageView.class);
        target.llPaymentAll = Utils.findRequiredViewAsType(source, R.id.ll_payment_all, "field 'llPaymentAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OptimizePhoneActivity target = this.target;
        // A second unbind() call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding on to these views after unbind.
        target.tvPayPhoneSize = null;
        target.recyclerView = null;
        target.hcbPayWx = null;
        target.llPayWx = null;
        target.hcbPayZfb = null;
        target.llPayZfb = null;
        target.tvOptimizeMoney = null;
        target.btnOptimizePayment = null;
        target.ivOptimizeIntroduce = null;
        target.llPaymentAll = null;
    }
}

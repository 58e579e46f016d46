/*
 * Binds nineteen views of PromotionPayActivity by id, ButterKnife style, assigning each to the
 * activity field of the same name; unbind() sets those same fields back to null. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content layout
 * is set, or the lookups fail.
 */
package com.quavoro.dxb.forum;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.HookCheckBox;

public class PromotionPayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which clears it so the binding no longer holds
     * the activity and a second unbind is caught.
     */
    private PromotionPayActivity target;


    public PromotionPayActivity_ViewBinding(PromotionPayActivity target) {
        // The decor view contains the whole window hierarchy, so any id in the content layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public PromotionPayActivity_ViewBinding(PromotionPayActivity target, View source) {
        this.target = target;

        // Every lookup is required: if an id is missing from the layout or the view is not of the
        // given class, ButterKnife throws IllegalStateException quoting the field text, and later
        // fields stay unbound.
        target.recyclerView=Utils.findRequiredViewAsType(source, R.id.rv_list_exchange_top, "field 'recyclerView'", RecyclerView.class);
        target.tvPublishPay = Utils.findRequiredViewAsType(source, R.id.tv_publish_pay, "field 'tvPublishPay'", Button.class);
        target.hcbPayWx = Utils.findRequiredViewAsType(source, R.id.hcb_pay_wx, "field 'hcbPayWx'", HookCheckBox.class);
        target.llPayWx = Utils.findRequiredViewAsType(source, R.id.ll_pay_wx, "field 'llPayWx'", LinearLayout.class);
        target.hcbPayZfb = Utils.findRequiredViewAsType(source, R.id.hcb_pay_zfb, "field 'hcbPayZfb'", HookCheckBox.class);
        target.llPayZfb = Utils.findRequiredViewAsType(source, R.id.ll_pay_zfb, "field 'llPayZfb'", LinearLayout.class);
        target.tvRechargeGoldSum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gold_sum, "field 'tvRechargeGoldSum'", TextView.class);
        target.rbForumTop = Utils.findRequiredViewAsType(source, R.id.rb_forum_top, "field 'rbForumTop'", RadioButton.class);
        target.rbForumRefresh = Utils.findRequiredViewAsType(source, R.id.rb_forum_refresh, "field 'rbForumRefresh'", RadioButton.class);
        target.rgForum = Utils.findRequiredViewAsType(source, R.id.rg_forum, "field 'rgForum'", RadioGroup.class);
        target.llForumTop = Utils.findRequiredViewAsType(source, R.id.ll_forum_top, "field 'llForumTop'", LinearLayout.class);
        target.rvListRefreshTime = Utils.findRequiredViewAsType(source, R.id.rv_list_refresh_time, "field 'rvListRefreshTime'", RecyclerView.class);
        target.rvListRefreshFrequency = Utils.findRequiredViewAsType(source, R.id.rv_list_refresh_frequency, "field 'rvListRefreshFrequency'", RecyclerView.class);
        target.llForumRefresh = Utils.findRequiredViewAsType(source, R.id.ll_forum_refresh, "field 'llForumRefresh'", LinearLayout.class);
        target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
        target.tvWxColor = Utils.findRequiredViewAsType(source, R.id.tv_wx_color, "field 'tvWxColor'", TextView.class);
        target.llPaymentAll = Utils.findRequiredViewAsType(source, R.id.ll_payment_all, "field 'llPaymentAll'", LinearLayout.class);
        target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
        target.tvPaymentHint = Utils.findRequiredViewAsType(source, R.id.tv_payment_hint, "field 'tvPaymentHint'", TextView.class);
    }

    @Override
    public void unbind() {
        PromotionPayActivity target = this.target;
        // unbind() may run only once, because target is cleared just below and a second call hits
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Any field bound in the constructor must also be nulled here, or the activity keeps that
        // view after unbinding.
        target.recyclerView = null;
        target.tvPublishPay = null;
        target.hcbPayWx = null;
        target.llPayWx = null;
        target.hcbPayZfb = null;
        target.llPayZfb = null;
        target.tvRechargeGoldSum = null;
        target.rbForumTop = null;
        target.rbForumRefresh = null;
        target.rgForum = null;
        target.llForumTop = null;
        target.rvListRefreshTime = null;
        target.rvListRefreshFrequency = null;
        target.llForumRefresh = null;
        target.llPromotion = null;
        target.tvWxColor = null;
        target.llPaymentAll = null;
        target.llPayment = null;
        target.tvPaymentHint = null;

    }
}

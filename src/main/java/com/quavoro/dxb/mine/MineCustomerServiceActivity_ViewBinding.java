/*
 * Wires the views of MineCustomerServiceActivity's layout into its fields, and clears them again
 * on unbind, under ButterKnife's Unbinder contract. Either constructor looks up the ten views by
 * resource id: nine as MenuStyleTextView and one as a plain TextView. unbind nulls the same fields
 * so the activity no longer holds its views, and a second unbind call throws.
 */
package com.quavoro.dxb.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.MenuStyleTextView;

public class MineCustomerServiceActivity_ViewBinding implements Unbinder {
    private MineCustomerServiceActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * before this runs or the required lookups fail.
     */
    public MineCustomerServiceActivity_ViewBinding(MineCustomerServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineCustomerServiceActivity_ViewBinding(MineCustomerServiceActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.tvUseExplain = Utils.findRequiredViewAsType(source, R.id.tv_use_explain, "field 'tvUseExplain'", MenuStyleTextView.class);
        target.tvCommonProblem = Utils.findRequiredViewAsType(source, R.id.tv_common_problem, "field 'tvCommonProblem'", MenuStyleTextView.class);
        target.tvChargesThat = Utils.findRequiredViewAsType(source, R.id.tv_charges_that, "field 'tvChargesThat'", MenuStyleTextView.class);
        target.tvIntegralExplain = Utils.findRequiredViewAsType(source, R.id.tv_integral_explain, "field 'tvIntegralExplain'", MenuStyleTextView.class);
        target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", MenuStyleTextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", MenuStyleTextView.class);
        target.tvPersonalInformationList = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_list, "field 'tvPersonalInformationList'", MenuStyleTextView.class);
        target.tvThirdPartyList = Utils.findRequiredViewAsType(source, R.id.tv_third_party_list, "field 'tvThirdPartyList'", MenuStyleTextView.class);
        target.tvSpecialSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_special_suggestion, "field 'tvSpecialSuggestion'", MenuStyleTextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    }

    @Override
    public void unbind() {
        MineCustomerServiceActivity target = this.target;
        // Clearing target first makes unbind one-shot: a repeat call finds null and throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUseExplain = null;
        target.tvCommonProblem = null;
        target.tvChargesThat = null;
        target.tvIntegralExplain = null;
        target.tvUserAgreement = null;
        target.tvPrivacyPolicy = null;
        target.tvPersonalInformationList = null;
        target.tvThirdPartyList = null;
        target.tvSpecialSuggestion = null;
        target.tvService = null;
    }
}

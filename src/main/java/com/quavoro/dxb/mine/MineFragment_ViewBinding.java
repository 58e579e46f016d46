/*
 * Binds the eighteen views of MineFragment's inflated layout into its @BindView fields, and nulls
 * them on unbind. MineFragment.initView passes its inflated root to ButterKnife.bind, which
 * reaches this constructor, and keeps the returned Unbinder in its unbinder field. The fields must
 * be bound before initView attaches click listeners, since each is null until then.
 */
package com.quavoro.dxb.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.MarkPhoneTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * There is no window-based constructor as in the activity binding, so the caller must pass the
     * inflated root as source.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view cannot be cast to the
        // class given. The invitation view is an ImageView and the avatar a CircleImageView,
        // unlike the text views around them, so the layout must keep those types.
        target.ivExitRegister = Utils.findRequiredViewAsType(source, R.id.iv_exit_register, "field 'ivExitRegister'", TextView.class);
        target.tvSetUpdate = Utils.findRequiredViewAsType(source, R.id.tv_set_update, "field 'tvSetUpdate'", TextView.class);
        target.tvMineBackups = Utils.findRequiredViewAsType(source, R.id.tv_mine_backups, "field 'tvMineBackups'", MarkPhoneTextView.class);
        target.ivMineInvitation = Utils.findRequiredViewAsType(source, R.id.iv_mine_invitation, "field 'ivMineInvitation'", ImageView.class);
        target.ivMineService = Utils.findRequiredViewAsType(source, R.id.iv_mine_service, "field 'ivMineService'", MarkPhoneTextView.class);
        target.tvMineData = Utils.findRequiredViewAsType(source, R.id.tv_mine_data, "field 'tvMineData'", MarkPhoneTextView.class);
        target.tvMineHelpText = Utils.findRequiredViewAsType(source, R.id.tv_mine_help_text, "field 'tvMineHelpText'", MarkPhoneTextView.class);
        target.tvMineConsume = Utils.findRequiredViewAsType(source, R.id.tv_mine_consume, "field 'tvMineConsume'", MarkPhoneTextView.class);
        target.tvMineScorecard = Utils.findRequiredViewAsType(source, R.id.tv_mine_scorecard, "field 'tvMineScorecard'", MarkPhoneTextView.class);
        target.tvRenewCost = Utils.findRequiredViewAsType(source, R.id.tv_renew_cost, "field 'tvRenewCost'", TextView.class);
        target.tvMineSafety = Utils.findRequiredViewAsType(source, R.id.tv_mine_safety, "field 'tvMineSafety'", MarkPhoneTextView.class);
        target.tvMineSet = Utils.findRequiredViewAsType(source, R.id.tv_mine_set, "field 'tvMineSet'", MarkPhoneTextView.class);
        target.civHeadPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'civHeadPortrait'", CircleImageView.class);
        target.tvPersonalDescribeName = Utils.findRequiredViewAsType(source, R.id.tv_personal_describe_name, "field 'tvPersonalDescribeName'", TextView.class);
        target.tvPersonageType = Utils.findRequiredViewAsType(source, R.id.tv_personage_type, "field 'tvPersonageType'", TextView.class);
        target.tvMineBlacklist = Utils.findRequiredViewAsType(source, R.id.tv_mine_blacklist, "field 'tvMineBlacklist'", MarkPhoneTextView.class);
        target.tvMineOfficialAccounts = Utils.findRequiredViewAsType(source, R.id.tv_mine_official_accounts, "field 'tvMineOfficialAccounts'", MarkPhoneTextView.class);
        target.tvMineFunctionServe = Utils.findRequiredViewAsType(source, R.id.tv_mine_function_serve, "field 'tvMineFunctionServe'", MarkPhoneTextView.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Clearing target before the fields makes unbind one-shot: a second call sees null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the old view tree, so none of
        // these fields can be used again until a new bind.
        target.ivExitRegister = null;
        target.tvSetUpdate = null;
        target.tvMineBackups = null;
        target.ivMineInvitation = null;
        target.ivMineService = null;
        target.tvMineData = null;
        target.tvMineHelpText = null;
        target.tvMineConsume = null;
        target.tvMineScorecard = null;
        target.tvRenewCost = null;
        target.tvMineSafety = null;
        target.tvMineSet = null;
        target.civHeadPortrait = null;
        target.tvPersonalDescribeName = null;
        target.tvPersonageType = null;
        target.tvMineBlacklist = null;
        target.tvMineOfficialAccounts = null;
        target.tvMineFunctionServe = null;
    }
}

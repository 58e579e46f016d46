/*
 * Attaches the views of ForumPageActivity to its fields by id and detaches them again, through
 * ButterKnife's Unbinder contract. The binding is made once in the constructor and undone once by
 * unbind; a second unbind throws.
 */
package com.quavoro.dxb.forum.forumview.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumPageActivity_ViewBinding implements Unbinder {
  private ForumPageActivity target;

  @UiThread
  public ForumPageActivity_ViewBinding(ForumPageActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumPageActivity_ViewBinding(ForumPageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.ivLoginResetReturn = Utils.findRequiredViewAsType(source, R.id.iv_login_reset_return, "field 'ivLoginResetReturn'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    // llEmptyData is taken from the ll_else_add id.
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_else_add, "field 'llEmptyData'", LinearLayout.class);
    target.civHeadPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'civHeadPortrait'", CircleImageView.class);
    target.tvPersonageType = Utils.findRequiredViewAsType(source, R.id.tv_personage_type, "field 'tvPersonageType'", TextView.class);
    target.tvPersonalDescribeName = Utils.findRequiredViewAsType(source, R.id.tv_personal_describe_name, "field 'tvPersonalDescribeName'", TextView.class);
    target.tvGiveReward = Utils.findRequiredViewAsType(source, R.id.tv_give_reward, "field 'tvGiveReward'", TextView.class);
    target.tvGiveRewardAccomplish = Utils.findRequiredViewAsType(source, R.id.tv_give_reward_accomplish, "field 'tvGiveRewardAccomplish'", TextView.class);
    target.tvGiveRewardRewards = Utils.findRequiredViewAsType(source, R.id.tv_give_reward_rewards, "field 'tvGiveRewardRewards'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPageActivity target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    // Every bound field is set to null so the activity keeps no references to these views after
    // unbinding.
    target.ivLoginResetReturn = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivEmptyData = null;
    target.tvEmptyData = null;
    target.llEmptyData = null;
    target.civHeadPortrait = null;
    target.tvPersonageType = null;
    target.tvPersonalDescribeName = null;
    target.tvGiveReward = null;
    target.tvGiveRewardAccomplish = null;
    target.tvGiveRewardRewards = null;
  }
}

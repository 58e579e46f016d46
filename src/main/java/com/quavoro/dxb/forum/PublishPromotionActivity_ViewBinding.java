/*
 * Binds the view fields of PublishPromotionActivity and later releases them. The one-argument
 * constructor uses the window's decor view as the root, and the two-argument constructor looks up
 * all fourteen views by id and casts each one to its field's type. A missing view or a wrong type
 * makes Utils.findRequiredViewAsType fail with a message naming the field. unbind clears every
 * field and the target, and refuses to run a second time.
 */
package com.quavoro.dxb.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.forum.sudoku.RoundImageView;

public class PublishPromotionActivity_ViewBinding implements Unbinder {
  private PublishPromotionActivity target;

  public PublishPromotionActivity_ViewBinding(PublishPromotionActivity target) {
    // Searches the whole window, so every id must be present in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public PublishPromotionActivity_ViewBinding(PublishPromotionActivity target, View source) {
    // The target is kept only so that unbind can reach it again.
    this.target = target;

    // The description string is used only in the failure message when the id is absent or the view
    // has another type.
    target.etPublishPromotion = Utils.findRequiredViewAsType(source, R.id.et_publish_promotion, "field 'etPublishPromotion'", EditText.class);
    target.rivPromotionSelect = Utils.findRequiredViewAsType(source, R.id.riv_promotion_select, "field 'rivPromotionSelect'", RoundImageView.class);
    target.ivShowCancel = Utils.findRequiredViewAsType(source, R.id.iv_show_cancel, "field 'ivShowCancel'", ImageView.class);
    target.rivPromotionShow = Utils.findRequiredViewAsType(source, R.id.riv_promotion_show, "field 'rivPromotionShow'", RoundImageView.class);
    target.rlPromotion = Utils.findRequiredViewAsType(source, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
    target.rbSelectUrl = Utils.findRequiredViewAsType(source, R.id.rb_select_url, "field 'rbSelectUrl'", RadioButton.class);
    target.rbSelectPicture = Utils.findRequiredViewAsType(source, R.id.rb_select_picture, "field 'rbSelectPicture'", RadioButton.class);
    target.rgPromotionSelect = Utils.findRequiredViewAsType(source, R.id.rg_promotion_select, "field 'rgPromotionSelect'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_publish_forum, "field 'recyclerView'", RecyclerView.class);
    target.tvPublishWarn = Utils.findRequiredViewAsType(source, R.id.tv_publish_warn, "field 'tvPublishWarn'", TextView.class);
    target.tvPublishForum = Utils.findRequiredViewAsType(source, R.id.tv_publish_forum, "field 'tvPublishForum'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_et_url, "field 'linearLayout'", LinearLayout.class);
    target.etPublishUrl = Utils.findRequiredViewAsType(source, R.id.et_publish_url, "field 'etPublishUrl'", EditText.class);
    target.tvPublishUrl = Utils.findRequiredViewAsType(source, R.id.tv_publish_url, "field 'tvPublishUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishPromotionActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binder as spent, even if the nulling below is
    // interrupted.
    this.target = null;

    // Dropping the view references stops the activity from holding its old view tree after
    // unbinding.
    target.etPublishPromotion = null;
    target.rivPromotionSelect = null;
    target.ivShowCancel = null;
    target.rivPromotionShow = null;
    target.rlPromotion = null;
    target.rbSelectUrl = null;
    target.rbSelectPicture = null;
    target.rgPromotionSelect = null;
    target.recyclerView = null;
    target.tvPublishWarn = null;
    target.tvPublishForum = null;
    target.linearLayout = null;
    target.etPublishUrl = null;
    target.tvPublishUrl = null;
  }
}

/*
 * Looks up each required view of an ExchargeSelfItemActivity under a root view, stores it in the
 * matching activity field, and sends clicks on the praise image, the comment image and the
 * send-comment view to the activity's onViewClick. The one-argument constructor uses the window's
 * decor view as that root. unbind undoes the work: it drops the target, nulls every bound field
 * and removes the three click listeners, and it may run only once per binding.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.EmojiPanelView;
import com.quavoro.dxb.view.ExpandableTextView;
import com.quavoro.dxb.view.NineGridView;
import com.quavoro.dxb.view.VerticalCommentWidget;
import com.quavoro.dxb.view.imageWatcher.ImageWatcher;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

public class ExchargeSelfItemActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null here is how a second unbind
   * call is detected.
   */
  private ExchargeSelfItemActivity target;

  /**
   * Kept so unbind can still reach the praise image to remove its listener after the activity
   * field has been nulled; the next two fields do the same for the comment image and the
   * send-comment view.
   */
  private View view2131296688;

  private View view2131296687;

  private View view2131297264;

  @UiThread
  public ExchargeSelfItemActivity_ViewBinding(ExchargeSelfItemActivity target) {
    // The decor view covers the whole window, so the activity's content view must be set before
    // this runs or the required lookups below cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchargeSelfItemActivity_ViewBinding(final ExchargeSelfItemActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is missing or the
    // view has the wrong type, so binding stops there instead of leaving a null field.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtUserLoc = Utils.findRequiredViewAsType(source, R.id.txt_user_loc, "field 'mTxtUserLoc'", TextView.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'mNineGridView'", NineGridView.class);
    target.mTxtPublishTime = Utils.findRequiredViewAsType(source, R.id.txt_publish_time, "field 'mTxtPublishTime'", TextView.class);
    // The view is fetched untyped first because it is needed both for the field and for the click
    // listener; castView then does the type check for the field.
    view = Utils.findRequiredView(source, R.id.img_click_praise, "field 'mImgClickPraise' and method 'onViewClick'");
    target.mImgClickPraise = Utils.castView(view, R.id.img_click_praise, "field 'mImgClickPraise'", ImageView.class);
    view2131296688 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_click_commit, "field 'mImgClickCommit' and method 'onViewClick'");
    target.mImgClickCommit = Utils.castView(view, R.id.img_click_commit, "field 'mImgClickCommit'", ImageView.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPraiseContent = Utils.findRequiredViewAsType(source, R.id.praise_content, "field 'mPraiseContent'", TextView.class);
    target.mExpandableTextView = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandableTextView'", ExpandableTextView.class);
    target.mVerticalCommentWidget = Utils.findRequiredViewAsType(source, R.id.vertical_comment_widget, "field 'mVerticalCommentWidget'", VerticalCommentWidget.class);
    target.mLayoutPraiseAndComment = Utils.findRequiredViewAsType(source, R.id.layout_praise_and_comment, "field 'mLayoutPraiseAndComment'", LinearLayout.class);
    // These three are bound as plain View with no type check, so any view type in the layout is
    // accepted.
    target.mTvStick = Utils.findRequiredView(source, R.id.stick_layout, "field 'mTvStick'");
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mEtvComment = Utils.findRequiredViewAsType(source, R.id.etv_comment, "field 'mEtvComment'", EditText.class);
    target.mEmojiPanelView = Utils.findRequiredViewAsType(source, R.id.emoji_panel_view, "field 'mEmojiPanelView'", EmojiPanelView.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_excharge_self_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Only a listener is attached here and no activity field is set, which is why the message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClick'");
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchargeSelfItemActivity target = this.target;
    // Calling unbind a second time fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mTxtUserName = null;
    target.mTxtUserLoc = null;
    target.mNineGridView = null;
    target.mTxtPublishTime = null;
    target.mImgClickPraise = null;
    target.mImgClickCommit = null;
    target.mPraiseContent = null;
    target.mExpandableTextView = null;
    target.mVerticalCommentWidget = null;
    target.mLayoutPraiseAndComment = null;
    target.mTvStick = null;
    target.mViewLine = null;
    target.mRootView = null;
    target.mEtvComment = null;
    target.mEmojiPanelView = null;
    target.mImageWatcher = null;
    target.mRefreshLayout = null;

    // Listeners are removed from the saved views because the anonymous listeners hold the activity
    // and would otherwise keep it reachable through the views.
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
  }
}

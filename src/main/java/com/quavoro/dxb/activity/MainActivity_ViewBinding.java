/*
 * Binds MainActivity's view fields and routes clicks on nineteen views to the one callback
 * onTopViewClick, then reverses both in unbind(). The constructor fills the activity's fields in
 * source order, some through a typed lookup and some as plain View. For each clickable view it
 * also records the view in a private field, and views that are only clickable get no activity
 * field at all. unbind() nulls the twenty-one activity fields and uses the recorded views to set
 * their click listeners to null. It throws if called a second time.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.allen.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.view.MyViewPager;
import com.quavoro.dxb.view.imageWatcher.ImageWatcher;
import com.sunfusheng.glideimageview.GlideImageView;

/**
 * Implements Unbinder so the owner releases all fields and listeners through a single unbind()
 * call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks it to refuse a second run.
   */
  private MainActivity target;

  /**
   * Each of the nineteen private View fields keeps a view with a click listener, so unbind() can
   * clear it without another lookup.
   */
  private View fabtnView;

  private View bindingEmailStvView;

  private View settingHangYeStvView;

  private View headSculptureIvView;

  private View leadLocationView;

  private View leadWxView;

  private View leadEmailView;

  private View leadPhotoView;

  private View leadContactView;

  private View leadTaskView;

  private View drawerLeftHelpView;

  private View exitView;

  private View moneyView;

  private View settingAreaStvView;

  private View settingFanbenView;

  private View settingGongnengView;

  private View goShareView;

  private View helpStvView;

  private View customerServiceView;

  /**
   * Looks up views under the window's decor view, so the content view must be set first; otherwise
   * the first lookup, viewpager, throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view class throws IllegalStateException naming the field or method,
   * which stops construction at that view.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups also check the class; for example, a viewpager view that is not a MyViewPager
    // throws here rather than later in activity code.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", CommonTabLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // fabtn is both a field and a click source: the view is found once, cast for the field, then
    // kept untyped for unbinding.
    view = Utils.findRequiredView(source, R.id.fabtn, "field 'mFabtn' and method 'onTopViewClick'");
    target.mFabtn = Utils.castView(view, R.id.fabtn, "field 'mFabtn'", ImageView.class);
    fabtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every handler passes the clicked view, so onTopViewClick must tell all nineteen sources
        // apart from that argument.
        target.onTopViewClick(clicked);
      }
    });
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_jindou, "field 'mCountdownView'", CountdownView.class);
    // These plain View fields accept any view class with the id; only the id's presence is
    // checked.
    target.mDrawerLeft = Utils.findRequiredView(source, R.id.drawer_left, "field 'mDrawerLeft'");
    target.mDrawerLeftCopy = Utils.findRequiredView(source, R.id.drawer_left_copy, "field 'mDrawerLeftCopy'");
    target.mDrawerLeftDes = Utils.findRequiredView(source, R.id.drawer_left_des, "field 'mDrawerLeftDes'");
    target.mDrawerLeftHelpIv = Utils.findRequiredView(source, R.id.drawer_left_help_iv, "field 'mDrawerLeftHelpIv'");
    target.mDrawerLeftHelpTv = Utils.findRequiredView(source, R.id.drawer_left_help_tv, "field 'mDrawerLeftHelpTv'");
    target.mDrawerLeftHelpCopy = Utils.findRequiredView(source, R.id.drawer_left_help_copy, "field 'mDrawerLeftHelpCopy'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.activity_main_content, "field 'mContentLayout'");
    // The id bingding_email_stv is used exactly as spelled; renaming it in the layout without
    // changing it here makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.bingding_email_stv, "field 'mBindingEmailStv' and method 'onTopViewClick'");
    target.mBindingEmailStv = Utils.castView(view, R.id.bingding_email_stv, "field 'mBindingEmailStv'", SuperTextView.class);
    bindingEmailStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    // The field mSettingAreaStv comes from setting_area_tv, a different id from setting_area_stv,
    // which is bound further down for clicks only and gets no field.
    target.mSettingAreaStv = Utils.findRequiredViewAsType(source, R.id.setting_area_tv, "field 'mSettingAreaStv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_hangye_stv, "field 'mSettingHangYeStv' and method 'onTopViewClick'");
    target.mSettingHangYeStv = Utils.castView(view, R.id.setting_hangye_stv, "field 'mSettingHangYeStv'", SuperTextView.class);
    settingHangYeStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTitleView'", SuperTextView.class);
    // The head image must be a GlideImageView; it is also clickable, so it gets a private copy for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_head_sculpture, "field 'mHeadSculptureIv' and method 'onTopViewClick'");
    target.mHeadSculptureIv = Utils.castView(view, R.id.iv_head_sculpture, "field 'mHeadSculptureIv'", GlideImageView.class);
    headSculptureIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickNameTv'", TextView.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    // mLeadLocationView stays a plain View field yet also forwards clicks, so it appears both in
    // the field list and in the listener list of unbind().
    view = Utils.findRequiredView(source, R.id.ic_lead_location_tv, "field 'mLeadLocationView' and method 'onTopViewClick'");
    target.mLeadLocationView = view;
    leadLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    // mTipIv gets no listener, so unbind() only nulls it.
    target.mTipIv = Utils.findRequiredView(source, R.id.tip_iv, "field 'mTipIv'");
    // From here on the views are click-only with no activity field, so these private fields are
    // the only references unbind() has to them.
    view = Utils.findRequiredView(source, R.id.ic_lead_wx_tv, "method 'onTopViewClick'");
    leadWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_lead_email_tv, "method 'onTopViewClick'");
    leadEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_lead_photo_tv, "method 'onTopViewClick'");
    leadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_lead_contact_tv, "method 'onTopViewClick'");
    leadContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_lead_task_tv, "method 'onTopViewClick'");
    leadTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    // drawer_left_help is a separate id from drawer_left_help_iv, drawer_left_help_tv and
    // drawer_left_help_copy, which are bound above as fields without listeners.
    view = Utils.findRequiredView(source, R.id.drawer_left_help, "method 'onTopViewClick'");
    drawerLeftHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onTopViewClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onTopViewClick'");
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_area_stv, "method 'onTopViewClick'");
    settingAreaStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fanben_stv, "method 'onTopViewClick'");
    settingFanbenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_gongneng_stv, "method 'onTopViewClick'");
    settingGongnengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_share_stv, "method 'onTopViewClick'");
    goShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_stv, "method 'onTopViewClick'");
    helpStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
    // The last lookup; if any earlier one threw, none of the listeners after it were attached.
    view = Utils.findRequiredView(source, R.id.customer_service_cl, "method 'onTopViewClick'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later call fails at the null check above.
    this.target = null;

    // Nulls all twenty-one activity fields, including fields for views that also have listeners,
    // because the listeners are reached through the private copies, not these fields.
    target.mViewPager = null;
    target.mBottomBar = null;
    target.mDrawerLayout = null;
    target.mFabtn = null;
    target.mCountdownView = null;
    target.mDrawerLeft = null;
    target.mDrawerLeftCopy = null;
    target.mDrawerLeftDes = null;
    target.mDrawerLeftHelpIv = null;
    target.mDrawerLeftHelpTv = null;
    target.mDrawerLeftHelpCopy = null;
    target.mContentLayout = null;
    target.mBindingEmailStv = null;
    target.mSettingAreaStv = null;
    target.mSettingHangYeStv = null;
    target.mTitleView = null;
    target.mHeadSculptureIv = null;
    target.mNickNameTv = null;
    target.mImageWatcher = null;
    target.mLeadLocationView = null;
    target.mTipIv = null;

    // Each listener is an anonymous object holding target, so nulling it removes that view's
    // reference back to the activity; the private field is dropped right after.
    fabtnView.setOnClickListener(null);
    fabtnView = null;
    bindingEmailStvView.setOnClickListener(null);
    bindingEmailStvView = null;
    settingHangYeStvView.setOnClickListener(null);
    settingHangYeStvView = null;
    headSculptureIvView.setOnClickListener(null);
    headSculptureIvView = null;
    leadLocationView.setOnClickListener(null);
    leadLocationView = null;
    leadWxView.setOnClickListener(null);
    leadWxView = null;
    leadEmailView.setOnClickListener(null);
    leadEmailView = null;
    leadPhotoView.setOnClickListener(null);
    leadPhotoView = null;
    leadContactView.setOnClickListener(null);
    leadContactView = null;
    leadTaskView.setOnClickListener(null);
    leadTaskView = null;
    drawerLeftHelpView.setOnClickListener(null);
    drawerLeftHelpView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    settingAreaStvView.setOnClickListener(null);
    settingAreaStvView = null;
    settingFanbenView.setOnClickListener(null);
    settingFanbenView = null;
    settingGongnengView.setOnClickListener(null);
    settingGongnengView = null;
    goShareView.setOnClickListener(null);
    goShareView = null;
    helpStvView.setOnClickListener(null);
    helpStvView = null;
    // Same two steps as every pair above; the order of pairs follows the constructor and does not
    // affect the result.
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}

/*
 * Connects an InfoActivity to the views of its detail screen and disconnects them on unbind. The
 * constructor fills seventeen activity fields. It attaches a click listener to each of seven
 * views, all calling the activity's single onItemClick, and forwards every edit of et_do to
 * onFollowTextChanged. Each listened view and the watcher are also kept here, because unbind must
 * detach exactly those instances after nulling the activity's fields. A second unbind throws.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.view.SimpleRatingBar;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  /**
   * Each of these fields holds a view that also has a listener, purely so unbind can detach it.
   */
  private View telCallTvView;

  private View smsSendTvView;

  private View goWxTvView;

  private View goWxYyTvView;

  private View imgbtnEditView;

  private View flClockView;

  private View btnSView;

  private View etDoView;

  private TextWatcher etDoTextWatcher;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // The decor view is used as root, so every id is searched across the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // Plain display views are found and type-checked in one call; a missing id or a view that is
    // not a TextView throws with the quoted field name.
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'tvTag2'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag_3, "field 'tvTag3'", TextView.class);
    target.tvTag4 = Utils.findRequiredViewAsType(source, R.id.tv_tag_4, "field 'tvTag4'", TextView.class);
    // For views that have both a field and a listener, the view is looked up once into the shared
    // local, then cast for the field and reused for the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.khxq_tel_tv, "field 'tvTelCall' and method 'onItemClick'");
    target.tvTelCall = Utils.castView(view, R.id.khxq_tel_tv, "field 'tvTelCall'", TextView.class);
    telCallTvView = view;
    // Debouncing drops a second tap that lands before the first has been handled, so a rapid
    // double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.khxq_duanxin_tv, "field 'tvSmsSend' and method 'onItemClick'");
    target.tvSmsSend = Utils.castView(view, R.id.khxq_duanxin_tv, "field 'tvSmsSend'", TextView.class);
    smsSendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.khxq_weixin_tv, "field 'tvGoWx' and method 'onItemClick'");
    target.tvGoWx = Utils.castView(view, R.id.khxq_weixin_tv, "field 'tvGoWx'", TextView.class);
    goWxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.khxq_yuyin_tv, "field 'tvGoWxYy' and method 'onItemClick'");
    target.tvGoWxYy = Utils.castView(view, R.id.khxq_yuyin_tv, "field 'tvGoWxYy'", TextView.class);
    goWxYyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // rbLevel must be a SimpleRatingBar, or binding throws.
    target.rbLevel = Utils.findRequiredViewAsType(source, R.id.rb_level, "field 'rbLevel'", SimpleRatingBar.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.moudule_cm_info_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_edit, "field 'imgbtnEdit' and method 'onItemClick'");
    target.imgbtnEdit = Utils.castView(view, R.id.imgbtn_edit, "field 'imgbtnEdit'", ImageButton.class);
    imgbtnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_clock, "field 'img_clock' and method 'onItemClick'");
    // fl_clock is stored as an uncast View, so the img_clock field accepts whatever view type the
    // layout places at that id.
    target.img_clock = view;
    flClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // All seven click listeners call the same onItemClick, so the activity has to branch on the
    // clicked view's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_s, "field 'btn_s' and method 'onItemClick'");
    target.btn_s = Utils.castView(view, R.id.btn_s, "field 'btn_s'", Button.class);
    btnSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_do, "field 'et_do' and method 'onFollowTextChanged'");
    target.et_do = Utils.castView(view, R.id.et_do, "field 'et_do'", EditText.class);
    etDoView = view;
    // Only afterTextChanged forwards, once per edit with the full Editable; the other two
    // callbacks are empty.
    etDoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onFollowTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etDoTextWatcher);
    // mInputView gets no listener, so unbind only nulls its field and keeps no reference to it
    // here.
    target.mInputView = Utils.findRequiredView(source, R.id.input, "field 'mInputView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled listener references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.tvTag4 = null;
    target.tvTelCall = null;
    target.tvSmsSend = null;
    target.tvGoWx = null;
    target.tvGoWxYy = null;
    target.tvName = null;
    target.rbLevel = null;
    target.tvTel = null;
    target.mRecyclerView = null;
    target.imgbtnEdit = null;
    target.img_clock = null;
    target.btn_s = null;
    target.et_do = null;
    target.mInputView = null;

    // Removing the listeners drops the views' references to the anonymous callbacks, each of which
    // captures the activity.
    telCallTvView.setOnClickListener(null);
    telCallTvView = null;
    smsSendTvView.setOnClickListener(null);
    smsSendTvView = null;
    goWxTvView.setOnClickListener(null);
    goWxTvView = null;
    goWxYyTvView.setOnClickListener(null);
    goWxYyTvView = null;
    imgbtnEditView.setOnClickListener(null);
    imgbtnEditView = null;
    flClockView.setOnClickListener(null);
    flClockView = null;
    btnSView.setOnClickListener(null);
    btnSView = null;
    ((TextView) etDoView).removeTextChangedListener(etDoTextWatcher);
    etDoTextWatcher = null;
    etDoView = null;
  }
}

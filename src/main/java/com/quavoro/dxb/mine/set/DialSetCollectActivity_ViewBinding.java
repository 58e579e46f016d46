/*
 * Connects the six view fields of DialSetCollectActivity to views in a layout, and disconnects
 * them again. Construction looks up each view by id and checks its type, and unbind clears the
 * fields; unbind may be called only once per instance.
 */
package com.quavoro.dxb.mine.set;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.SwitchStyleTextView;

public class DialSetCollectActivity_ViewBinding implements Unbinder {
  private DialSetCollectActivity target;

  public DialSetCollectActivity_ViewBinding(DialSetCollectActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialSetCollectActivity_ViewBinding(DialSetCollectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing from source
    // or the view has another type, so a layout change fails here.
    target.tvDialSetAssist = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_assist, "field 'tvDialSetAssist'", SwitchStyleTextView.class);
    target.tvDialSetAssistCollect = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_assist_collect, "field 'tvDialSetAssistCollect'", SwitchStyleTextView.class);
    target.tvDialSetAssistRetain = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_assist_retain, "field 'tvDialSetAssistRetain'", SwitchStyleTextView.class);
    target.tvDialSetAssistBlacklist = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_assist_blacklist, "field 'tvDialSetAssistBlacklist'", SwitchStyleTextView.class);
    target.llDialAssist = Utils.findRequiredViewAsType(source, R.id.ll_dial_assist, "field 'llDialAssist'", LinearLayout.class);
    target.tvDialSetWx = Utils.findRequiredViewAsType(source, R.id.tv_dial_set_wx, "field 'tvDialSetWx'", SwitchStyleTextView.class);
  }

  @Override
  public void unbind() {
    DialSetCollectActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.tvDialSetAssist = null;
    target.tvDialSetAssistCollect = null;
    target.tvDialSetAssistRetain = null;
    target.tvDialSetAssistBlacklist = null;
    target.llDialAssist = null;
    target.tvDialSetWx = null;
  }
}

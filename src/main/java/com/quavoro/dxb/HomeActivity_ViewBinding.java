package com.quavoro.dxb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
   private HomeActivity target;

   public HomeActivity_ViewBinding(HomeActivity target) {
      // Binds against the window's decor view, so the ids are looked up across the whole activity
      // layout.
      this(target, target.getWindow().getDecorView());
   }

   public HomeActivity_ViewBinding(HomeActivity target, View source) {
      this.target = target;
      // Each lookup is required: a missing id or a view of another type throws here, so the layout
      // must keep all five ids.
      target.viewFrame = Utils.findRequiredViewAsType(source, R.id.view_frame, "field 'viewFrame'", FrameLayout.class);
      target.rbHomeTask = Utils.findRequiredViewAsType(source, R.id.rb_home_task, "field 'rbHomeTask'", RadioButton.class);
      target.rbHomeCollect = Utils.findRequiredViewAsType(source, R.id.rb_home_collect, "field 'rbHomeCollect'", RadioButton.class);
      target.rbHomeMine = Utils.findRequiredViewAsType(source, R.id.rb_home_mine, "field 'rbHomeMine'", RadioButton.class);
      target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
   }

   @Override
   public void unbind() {
      HomeActivity target = this.target;
      if (target == null) {
         // A second unbind call fails instead of passing silently.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.viewFrame = null;
         target.rbHomeTask = null;
         target.rbHomeCollect = null;
         target.rbHomeMine = null;
         target.rgMain = null;
      }
   }
}

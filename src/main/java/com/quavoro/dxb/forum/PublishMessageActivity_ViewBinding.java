/*
 * Connects PublishMessageActivity's two view fields to the views with matching ids and sets them
 * back to null on unbind; the one-argument constructor searches the window's decor view.
 */
package com.quavoro.dxb.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PublishMessageActivity_ViewBinding implements Unbinder {
  private PublishMessageActivity target;

  public PublishMessageActivity_ViewBinding(PublishMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishMessageActivity_ViewBinding(PublishMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_else_add_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishMessageActivity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}

package com.quavoro.dxb.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class PublishForumActivity_ViewBinding implements Unbinder {
  private PublishForumActivity target;

  public PublishForumActivity_ViewBinding(PublishForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishForumActivity_ViewBinding(PublishForumActivity target, View source) {
    this.target = target;

    target.etPublishForum = Utils.findRequiredViewAsType(source, R.id.et_publish_forum, "field 'etPublishForum'", EditText.class);
    target.tvPublishForum = Utils.findRequiredViewAsType(source, R.id.tv_publish_forum, "field 'tvPublishForum'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishForumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPublishForum = null;
    target.tvPublishForum = null;
  }
}

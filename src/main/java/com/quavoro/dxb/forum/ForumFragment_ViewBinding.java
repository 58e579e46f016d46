package com.quavoro.dxb.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.MyTabLayout;

/**
 * Binder for ForumFragment. Each lookup throws if the id is missing from the inflated layout or
 * the view has a different type.
 */
public class ForumFragment_ViewBinding implements Unbinder {
    private ForumFragment target;

    public ForumFragment_ViewBinding(ForumFragment target, View source) {
        this.target = target;

        target.tabReclassify = Utils.findRequiredViewAsType(source, R.id.tab_reclassify_forum, "field 'tabReclassify'", MyTabLayout.class);
        target.vpReclassify = Utils.findRequiredViewAsType(source, R.id.vp_reclassify_forum, "field 'vpReclassify'", ViewPager.class);
        target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rlInformation'", RelativeLayout.class);
        target.tvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tvInformation'", TextView.class);
        target.ivRemindHave = Utils.findRequiredViewAsType(source, R.id.iv_remind_have, "field 'ivRemindHave'", ImageView.class);
        target.tvViewLine = Utils.findRequiredViewAsType(source, R.id.tv_view_line, "field 'tvViewLine'", TextView.class);
    }

    /**
     * Clears the view references so the fragment no longer holds the old views. A second call
     * throws IllegalStateException because target has already been set to null.
     */
    @Override
    public void unbind() {
        ForumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabReclassify = null;
        target.vpReclassify = null;
        target.rlInformation = null;
        target.tvInformation = null;
        target.ivRemindHave = null;
        target.tvViewLine = null;
    }
}

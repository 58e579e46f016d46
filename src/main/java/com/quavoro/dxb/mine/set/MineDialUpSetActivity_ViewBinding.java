/*
 * Connects MineDialUpSetActivity's nine @BindView fields to their views. The constructor looks up
 * each ID under the given root view, or under the window decor view when none is given, and
 * assigns the result to the matching field. findRequiredViewAsType throws if a view is missing or
 * has the wrong type, so the layout must contain all nine IDs. unbind nulls every field and the
 * stored target.
 */
package com.quavoro.dxb.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.MenuStyleTextView;

public class MineDialUpSetActivity_ViewBinding implements Unbinder {
    private MineDialUpSetActivity target;

    public MineDialUpSetActivity_ViewBinding(MineDialUpSetActivity target) {
        // Uses the decor view so the lookups cover the whole window. The activity's content view
        // must therefore already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MineDialUpSetActivity_ViewBinding(MineDialUpSetActivity target, View source) {
        this.target = target;

        target.tvDualSimSett = Utils.findRequiredViewAsType(source, R.id.tv_dual_sim_sett, "field 'tvDualSimSett'", MenuStyleTextView.class);
        target.tvDialIp = Utils.findRequiredViewAsType(source, R.id.tv_dial_ip, "field 'tvDialIp'", MenuStyleTextView.class);
        target.tvContinuousDial = Utils.findRequiredViewAsType(source, R.id.tv_continuous_dial, "field 'tvContinuousDial'", MenuStyleTextView.class);
        target.tvMarkerAssisted = Utils.findRequiredViewAsType(source, R.id.tv_marker_assisted, "field 'tvMarkerAssisted'", MenuStyleTextView.class);
        target.tvCompatibility = Utils.findRequiredViewAsType(source, R.id.tv_compatibility, "field 'tvCompatibility'", MenuStyleTextView.class);
        target.tvAutoRepair = Utils.findRequiredViewAsType(source, R.id.tv_auto_repair, "field 'tvAutoRepair'", TextView.class);
        target.tvLocalHistory = Utils.findRequiredViewAsType(source, R.id.tv_local_history, "field 'tvLocalHistory'", MenuStyleTextView.class);
        target.tvDialDisturb = Utils.findRequiredViewAsType(source, R.id.tv_dial_disturb, "field 'tvDialDisturb'", MenuStyleTextView.class);
        target.tvFloatingWindow = Utils.findRequiredViewAsType(source, R.id.tv_floating_window, "field 'tvFloatingWindow'", MenuStyleTextView.class);
    }

    @Override
    public void unbind() {
        MineDialUpSetActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDualSimSett = null;
        target.tvDialIp = null;
        target.tvContinuousDial = null;
        target.tvMarkerAssisted = null;
        target.tvCompatibility = null;
        target.tvAutoRepair = null;
        target.tvLocalHistory = null;
        target.tvDialDisturb = null;
        target.tvFloatingWindow = null;
    }
}

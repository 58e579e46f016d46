/*
 * Connects AdsActivity's view fields to the views in its layout and sends taps on image, image1
 * and skip_ads to onItemClick; unbind later undoes both. Each required lookup throws if its id is
 * missing, naming the field in the message.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class AdsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    private AdsActivity target;

    /**
     * Click views are kept so unbind can remove their listeners.
     */
    private View imageClickView;
    private View image1ClickView;
    private View skipAdsClickView;

    @UiThread
    public AdsActivity_ViewBinding(AdsActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdsActivity_ViewBinding(final AdsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onItemClick'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        imageClickView = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to onItemClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onItemClick'");
        target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
        image1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        // image2 is bound as a field only and gets no click listener.
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.skip_ads, "field 'skipAds' and method 'onItemClick'");
        target.skipAds = view;
        skipAdsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        target.skipAdsTv = Utils.findRequiredViewAsType(source, R.id.skip_ads_tv, "field 'skipAdsTv'", TextView.class);
        target.skipAdsTileTv = Utils.findRequiredViewAsType(source, R.id.skip_ads_title_tv, "field 'skipAdsTileTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdsActivity target = this.target;
        // A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.image1 = null;
        target.image2 = null;
        target.skipAds = null;
        target.skipAdsTv = null;
        target.skipAdsTileTv = null;

        // Listeners are removed so the views no longer call back into the activity.
        imageClickView.setOnClickListener(null);
        imageClickView = null;
        image1ClickView.setOnClickListener(null);
        image1ClickView = null;
        skipAdsClickView.setOnClickListener(null);
        skipAdsClickView = null;
    }
}

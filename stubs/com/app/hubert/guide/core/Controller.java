// Stand-in for NewbieGuide (com.app.hubert.guide), written for this app; not the library's code.
package com.app.hubert.guide.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/** The guide's layer over the screen: a tap shows the next page, the last tap removes it. */
public class Controller {
    private final Builder builder;
    private FrameLayout layer;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void showPage(final int index) {
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        if (layer == null) {
            layer = new FrameLayout(builder.activity);
            layer.setBackgroundColor(0xb2000000);
            decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        layer.removeAllViews();
        GuidePage page = builder.pages.get(index);
        View guide = null;
        if (page.relativeGuide != null) {
            guide = LayoutInflater.from(builder.activity).inflate(page.relativeGuide.layout, layer, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(guide.getLayoutParams());
            params.gravity = page.relativeGuide.gravity;
            layer.addView(guide, params);
        }
        if (page.listener != null) page.listener.onLayoutInflated(guide, this);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index + 1 < builder.pages.size()) showPage(index + 1);
                else remove();
            }
        });
    }

    public void remove() {
        if (layer != null && layer.getParent() != null) ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
    }
}

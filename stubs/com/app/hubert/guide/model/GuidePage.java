// Stand-in for NewbieGuide (com.app.hubert.guide), written for this app; not the library's code.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

public class GuidePage {
    public View highLight;
    public RelativeGuide relativeGuide;
    public OnLayoutInflatedListener listener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        this.highLight = view;
        this.relativeGuide = relativeGuide;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
        return this;
    }
}

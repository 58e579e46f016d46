// Stand-in for NewbieGuide (com.app.hubert.guide), written for this app; not the library's code.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/** Shows the pages of a guide one after another, at most showCounts times per label. */
public class Builder {
    final Activity activity;
    String label;
    int showCounts = 1;
    final List<GuidePage> pages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        if (activity == null || pages.isEmpty()) return controller;
        SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int shown = sp.getInt(label, 0);
        if (shown >= showCounts) return controller;
        sp.edit().putInt(label, shown + 1).apply();
        controller.showPage(0);
        return controller;
    }
}

package com.quavoro.dxb.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar whose number (with its suffix) may be hidden.
 */
public class NumberProgressBar extends ProgressBar {

    public enum ProgressTextVisibility {
        Visible, Invisible
    }

    private String suffix = "%";
    private ProgressTextVisibility textVisibility = ProgressTextVisibility.Visible;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
    }

    public void setProgressTextVisibility(ProgressTextVisibility visibility) {
        textVisibility = visibility;
    }

    public String getProgressText() {
        return textVisibility == ProgressTextVisibility.Visible ? getProgress() + suffix : "";
    }
}

package com.quavoro.dxb.view.widget;

import android.view.View;

/**
 * Holds the view of one key of a panel (the dial pad's keys).
 */
public class BasePanel {
    public final View view;

    public BasePanel(View view) {
        this.view = view;
    }
}

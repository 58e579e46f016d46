// Stand-in for Matisse (com.zhihu.matisse), written for this app; not the library's code. It picks through the system's own image picker.
package com.zhihu.matisse.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a line of text, hidden until shown. */
public class LoadingView extends LinearLayout {
    private final TextView title;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        title = new TextView(context);
        addView(title);
        setVisibility(GONE);
    }

    public void show(String text) {
        title.setText(text);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

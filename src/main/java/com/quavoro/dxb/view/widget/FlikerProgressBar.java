package com.quavoro.dxb.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The update button that becomes its own progress: it shows the start text, then the percentage
 * while loading (from setStart(false) on), then the finish text after finishLoad().
 */
public class FlikerProgressBar extends AppCompatTextView {
    private boolean start = true;
    private boolean finish;
    private float progress;
    private String initText = "";
    private String finishText = "";

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setInitText(String text) {
        initText = text;
        if (start && !finish) setText(text);
    }

    public void setFinishText(String text) {
        finishText = text;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
        if (!start && !finish) setText((int) progress + "%");
    }

    public boolean isFinish() {
        return finish;
    }

    /** progress from 0 to 100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (!start && !finish) setText((int) this.progress + "%");
    }

    public void finishLoad() {
        finish = true;
        setText(finishText);
    }
}

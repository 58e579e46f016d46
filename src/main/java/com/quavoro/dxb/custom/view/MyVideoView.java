/*
 * Plays video like a stock VideoView but measures itself only from the space its parent offers.
 */
package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    public MyVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public MyVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // the video's own size and aspect ratio play no part.
        int width = getDefaultSize(0, i);
        int height = getDefaultSize(0, i2);
        setMeasuredDimension(width, height);
    }
}

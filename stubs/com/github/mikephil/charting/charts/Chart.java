// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this app; not the library's code.
package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart extends View {
    private final Description description = new Description();
    private MarkerView marker;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Description customDescription;
    private final Legend legend = new Legend();
    private OnChartGestureListener gestureListener;
    private boolean scaleEnabled = true;
    private float extraBottomOffset;

    public Description getDescription() {
        return customDescription != null ? customDescription : description;
    }

    public void setDescription(Description desc) {
        customDescription = desc;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** No animation here: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** The whole range is drawn, so there is nothing to scroll to. */
    public void moveViewToX(float xValue) {
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    protected void drawMarker(Canvas canvas, Entry entry, Highlight highlight, float posX, float posY) {
        if (marker == null) {
            return;
        }
        marker.refreshContent(entry, highlight);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        marker.measure(unspecified, unspecified);
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        marker.draw(canvas, posX, posY);
    }
}

// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this app; not the library's code.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private float y;
    private final Object data;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}

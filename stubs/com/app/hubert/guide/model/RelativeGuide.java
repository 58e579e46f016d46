// Stand-in for NewbieGuide (com.app.hubert.guide), written for this app; not the library's code.
package com.app.hubert.guide.model;

/** A layout shown beside a highlighted view, on the side gravity names. */
public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}

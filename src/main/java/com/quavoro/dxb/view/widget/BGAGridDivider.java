package com.quavoro.dxb.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space around the cells of a grid: horizontal and vertical space in dp.
 */
public class BGAGridDivider extends RecyclerView.ItemDecoration {
    private final int horizontalDp;
    private final int verticalDp;

    private BGAGridDivider(int horizontalDp, int verticalDp) {
        this.horizontalDp = horizontalDp;
        this.verticalDp = verticalDp;
    }

    public static BGAGridDivider newInstanceWithSpaceDp(int horizontalDp, int verticalDp) {
        return new BGAGridDivider(horizontalDp, verticalDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        int h = (int) (horizontalDp * density / 2);
        int v = (int) (verticalDp * density / 2);
        outRect.set(h, v, h, v);
    }
}

/*
 * Builds a row of dot images inside a given LinearLayout and marks one of them as selected.
 * addDots must run first to create the children. slideDots then swaps the drawables on those same
 * children by index.
 */
package com.quavoro.dxb.forum.indicator;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavoro.dxb.R;

/**
 * -指示器View
 */

public class IndicatorView {
    private Context mContext;
    /**
     * 圆点指示器的数量
     */
    private int size;

    /**
     * 放圆点指示器的LinearLayout
     */
    private LinearLayout llCollectItem;

    public IndicatorView(Context mContext, int size, LinearLayout llCollectItem) {
        this.mContext = mContext;
        this.size = size;
        this.llCollectItem = llCollectItem;
    }

    /**
     * 动态添加底部指示器圆点
     */
    public void addDots() {
        // Each dot is 20 by 20 pixels with 15 pixels of margin on the left and right, and dot 0
        // starts as the selected one. Calling this again appends another full set of dots.
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(mContext);
            if (i == 0) {
                imageView.setImageResource(R.drawable.bottom_collect_screen_on);
            } else {
                imageView.setImageResource(R.drawable.bottom_collect_screen_not);
            }
            //设置底部小圆点外边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(15, 0, 15, 0);
            llCollectItem.addView(imageView, params);
        }
    }

    /**
     * 设置底部选中小圆点
     *
     * @param position 选中的位置
     */
    public void slideDots(int position) {
        ImageView imageView;
        for (int i = 0; i < size; i++) {
            // Assumes the first size children are the dots made by addDots, since each is cast to
            // ImageView. A position outside 0 to size-1 leaves every dot unselected.
            imageView = (ImageView) llCollectItem.getChildAt(i);

            if (position == i) {
                imageView.setImageResource(R.drawable.bottom_collect_screen_on);
            } else {
                imageView.setImageResource(R.drawable.bottom_collect_screen_not);
            }
        }
    }
}

/*
 * Routes each ViewPager page to one of three abstract hooks by its position relative to the
 * current page, where 0 is centred and ±1 is one full page away.
 */
package com.quavoro.dxb.view.banner.transformer;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Both off-screen ranges share one hook, and exactly -1 and 0 go to the left hook; for
        // example, position 0.5 goes to the right hook and 1.5 to the invisible hook.
        if (position < -1) {//[-Infinity,-1)
            //视角外的左边
            this.handleInvisiblePage(view, position);

        } else if (position <= 0) {//[-1,0]
            //已经进入视角，但还是屏幕左边的位置
            this.handleLeftPage(view, position);

        } else if (position <= 1) {//(0,1]
            //已经进入视角，但还是屏幕右边的位置
            this.handleRightPage(view, position);

        } else {//(1,+Infinity]
            //视角外的右边
            this.handleInvisiblePage(view, position);
        }
    }

    public abstract void handleInvisiblePage(View view, float position);

    public abstract void handleLeftPage(View view, float position);

    public abstract void handleRightPage(View view, float position);
}

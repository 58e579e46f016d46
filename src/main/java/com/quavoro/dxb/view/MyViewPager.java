/*
 * A ViewPager whose swiping can be turned off, either by a fixed flag or by the right-hand drawer
 * of a DrawerLayout. While a drawer layout is set, each touch or intercept call recomputes
 * mCanScroll as "right drawer closed". setCanScroll drops the drawer layout so that its flag stays
 * in force, and whichever setter ran last decides.
 */
package com.quavoro.dxb.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
    // 是否可以进行滑动
    private boolean mCanScroll  = true;

    private DrawerLayout mDrawerLayout;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * onTouchEvent返回false：该View不能收到一些后继事件，比如Move,Up等.
     * onTouchEvent返回true：能收到
     *
     * */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if(mDrawerLayout != null){
                mCanScroll = !mDrawerLayout.isDrawerOpen(Gravity.RIGHT);
            }
            if (mCanScroll){
                return super.onTouchEvent(ev);
            }
        } catch (IllegalArgumentException ex) {
        }

        // When paging is off this returns false, so the pager gets no later events of that
        // gesture; if the super call throws IllegalArgumentException, true is returned instead.
        return mCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if(mDrawerLayout != null){
                mCanScroll = !mDrawerLayout.isDrawerOpen(Gravity.RIGHT);
            }
            if (mCanScroll){
                return super.onInterceptTouchEvent(event);
            }
        } catch (IllegalArgumentException ex) {
        }
        return mCanScroll;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.mDrawerLayout = drawerLayout;
    }

    public void setCanScroll(boolean mCanScroll) {
        this.mCanScroll = mCanScroll;
        mDrawerLayout = null;
    }
}

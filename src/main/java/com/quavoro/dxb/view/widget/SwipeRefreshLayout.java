/*
 * Extends SmartRefreshLayout with one fixed set of behaviour flags, applied from every
 * constructor, and clears the parent's mFooterLocked flag each time it enters the direct-loading
 * state.
 */
package com.quavoro.dxb.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SwipeRefreshLayout extends SmartRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
        init();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    /**
     * While refreshing, content cannot scroll or take touches; overscroll drag is off, and
     * load-more stays off when content does not fill the view.
     */
    private void init() {
        setEnableScrollContentWhenRefreshed(false);
        setDisableContentWhenRefresh(true);
        setEnableOverScrollDrag(false);
        setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    protected void setStateDirectLoading(boolean triggerLoadMoreEvent) {
        super.setStateDirectLoading(triggerLoadMoreEvent);
        mFooterLocked = false;
    }
}

package com.quavoro.dxb.customer.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layout of tags that OnTagClickListener and OnTagSelectListener report on; nothing else uses it. */
public class FlowTagLayout extends FrameLayout {

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.util.AttributeSet;

public class SelectTextCollectView extends SelectTextView {

    public SelectTextCollectView(Context context) {
        super(context);
    }

    public SelectTextCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

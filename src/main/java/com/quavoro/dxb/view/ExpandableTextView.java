package com.quavoro.dxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows at most MAX_COLLAPSED_LINES lines while collapsed; a tap expands or collapses it
 * and tells the listener.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int MAX_COLLAPSED_LINES = 5;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpand);
    }

    private boolean collapsed = true;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
                if (listener != null) listener.onExpandStateChanged(!collapsed);
            }
        });
    }

    public void setText(CharSequence text, boolean collapsed) {
        this.collapsed = collapsed;
        setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        setText(text);
    }

    public void setListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }
}

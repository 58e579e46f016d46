/*
 * TextView that shifts the canvas before the normal draw, so its text and a left or right compound
 * drawable are centered together as one block.
 */
package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if(drawables != null){
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            if (drawableLeft != null || drawableRight != null) {
                // Measures the whole text as a single line, so the centering assumes the content
                // fits on one line.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float bodyWidth;
                if (drawableLeft != null){
                    // Example: text 100px + padding 8px + icon 24px gives a body of 132px; in a
                    // 300px view the canvas shifts by (300-132)/2 = 84px.
                    bodyWidth = textWidth + drawablePadding + drawableLeft.getIntrinsicWidth();
                }else {
                    // With only a right drawable, the right padding is set to the spare width
                    // (168px in the example above) before the same half-width shift is applied.
                    bodyWidth = textWidth + drawablePadding + drawableRight.getIntrinsicWidth();

                    setPadding(0,0,(int)(getWidth()-bodyWidth),0);
                }
                canvas.translate((getWidth()-bodyWidth)/2,0);
            }
        }
        super.onDraw(canvas);
    }
}

/*
 * Stacked two-line text view built from item_up_blue_down_layout, filled from the shared
 * MenuItemLayout up and down text attributes. The constructors chain to the three-argument form,
 * whose single init call inflates the layout into this view, finds tv_up and tv_down and writes
 * any non-null attribute text into them. After that, the text is changed only through the
 * TextViews the two getters return.
 */
package com.quavoro.dxb.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavoro.dxb.R;

/*功能描述：文本上下顺序显示控件   此详情页 */
public class UpBlueAndDownTextView extends FrameLayout {

    private TextView tv_up;
    private TextView tv_down;
    private Context mContext;
    private String hintUpText;
    private String hintDownText;

    public UpBlueAndDownTextView(Context context) {
        this(context, null);
    }

    public UpBlueAndDownTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UpBlueAndDownTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root and attachToRoot true makes the layout's views children of
        // this FrameLayout and returns this layout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_up_blue_down_layout, this, true);
        tv_up = inflate.findViewById(R.id.tv_up);
        tv_down = inflate.findViewById(R.id.tv_down);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        String upText = typedArray.getString(R.styleable.MenuItemLayout_menu_item_up_text);
        upText(upText);
        String downText = typedArray.getString(R.styleable.MenuItemLayout_menu_item_down_text);
        downText(downText);
        // Releases the styled attributes after the last read; reading the array after this point
        // is not allowed.
        typedArray.recycle();

    }

    private void upText(String textUp) {
        // Skipping null keeps the layout's default text when XML gives no up text.
        if (textUp != null) {
            hintUpText = textUp;
            tv_up.setText(hintUpText);
        }
    }

    private void downText(String textDown) {
        if (textDown != null) {
            hintDownText = textDown;
            tv_down.setText(hintDownText);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public TextView getTvUp() {
        return tv_up;
    }

    public TextView getTvDown() {
        return tv_down;
    }
}

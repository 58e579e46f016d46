/*
 * Two-line text view that inflates item_up_down_layout into itself and shows an upper and a lower
 * string. It reads the same MenuItemLayout attributes as the month variant. Construction always
 * ends in init, which looks up tv_up and tv_down, applies whichever of the two text attributes are
 * present and then recycles the attribute array. The getters expose both TextViews so callers can
 * restyle or retext them after inflation.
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
public class UpAndDownTextView extends FrameLayout {

    private TextView tv_up;
    private TextView tv_down;
    private Context mContext;
    private String hintUpText;
    private String hintDownText;

    public UpAndDownTextView(Context context) {
        this(context, null);
    }

    public UpAndDownTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UpAndDownTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the root with attachToRoot true adds the layout as children here, and
        // the returned view is this FrameLayout itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_up_down_layout, this, true);
        tv_up = inflate.findViewById(R.id.tv_up);
        tv_down = inflate.findViewById(R.id.tv_down);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        String upText = typedArray.getString(R.styleable.MenuItemLayout_menu_item_up_text);
        upText(upText);
        String downText = typedArray.getString(R.styleable.MenuItemLayout_menu_item_down_text);
        downText(downText);
        // Recycle only after both getString calls, since the array must not be read once it is
        // returned to the pool.
        typedArray.recycle();
    }

    private void upText(String textUp) {
        // A null value means the attribute was not set, and then the layout's own text is kept.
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

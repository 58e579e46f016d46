/*
 * Compound input row that inflates a layout holding a left label and a right edit field into
 * itself and keeps references to both. The three constructors chain down to init, which reads the
 * label text and the field hint from the MenuItemLayout styleable attributes and applies them.
 * Callers then reach the inner views through the two getters to read or change their text.
 */
package com.quavoro.dxb.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavoro.dxb.R;

public class CustomEditBigView extends FrameLayout {
    private TextView tvLeft;
    private EditText etRight;
    private Context mContext;
    private String hintLeftText;
    private String hintRighEdit;

    public CustomEditBigView(Context context) {
        this(context, null);
    }

    public CustomEditBigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEditBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_edit_big_layout, this, true);
        tvLeft = view.findViewById(R.id.tv_left);
        etRight = view.findViewById(R.id.et_right);
        // An attribute missing from the XML yields null from getString, and both setters below
        // ignore null, so the layout's own text and hint stay.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        String leftText = typedArray.getString(R.styleable.MenuItemLayout_menu_item_left_text);
        String rightHint = typedArray.getString(R.styleable.MenuItemLayout_menu_item_right_hint);
        // Recycled before the setters run, after both values have been copied out; the TypedArray
        // must not be read after this.
        typedArray.recycle();
        setHintLeftText(leftText);
        setHintRightEditText(rightHint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Null leaves the current label and the stored field unchanged, so this cannot be used to
     * clear the text.
     */
    public void setHintLeftText(String hintLeftText) {
        if (hintLeftText != null) {
            this.hintLeftText = hintLeftText;
            tvLeft.setText(hintLeftText);
        }
    }

    private void setHintRightEditText(String hintRighEdit) {
        if (hintRighEdit != null) {
            this.hintRighEdit = hintRighEdit;
            etRight.setHint(hintRighEdit);
        }
    }


    public TextView getHintLeftTv() {
        return tvLeft;
    }

    public EditText getHintRightEditText() {
        return etRight;
    }
}

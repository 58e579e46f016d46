package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.HookCheckBox;

/**
 * 左边对勾框、右边文字的选择行。点击由调用方处理。
 */
public class SelectTextView extends LinearLayout {

    private HookCheckBox checkBox;
    private TextView text;

    public SelectTextView(Context context) {
        this(context, null);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new HookCheckBox(context);
        addView(checkBox);
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(0xFF333333);
        text.setPadding((int) (6 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(text);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        String hintText = attributes.getString(R.styleable.MenuItemLayout_menu_item_left_text);
        attributes.recycle();
        if (hintText != null) {
            text.setText(hintText);
        }
    }

    public HookCheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getText() {
        return text;
    }
}

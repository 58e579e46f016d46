package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quavoro.dxb.R;

/**
 * 一行：左边标题，中间可输入的IP号码，右边开关。
 */
public class SwitchStyleIPTextView extends LinearLayout {

    private TextView tvLeft;
    private EditText switchDialIpTv;
    private Switch aSwitch;

    public SwitchStyleIPTextView(Context context) {
        this(context, null);
    }

    public SwitchStyleIPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        tvLeft = new TextView(context);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLeft.setTextColor(0xFF333333);
        addView(tvLeft);
        switchDialIpTv = new EditText(context);
        switchDialIpTv.setInputType(InputType.TYPE_CLASS_PHONE);
        switchDialIpTv.setSingleLine(true);
        switchDialIpTv.setHint("请输入IP号码");
        switchDialIpTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(switchDialIpTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        aSwitch = new Switch(context);
        addView(aSwitch);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        String hintLeftText = attributes.getString(R.styleable.MenuItemLayout_menu_item_left_text);
        attributes.recycle();
        if (hintLeftText != null) {
            tvLeft.setText(hintLeftText);
        }
    }

    public EditText getSwitchDialIpTv() {
        return switchDialIpTv;
    }

    public Switch getHintRightSwitch() {
        return aSwitch;
    }
}

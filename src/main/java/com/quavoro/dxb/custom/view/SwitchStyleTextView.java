/*
 * Inflates a TextView beside a Switch into this FrameLayout and takes the TextView's text from the
 * menu_item_left_text attribute of the MenuItemLayout styleable. Every constructor chains to the
 * three-argument one, so init runs once per instance, and callers reach both child views through
 * the getters.
 */
package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quavoro.dxb.R;

public class SwitchStyleTextView extends FrameLayout {


    private TextView tvLeft;
    private Switch aSwitch;
    private Context mContext;
    /**
     * Holds the last non-null text passed to setHintLeftText; a null call leaves both this field
     * and the TextView as they were.
     */
    private String hintLeftText;

    public SwitchStyleTextView(Context context) {
        this(context, null);
    }

    public SwitchStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added to this view and the returned View is this
        // view, so the lookups below search its new children.
        View inflate = layoutInflater.inflate(R.layout.item_switch_layout, this, true);
        tvLeft = (TextView) inflate.findViewById(R.id.tv_left);
        aSwitch = (Switch)inflate.findViewById(R.id.switch_dial_ip);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        String hintLeftText = attributes.getString(R.styleable.MenuItemLayout_menu_item_left_text);
        attributes.recycle();
        // Must run after tvLeft is assigned because setHintLeftText writes to it; when the
        // attribute is absent getString returns null and the layout's own text stays.
        setHintLeftText(hintLeftText);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


    public void setHintLeftText(String hintLeftText) {
        if (hintLeftText != null) {
            this.hintLeftText = hintLeftText;
            tvLeft.setText(hintLeftText);
        }
    }

    public TextView getHintLeftTv() {
        return tvLeft;
    }
    public Switch getHintRightSwitch() {
        return aSwitch;
    }
}

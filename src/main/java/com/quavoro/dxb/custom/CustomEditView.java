/*
 * Works like CustomEditLeftView, but inflates item_custom_edit_layout instead. Its label (tv_left)
 * and input field (et_right) are set from the MenuItemLayout attributes "menu_item_left_text" and
 * "menu_item_right_hint". All three constructors lead to init, and the getters give callers direct
 * access to both inner views.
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

public class CustomEditView extends FrameLayout {

    private TextView tvLeft;
    private EditText etRight;
    private Context mContext;

    private String hintLeftText,hintRighEdit;

    public CustomEditView(Context context) {
        this(context, null);
    }


    public CustomEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        View  view = LayoutInflater.from(context).inflate(R.layout.item_custom_edit_layout, this, true);
        tvLeft = view.findViewById(R.id.tv_left);
        etRight = view.findViewById(R.id.et_right);

        // Missing attributes, or null attrs, give null strings, which the setters skip.
        TypedArray typedArray =  context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);

        // MenuItemLayout 中左侧标题属性的下标
        setHintLeftText(typedArray.getString(R.styleable.MenuItemLayout_menu_item_left_text));

        // MenuItemLayout 中右侧输入框提示属性的下标
        setHintRightEditText(typedArray.getString(R.styleable.MenuItemLayout_menu_item_right_hint));
        // Returns the styled-attribute array to the system; reading from it after this call is
        // invalid.
        typedArray.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Null is ignored, so an unset XML attribute leaves the inflated layout's own text in place.
     */
    public void setHintLeftText(String hintLeftText) {
        if (hintLeftText != null){
            this.hintLeftText = hintLeftText;
            tvLeft.setText(hintLeftText);
        }
    }

    private void setHintRightEditText(String hintRighEdit) {
        if (hintRighEdit != null){
            this.hintRighEdit = hintRighEdit;
            etRight.setHint(hintRighEdit);
        }
    }

    public TextView getHintLeftTv(){
        return tvLeft;
    }

    public EditText getHintRightEditText(){
        return etRight;
    }
}

/*
 * Displays a menu row from item_menu_left_layout: a title text view with an optional icon drawn at
 * its start, and a value text view. Every constructor reaches init, which reads the title, icon
 * and value attributes from the MenuItemLayout styleable, recycles them, then pushes each through
 * the matching public setter, so values from XML and from code pass the same checks. Callers
 * restyle the inner views through the two getters.
 */
package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavoro.dxb.R;

/**
 * 菜单样式左侧名称，右侧可修改值
 */
public class MenuStyleLeftTextView extends FrameLayout {
    private Context mContext;
    //LinearLayout区
    private LinearLayout llMenu;
    //TextView区
    private TextView tvLeft, tvRight;

    /**
     * Last non-null title and value applied; a null argument leaves both the field and the
     * displayed text unchanged.
     */
    private String hintLeftText;
    private String hintRightText;

    public MenuStyleLeftTextView(Context context) {
        this(context, null);
    }

    public MenuStyleLeftTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuStyleLeftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_menu_left_layout, this, true);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        llMenu = view.findViewById(R.id.ll_menu);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        String title_text_left = typedArray.getString(R.styleable.MenuItemLayout_menu_item_left_text);
        // An absent icon attribute becomes 10000, which setHintLeftIcon reads as no icon.
        int imgAvailable = typedArray.getResourceId(R.styleable.MenuItemLayout_menu_item_left_icon, 10000);
        String value_text_right = typedArray.getString(R.styleable.MenuItemLayout_menu_item_right_text);
        typedArray.recycle();
        //这是引用左侧TextView
        setHintLeftText(title_text_left);
        setHintLeftIcon(imgAvailable);
        setHintRightText(value_text_right);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public void setHintLeftText(String title_text_left) {
        if (title_text_left != null) {
            this.hintLeftText = title_text_left;
            tvLeft.setText(hintLeftText);
        }
    }

    /**
     * setCompoundDrawables draws the drawable with its existing bounds, so they are set to its
     * minimum size first; without that the icon would have zero size. Any id other than 10000 is
     * looked up as a drawable.
     */
    public void setHintLeftIcon(int icId) {
        if (icId != 10000) {
            Drawable d = ContextCompat.getDrawable(mContext, icId);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvLeft.setCompoundDrawables(d, null, null, null);
        }
    }

    public void setHintRightText(String value_text_right) {
        if (value_text_right != null) {
            this.hintRightText = value_text_right;
            tvRight.setText(hintRightText);
        }
    }

    private LinearLayout getHintLinearLayout(){
        return llMenu;
    }

    /**
     * Expose the inner text views so callers can change colour, size or listeners directly.
     */
    public TextView getHintLeftTv(){
        return tvLeft;
    }

    public TextView getHintRightTv(){
        return tvRight;
    }


}

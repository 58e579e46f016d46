/*
 * Compound row view that inflates a layout with left and right text views, a menu container and a
 * details divider. It fills them from the MenuItemLayout attributes: left text, optional left
 * icon, right text and divider visibility. The same public setters serve inflation and later
 * callers. A null text, a zero color or the 10000 icon sentinel leaves the current content as it
 * is.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quavoro.dxb.R;

public class DetailsStyleTextView extends FrameLayout {

    private Context mContext;
    private TextView tvLeft, tvRight;
    private LinearLayout llMenu;
    private View viewDetails;

    private String hintLeftText, hintRightText;

    public DetailsStyleTextView(@NonNull Context context) {
        this(context, null);
    }

    public DetailsStyleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailsStyleTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the children just added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_details_layout, this, true);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        llMenu = view.findViewById(R.id.ll_menu);
        viewDetails = view.findViewById(R.id.view_details);

        // Reads the MenuItemLayout styleable attributes. The array must be recycled only after
        // every read, which happens at the end of this method.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        setHintLeftText(typedArray.getString(R.styleable.MenuItemLayout_menu_item_left_text));

        // 10000 表示未设置左侧图标
        setHintLeftIcon(typedArray.getResourceId(R.styleable.MenuItemLayout_menu_item_left_icon, 10000));

        setHintRightText(typedArray.getString(R.styleable.MenuItemLayout_menu_item_right_text));

        // The divider is shown when the attribute is absent, because the default is true.
        setViewDetails(typedArray.getBoolean(R.styleable.MenuItemLayout_menu_item_details_line, true));
        typedArray.recycle();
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

    /**
     * Takes a color resource id, not a color value; it is resolved through
     * getResources().getColor(). A value of 0 means "not set" and leaves the color unchanged.
     */
    public void setHintLeftTextColor(int hintLeftTextColor) {
        if (hintLeftTextColor != 0) {
            tvLeft.setTextColor(getResources().getColor(hintLeftTextColor));
        }
    }

    /**
     * 10000 is the sentinel init passes when no icon attribute is present; any other value is
     * loaded as a drawable resource. Bounds are set to the drawable's minimum size because
     * setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the bounds the
     * drawable already has.
     */
    public void setHintLeftIcon(int hintLeftIcon) {
        if (hintLeftIcon != 10000) {
            Drawable drawable = ContextCompat.getDrawable(mContext, hintLeftIcon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tvLeft.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置右侧的文本
     *
     */
    public void setHintRightText(String hintRightText) {
        if (hintRightText != null) {
            this.hintRightText = hintRightText;
            tvRight.setText(hintRightText);
        }
    }

    /**
     * 设置详情虚线显示状态
     *
     */
    public void setViewDetails(boolean showViewDetails) {
        // Hiding uses GONE rather than INVISIBLE, so the divider also gives up its layout space.
        if (showViewDetails) {
            viewDetails.setVisibility(VISIBLE);
        } else {
            viewDetails.setVisibility(GONE);
        }
    }

    private LinearLayout getHintLinearLayout() {
        return llMenu;
    }

    /**
     * Exposes the inner text views so callers can style them beyond what the setters offer.
     */
    public TextView getHintLeftTv() {
        return tvLeft;
    }

    public TextView getHintRightTv() {
        return tvRight;
    }


}

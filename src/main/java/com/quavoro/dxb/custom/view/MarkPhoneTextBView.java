/*
 * Stacked item that inflates an image above a lower text line, plus a separate identification text
 * view, into itself. init reads the image resource, the lower text and the image-to-text spacing
 * from MenuItemLayout attributes and hands each to its setter in turn. The two text views are
 * exposed through getters so callers can change them after construction.
 */
package com.quavoro.dxb.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.dxb.R;

public class MarkPhoneTextBView extends FrameLayout {
    private TextView tv_down,tvIdentification;
    private ImageView imageView;
    private Context mContext;
    private String hintDownText;
    private int imgA;

    public MarkPhoneTextBView(Context context) {
        this(context, null);
    }

    public MarkPhoneTextBView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkPhoneTextBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mark_phone_b_layout, this, true);
        imageView = view.findViewById(R.id.iv_up);
        tv_down = view.findViewById(R.id.tv_down);
        tvIdentification = view.findViewById(R.id.tv_identification);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        // 0 marks an absent image attribute; setImageView treats it as nothing to show and keeps
        // the layout's own drawable.
        int imgAId = typedArray.getResourceId(R.styleable.MenuItemLayout_menu_item_up_image, 0);
        String downTextValue = typedArray.getString(R.styleable.MenuItemLayout_menu_item_down_text);
        // 9 serves as the marker for an absent spacing attribute, and RelativeTopText swaps it for
        // a top padding of 20 pixels; getDimension returns pixels, so an attribute resolving to
        // 12px gives a padding of 12.
        Float upToDownSpace = typedArray.getDimension(R.styleable.MenuItemLayout_menu_item_up_to_down_space, 9);
        typedArray.recycle();
        setImageView(imgAId);
        downText(downTextValue);
        RelativeTopText(upToDownSpace);

    }

    public void setImageView(int hintLeftImage) {
        if (hintLeftImage != 0) {
            this.imgA = hintLeftImage;
            imageView.setImageDrawable(getResources().getDrawable(imgA));
        }
    }

    /**
     * Null keeps whatever text the inflated layout already holds.
     */
    private void downText(String hintDownText) {
        if (hintDownText != null) {
            this.hintDownText = hintDownText;
            tv_down.setText(hintDownText);

        }
    }

    /**
     * Sets only the top padding of the lower text, truncating the float, so 12.7 becomes 12;
     * start, end and bottom padding are reset to 0. Any value equal to 9, whether defaulted or set
     * in XML, becomes 20.
     */
    public void RelativeTopText(float paddingTopRight) {
        if (paddingTopRight != 9) {
            tv_down.setPaddingRelative(0, (int) paddingTopRight, 0, 0);
        } else {
            tv_down.setPaddingRelative(0, 20, 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public TextView getText() {
        return tv_down;
    }

    public TextView getTextIdentification() {
        return tvIdentification;
    }
}

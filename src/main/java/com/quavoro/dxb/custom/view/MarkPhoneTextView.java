/*
 * Shows an image above a line of text, both inflated from item_mark_phone_layout into this
 * FrameLayout. Every constructor ends in init, which reads the image, text and spacing attributes
 * once from the MenuItemLayout styleable and applies each through its setter. After construction,
 * callers can swap the image with setImageView or reach the text view through getText.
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

/**
 * 标注手机
 */
public class MarkPhoneTextView extends FrameLayout {

    private Context mContext;

    //TextView区
    private TextView tv_down;

    //图片区
    private ImageView imageView;

    /**
     * Resource id of the image last applied; stays 0 when no usable id was given.
     */
    private int imgA;

    private String hintDownText;

    public MarkPhoneTextView(Context context) {
        this(context, null);
    }

    public MarkPhoneTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkPhoneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_mark_phone_layout, this, true);
        imageView = view.findViewById(R.id.iv_up);
        tv_down = view.findViewById(R.id.tv_down);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        int imgAvailable = typedArray.getResourceId(R.styleable.MenuItemLayout_menu_item_up_image, 10000);
        String text_down = typedArray.getString(R.styleable.MenuItemLayout_menu_item_down_text);
        // getDimension returns pixels and defaults to 9 here; RelativeTopText treats exactly 9 as
        // unset, so a missing attribute gives 20 px of top padding, while 12dp at density 2 gives
        // 24 px.
        float topPadding_num = typedArray.getDimension(R.styleable.MenuItemLayout_menu_item_up_to_down_space, 9);
        // Recycle only after every value has been read, because the TypedArray is handed back for
        // reuse by later callers.
        typedArray.recycle();
        //这是引用ImageView
        setImageView(imgAvailable);
        //这是引用下方TextView
        downText(text_down);
        //设置下方TextView的顶部间距
        RelativeTopText(topPadding_num);
    }

    /**
     * An id of 0 is skipped as well, leaving whatever drawable the inflated layout already shows.
     */
    public void setImageView(int imgId) {
        //10000 表示未设置图片
        if (imgId != 0 && imgId != 10000) {
            this.imgA = imgId;
            imageView.setImageDrawable(getResources().getDrawable(imgA));
        }
    }

    private void downText(String down_word) {
        if (down_word != null) {
            this.hintDownText = down_word;
            tv_down.setText(hintDownText);
        }
    }

    /**
     * Only the top padding is set; start, end and bottom are reset to 0, and the float is
     * truncated, so 24.7 becomes 24.
     */
    public void RelativeTopText(float topPadding_num){
        if (topPadding_num != 9){
            tv_down.setPaddingRelative(0, (int) topPadding_num, 0,0);
        }else
            tv_down.setPaddingRelative(0, 20, 0,0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public TextView getText(){
        return tv_down;
    }

}

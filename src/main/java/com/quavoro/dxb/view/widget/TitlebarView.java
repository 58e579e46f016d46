/*
 * Builds a title bar by inflating layout_title into this RelativeLayout, binding its left, centre
 * and right text views and the left and right containers, then applying any TitlebarView
 * attributes set in XML. Clicks on either container go to an optional listener, which receives
 * that side's TextView. The setters change text, size, icons and padding after construction and
 * return this, so calls can be chained. The getters expose the two side text views for anything
 * the setters do not cover.
 */
package com.quavoro.dxb.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.ScreenUtils;

public class TitlebarView extends RelativeLayout {

    private TextView tv_title;
    private TextView tv_left;
    private TextView tv_right;
    /**
     * Container around the left text; it, not tv_left, receives the clicks.
     */
    private View layout_left;
    private ILeftViewClickListener mILeftViewClickListener;
    private IRightViewClickListener mIRightViewClickListener;
    private View layout_right;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.colorPrimary);
        // Inflation must come before initView, and initView before the attribute loop, because the
        // loop writes straight into the bound views.
        LayoutInflater.from(context).inflate(R.layout.layout_title, this);
        initView();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitlebarView, defStyleAttr, 0);

        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // getIndex yields only attributes actually set in XML, so unset ones keep the layout's
            // own values.
            int index = array.getIndex(i);
            // Attribute indices of R.styleable.TitlebarView
            switch (index) {
                case R.styleable.TitlebarView_titlebar_center_text_color:
                    tv_title.setTextColor(array.getColor(index, Color.BLACK));
                    break;
                case R.styleable.TitlebarView_titlebar_center_title:
                    tv_title.setText(array.getString(index));
                    break;
                case R.styleable.TitlebarView_titlebar_left_drawable:
                    // A resource id of 0 leaves the left slot empty; this call also clears the
                    // other three compound drawables.
                    tv_left.setCompoundDrawablesWithIntrinsicBounds(array.getResourceId(index, 0), 0, 0, 0);
                    break;
                case R.styleable.TitlebarView_titlebar_left_text:
                    tv_left.setText(array.getString(index));
                    break;
                case R.styleable.TitlebarView_titlebar_left_text_color:
                    tv_left.setTextColor(array.getColor(index, Color.WHITE));
                    break;

                case R.styleable.TitlebarView_titlebar_right_drawable:
                    tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, array.getResourceId(index, 0), 0);
                    break;
                case R.styleable.TitlebarView_titlebar_right_text:
                    tv_right.setText(array.getString(index));
                    break;
                case R.styleable.TitlebarView_titlebar_right_text_color:
                    tv_right.setTextColor(array.getColor(index, Color.BLACK));
                    break;
            }
        }
        // Recycled only after every index has been read; the array must not be used afterwards.
        array.recycle();

        // The listener field is read at click time, so a listener set after construction still
        // receives clicks; with none set, the click is ignored.
        layout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_left != null)
                    if (mILeftViewClickListener != null)
                        mILeftViewClickListener.onLeftViewClick(tv_left);
            }
        });
        layout_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_right != null)
                    if (mIRightViewClickListener != null)
                        mIRightViewClickListener.onRightViewClick(tv_right);
            }
        });
    }

    private void initView() {
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_center);
        tv_right = findViewById(R.id.tv_right);
        layout_left = findViewById(R.id.fl_left);
        layout_right = findViewById(R.id.fl_right);
    }

    /**
     * Replaces any earlier listener; passing null makes left clicks do nothing.
     */
    public TitlebarView setILeftViewClickListener(ILeftViewClickListener mILeftViewClickListener) {
        this.mILeftViewClickListener = mILeftViewClickListener;
        return this;
    }

    public TitlebarView setIRightViewClickListener(IRightViewClickListener mIRightViewClickListener) {
        this.mIRightViewClickListener = mIRightViewClickListener;
        return this;
    }

    public interface ILeftViewClickListener {
        void onLeftViewClick(TextView leftTextView);
    }

    public interface IRightViewClickListener {
        void onRightViewClick(TextView rightTextView);
    }

    /**
     * Null or empty input leaves the current title unchanged, so the title cannot be cleared
     * through this method.
     */
    public TitlebarView setTitle(String str) {
        if (!TextUtils.isEmpty(str))
            tv_title.setText(str);
        return this;
    }

    /**
     * Ignores null or empty input like setTitle; getLeftTextView allows clearing the text
     * directly.
     */
    public TitlebarView setLeftString(String str) {
        if (!TextUtils.isEmpty(str))
            tv_left.setText(str);
        return this;
    }

    public TitlebarView setRightString(String str) {
        if (!TextUtils.isEmpty(str))
            tv_right.setText(str);
        return this;
    }

    /**
     * Size is applied in scaled pixels, so it follows the user's font-size setting.
     */
    public TitlebarView setTitleSize(int sp) {
        if (tv_title != null)
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public TitlebarView setLeftTextSize(int sp) {
        if (tv_left != null)
            tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public TitlebarView setRightTextSize(int sp) {
        if (tv_right != null)
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * Puts the drawable in the left slot and clears the other slots; a resId of 0 removes the
     * icon.
     */
    public TitlebarView setLeftIcon(int resId) {
        if (tv_left != null)
            tv_left.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitlebarView setLeftDrawable(Drawable dra) {
        if (tv_left != null)
            tv_left.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
        return this;
    }

    public TitlebarView setRightIcon(@DrawableRes int resId) {
        if (tv_right != null)
            tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        return this;
    }

    public TitlebarView setRightDrawable(Drawable dra) {
        if (tv_right != null)
            tv_right.setCompoundDrawablesWithIntrinsicBounds(null, null, dra, null);
        return this;
    }

    /**
     * Converts dp through ScreenUtils.dp2px and sets only the left padding, which overwrites the
     * other three sides with 0.
     */
    public TitlebarView setLeftPadding(int dp) {
        if (layout_left != null) {
            int px = ScreenUtils.dp2px(dp);
            layout_left.setPadding(px, 0, 0, 0);
        }
        return this;
    }

    /**
     * Mirror of setLeftPadding for the right container: only the right padding is set, and the
     * other sides become 0.
     */
    public TitlebarView setRightPdding(int dp) {
        if (layout_right != null) {
            int px = ScreenUtils.dp2px(dp);
            layout_right.setPadding(0, 0, px, 0);
        }
        return this;
    }

    /**
     * Gives direct access for changes the chained setters do not offer, such as clearing text.
     */
    public TextView getLeftTextView() {
        return tv_left;
    }

    public TextView getRightTextView() {
        return tv_right;
    }

}

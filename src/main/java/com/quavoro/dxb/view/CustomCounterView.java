/*
 * Shows an editable whole number with add and subtract buttons and keeps it between a minimum and
 * a maximum. A TextWatcher reads each text change, clamps the value and writes a corrected value
 * back. The buttons step the value and rewrite the text, so every change, typed or clicked, goes
 * through the watcher. The watcher then reports the final number to the listener, if one is set.
 * setDefaultCount clears the listener before it writes, so a listener must be set after it.
 */
package com.quavoro.dxb.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavoro.dxb.R;

public class CustomCounterView extends FrameLayout {

    @BindView(R.id.tv_number)
    EditText mEtvNumber;

    private int mNumber = 1;
    private int mMaxCount;
    private int mMinCount;
    private UpdateGoodsNumberListener mUpdateGoodsNumberListener;

    public CustomCounterView(Context context) {
        this(context, null);
    }

    public CustomCounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCounterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_number_add_sub_layout, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        // Both fields are still zero when init runs from a constructor, so the bounds always start
        // at 1 to 60 until setMinCount or setMaxCount changes them.
        if (mMaxCount == 0)
            mMaxCount = 60;
        if (mMinCount == 0)
            mMinCount = 1;

        mEtvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputNum = s.toString();
                // An empty field becomes 0, which falls below a positive minimum: clearing the
                // field with a minimum of 1 rewrites it as "1".
                String target = TextUtils.isEmpty(inputNum) ? "0" : inputNum;
                try {
                    mNumber = Integer.valueOf(target);
                } catch (Exception e) {
                    // Non-numeric or out-of-int-range text sets the number to the minimum, and the
                    // clamping branches below then see an in-range value.
                    mNumber = mMinCount;
                }
                if (mNumber < mMinCount) {
                    mNumber = mMinCount;
                    // setNumber calls setText, which runs this watcher again with an in-range
                    // value, so the listener gets the clamped number from that inner pass and
                    // again from this one.
                    setNumber(mNumber);
                } else if (mNumber > mMaxCount) {
                    mNumber = mMaxCount;
                    setNumber(mNumber);
                }

                if (mUpdateGoodsNumberListener != null) {
                    mUpdateGoodsNumberListener.updateGoodsNumber(mNumber);
                }
            }
        });

    }

    @OnClick({R.id.tv_add, R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                addNumber();
                break;
            case R.id.tv_sub:
                subNumber();
                break;
        }
    }

    public void addNumber() {
        // The check is equality with the bound, and the new value reaches the listener through the
        // text watcher that setNumber triggers.
        if (mNumber == mMaxCount) {
            return;
        }
        mNumber++;
        setNumber(mNumber);
    }

    public void subNumber() {
        if (mNumber == mMinCount) {
            return;
        }
        mNumber--;
        setNumber(mNumber);
    }

    public int getNumber() {
        return mNumber;
    }

    /**
     * Writing the text fires afterTextChanged, which clamps the value and notifies the listener,
     * so callers need not do either.
     */
    private void setNumber(int number) {
        this.mNumber = number;

        String target = String.valueOf(mNumber);
        mEtvNumber.setText(target);
        if (TextUtils.isEmpty(target))
            return;
        // Puts the caret after the last digit so further typing appends.
        mEtvNumber.setSelection(target.length());
    }

    /**
     * The current value is not re-clamped here; the new bound applies at the next text change or
     * button press.
     */
    public CustomCounterView setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
        return this;
    }

    public CustomCounterView setMinCount(int minCount) {
        this.mMinCount = minCount;
        return this;
    }

    /**
     * The watcher still clamps the value, so setDefaultCount(100) with a maximum of 60 shows 60.
     */
    public CustomCounterView setDefaultCount(int number) {
        mUpdateGoodsNumberListener = null;
        setNumber(number);
        return this;
    }

    public CustomCounterView setUpdateGoodsNumberListener(UpdateGoodsNumberListener listener) {
        this.mUpdateGoodsNumberListener = listener;
        return this;
    }

    public interface UpdateGoodsNumberListener {
        void updateGoodsNumber(int number);
    }

}

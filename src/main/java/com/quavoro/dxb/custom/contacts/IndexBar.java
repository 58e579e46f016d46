package com.quavoro.dxb.custom.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavoro.dxb.custom.contacts.helper.IIndexBarDataHelper;
import com.quavoro.dxb.custom.contacts.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通讯录右侧的字母索引栏。按下或滑动时回调所按字母，抬起时回调最后的字母。
 */
public class IndexBar extends View {

    private static final List<String> INDEX_STRING = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private List<String> mIndexDatas = new ArrayList<>(INDEX_STRING);
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    private IIndexBarDataHelper mDataHelper = new IndexBarDataHelperImpl();
    private onIndexPressedListener mOnIndexPressedListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mPressedText;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd(String text);
    }

    public IndexBar setmOnIndexPressedListener(onIndexPressedListener listener) {
        mOnIndexPressedListener = listener;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        mDataHelper.sortSourceDatas(mSourceDatas);
        initIndexDatas();
        return this;
    }

    private void initIndexDatas() {
        if (isNeedRealIndex && mSourceDatas != null) {
            mIndexDatas = new ArrayList<>();
            mDataHelper.getSortedIndexDatas(mSourceDatas, mIndexDatas);
        } else {
            mIndexDatas = new ArrayList<>(INDEX_STRING);
        }
        requestLayout();
        invalidate();
    }

    /**
     * @return 第一个索引为 tag 的数据位置，没有时为 -1
     */
    public int getPosByTag(String tag) {
        if (mSourceDatas == null || tag == null) {
            return -1;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mPaint.measureText("W") * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) ((mPaint.descent() - mPaint.ascent()) * mIndexDatas.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        float offset = -(mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String text = mIndexDatas.get(i);
            mPaint.setColor(text.equals(mPressedText) ? 0xFF319BD5 : 0xFF666666);
            canvas.drawText(text, getWidth() / 2f, getPaddingTop() + gap * i + gap / 2 + offset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return false;
        }
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        int index = (int) ((event.getY() - getPaddingTop()) / gap);
        index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mPressedText = mIndexDatas.get(index);
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onIndexPressed(index, mPressedText);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                String text = mPressedText != null ? mPressedText : mIndexDatas.get(index);
                mPressedText = null;
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onMotionEventEnd(text);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}

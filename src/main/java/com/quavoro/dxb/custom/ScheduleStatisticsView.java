package com.quavoro.dxb.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 统计进度：圆环百分比，下面两行文字。
 */
public class ScheduleStatisticsView extends LinearLayout {

    private CircleProgressView circleProgressView;
    private TextView middleDown;
    private TextView tvDown;

    public ScheduleStatisticsView(Context context) {
        this(context, null);
    }

    public ScheduleStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        circleProgressView = new CircleProgressView(context);
        addView(circleProgressView, new LayoutParams(size, size));
        middleDown = new TextView(context);
        middleDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        middleDown.setTextColor(0xFF333333);
        addView(middleDown);
        tvDown = new TextView(context);
        tvDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvDown.setTextColor(0xFF999999);
        addView(tvDown);
    }

    public CircleProgressView getCircleProgressView() {
        return circleProgressView;
    }

    public TextView getMiddleDown() {
        return middleDown;
    }

    public TextView getTvDown() {
        return tvDown;
    }

    public static class CircleProgressView extends View {

        private Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF oval = new RectF();
        private int[] progressColors;
        private float progress;

        public CircleProgressView(Context context) {
            this(context, null);
        }

        public CircleProgressView(Context context, AttributeSet attrs) {
            super(context, attrs);
            float density = getResources().getDisplayMetrics().density;
            backPaint.setStyle(Paint.Style.STROKE);
            backPaint.setStrokeWidth(6 * density);
            backPaint.setColor(0xFFEEEEEE);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(6 * density);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setColor(0xFF46AEF7);
            textPaint.setColor(0xFF333333);
            textPaint.setTextSize(16 * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        public void setProgressColor(int[] colors) {
            progressColors = colors;
            progressPaint.setShader(null);
            invalidate();
        }

        public void showAnimation(int progress, int duration) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(0, Math.min(100, progress)));
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    CircleProgressView.this.progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = backPaint.getStrokeWidth() / 2;
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            if (progressColors != null && progressPaint.getShader() == null) {
                progressPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, progressColors, null));
            }
            canvas.drawArc(oval, 0, 360, false, backPaint);
            canvas.drawArc(oval, -90, progress * 3.6f, false, progressPaint);
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText((int) progress + "%", getWidth() / 2f, baseline, textPaint);
        }
    }
}

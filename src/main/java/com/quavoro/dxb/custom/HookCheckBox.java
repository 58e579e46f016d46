package com.quavoro.dxb.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 对勾选择框：选中时画实心圆和白色对勾，未选中时画空心圆。点击由外层处理。
 */
public class HookCheckBox extends View {

    private boolean check;
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint hookPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path hookPath = new Path();

    public HookCheckBox(Context context) {
        this(context, null);
    }

    public HookCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStrokeWidth(density);
        hookPaint.setStyle(Paint.Style.STROKE);
        hookPaint.setStrokeWidth(2 * density);
        hookPaint.setStrokeCap(Paint.Cap.ROUND);
        hookPaint.setColor(Color.WHITE);
    }

    public void setCheck(boolean check) {
        this.check = check;
        invalidate();
    }

    public boolean getCheck() {
        return check;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        if (check) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(0xFF319BD5);
            canvas.drawCircle(cx, cy, r, circlePaint);
            hookPath.reset();
            hookPath.moveTo(cx - r * 0.5f, cy);
            hookPath.lineTo(cx - r * 0.1f, cy + r * 0.4f);
            hookPath.lineTo(cx + r * 0.5f, cy - r * 0.35f);
            canvas.drawPath(hookPath, hookPaint);
        } else {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(0xFFBBBBBB);
            canvas.drawCircle(cx, cy, r, circlePaint);
        }
    }
}

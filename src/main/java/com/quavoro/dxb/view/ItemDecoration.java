/*
 * Draws a vertical timeline down the centre of a RecyclerView. getItemOffsets staggers the items
 * by multiples of distance. onDraw strokes the centre line, then gives each attached child a short
 * horizontal branch and a circle. Even positions branch left and odd ones branch right. One paint
 * and one circle drawable serve every draw, and the circle's bounds are reset before each child is
 * drawn.
 */
package com.quavoro.dxb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.ScreenUtils;

public class ItemDecoration extends RecyclerView.ItemDecoration{
    private Context mContext;
    private int distance;

    Drawable drawable;

    Drawable toBeContinueDrawable;

    private Paint paint;

    private int circleRaise; // 圆圈向上偏移量
    private int contantsLength; // 直线长度
    private int contantsOffset; // 直线纵向偏移值
    private int contantsStroke; // 线条粗细

    /**
     * distance is kept raw and only goes through ScreenUtils.dp2px in getItemOffsets, after
     * scaling; the four sizes below are converted once here.
     */
    public ItemDecoration(Context mContext,int distance){
        this.mContext = mContext;
        this.distance = distance;
        drawable = ContextCompat.getDrawable(mContext, R.drawable.circle);
        toBeContinueDrawable = ContextCompat.getDrawable(mContext,R.drawable.to_be_continue);

        circleRaise = ScreenUtils.dp2px(13);
        contantsLength = ScreenUtils.dp2px(40);
        contantsOffset = ScreenUtils.dp2px(10F);
        contantsStroke = ScreenUtils.dp2px(2);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(contantsStroke);
        paint.setColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The checks run in order, so position 1 falls past the even test to its own case, and
        // other odd positions end in the last branch, which matches the even offset. With distance
        // 10, position 0 gets dp2px(10), position 1 gets dp2px(48F), and the rest get dp2px(20).
        if(parent.getChildAdapterPosition(view) == 0){
            //第一个item的top值
            outRect.top = ScreenUtils.dp2px(distance);
        }else if (parent.getChildAdapterPosition(view) % 2 == 0){
            /*
                item 的 position 是从 0 开始，
                当item 为偶数时，视为左侧
                否则，视为右侧
            * */
            outRect.top = ScreenUtils.dp2px(distance * 2);
        }else if (parent.getChildAdapterPosition(view) == 1){
            //如果position为1，视为第一个右侧item
            outRect.top = ScreenUtils.dp2px((float)(distance * 4.8));
        }else{
            //否则为右侧item，正常偏移值
            outRect.top = ScreenUtils.dp2px(distance * 2);
        }
    }

    /**
     * RecyclerView calls onDraw before drawing its children, so all of this lies under the items;
     * the line goes first so each circle covers it.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //调用画直线的方法
        drawCentreLine(c,parent);

        //调用画圆圈的方法
        drawCircles(c,parent);
    }

    // 封装的画直线方法
    public void drawCentreLine(Canvas canvas,RecyclerView recyclerView){
        int startY = recyclerView.getPaddingTop();
        int stopY = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        // The division is done on ints before widening to float, so a width of 1081 puts the line
        // at 540.
        float startX = recyclerView.getMeasuredWidth() / 2;
        float stopX = recyclerView.getMeasuredWidth() / 2;
        //设定画直线方法
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    //封装的画圆方法
    public void drawCircles(Canvas canvas,RecyclerView recyclerView){
        // This holds the full measured width; its half is the centre x for both branches and
        // circles.
        final int left = recyclerView.getMeasuredWidth();
        final int childSize = recyclerView.getChildCount();
        // Covers every attached child, so each one gets a circle and a branch.
        // With no children nothing is drawn.
        for(int i = 0 ;i < childSize ; i ++){
            // Each circle is centred on its child's vertical middle, then raised by circleRaise
            // (13dp). A child spanning 100 to 300 px with a 20 px circle gets a top of 190 px
            // minus 13dp.
            final View child = recyclerView.getChildAt(i);
            Log.e("pos",""+i);
            //绘制的间隔
            final int top = child.getTop() + (child.getBottom() - child.getTop()) / 2 - drawable.getIntrinsicHeight() / 2 - circleRaise;
            //最大高度
            final int bottom = top + drawable.getIntrinsicHeight();
            //水平居中
            final int drawLeft = (left / 2 - drawable.getIntrinsicWidth() / 2);
            // Halving with integer division loses a pixel for odd sizes: a 21 px circle gets
            // bounds 20 px wide.
            final int drawRight = (left / 2 + drawable.getIntrinsicWidth() / 2);

            //如果为偶数，画左侧
            if(recyclerView.getChildLayoutPosition(child) % 2 == 0){
                canvas.drawLine(left / 2,top+contantsOffset,left / 2 - contantsLength,top+contantsOffset,paint);
            }else{
                //否则画右侧
                canvas.drawLine(left / 2,top+contantsOffset,left / 2 + contantsLength,top+contantsOffset,paint);
            }

            //设置位置
            drawable.setBounds(drawLeft, top, drawRight, bottom);
            //绘图
            drawable.draw(canvas);
        }
    }
}

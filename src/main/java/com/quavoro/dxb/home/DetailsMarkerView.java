/*
 * Draws an MPAndroidChart marker for a line chart with three data sets: a dot bitmap centred on
 * the highlighted point, plus a rounded box with an arrow that shows three values at one index.
 * refreshContent finds the highlighted entry's index in its own data set and reads that index from
 * the three lists passed to the constructor, so the lists and the chart's data sets must stay
 * aligned index for index. draw places the box above the point, or below it when there is too
 * little room above. It slides the box sideways near the chart's edges, then lets the inflated
 * layout draw itself inside the box.
 */
package com.quavoro.dxb.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.quavoro.dxb.R;

import java.text.DecimalFormat;
import java.util.List;

public class DetailsMarkerView extends MarkerView {

    private TextView tvCallCount;
    private TextView tvValueA;
    private TextView tvValueB;

    private ValueFormatter valueFormatter;
    private Bitmap bitmapForDot;
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * An opaque ARGB colour shared by the box and the arrow, so the two read as one shape.
     */
    private final int DEFAULT_INDICATOR_COLOR = 0xFF515151;
    /**
     * These sizes are computed during field initialisation through dp2px, which needs
     * getResources. That works because the superclass constructor has already run.
     */
    private final int ARROW_HEIGHT = dp2px(10);
    private final int ARROW_WIDTH = dp2px(15);
    //arrow和bg之间的空隙
    private final float ARROW_OFFSET = dp2px(2);
    //背景的圆角
    private final float BG_CORNER = dp2px(10);
    /**
     * These lists supply the displayed values. refreshContent indexes all three with the same x,
     * so each must have at least as many items as the highlighted data set.
     */
    private List<Entry> listOne;
    private List<Entry> listTwo;
    private List<Entry> listThree;
    private LineChart lineChart;
    DecimalFormat df = new DecimalFormat("0.00");

    public DetailsMarkerView(Context context, List<Entry> listOne, List<Entry> listTwo,
                             List<Entry> listThree, LineChart lineChart, ValueFormatter valueFormatter) {
        // Inflates the marker layout. The three TextViews looked up below must exist in it,
        // because refreshContent writes to them.
        super(context, R.layout.layout_markview);
        this.valueFormatter = valueFormatter;
        tvCallCount = findViewById(R.id.tv_date);
        tvValueA = findViewById(R.id.tv_value);
        tvValueB = findViewById(R.id.tv_value2);
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.lineChart = lineChart;
        // The dot is rasterised once here and its size cached, so draw does no drawable work on
        // each frame.
        bitmapForDot = getBitmap(context, R.drawable.ic_brightness_curve_point);
        bitmapWidth = bitmapForDot.getWidth();
        bitmapHeight = bitmapForDot.getHeight();

    }

    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap;
        // After Lollipop the resource is rendered as a Drawable onto a bitmap of its intrinsic
        // size, which lets vector drawables be used. Older versions decode the resource directly
        // with BitmapFactory.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A Drawable's bounds start empty, so without this call it would draw nothing onto the
            // bitmap.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LineData lineData = lineChart.getLineData();
        LineDataSet lineDataSet1 = (LineDataSet) lineData.getDataSetByIndex(0);
        LineDataSet lineDataSet2 = (LineDataSet) lineData.getDataSetByIndex(1);
        LineDataSet lineDataSet3 = (LineDataSet) lineData.getDataSetByIndex(2);
        int x;
        // The entry's index is looked up in the data set the highlight came from. For example, a
        // highlight on data set 1 whose entry sits at position 4 gives x = 4.
        if (highlight.getDataSetIndex() == 0) {
            x = lineDataSet1.getEntryIndex(e);
        } else if (highlight.getDataSetIndex() == 1) {
            x = lineDataSet2.getEntryIndex(e);
        } else {
            x = lineDataSet3.getEntryIndex(e);
        }
        // y only feeds the log line below.
        int y = highlight.getDataSetIndex();
        Log.i("x,y轴","/"+x+"/"+y);
        // All three labels use the same x, so the marker shows the three series at one position,
        // with each value truncated to int.
        tvCallCount.setText("拨打量："+(int)listOne.get(x).getY());
        tvValueA.setText("接通量："+(int)listTwo.get(x).getY());
        tvValueB.setText("收藏量："+(int)listThree.get(x).getY());
        // The superclass call comes last because MarkerView measures and lays out the view there.
        // That way getWidth and getHeight in draw reflect the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally on the point and places it entirely above it. For
        // example, a 200 by 80 px marker gives an offset of (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    //重写这个方法，使其球可以居中显示在顶点
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        Chart chart = getChartView();
        // Without a chart there is no width to clamp against, so the default MarkerView drawing is
        // used.
        if (chart == null) {
            super.draw(canvas, posX, posY);
            return;
        }
        //绘制矩形背景的画笔
        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(DEFAULT_INDICATOR_COLOR);


        //绘制三角形arrow的画笔
        Paint arrowPaint = new Paint();
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setColor(DEFAULT_INDICATOR_COLOR);


        int width = getWidth();
        int height = getHeight();

        // The canvas state is saved so every translation below can be undone at the end with
        // restoreToCount.
        int state = canvas.save();

        // From here the origin is the highlighted point, and the dot is centred on it by shifting
        // back half its size.
        canvas.translate(posX, posY);

        canvas.drawBitmap(bitmapForDot, -bitmapWidth / 2f, -bitmapHeight / 2f, null);

        Path path = new Path();

        // If the box, arrow and half the dot do not fit above the point, the box goes below it.
        // With height 80, ARROW_HEIGHT 30 (10 dp at density 3) and a 24 px dot, the threshold is
        // 30 + 80 + 12 = 122, so a point at posY 100 gets its box below.
        if (posY < ARROW_HEIGHT + height + bitmapHeight / 2f) {
            //窗口显示在下方
            canvas.translate(0, ARROW_HEIGHT + height + bitmapHeight / 2f);

            //左右移动的逻辑
            if (posX > chart.getWidth() - width / 2f) {
                //只考虑了 最后一个 顶上有点的情况
                canvas.translate(-(width / 2f - (chart.getWidth() - posX)), 0);
                //此时 箭头应该向左偏移 并且 剪切的时候也要向左偏移

                path.moveTo(width / 2f - (chart.getWidth() - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
                path.lineTo(ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.moveTo(width / 2f - (chart.getWidth() - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));

            } else if (posX > width / 2f) {
                // In the middle case the box stays centred on the point. The arrow tip sits at
                // -(ARROW_HEIGHT + height), which after the translation above is half the dot's
                // height below the point.
                path.moveTo(0, -(ARROW_HEIGHT + height));
                path.lineTo(ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.lineTo(0, -(ARROW_HEIGHT + height));
            } else {
                // Near the left edge the box is pushed right by width / 2 - posX. For example,
                // width 200 and posX 40 move it 60 px, so its left side meets the chart's left
                // edge.
                canvas.translate(width / 2f - posX, 0);
                //此时 箭头应该向右偏移 并且 剪切的时候也要向右偏移

                path.moveTo(-(width / 2f - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));
                path.lineTo(ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(height - BG_CORNER));
                path.moveTo(-(width / 2f - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + height + ARROW_OFFSET));


            }

            // The box spans height pixels up from the current origin. The arrow's base is drawn
            // BG_CORNER inside the box, so it overlaps the rounded corner area and no gap shows
            // between them.
            RectF rectF = new RectF(-width / 2f, -height, width / 2f, 0);

            // The arrow is drawn before the box, so the box paints over the arrow's base.
            canvas.drawPath(path, arrowPaint);
            canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, bgPaint);

            // Moves the origin to the box's top-left corner so the final draw(canvas) renders the
            // layout inside the box.
            canvas.translate(-width / 2f, -height);


        } else {
            //窗口显示在上方
            canvas.translate(0, -height - ARROW_HEIGHT - bitmapHeight / 2f);

            // Above the point the left edge is tested before the right edge, so if both conditions
            // hold only the left shift applies.
            if (posX < width / 2f) {
                canvas.translate(width / 2f - posX, 0);
                //此时 箭头应该向右偏移 并且 剪切的时候也要向右偏移

                path.moveTo(-(width / 2f - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
                path.lineTo(ARROW_WIDTH / 2f, height - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, height - BG_CORNER);
                path.moveTo(-(width / 2f - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);


            } else if (posX > chart.getWidth() - width / 2f) {
                canvas.translate(-(width / 2f - (chart.getWidth() - posX)), 0);

                path.moveTo(width / 2f - (chart.getWidth() - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);
                path.lineTo(ARROW_WIDTH / 2f, height - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, height - BG_CORNER);
                path.moveTo(width / 2f - (chart.getWidth() - posX) + ARROW_OFFSET, ARROW_HEIGHT + height + ARROW_OFFSET);

            } else {
                path.moveTo(0, ARROW_HEIGHT + height);
                path.lineTo(ARROW_WIDTH / 2f, height - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, height - BG_CORNER);
                path.moveTo(0, ARROW_HEIGHT + height);

            }


            // Here the box runs from the origin down to height, and the arrow below it points down
            // at the dot.
            RectF rectF = new RectF(-width / 2f, 0, width / 2f, height);

            canvas.drawPath(path, arrowPaint);
            canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, bgPaint);
            // The box's top is already at the origin here, so only the half width is undone.
            canvas.translate(-width / 2f, 0);
        }


        // Draws the inflated layout at the current origin. restoreToCount then drops all
        // translations so the chart's later drawing is unaffected.
        draw(canvas);
        canvas.restoreToCount(state);


    }

    private int dp2px(int dp) {
        // Converts using the display density and truncates toward zero. For example, 10 dp at
        // density 2.75 gives 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}

package com.quavoro.dxb.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to maxItemCount chosen pictures in rows of three with a "+" cell after them; a picture's
 * corner "×" deletes it. The delegate hears each tap.
 */
public class BGASortableNinePhotoLayout extends ViewGroup {
    private static final int COLUMNS = 3;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, List<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, List<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, List<String> models);
    }

    private final ArrayList<String> data = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private final int spacing;
    private int maxItemCount = 9;
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        rebuild();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public void addMoreData(List<String> models) {
        if (models != null) data.addAll(models);
        rebuild();
    }

    public void addMoreData(String model) {
        if (model != null) data.add(model);
        rebuild();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) data.remove(position);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        imageViews.clear();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(data.get(i)).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                }
            });
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
            imageViews.add(image);
            addView(cell);
        }
        if (data.size() < maxItemCount) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(android.view.Gravity.CENTER);
            add.setBackgroundColor(0xfff2f2f2);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
                }
            });
            addView(add);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS);
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}

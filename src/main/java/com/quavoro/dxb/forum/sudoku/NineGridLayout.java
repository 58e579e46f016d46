/*
 * Lays out image views in a grid whose shape depends on the image count: one image gets a fixed
 * size, four get two columns, and other counts use up to three per row. setImagesData stores the
 * URLs and picks the rows and columns. notifyDataSetChanged then rebuilds the child views, and
 * onMeasure and onLayout size and place those children from the stored counts. Image views are
 * cached by position and reused across data changes, and a static image loader shared by every
 * instance fills them.
 */
package com.quavoro.dxb.forum.sudoku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片布局
 */
public class NineGridLayout extends ViewGroup {
    /**
     * 图片之间的间隙
     */

    private int imageSpacing = 10;
    /**
     * 对9图排版行数进行定义
     */
    private int rowCount;
    /**
     * 对9图排版列数进行定义
     */
    private int columnCount;
    /**
     * 使用集合类来保存所有图片路径
     */
    private List<String> mImageUrls = new ArrayList<>();

    /**
     * Cache of image views indexed by position that only grows. A view made for slot 2 is reused
     * whenever there are at least three images.
     */
    private List<RoundImageView> mImageViews = new ArrayList<>();
    /**
     * 单张图片的宽高
     */
    private int imageWidth;

    private int imageHeight;
    /**
     * 当页面只有一个图片的时候，为限制过大，
     */
    private static final int singleWidth = 560;
    /**
     * Both single-image sizes are in pixels and are used as they are, with no density scaling.
     */
    private static final int singleHeight = 360;
    //px转dp
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest value before the int cast. For example, at density 2.0,
        // 101 px gives 50.5 + 0.5 = 51.
        return (int) (pxValue / scale + 0.5f);
    }

    private Context mContext;

    public NineGridLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    //用于测算图片尺寸
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //根据外部给的宽度算出内部图片的宽度
        int totalWidth = View.MeasureSpec.getSize(widthMeasureSpec);

        // Grid cells always split the padded width into three, even with fewer columns, so cell
        // size is the same for any count above one. For example, width 1000 with padding 20 on
        // each side gives expectWidth 960 and cells of (960 - 20) / 3 = 313.
        int expectWidth = totalWidth - this.getPaddingStart() - this.getPaddingEnd();
        int expectHeight = 0;
        if (mImageUrls.size() > 0) {
            if (mImageUrls.size() == 1) {
                // A single image ignores the available width: the cell is 560 by 360 px, and the
                // measured width stays at the size the parent offered.
                imageHeight = singleHeight;
                imageWidth = singleWidth;
                expectHeight = imageHeight + this.getPaddingTop() + this.getPaddingBottom();
            } else {
                imageWidth = (expectWidth - imageSpacing * 2) / 3;
                imageHeight = imageWidth;
                if (columnCount == 2) {
                    // The measured width shrinks to the columns in use. For 2 columns of 313 with
                    // padding 40, this is 2 * 313 + 10 + 40 = 676.
                    totalWidth = columnCount * imageWidth + imageSpacing * (columnCount - 1) + this.getPaddingStart() + this.getPaddingEnd();
                } else {
                    totalWidth = columnCount * imageWidth + imageSpacing * (columnCount - 1) + this.getPaddingStart() + this.getPaddingEnd();
                }
                // For example, two rows of 313 give 626 + 10, plus the top and bottom padding.
                expectHeight = rowCount * imageHeight + imageSpacing * (rowCount - 1) + this.getPaddingTop() + this.getPaddingBottom();
            }
        }
        // With no images the height is 0, so the view takes no vertical space.
        this.setMeasuredDimension(totalWidth, expectHeight);
    }

    //通过计算得出布局
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mImageUrls.size() == 0) {
            return;
        }
        //按图片位置依次排布子控件
        int childrenCount = mImageUrls.size();
        // Loops over the URL count, not the child count. notifyDataSetChanged must therefore have
        // added one child per URL before layout runs.
        for (int i = 0; i < childrenCount; i++) {
            View childrenView = getChildAt(i);
            // Positions are 1-based for the row and column helpers. For example, with 2 columns
            // the third image has j = 3, which is row 2, column 1. Its left is the start padding
            // and its top is 10 + 313 plus the top padding.
            int j = i + 1;
            int row = this.getRowNum(j);
            int column = this.getColumnNum(j);
            int left;
            int top;
            left = imageSpacing * (column - 1) + imageWidth * (column - 1) + this.getPaddingStart();
            top = imageSpacing * (row - 1) + imageHeight * (row - 1) + this.getPaddingTop();
            childrenView.layout(left, top, left + imageWidth, top + imageHeight);
        }
    }

    /**
     * Maps a 1-based position to a 1-based row: up to columnCount is row 1, up to twice that is
     * row 2, and anything beyond is row 3.
     */
    private int getRowNum(int j) {
        int row;
        if (j <= columnCount) {//第一行
            row = 1;
        } else if (j <= columnCount * 2) {//第二行
            row = 2;
        } else {//第三行
            row = 3;
        }
        return row;
    }

    /**
     * Finds the 1-based column by subtracting the slots in the rows above. With 3 columns,
     * position 5 is column 2.
     */
    private int getColumnNum(int j) {
        int number;
        if (j <= columnCount) {//位于第一行
            number = j;
        } else if (j <= columnCount * 2) {//位于第二行
            number = j - columnCount;
        } else {//位于第三行
            number = j - columnCount * 2;
        }
        return number;
    }

    /**
     * Copies the list into the stored URLs and recomputes rows and columns. It does not touch the
     * child views, so notifyDataSetChanged has to follow.
     */
    public void setImagesData(List<String> url) {
        mImageUrls.clear();
        mImageUrls.addAll(url);
        generateChildrenLayout(url.size());
    }

    private void generateChildrenLayout(int length) {
        // Zero images give one row and zero columns. One to three images give one row with that
        // many columns.
        if (length <= 3) {//1-3张图片
            rowCount = 1;
            columnCount = length;
        } else if (length <= 6) {//4-6张图片
            rowCount = 2;
            columnCount = 3;
            // Five or six images use 2 rows of 3, while four use a 2 by 2 grid.
            if (length == 4) {//4张图片时,两列显示
                columnCount = 2;
            }
        } else {//7-9
            rowCount = 3;
            columnCount = 3;
        }
    }

    public void notifyDataSetChanged() {
        //如果没图片，隐藏控件的显示
        if (mImageUrls.size() == 0) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }

        // Children are removed and re-added from the cache so the child count matches the URL
        // count that onLayout iterates over.
        this.removeAllViews();
        int i = 0;
        int length = mImageUrls.size();
        while (i < length) {
            RoundImageView iv = getImageView(i);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            this.addView(iv);
            i++;
        }
    }

    private RoundImageView getImageView(final int position) {
        RoundImageView imageView;
        if (position < mImageViews.size()) {
            imageView = mImageViews.get(position);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            imageView = createImageView();
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            // The listener captures its position when the view is first made but reads mImageUrls
            // at click time, so it reports the current list for that slot.
            imageView.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onImageItemClick(mContext,NineGridLayout.this,position,mImageUrls);
                }
            });
            mImageViews.add(imageView);
        }
        // Reused and new views are both reloaded here, so each rebuild shows the current URL. With
        // no loader set, a reused view keeps its old image and a new one stays empty.
        if (mImageLoader!=null){
            mImageLoader.onDisplayImage(mContext,imageView,mImageUrls.get(position));
        }
        return imageView;
    }

    private RoundImageView createImageView() {
        RoundImageView imageView = new RoundImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return imageView;
    }

    /**
     * 图片加载器
     */
    public interface ImageLoader{
        void onDisplayImage(Context context, ImageView imageView, String url);
    }


    /**
     * Static, so one loader serves every grid. It has to be set before notifyDataSetChanged for
     * any image to load.
     */
    private static ImageLoader mImageLoader;
    public static void setImageLoader(ImageLoader imageLoader){
        mImageLoader = imageLoader;
    }
    public static ImageLoader getImageLoader(){
        return mImageLoader;
    }


    //对每一个图片新增监听
    public interface OnImageItemClickListener{
        void onImageItemClick(Context context, NineGridLayout nineGridLayout,int index,List<String> imagePath);
    }

    private OnImageItemClickListener listener;
    public void setOnImageItemClickListener(OnImageItemClickListener listener){
        this.listener = listener;
    }
}

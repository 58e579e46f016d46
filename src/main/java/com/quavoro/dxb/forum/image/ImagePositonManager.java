/*
 * Keeps a drawable that is drawn through a Matrix placed inside a view of the given size.
 * setShowPosition centres each axis where the image fits, and otherwise pulls the image back so
 * that no gap shows at an edge. setMovePosition applies a drag offset on an axis only when the
 * image overflows that axis and still covers the view after the move. Both methods map the
 * drawable's intrinsic bounds through the matrix to find its on-screen rectangle, then change the
 * matrix in place with postTranslate.
 */
package com.quavoro.dxb.forum.image;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ImagePositonManager {

    public static void setShowPosition(Drawable mDrawable, Matrix matrix, int mViewWidth, int mViewHeight) {
        RectF rectF = new RectF(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        matrix.mapRect(rectF);
        float width=rectF.width();
        float height=rectF.height();
        float deltaX = 0;
        float deltaY = 0;
        //图片的宽<=控件宽
        if (width <= mViewWidth) {
            // Example: a view 1000 wide, an image 600 wide at left 100 gives deltaX = 500 - 300 -
            // 100 = 100, which moves the left edge to 200 and centres the image.
            deltaX = mViewWidth / 2 - width / 2 - rectF.left;
        }
        //图片高<=控件高
        if (height <= mViewHeight) {
            deltaY = mViewHeight / 2 - height / 2 - rectF.top;
        }
        //图片的宽>控件宽
        if (width >mViewWidth) {
            //图片的左边有空白
            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }

            //图片的右边有空白
            if (rectF.right < mViewWidth) {
                // When the image is wider than the view, a left gap and a right gap cannot both
                // exist, so this assignment never overwrites a needed left correction.
                deltaX = mViewWidth - rectF.right;
            }
        }
        //图片的高>控件高
        if (height > mViewHeight) {
            //图片的上边有空白
            if (rectF.top > 0) {
                deltaY = -rectF.top;
            }

            //图片的下边有空白
            if (rectF.bottom < mViewHeight) {
                deltaY = mViewHeight - rectF.bottom;
            }
        }
        // Both offsets are applied in one translation, and an axis that needs no correction stays
        // at 0.
        matrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 移动位置并实现边界控制
     */
    public static void setMovePosition(Drawable mDrawable, Matrix matrix, float dx, float dy, int mViewWidth, int mViewHeight){
        RectF rectF = new RectF(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        matrix.mapRect(rectF);
        float width=rectF.width();
        float height=rectF.height();
        //图片宽于控件且移动后不露出左右边界时才水平移动
        if (width > mViewWidth && rectF.left + dx <= 0 && rectF.right + dx >= mViewWidth) {
            matrix.postTranslate(dx, 0);
        }
        //图片高于控件且移动后不露出上下边界时才垂直移动
        if (height > mViewHeight && rectF.top + dy <= 0 && rectF.bottom + dy >= mViewHeight) {
            matrix.postTranslate(0, dy);
        }

    }

}

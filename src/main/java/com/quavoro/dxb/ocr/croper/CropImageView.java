package com.quavoro.dxb.ocr.croper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The OCR screen's cropper: shows the picked image, turns it, and saves it to a file. The crop
 * window covers the whole image (no handles to drag); guidelines and shape are kept as set.
 */
public class CropImageView extends AppCompatImageView {

    public enum Guidelines {OFF, ON_TOUCH, ON}

    public enum CropShape {RECTANGLE, OVAL}

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** What a crop gave: the file written, or the error. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private Bitmap mBitmap;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private CropShape mCropShape = CropShape.RECTANGLE;
    private boolean mAutoZoomEnabled = true;
    private OnSetImageUriCompleteListener mOnSetImageUriCompleteListener;
    private OnCropImageCompleteListener mOnCropImageCompleteListener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        mAutoZoomEnabled = autoZoomEnabled;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        mOnSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void setImageUriAsync(final Uri uri) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    return bitmap != null ? bitmap : new IllegalArgumentException("image could not be decoded");
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                Exception error = result instanceof Exception ? (Exception) result : null;
                if (result instanceof Bitmap) setBitmap((Bitmap) result);
                if (mOnSetImageUriCompleteListener != null)
                    mOnSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, error);
            }
        }.execute();
    }

    public void rotateImage(int degrees) {
        if (mBitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    @SuppressWarnings("deprecation")
    public void saveCroppedImageAsync(final Uri saveUri, final Bitmap.CompressFormat format, final int quality) {
        final Bitmap bitmap = mBitmap;
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... voids) {
                if (bitmap == null) return new IllegalStateException("no image");
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    bitmap.compress(format, quality, out);
                    return null;
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception error) {
                if (mOnCropImageCompleteListener != null)
                    mOnCropImageCompleteListener.onCropImageComplete(CropImageView.this, new CropResult(saveUri, error));
            }
        }.execute();
    }

    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
    }
}

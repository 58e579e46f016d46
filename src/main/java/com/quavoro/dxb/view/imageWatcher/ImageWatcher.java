package com.quavoro.dxb.view.imageWatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * A full-screen viewer over the screen for the pictures of a list: show() opens it at the tapped
 * picture, a tap closes it, a long press goes to the long-press listener; the loader fetches each
 * picture.
 */
public class ImageWatcher extends FrameLayout {

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnClosedListener {
        void onClose();
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    private final ImageView imageView;
    private Loader loader;
    private OnClosedListener closedListener;
    private OnPictureLongPressListener longPressListener;
    private int errorImageRes;
    private List<String> urls;
    private int position;
    private int loadSeq;

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longPressListener == null || urls == null) return false;
                longPressListener.onPictureLongPress(imageView, urls.get(position), position);
                return true;
            }
        });
        setVisibility(GONE);
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    public void setTranslucentStatus(int statusBarHeight) {
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    public void setCloedListener(OnClosedListener listener) {
        this.closedListener = listener;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    /** Opens at the picture of clicked among imageViews; urls are the pictures in that order. */
    public void show(ImageView clicked, List<ImageView> imageViews, List<String> urls) {
        if (urls == null || urls.isEmpty()) return;
        this.urls = urls;
        position = Math.max(0, Math.min(urls.size() - 1, imageViews == null ? 0 : imageViews.indexOf(clicked)));
        imageView.setImageDrawable(clicked == null ? null : clicked.getDrawable());
        setVisibility(VISIBLE);
        final int seq = ++loadSeq;
        if (loader != null) {
            loader.load(getContext(), urls.get(position), new LoadCallback() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    if (seq == loadSeq) imageView.setImageBitmap(resource);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (errorImageRes != 0 && seq == loadSeq) imageView.setImageResource(errorImageRes);
                }
            });
        }
    }

    private void close() {
        setVisibility(GONE);
        if (closedListener != null) closedListener.onClose();
    }

    /** true when the viewer was open and back closed it. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        close();
        return true;
    }
}

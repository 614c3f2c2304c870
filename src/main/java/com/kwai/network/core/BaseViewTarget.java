package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * An ImageLoader2 target that wraps a view, held weakly so that a load never keeps it alive
 * (ImageViewTarget is the ImageView kind). Its size is the view's laid-out size, else its layout
 * size; ImageLoader2 shows the loaded bitmap and its placeholder through isValidBitmap and
 * isValidDrawable, which set them on an image view on the main thread. Written from
 * ImageViewTarget and ImageLoader2's calls.
 */
public abstract class BaseViewTarget implements ImageAware {
    public final Reference<View> viewRef;

    public BaseViewTarget(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public boolean isCollected() {
        return viewRef.get() == null;
    }

    /** The view's identity, so a newer load of the same view supersedes an older one. */
    @Override
    public int getId() {
        View view = viewRef.get();
        return view == null ? super.hashCode() : view.hashCode();
    }

    @Override
    public boolean isValidDrawable(Drawable drawable) {
        View view = viewRef.get();
        if (view instanceof ImageView && Looper.myLooper() == Looper.getMainLooper()) {
            ((ImageView) view).setImageDrawable(drawable);
            return true;
        }
        return false;
    }

    @Override
    public boolean isValidBitmap(Bitmap bitmap) {
        View view = viewRef.get();
        if (view instanceof ImageView && Looper.myLooper() == Looper.getMainLooper()) {
            ((ImageView) view).setImageBitmap(bitmap);
            return true;
        }
        return false;
    }

    @Override
    public View getWrappedView() {
        return viewRef.get();
    }

    @Override
    public int getWidth() {
        View view = viewRef.get();
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = view.getWidth();
        return width > 0 || params == null ? width : params.width;
    }

    @Override
    public int getHeight() {
        View view = viewRef.get();
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = view.getHeight();
        return height > 0 || params == null ? height : params.height;
    }
}

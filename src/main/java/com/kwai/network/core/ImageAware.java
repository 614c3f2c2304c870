package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A target that ImageLoader2 displays an image into: its id, size, scale type and the view it wraps, if any. */
public interface ImageAware {
    boolean isCollected();

    int getId();

    boolean isValidDrawable(Drawable drawable);

    boolean isValidBitmap(Bitmap bitmap);

    ViewScaleType getScaleType();

    View getWrappedView();

    int getWidth();

    int getHeight();
}

package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The caller's callback of ImageLoader's url-only load (ImageLoaderImpl holds it weakly;
 * ImageLoadListener2 tells it the outcome): the loaded bitmap, or the error with the drawable to
 * show instead. Written from those callers.
 */
public interface LoadCallback {
    void onSuccess(Bitmap bitmap);

    void onError(Exception error, Drawable fallback);
}

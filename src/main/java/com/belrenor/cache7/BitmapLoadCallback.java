package com.belrenor.cache7;

import android.graphics.Bitmap;

/** Told when ImageLoader2 has an image for a url, or why it has none. */
public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap, String url);

    void onLoadError(String message);
}

package com.kwai.network.core;

import android.graphics.Bitmap;

/**
 * The image service in ServiceManager (SdkInitializer registers ImageLoaderFactory): each get()
 * gives a fresh request, which ResourcePreloader uses to preload an image url.
 */
public interface ProgressCallback {
    Request get();

    /** One image request; ImageLoaderFactory.ImageRequest loads its url into the caches. */
    interface Request {
    }

    /**
     * Hears one image that a view load delivers (BitmapLoadListener calls it, ImageLoadCallback2
     * shows it): GIF data as its raw bytes (isBytes), any other image as a bitmap.
     */
    interface Listener {
        void onImageLoaded(byte[] bytes, Bitmap bitmap, boolean isBytes);
    }
}

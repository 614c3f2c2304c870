package com.kwai.network.core;

import android.graphics.Bitmap;

/**
 * One loaded image as the image loader's caches and tasks pass it on: the decoded bitmap (null
 * when decoding failed or a listener consumed the stream). Written from its callers (ImageLoader2,
 * the memory cache, BitmapDecoder and the display tasks).
 */
public class LoadResult {
    public Bitmap bitmap;

    /** A cached result can be shown only while its bitmap is there and not recycled. */
    public boolean isValid() {
        return bitmap != null && !bitmap.isRecycled();
    }
}

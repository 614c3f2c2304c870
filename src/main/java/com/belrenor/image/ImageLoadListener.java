package com.belrenor.image;

import android.graphics.Bitmap;

/** Hears an image load (image2.ImageCache): the bitmap of a url, or that it could not be loaded. */
public interface ImageLoadListener {
    void onSuccess(Bitmap bitmap, String url);

    void onFailure(String url);
}

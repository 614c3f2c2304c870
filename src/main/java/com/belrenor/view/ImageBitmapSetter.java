package com.belrenor.view;

import android.graphics.Bitmap;

/** Shows a loaded bitmap (null too) in ImageViewBitmapCallback's image view; posted to that view. */
public final class ImageBitmapSetter implements Runnable {
    public final ImageViewBitmapCallback callback;
    public final Bitmap bitmap;

    public ImageBitmapSetter(ImageViewBitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        callback.imageView.setImageBitmap(bitmap);
    }
}

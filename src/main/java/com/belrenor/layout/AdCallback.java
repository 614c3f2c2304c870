package com.belrenor.layout;

import android.graphics.Bitmap;

/**
 * Hands a loaded picture of templates 501 and 802 from the shared executor to its image view:
 * the view takes it on the main thread.
 */
public final class AdCallback implements Runnable {
    public final ImageLoadCallback callback;
    public final Bitmap bitmap;

    public AdCallback(ImageLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        callback.imageView.post(new Runnable() {
            @Override
            public void run() {
                if (!bitmap.isRecycled()) {
                    callback.imageView.setImageBitmap(bitmap);
                }
            }
        });
    }
}

package com.belrenor.adview;

import android.graphics.Bitmap;

import com.belrenor.sdk.basead.ui.MediaATView;

/** Fits the cover picture into the laid-out media view (posted to the view by MediaBitmapCallback). */
public final class MediaCoverRunnable implements Runnable {
    public final MediaBitmapCallback callback;
    public final Bitmap bitmap;

    public MediaCoverRunnable(MediaBitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        MediaATView view = callback.view;
        view.coverView.setBitmapAndResize(bitmap, view.getWidth(), view.getHeight());
    }
}

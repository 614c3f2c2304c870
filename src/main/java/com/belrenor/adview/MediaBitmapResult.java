package com.belrenor.adview;

import android.graphics.Bitmap;

import com.belrenor.util.BitmapLoadTask;

/** Shows the cover picture blurred by BitmapLoadTask in the media view's background. */
public final class MediaBitmapResult implements BitmapLoadTask.ResultCallback {
    public final MediaBitmapCallback callback;

    public MediaBitmapResult(MediaBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        if (bitmap != null) {
            callback.view.backgroundView.setImageBitmap(bitmap);
        }
    }
}

package com.belrenor.view;

import android.graphics.Bitmap;

import com.belrenor.util.BitmapLoadTask;

/** Shows the blurred bitmap made for ImageViewBitmapCallback's player in the player's background view. */
public final class MainBackgroundCallback implements BitmapLoadTask.ResultCallback {
    public final ImageViewBitmapCallback callback;

    public MainBackgroundCallback(ImageViewBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        if (bitmap != null && callback.playerView.backgroundView != null) {
            callback.playerView.backgroundView.setImageBitmap(bitmap);
        }
    }
}

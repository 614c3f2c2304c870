package com.belrenor.view;

import android.graphics.Bitmap;

import com.belrenor.util.BitmapLoadTask;

/** Shows the blurred bitmap made for FadeBitmapCallback's player in the player's background view. */
public final class FadeBackgroundCallback implements BitmapLoadTask.ResultCallback {
    public final FadeBitmapCallback callback;

    public FadeBackgroundCallback(FadeBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        if (bitmap != null) {
            callback.playerView.backgroundView.setImageBitmap(bitmap);
        }
    }
}

package com.belrenor.adview;

import android.graphics.Bitmap;

import com.belrenor.sdk.basead.ui.component.RoundImageView;
import com.belrenor.util.BitmapLoadTask;

/** Shows the splash picture blurred by BitmapLoadTask in the splash view's round image view. */
public final class LogoBitmapCallback implements BitmapLoadTask.ResultCallback {
    public final RoundImageView imageView;

    public LogoBitmapCallback(RoundImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}

package com.belrenor.adview;

import android.graphics.Bitmap;

import com.belrenor.sdk.basead.ui.WrapRoundImageView;

/** Shows the splash picture, fitted, in its image view once the view has been laid out; posted to that view by PictureLoadListener. */
public final class BackgroundImageSetter implements Runnable {
    public final PictureLoadListener callback;
    public final WrapRoundImageView imageView;
    public final Bitmap bitmap;

    public BackgroundImageSetter(PictureLoadListener callback, WrapRoundImageView imageView, Bitmap bitmap) {
        this.callback = callback;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        imageView.setImageBitmap(bitmap);
    }
}

package com.belrenor.splash;

import android.graphics.Bitmap;

import com.belrenor.image.ImageLoadListener;

/** Used for the second splash image, which is only fetched into the cache: its result is ignored. */
public final class SplashEmptyCallback implements ImageLoadListener {
    @Override
    public void onSuccess(Bitmap bitmap, String url) {
    }

    @Override
    public void onFailure(String url) {
    }
}

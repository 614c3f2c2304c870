package com.belrenor.view;

import android.graphics.Bitmap;

import com.belrenor.util.BitmapLoadTask;

/** Shows the blurred bitmap made for ViewPagerBitmapCallback's player in the player's background view. */
public final class PagerBackgroundCallback implements BitmapLoadTask.ResultCallback {
    public final ViewPagerBitmapCallback callback;

    public PagerBackgroundCallback(ViewPagerBitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        if (bitmap != null && callback.pagerView.pagerBackgroundView != null) {
            callback.pagerView.pagerBackgroundView.setImageBitmap(bitmap);
        }
    }
}

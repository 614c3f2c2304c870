package com.belrenor.banner2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belrenor.cache7.BitmapLoadCallback;

/**
 * Puts the loaded icon into the banner's image view, the one that shows when the ad has no page;
 * load failures are ignored.
 */
public final class IconCallback implements BitmapLoadCallback {

    public final BannerView2 banner;

    public final Context context;

    public IconCallback(BannerView2 banner, Context context) {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        ImageView imageView = banner.imageView;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onLoadError(String url) {
    }
}

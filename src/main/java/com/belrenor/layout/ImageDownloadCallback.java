package com.belrenor.layout;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belrenor.image.ImageLoadListener;
import com.belrenor.params.AdParams2;

/**
 * A campaign picture of a reward view (RewardViewController.loadImage): a loaded picture goes into
 * its image view and is kept in the controller's bitmaps (released with the controller) under its
 * URL; a failed load leaves the placeholder background.
 */
public final class ImageDownloadCallback implements ImageLoadListener {
    public final RewardViewController controller;
    public final ImageView imageView;
    public final String url;
    public final AdParams2 params;
    public final View container;

    public ImageDownloadCallback(RewardViewController controller, ImageView imageView, String url, AdParams2 params, View container) {
        this.controller = controller;
        this.imageView = imageView;
        this.url = url;
        this.params = params;
        this.container = container;
    }

    @Override
    public final void onSuccess(Bitmap bitmap, String url) {
        if (bitmap == null || bitmap.isRecycled() || controller.released) {
            return;
        }
        if (controller.bitmapCache != null) {
            controller.bitmapCache.put(url, bitmap);
        }
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure(String url) {
    }
}

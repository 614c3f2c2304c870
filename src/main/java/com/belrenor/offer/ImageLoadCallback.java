package com.belrenor.offer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belrenor.image.ImageLoadListener;

/**
 * Shows an offer row's loaded picture. A failed icon load hides the icon (as a row without an icon
 * URL does); a failed main picture leaves the view as it is.
 */
public final class ImageLoadCallback implements ImageLoadListener {
    public final ImageView imageView;
    public final boolean hideOnFailure;

    public ImageLoadCallback(ImageView imageView, boolean hideOnFailure) {
        this.imageView = imageView;
        this.hideOnFailure = hideOnFailure;
    }

    @Override
    public void onSuccess(Bitmap bitmap, String url) {
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onFailure(String url) {
        if (hideOnFailure) {
            imageView.setVisibility(View.GONE);
        }
    }
}

package com.bytedance.adsdk.ugeno;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.core.RenderContext;

/** Loads the pictures a template names: into a view, or as a bitmap handed to a callback. */
public interface ImageLoader {
    void loadImage(RenderContext context, String url, ImageView imageView, int width, int height, BitmapCallback callback);

    void displayImage(RenderContext context, String url, BitmapCallback callback);

    interface BitmapCallback {
        /** The loaded bitmap, or null when loading failed. */
        void onBitmap(Bitmap bitmap);
    }
}

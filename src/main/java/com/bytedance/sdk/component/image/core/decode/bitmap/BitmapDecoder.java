package com.bytedance.sdk.component.image.core.decode.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bytedance.sdk.component.image.core.decode.DecodeEnvironment;

/**
 * Decodes image bytes into a bitmap of the given pixel format, reduced by the largest power of two
 * that still covers the size asked for, capped by the limits (0 = none), as the image loader does
 * (the view's scale type does not change it).
 */
public class BitmapDecoder {
    private final int width;
    private final int height;
    private final Bitmap.Config config;
    private final int maxWidth;
    private final int maxHeight;

    public BitmapDecoder(int width, int height, ImageView.ScaleType scaleType, Bitmap.Config config, int maxWidth, int maxHeight) {
        this.width = width;
        this.height = height;
        this.config = config;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /** The bitmap, or null when the bytes are no image. */
    public Bitmap decode(byte[] data, DecodeEnvironment environment) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int targetWidth = target(width, maxWidth);
        int targetHeight = target(height, maxHeight);
        int sample = 1;
        while ((targetWidth > 0 || targetHeight > 0)
                && (targetWidth <= 0 || options.outWidth / (sample * 2) >= targetWidth)
                && (targetHeight <= 0 || options.outHeight / (sample * 2) >= targetHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        if (config != null) {
            options.inPreferredConfig = config;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static int target(int size, int max) {
        if (size <= 0) {
            return max;
        }
        return max > 0 ? Math.min(size, max) : size;
    }
}

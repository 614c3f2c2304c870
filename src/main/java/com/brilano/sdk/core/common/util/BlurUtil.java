package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A blurred copy of an ad's picture (for a backdrop behind it): the picture scaled down by
 * SCALE and back up with filtering, which smooths it out. The callback gets the copy, or null
 * for no picture.
 */
public final class BlurUtil {
    private static final int SCALE = 8;

    private BlurUtil() {
    }

    public interface BlurCallback {
        void callback(Bitmap bitmap);
    }

    public static void blur(Context context, Bitmap source, BlurCallback callback) {
        Bitmap result = null;
        if (source != null && !source.isRecycled() && source.getWidth() > 0 && source.getHeight() > 0) {
            try {
                Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / SCALE),
                        Math.max(1, source.getHeight() / SCALE), true);
                result = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
            } catch (Throwable ignored) {
            }
        }
        if (callback != null) {
            callback.callback(result);
        }
    }
}

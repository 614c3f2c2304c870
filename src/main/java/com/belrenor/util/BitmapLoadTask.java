package com.belrenor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.adexpress.util.BlurUtils;

/**
 * Blurs, off the main thread, a bitmap already loaded for a view's second image (its background or
 * logo) and hands the result to the callback on the main thread. (The same step in the tree's other
 * copy of these views is BlurUtil.blur(context, bitmap, callback).) The blur is a box blur of a
 * quarter-size copy; the image view scales it back up. A bitmap that can't be blurred reaches the
 * callback as null.
 */
public final class BitmapLoadTask implements Runnable {
    private static final int SCALE = 4;
    private static final int RADIUS = 4;

    /** Receives the blurred bitmap on the main thread. */
    public interface ResultCallback {
        void onResult(Bitmap bitmap);
    }

    public final Context context;
    public final Bitmap source;
    public final ResultCallback callback;

    public BitmapLoadTask(Context context, Bitmap source, ResultCallback callback) {
        this.context = context;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap result;
        try {
            result = blur(source);
        } catch (Throwable e) {
            result = null;
        }
        final Bitmap blurred = result;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(blurred);
            }
        });
    }

    static Bitmap blur(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        return BlurUtils.blur(null, small, RADIUS);
    }
}

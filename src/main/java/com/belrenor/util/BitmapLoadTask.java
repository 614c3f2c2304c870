package com.belrenor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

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
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] rows = boxBlur(pixels, height, width, width, 1);
        pixels = boxBlur(rows, width, height, 1, width);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /** One pass of a box blur along lines of `length` pixels `step` apart; `lines` lines start `lineStep` apart. */
    private static int[] boxBlur(int[] in, int lines, int length, int lineStep, int step) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}

package com.belrenor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Derives, off the main thread, the bitmap that a view's second image (its background or logo) shows
 * from a bitmap already loaded, and hands it to the callback on the main thread. The tree does not
 * say how that image differs from the first, so the derived bitmap is the plainest one: a copy of
 * its own. A bitmap that can't be copied reaches the callback as null.
 */
public final class BitmapLoadTask implements Runnable {

    /** Receives the derived bitmap on the main thread. */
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
        Bitmap result = null;
        try {
            if (source != null && !source.isRecycled()) {
                Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
                result = source.copy(config, false);
            }
        } catch (Throwable e) {
            result = null;
        }
        final Bitmap derived = result;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(derived);
            }
        });
    }
}

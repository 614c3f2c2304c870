package com.brilano.sdk.core.common.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.brilano.sdk.core.common.res.image.ImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the images of the SDK's own ad views: from memory when loaded before, else downloaded by
 * an ImageDownloader and decoded, scaled down to the size asked for. Callbacks run on the main
 * thread with the url they were asked for.
 */
public final class ImageLoader2 {
    private static volatile ImageLoader2 instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** Told the outcome of one load. */
    public interface ImageCallback {
        void onSuccess(String url, Bitmap bitmap);

        void onFail(String url, String error);
    }

    private ImageLoader2() {
    }

    public static ImageLoader2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    /** Loads at the image's own size. */
    public void load(ImageRequest request, ImageCallback callback) {
        load(request, 0, 0, callback);
    }

    /** Loads scaled down to about width x height; 0 keeps the image's own size. */
    public void load(final ImageRequest request, final int width, final int height, final ImageCallback callback) {
        final String url = request != null ? request.url : null;
        if (TextUtils.isEmpty(url)) {
            deliverFail(url, "empty url", callback);
            return;
        }
        final String key = url + "#" + width + "x" + height;
        Bitmap cached = memory.get(key);
        if (cached != null) {
            deliverSuccess(url, cached, callback);
            return;
        }
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        new ImageDownloader(url) {
            @Override
            protected boolean writeStream(InputStream stream) {
                byte[] buffer = new byte[8192];
                try {
                    int n;
                    while ((n = stream.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }

            @Override
            protected void onSuccess() {
                Bitmap bitmap = decode(body.toByteArray(), width, height);
                if (bitmap == null) {
                    deliverFail(url, "not an image", callback);
                    return;
                }
                memory.put(key, bitmap);
                deliverSuccess(url, bitmap, callback);
            }

            @Override
            protected void onError(String message) {
                deliverFail(url, message, callback);
            }
        }.start();
    }

    private static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private void deliverSuccess(final String url, final Bitmap bitmap, final ImageCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(url, bitmap);
            }
        });
    }

    private void deliverFail(final String url, final String error, final ImageCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(url, error);
            }
        });
    }
}

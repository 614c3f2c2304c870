package com.yk.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.yk.e.net.TaskThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the house ads' images: a url is fetched once on the SDK's worker threads and kept in memory;
 * the callback hears the drawable (or why there is none) on the main thread.
 */
public class ImageHandler {
    public interface IImageHandlerCallback {
        void onSuccess(Drawable drawable);

        void onFailed(String reason);
    }

    public static final Map<String, Bitmap> CACHE = new ConcurrentHashMap<>();

    public void preloadImg(final Context context, final String url, final IImageHandlerCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(url)) {
            main.post(() -> {
                if (callback != null) callback.onFailed("empty image url");
            });
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            final Drawable d = new BitmapDrawable(context.getResources(), cached);
            main.post(() -> {
                if (callback != null) callback.onSuccess(d);
            });
            return;
        }
        TaskThreadPool.POOL.execute(() -> {
            final Bitmap bitmap = fetch(url);
            main.post(() -> {
                if (callback == null) return;
                if (bitmap == null) {
                    callback.onFailed("image not loaded: " + url);
                } else {
                    CACHE.put(url, bitmap);
                    callback.onSuccess(new BitmapDrawable(context.getResources(), bitmap));
                }
            });
        });
    }

    /** Loads the image into the view; the callback (if any) hears the result as well. */
    public void loadImg(Context context, String url, final ImageView view, String type, final IImageHandlerCallback callback) {
        preloadImg(context, url, new IImageHandlerCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (view != null) view.setImageDrawable(drawable);
                if (callback != null) callback.onSuccess(drawable);
            }

            @Override
            public void onFailed(String reason) {
                if (callback != null) callback.onFailed(reason);
            }
        });
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) buf.write(b, 0, n);
                byte[] bytes = buf.toByteArray();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}

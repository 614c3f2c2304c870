package com.mbridge.msdk.foundation.same.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads a campaign's images: fetched once on the SDK's pool, decoded, kept in memory by url, and handed to the listener on
 * the main thread.
 */
public class ImageLoader {
    private static volatile ImageLoader instance;
    private final Map<String, Bitmap> loaded = new ConcurrentHashMap<>();

    private ImageLoader() {
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void load(final String url, final ImageLoadListener listener) {
        Bitmap cached = TextUtils.isEmpty(url) ? null : loaded.get(url);
        if (cached != null) {
            deliver(listener, cached, url, null);
            return;
        }
        ThreadPoolManager.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    if (connection.getResponseCode() / 100 != 2) {
                        error = "http " + connection.getResponseCode();
                    } else {
                        try (InputStream in = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        if (bitmap == null) {
                            error = "not an image";
                        } else {
                            loaded.put(url, bitmap);
                        }
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                deliver(listener, bitmap, url, error);
            }
        });
    }

    private static void deliver(final ImageLoadListener listener, final Bitmap bitmap, final String url, final String error) {
        if (listener == null) {
            return;
        }
        ThreadPoolManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    listener.onSuccessLoad(bitmap, url);
                } else {
                    listener.onFailedLoad(error, url);
                }
            }
        });
    }
}

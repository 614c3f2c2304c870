package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.bytedance.sdk.component.image.impl.loader.config.LoaderConfig;
import com.bytedance.sdk.component.image.model.FetchResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The image loader: a request is answered from the memory cache, else from the disk cache, else
 * through the configured fetcher (whose bytes are then kept on disk); the bytes are decoded to fit
 * the request's size, transformed if asked, and handed to the callback on the main thread.
 */
public class ImageLoader {
    private final LoaderConfig config;
    private final Executor io;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memory =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private int nextId;

    public ImageLoader(LoaderConfig config) {
        this.config = config;
        this.io = config.executors != null && config.executors.ioExecutor() != null
                ? config.executors.ioExecutor() : Executors.newSingleThreadExecutor();
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }

    /** The cached bytes of the image (cache key, else its address), or null when they are not on disk. */
    public InputStream getCacheStream(String url, String cacheKey) {
        File file = cacheFile(cacheKey != null ? cacheKey : url);
        try {
            return file != null && file.exists() ? new FileInputStream(file) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the image's bytes are on disk. The suffix (the caller's type) is not part of the file name. */
    public boolean isCached(String url, String cacheKey, String suffix) {
        File file = cacheFile(cacheKey != null ? cacheKey : url);
        return file != null && file.exists();
    }

    void submit(final ImageRequest request, final BaseModel callback) {
        final String requestId = String.valueOf(++nextId);
        if (request.listener != null) {
            request.listener.onRequestStart(requestId, request);
        }
        io.execute(new Runnable() {
            @Override
            public void run() {
                process(requestId, request, callback);
            }
        });
    }

    private void process(final String requestId, final ImageRequest request, final BaseModel callback) {
        String key = request.getRequestUrl() + "#" + request.targetWidth() + "x" + request.targetHeight();
        Bitmap bitmap = memory.get(key);
        boolean fromCache = bitmap != null;
        int size = bitmap != null ? bitmap.getByteCount() : 0;
        try {
            if (bitmap == null) {
                File file = cacheFile(request.key != null ? request.key : request.getRequestUrl());
                byte[] data = file != null && file.exists() ? readAll(new FileInputStream(file)) : null;
                fromCache = data != null;
                if (data == null) {
                    FetchResult result = config.fetcher.load(new FetchRequest(request.getRequestUrl(), false, false));
                    FetchResponse<?> response = result instanceof FetchResponse ? (FetchResponse<?>) result : null;
                    if (response == null || response.getCode() / 100 != 2 || !(response.getBody() instanceof byte[])) {
                        fail(requestId, request, callback, response != null ? response.getCode() : 0,
                                response != null ? response.getMessage() : null, response != null ? response.getError() : null);
                        return;
                    }
                    data = (byte[]) response.getBody();
                    if (file != null) {
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            out.write(data);
                        } finally {
                            out.close();
                        }
                    }
                }
                size = data.length;
                bitmap = decode(data, request.targetWidth(), request.targetHeight(), request.option);
                if (bitmap == null) {
                    fail(requestId, request, callback, 0, "decode", null);
                    return;
                }
                memory.put(key, bitmap);
            }
            Object result = request.transformer != null ? request.transformer.transform(bitmap) : bitmap;
            final ImageResponse<Object> response = new ImageResponse<>(key, result, size, fromCache);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    end(requestId, request);
                    callback.onSuccess(response);
                }
            });
        } catch (Throwable t) {
            fail(requestId, request, callback, 0, t.getMessage(), t);
        }
    }

    private void fail(final String requestId, final ImageRequest request, final BaseModel callback,
            final int code, final String message, final Throwable error) {
        if (config.logger != null) {
            config.logger.log(1, request.getRequestUrl() + " " + code + " " + message);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                end(requestId, request);
                callback.onError(code, message, error);
            }
        });
    }

    private void end(String requestId, ImageRequest request) {
        if (request.listener != null) {
            request.listener.onRequestEnd(requestId, request);
        }
    }

    /** Decodes at the largest power-of-two reduction that still covers the target size (0 = no limit). */
    private static Bitmap decode(byte[] data, int width, int height, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while ((width > 0 && options.outWidth / (sample * 2) >= width)
                && (height <= 0 || options.outHeight / (sample * 2) >= height)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        if (config != null) {
            options.inPreferredConfig = config;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private File cacheFile(String key) {
        File dir = config.cacheConfig != null ? config.cacheConfig.getCacheDir() : null;
        if (dir == null || key == null) {
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}

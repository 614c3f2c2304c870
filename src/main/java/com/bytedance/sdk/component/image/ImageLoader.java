package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.bytedance.sdk.component.bme.feh.feh.bjc;
import com.bytedance.sdk.component.bme.feh.feh.bme;
import com.bytedance.sdk.component.bme.feh.feh.feh;
import com.bytedance.sdk.component.bme.feh.feh.hkl;
import com.bytedance.sdk.component.bme.feh.feh.nb;
import com.bytedance.sdk.component.bme.feh.feh.on;
import com.bytedance.sdk.component.image.impl.loader.cache.CacheConfig;
import com.bytedance.sdk.component.image.impl.loader.config.LoaderConfig;
import com.bytedance.sdk.component.utils.CacheKeyUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The image loader: a request runs through the chain's steps (component.bme.feh.feh): its cache key
 * (feh), the bitmap memory cache (nb), one load a key (bme: later requests for the key wait for the
 * first), the bytes from memory, disk or the configured fetcher (hkl), and their decoding to fit the
 * request's size (bjc). The answer goes, transformed if asked, to each waiting request's callback on
 * the main thread.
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
    private final LruCache<String, byte[]> bytes =
            new LruCache<String, byte[]>((int) Math.min(Runtime.getRuntime().maxMemory() / 16, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, byte[] value) {
                    return value.length;
                }
            };
    private final Map<String, List<ImageRequest>> pending = new HashMap<>();
    private final DiskCache diskCache;
    private final List<on> steps = Arrays.asList(new feh(), new nb<Object>(), new bme(), new hkl(), new bjc<Object>());
    private int nextId;

    public ImageLoader(LoaderConfig config) {
        this.config = config;
        this.io = config.executors != null && config.executors.ioExecutor() != null
                ? config.executors.ioExecutor() : Executors.newSingleThreadExecutor();
        this.diskCache = config.cacheConfig != null && config.cacheConfig.getCacheDir() != null
                ? new DiskCache(config.cacheConfig.getCacheDir()) : null;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }

    /** The cached bytes of the image (cache key, else its address), or null when they are not on disk. */
    public InputStream getCacheStream(String url, String cacheKey) {
        File file = cacheFile(cacheKey != null ? cacheKey : CacheKeyUtils.fromUrl(url));
        try {
            return file != null && file.exists() ? new FileInputStream(file) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the image's bytes are on disk. The suffix (the caller's type) is not part of the file name. */
    public boolean isCached(String url, String cacheKey, String suffix) {
        File file = cacheFile(cacheKey != null ? cacheKey : CacheKeyUtils.fromUrl(url));
        return file != null && file.exists();
    }

    void submit(final ImageRequest request, final BaseModel callback) {
        final String requestId = String.valueOf(++nextId);
        if (request.listener != null) {
            request.listener.onRequestStart(requestId, request);
        }
        request.requestId = requestId;
        request.callback = callback;
        io.execute(new Runnable() {
            @Override
            public void run() {
                process(request);
            }
        });
    }

    /** Runs the request through the chain's steps until one ends it. */
    private void process(ImageRequest request) {
        BaseModel answer = new ChainAnswer(request);
        try {
            for (on step : steps) {
                if (!step.nb(request, request.listener, answer)) {
                    return;
                }
            }
        } catch (Throwable t) {
            answer.onError(0, t.getMessage(), t);
        }
    }

    /**
     * The chain's answer: it goes to the request and to every request that waits under the same key
     * (the dedup step keeps them), each on the main thread through its own transformer and callback.
     */
    private final class ChainAnswer implements BaseModel<Object> {
        private final ImageRequest request;

        ChainAnswer(ImageRequest request) {
            this.request = request;
        }

        private List<ImageRequest> waiting() {
            synchronized (pending) {
                List<ImageRequest> list = request.getKey() != null ? pending.get(request.getKey()) : null;
                if (list != null && list.contains(request)) {
                    pending.remove(request.getKey());
                    return list;
                }
            }
            return Collections.singletonList(request);
        }

        @Override
        public void onSuccess(ImageResponse<Object> response) {
            for (final ImageRequest each : waiting()) {
                Object result = response.getResult();
                if (each.transformer != null && result instanceof Bitmap) {
                    result = each.transformer.transform((Bitmap) result);
                }
                final ImageResponse<Object> answer =
                        new ImageResponse<>(response.getKey(), result, response.getDataSize(), response.isFromCache());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        end(each.requestId, each);
                        each.callback.onSuccess(answer);
                    }
                });
            }
        }

        @Override
        public void onError(int code, String message, Throwable throwable) {
            for (ImageRequest each : waiting()) {
                fail(each.requestId, each, each.callback, code, message, throwable);
            }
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
        while ((width > 0 || height > 0)
                && (width <= 0 || options.outWidth / (sample * 2) >= width)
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
        return diskCache != null ? diskCache.file(key) : null;
    }

    public LruCache<String, Bitmap> bitmapCache() {
        return memory;
    }

    public LruCache<String, byte[]> byteCache() {
        return bytes;
    }

    /** The disk cache, null without a cache folder. */
    public DiskCache diskCache() {
        return diskCache;
    }

    public Collection<DiskCache> diskCaches() {
        return diskCache != null ? Collections.singletonList(diskCache) : Collections.<DiskCache>emptyList();
    }

    public ImageFetcher fetcher() {
        return config.fetcher;
    }

    public Executor executor() {
        return io;
    }

    /** The requests under way, by cache key: the first of each list is being loaded, the others wait for it. */
    public Map<String, List<ImageRequest>> pendingRequests() {
        return pending;
    }

    public CacheConfig cacheConfig() {
        return config.cacheConfig;
    }

    /** Decodes the bytes to fit the request's size. */
    public Bitmap decode(ImageRequest request, byte[] data) {
        return decode(data, request.targetWidth(), request.targetHeight(), request.option);
    }

    /** The image bytes kept on disk, one file a key (the MD5 of the key) in the cache folder. */
    public static class DiskCache {
        private final File dir;

        DiskCache(File dir) {
            this.dir = dir;
        }

        File file(String key) {
            if (key == null) {
                return null;
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return new File(dir, CacheKeyUtils.fromUrl(key));
        }

        public byte[] get(String key) {
            File file = file(key);
            try {
                return file != null && file.exists() ? readAll(new FileInputStream(file)) : null;
            } catch (Exception e) {
                return null;
            }
        }

        public void put(String key, byte[] data) {
            File file = file(key);
            if (file == null) {
                return;
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            } catch (Exception ignored) {
                file.delete();
            }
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

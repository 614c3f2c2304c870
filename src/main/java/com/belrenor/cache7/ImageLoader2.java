package com.belrenor.cache7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.belrenor.device2.EncodeUtils;
import com.belrenor.imageloader.BitmapRequest;
import com.belrenor.imageloader.UrlFetchTask;
import com.belrenor.thread.TaskExecutor;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * The SDK's image loader: an image comes from memory, else from its disk cache (CacheManager, under the
 * encoded url), else it is downloaded once (BitmapRequest) while every callback asking for the same url
 * waits in pending; callbacks are run on the main thread.
 */
public final class ImageLoader2 {
    private static volatile ImageLoader2 instance;
    public final Context context;
    /** url -> the callbacks waiting for its download. */
    public final Map<String, LinkedList<BitmapLoadCallback>> pending = new HashMap<>();
    public final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageLoader2(Context context) {
        this.context = context;
    }

    public static ImageLoader2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public static ImageLoader2 with(Context context) {
        return getInstance(context);
    }

    private static String memoryKey(String url, int width, int height) {
        return url + '#' + width + 'x' + height;
    }

    /** The cached image of a request, scaled down to about width x height when both are positive; null when not on disk. */
    public Bitmap loadBitmap(ImageRequest request, int width, int height) {
        Bitmap cached = memory.get(memoryKey(request.url, width, height));
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        String key = EncodeUtils.encode(request.url);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (width > 0 && height > 0) {
                options.inJustDecodeBounds = true;
                try (InputStream in = CacheManager.getInstance().openStream(request.cacheType, key)) {
                    if (in == null) {
                        return null;
                    }
                    BitmapFactory.decodeStream(in, null, options);
                }
                int sample = 1;
                while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
            }
            try (InputStream in = CacheManager.getInstance().openStream(request.cacheType, key)) {
                return in == null ? null : BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public void putBitmap(String url, Bitmap bitmap, int width, int height) {
        memory.put(memoryKey(url, width, height), bitmap);
    }

    /** Loads a request's image for callback: at once when cached, else after its one download. */
    public void load(ImageRequest request, int width, int height, BitmapLoadCallback callback) {
        Bitmap bitmap = loadBitmap(request, width, height);
        if (bitmap != null && !bitmap.isRecycled()) {
            putBitmap(request.url, bitmap, width, height);
            TaskExecutor.getInstance().post(() -> callback.onBitmapLoaded(bitmap, request.url));
            return;
        }
        synchronized (pending) {
            LinkedList<BitmapLoadCallback> waiting = pending.get(request.url);
            if (waiting != null) {
                waiting.add(callback);
                return;
            }
            waiting = new LinkedList<>();
            waiting.add(callback);
            pending.put(request.url, waiting);
        }
        request.callback = callback;
        BitmapRequest download = new BitmapRequest(request);
        download.task = new ImageTarget(this, width, height, request);
        download.enqueue(new UrlFetchTask(download));
    }

    /** Hands a downloaded image to every callback waiting with this one (callback's url's list). */
    public static void deliver(ImageLoader2 loader, BitmapLoadCallback callback, Bitmap bitmap) {
        String url = null;
        LinkedList<BitmapLoadCallback> waiting = null;
        synchronized (loader.pending) {
            Iterator<Map.Entry<String, LinkedList<BitmapLoadCallback>>> entries = loader.pending.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, LinkedList<BitmapLoadCallback>> entry = entries.next();
                if (entry.getValue().contains(callback)) {
                    url = entry.getKey();
                    waiting = entry.getValue();
                    entries.remove();
                    break;
                }
            }
        }
        if (waiting == null) {
            return;
        }
        final String loadedUrl = url;
        // As BitmapRequest says: the callbacks are told even when the stored file gave no bitmap (null).
        for (BitmapLoadCallback each : waiting) {
            TaskExecutor.getInstance().post(() -> each.onBitmapLoaded(bitmap, loadedUrl));
        }
    }
}

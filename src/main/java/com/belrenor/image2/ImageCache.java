/*
 * Loads images through an in-memory bitmap cache plus a download queue that merges concurrent
 * requests for the same URL. requestDownload records callbacks per URL under a lock on
 * pendingCallbacks and starts no second DownloadTask for a URL while its entry exists. putBitmap,
 * getBitmap and evict share the LruBitmapCache, synchronizing on it, with memory measured as row
 * bytes times height.
 */
package com.belrenor.image2;

import android.content.Context;
import android.graphics.Bitmap;

import com.StringDecoder;
import com.belrenor.cache.LruBitmapCache;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.image.ImageLoadListener;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public final class ImageCache {
    /**
     * Process-wide instance, created on the first getInstance call.
     */
    public static ImageCache instance;
    /**
     * Maps a URL to the list of callbacks waiting for its download.
     */
    public final LinkedHashMap pendingCallbacks = new LinkedHashMap();
    public final com.belrenor.tasks.TaskExecutor diskCache;
    public final LruBitmapCache memoryCache;

    public ImageCache(Context context) {
        this.diskCache = new com.belrenor.tasks.TaskExecutor();
        // The memory budget is a fifth of the maximum heap. For example, a 256 MB heap gives about
        // 51 MB. (Divided before the int cast: a heap of 2 GB or more overflowed the cast.)
        this.memoryCache = new LruBitmapCache((int) (Runtime.getRuntime().maxMemory() / 5));
    }

    /**
     * The first request for a URL starts a download; later ones only join its callback list,
     * skipping a callback already in it. A first request with a null callback creates no entry, so
     * the next request for that URL starts another download.
     */
    public static void requestDownload(ImageCache cache, String key, String url, String filePath, boolean forceDownload, ImageLoadListener hmsRequestCallback) {
        synchronized (cache.pendingCallbacks) {
            ImageDownloadListener downloadCallback;
            DownloadTask downloadTask;
            LinkedList linkedList = null;
            if (!cache.pendingCallbacks.containsKey(url)) {
                if (hmsRequestCallback != null) {
                    linkedList = new LinkedList();
                    linkedList.add(hmsRequestCallback);
                    cache.pendingCallbacks.put(url, linkedList);
                }
                downloadCallback = new ImageDownloadListener(cache, key);
                downloadTask = new DownloadTask(url, filePath);
                downloadTask.forceDownload = forceDownload;
                downloadTask.listener = downloadCallback;
                com.belrenor.tasks.TaskExecutor hmsDownloadManager = cache.diskCache;
                // The task is registered with the manager and then run on its executor while the
                // lock is still held, so a concurrent request for the same URL already sees the
                // entry added above.
                hmsDownloadManager.register(downloadTask, null);
                hmsDownloadManager.executor.execute(downloadTask);
            } else {
                linkedList = (LinkedList) cache.pendingCallbacks.get(url);
                if (linkedList != null && hmsRequestCallback != null && !linkedList.contains(hmsRequestCallback)) {
                    linkedList.add(hmsRequestCallback);
                }
            }
        }
    }

    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /**
     * Stores only when the key has no live bitmap and the bitmap is non-null, so a live entry is
     * never replaced. Size grows by rowBytes times height, for example 400 × 100 = 40,000 bytes
     * for a 100 by 100 ARGB_8888 bitmap; a recycled bitmap being replaced has its bytes
     * subtracted.
     */
    public final void putBitmap(Bitmap bitmap, String key) {
        if (getBitmap(key) == null && bitmap != null) {
            LruBitmapCache hmsLruBitmapCache = this.memoryCache;
            synchronized (hmsLruBitmapCache) {
                hmsLruBitmapCache.size += bitmap.getRowBytes() * bitmap.getHeight();
                Bitmap previous = hmsLruBitmapCache.map.put(key, bitmap);
                if (previous != null) {
                    hmsLruBitmapCache.size -= previous.getRowBytes() * previous.getHeight();
                }
            }
            // Trimming runs after the lock is released, against the budget set in the constructor.
            hmsLruBitmapCache.trimToSize(hmsLruBitmapCache.maxSize);
        }
    }

    /**
     * Keys are copied under the lock and the removal is done outside it; a missing key is a no-op
     * and any exception is swallowed.
     */
    public final void evict(String key) {
        try {
            LruBitmapCache contains = this.memoryCache;
            if (contains != null) {
                HashSet hashSet;
                synchronized (contains) {
                    hashSet = new HashSet(contains.map.keySet());
                }
                if (hashSet.contains(key)) {
                    contains.remove(key);
                }
            }
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
    }

    /**
     * The cache key is the encoded URL. An empty URL or empty key drops the request without
     * calling the callback; otherwise the load runs as a task posted to TaskExecutor.
     */
    public final void loadImage(String url, ImageLoadListener callback) {
        String cacheKey = EncodeUtils.encode(url);
        if (!CommonUtils.isNullOrEmpty(url) && !CommonUtils.isNullOrEmpty(url) && !CommonUtils.isNullOrEmpty(cacheKey)) {
            TaskExecutor.getInstance().post(new AcSignalProvider(this, cacheKey, url, url, callback));
        }
    }

    /**
     * A recycled bitmap is reported as missing but stays in the map; a null key throws
     * NullPointerException.
     */
    public final Bitmap getBitmap(String key) {
        LruBitmapCache contains = this.memoryCache;
        if (key != null) {
            Bitmap bitmap;
            synchronized (contains) {
                bitmap = contains.map.get(key);
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = null;
                }
            }
            return bitmap;
        }
        throw new NullPointerException(StringDecoder.decode(11084));
    }

}

package com.belrenor.image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belrenor.image.ImageLoadListener;

import java.util.LinkedList;

/**
 * Ends one download of ImageCache (on the main thread, posted by DownloadTask): the downloaded file
 * is decoded, kept in memory under the key and handed to every caller waiting for its url; a
 * failure (or a file that is no image) reaches each of them as a failure. Either way the url has no
 * waiters left, so a later request downloads again.
 */
public final class ImageDownloadListener {
    public final ImageCache cache;
    public final String key;

    public ImageDownloadListener(ImageCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    public void onDownloaded(String filePath, String url) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath);
        } catch (Throwable e) {
            bitmap = null;
        }
        if (bitmap == null) {
            onDownloadFailed(url, filePath);
            return;
        }
        cache.putBitmap(bitmap, key);
        for (ImageLoadListener waiter : takeWaiters(url)) {
            waiter.onSuccess(bitmap, url);
        }
    }

    public void onDownloadFailed(String url, String message) {
        for (ImageLoadListener waiter : takeWaiters(url)) {
            waiter.onFailure(url);
        }
    }

    private LinkedList<ImageLoadListener> takeWaiters(String url) {
        synchronized (cache.pendingCallbacks) {
            LinkedList<ImageLoadListener> waiters = (LinkedList<ImageLoadListener>) cache.pendingCallbacks.remove(url);
            return waiters != null ? waiters : new LinkedList<ImageLoadListener>();
        }
    }
}

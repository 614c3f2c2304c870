package com.belrenor.image2;

import android.graphics.Bitmap;

import com.belrenor.cache7.CacheManager;
import com.belrenor.image.ImageLoadListener;

/**
 * One image load of ImageCache.loadImage (run on the main thread): a bitmap already in memory under
 * the key answers at once; otherwise the image is downloaded from downloadUrl into the image cache
 * folder (slot 3, the one the SDK's other image loader uses) under the key, and the caller waits.
 */
public final class AcSignalProvider implements Runnable {
    public final ImageCache cache;
    public final String key;
    public final String url;
    public final String downloadUrl;
    public final ImageLoadListener callback;

    public AcSignalProvider(ImageCache cache, String key, String url, String downloadUrl, ImageLoadListener callback) {
        this.cache = cache;
        this.key = key;
        this.url = url;
        this.downloadUrl = downloadUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = cache.getBitmap(key);
        if (bitmap != null) {
            if (callback != null) {
                callback.onSuccess(bitmap, url);
            }
            return;
        }
        String filePath = CacheManager.getInstance().getFilePath(3, key);
        ImageCache.requestDownload(cache, key, downloadUrl, filePath, false, callback);
    }
}

/*
 * Carries one image download through the preload flow. enqueue hands the fetch task to
 * TaskExecutor; saveStream writes the downloaded bytes to CacheManager under the encoded URL and
 * the request's cache type; onLoaded decodes the cached image through the target's loader, caches
 * it in memory and delivers it; onError posts a failure to every callback waiting on the URL. The
 * target must be set in task before the fetch completes, since both callbacks do nothing while it
 * is null.
 */
package com.belrenor.imageloader;

import android.graphics.Bitmap;

import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.cache7.CacheManager;
import com.belrenor.cache7.ImageLoader2;
import com.belrenor.cache7.ImageRequest;
import com.belrenor.cache7.ImageTarget;
import com.belrenor.cache7.LoadFailure;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.thread.TaskExecutor;

import java.io.InputStream;
import java.util.LinkedList;

public final class BitmapRequest extends PreloadRecord {
    public final ImageRequest descriptor;
    /**
     * Mutable and set from outside; while null, onLoaded and onError return without doing
     * anything.
     */
    public ImageTarget task;

    public BitmapRequest(ImageRequest imageRequest) {
        super(imageRequest.url);
        this.descriptor = imageRequest;
    }

    @Override
    public final void enqueue(UrlFetchTask urlFetchTask) {
        TaskExecutor.getInstance().execute(urlFetchTask, 4);
    }

    @Override
    public final boolean saveStream(InputStream inputStream) {
        CacheManager instance = CacheManager.getInstance();
        ImageRequest imageRequest = this.descriptor;
        // Keys the cache entry by the encoded URL, so requests for the same URL share one entry;
        // the returned boolean decides whether UrlFetchTask calls onLoaded or onError.
        return instance.writeStream(imageRequest.cacheType, EncodeUtils.encode(imageRequest.url), inputStream);
    }

    @Override
    public final void onLoaded() {
        ImageTarget imageTarget = this.task;
        if (imageTarget != null) {
            ImageRequest imageRequest = this.descriptor;
            String str = imageRequest.url;
            // Decodes at the target's requested width and height.
            Bitmap bitmap = imageTarget.loader.loadBitmap(imageRequest, imageTarget.width, imageTarget.height);
            // Only a bitmap that is non-null and not recycled goes into the loader's cache;
            // deliver below runs in every case, so the callback can receive null.
            if (!(bitmap == null || bitmap.isRecycled())) {
                imageTarget.loader.putBitmap(imageRequest.url, bitmap, imageTarget.width, imageTarget.height);
            }
            ImageLoader2.deliver(imageTarget.loader, imageTarget.info.callback, bitmap);
        }
    }

    @Override
    public final void onError(String error) {
        ImageTarget imageTarget = this.task;
        if (imageTarget != null) {
            ImageRequest imageRequest = this.descriptor;
            ImageLoader2 imageLoader = imageTarget.loader;
            String url = imageRequest.url;
            // The URL's whole list is removed while holding the pending map's lock, so each
            // waiting callback is posted one LoadFailure; null entries are passed over.
            synchronized (imageLoader.pending) {
                try {
                    // Notify every callback still waiting for this URL.
                    LinkedList<BitmapLoadCallback> linkedList = imageLoader.pending.remove(url);
                    if (linkedList != null) {
                        for (BitmapLoadCallback bitmapLoadCallback : linkedList) {
                            if (bitmapLoadCallback != null) {
                                TaskExecutor.getInstance().post(new LoadFailure(bitmapLoadCallback, url, error));
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any throwable during notification is printed and not rethrown, so onError
                    // does not throw back into the fetch task.
                    th.printStackTrace();
                }
            }
        }
    }
}

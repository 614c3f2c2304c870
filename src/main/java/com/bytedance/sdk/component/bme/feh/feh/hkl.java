/*
 * Finds the bytes for a request through up to three tiers in order: the loader's in-memory byte
 * cache, its disk caches, then a network fetch. Each tier is tried only when the tiers before it
 * gave nothing. A disk hit is copied into the byte cache; fetched bytes go to the byte cache at
 * once and to the disk cache on the loader's executor. The listener brackets each tier with
 * onRequestStart and onRequestEnd under that tier's step name, and found bytes are stored with
 * setData before returning true.
 */
package com.bytedance.sdk.component.bme.feh.feh;

import com.SigL360;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.FetchRequest;
import com.bytedance.sdk.component.image.FetchResult;
import com.bytedance.sdk.component.image.ImageLoader;
import com.bytedance.sdk.component.image.ImageRequest;
import com.bytedance.sdk.component.image.Listener;
import com.bytedance.sdk.component.image.impl.loader.cache.CacheConfig;
import com.bytedance.sdk.component.image.model.FetchResponse;

import java.util.Collection;

public class hkl implements on {

    @Override
    public String nb() {
        return SigL360.d(67759);
    }

    @Override
    public boolean nb(ImageRequest request, Listener listener, BaseModel callback) {
        byte[] result = null;

        CacheConfig cacheConfig = request.getCacheConfig();
        ImageLoader context = request.getLoader();

        // The byte tier needs the config, the loader and the byte-cache flag; a null byteCache()
        // counts as a miss.
        if (cacheConfig != null && context != null && cacheConfig.isByteCacheEnabled()) {
            String step = SigL360.d(67760);
            if (listener != null) {
                listener.onRequestStart(step, request);
            }
            android.util.LruCache<String, byte[]> byteCache = context.byteCache();

            if (byteCache != null) {
                result = byteCache.get(request.getKey());
            }
            if (listener != null) {
                listener.onRequestEnd(step, request);
            }
            request.getKey();
            request.getRequestUrl();
        }
        // Runs only after a byte-tier miss or skip. A hit is promoted so the next lookup for this
        // key is served from memory.
        if (cacheConfig != null && context != null && cacheConfig.isDiskCacheEnabled() && result == null) {
            String step = SigL360.d(67761);
            if (listener != null) {
                listener.onRequestStart(step, request);
            }
            byte[] diskCache = nb(cacheConfig, context, request.getKey());
            if (diskCache != null) {
                nb(request.getCacheConfig(), context, request.getKey(), diskCache);
                result = diskCache;
            }
            if (listener != null) {
                listener.onRequestEnd(step, request);
            }
            request.getKey();
            request.getRequestUrl();
        }
        // The network tier ignores the cache flags. With a null loader no tier runs, and false
        // comes back without any onError call.
        if (context != null && result == null) {
            String step = SigL360.d(67762);
            if (listener != null) {
                listener.onRequestStart(step, request);
            }
            result = nb(context, request, callback);

            request.getKey();
            request.getRequestUrl();

            if (listener != null) {
                listener.onRequestEnd(step, request);
            }
        }
        if (result == null) {
            request.getKey();
            request.getRequestUrl();
            return false;
        } else {
            // bjc's decode step reads these bytes back with getData.
            request.setData(result);
            return true;
        }
    }

    private void feh(CacheConfig cacheConfig, ImageLoader context, String key, byte[] data) {
        // Disk writes are handed to the loader's executor so the caller does not wait on I/O.
        if (cacheConfig != null && cacheConfig.isDiskCacheEnabled()) {
            context.executor().execute(new Runnable() {
                @Override
                public void run() {
                    // Writes go to the single diskCache(), while reads search every cache in
                    // diskCaches().
                    context.diskCache().put(key, data);
                }
            });
        }
    }

    private void nb(CacheConfig cacheConfig, ImageLoader context, String key, byte[] data) {
        if (cacheConfig != null && cacheConfig.isByteCacheEnabled()) {
            context.byteCache().put(key, data);
        }
    }

    private byte[] nb(ImageLoader context, ImageRequest request,
            BaseModel callback) {
        String operName = SigL360.d(67756);
        // Only the network path clears fromCache; cache hits leave the flag as the request had it.
        request.setFromCache(false);
        try {
            FetchRequest networkRequest = new FetchRequest(request.getRequestUrl(), false, false);
            FetchResult fetched = context.fetcher().load(networkRequest);
            FetchResponse<?> response = fetched instanceof FetchResponse ? (FetchResponse<?>) fetched : null;
            // A null response or a thrown exception reports 1004. A non-200 code passes the
            // response's error.
            if (response == null) {
                callback.onError(1004, operName, new Exception(operName));
                return null;
            }
            int code = response.getCode();
            // Only a 200 with a byte[] body counts as success. A 200 with another body reports 200
            // and the response message, and a 404, for example, passes 404 with
            // response.getError().
            if (code == 200) {
                byte[] body = response.getBody() instanceof byte[] ? (byte[]) response.getBody() : null;
                if (body == null) {
                    callback.onError(code, response.getMessage(), new Exception(SigL360.d(67757)));
                    return null;
                }
                // The memory write happens first, then the disk write is queued, and the body is
                // returned while that write may still be pending.
                nb(request.getCacheConfig(), context, request.getKey(), body);
                feh(request.getCacheConfig(), context, request.getKey(), body);
                return body;
            } else {
                Throwable throwable = response.getError();
                callback.onError(code, response.getMessage(), throwable);
                return null;
            }
        } catch (Throwable e) {
            callback.onError(1004, SigL360.d(67758), e);
        }
        return null;
    }

    private byte[] nb(CacheConfig cacheConfig, ImageLoader context, String key) {
        context.diskCache();
        Collection<ImageLoader.DiskCache> diskCaches = context.diskCaches();
        if (diskCaches == null)
            return null;
        // Caches are searched in the collection's iteration order, and the first non-null value
        // wins.
        for (ImageLoader.DiskCache cache : diskCaches) {
            byte[] value = cache.get(key);
            if (null != value) {
                return value;
            }
        }
        return null;
    }
}

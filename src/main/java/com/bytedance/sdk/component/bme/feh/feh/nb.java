/*
 * Serves a request from the loader's bitmap cache. When the cache is enabled and the load type is
 * 1 or 2, a hit under the request key calls onSuccess and returns false. A miss, another type, or
 * a missing config or loader returns true.
 */
package com.bytedance.sdk.component.bme.feh.feh;

import android.graphics.Bitmap;

import com.SigL360;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.ImageLoader;
import com.bytedance.sdk.component.image.ImageRequest;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.image.Listener;
import com.bytedance.sdk.component.image.impl.loader.cache.CacheConfig;

public class nb<T> implements on {

    @Override
    public String nb() {
        return SigL360.d(42177);
    }

    @Override
    public boolean nb(ImageRequest request, Listener listener, BaseModel callback) {
        String key = request.getKey();
        request.getRequestUrl();
        CacheConfig cacheConfig = request.getCacheConfig();
        ImageLoader context = request.getLoader();
        if (cacheConfig != null && context != null && cacheConfig.isBitmapCacheEnabled() && nb(request)) {
            Bitmap cachedBitmap = context.bitmapCache().get(key);
            if (cachedBitmap != null) {
                request.getRequestUrl();
                callback.onSuccess(new ImageResponse<>(key, cachedBitmap, request.getDataSize(), request.isFromCache()));
                return false;
            }
        }
        return true;
    }

    /**
     * Types other than 1 and 2, including type 3, which bjc hands over as raw bytes, skip the
     * bitmap lookup.
     */
    private boolean nb(ImageRequest request) {
        int fileType = request.getLoadType();
        return fileType == 1 || fileType == 2;
    }
}

package com.bytedance.sdk.component.bme.feh.feh;

import android.graphics.Bitmap;

import com.SigL360;
import com.bytedance.sdk.component.bme.feh.hkl.nb_2;
import com.bytedance.sdk.component.bme.feh_2;
import com.bytedance.sdk.component.bme.mxq;

/**
 * Bitmap memory-cache step. A hit completes the request and returns false to end the chain. A
 * miss, or a request that does not qualify, returns true.
 */
public class nb<T> implements on {

    @Override
    public String nb() {
        return SigL360.d(42177);
    }

    @Override
    public boolean nb(com.bytedance.sdk.component.bme.feh.hkl.hkl request, mxq listener, nb_2 callback) {
        String key = request.cc();
        request.nb();
        feh_2 cacheConfig = request.po();
        com.bytedance.sdk.component.bme.feh.hkl.on context = request.gl();
        if (cacheConfig != null && context != null && cacheConfig.bme() && nb(request)) {
            Bitmap cachedBitmap = context.nb(cacheConfig)
                    .nb(key);
            if (cachedBitmap != null) {
                request.nb();
                callback.nb(new com.bytedance.sdk.component.bme.feh.hkl.bjc().nb(request, cachedBitmap, null, false));
                return false;
            }
        }
        return true;
    }

    /**
     * Only file types 1 and 2 use the bitmap cache. Type 3 and others always go on.
     */
    private boolean nb(com.bytedance.sdk.component.bme.feh.hkl.hkl request) {
        int fileType = request.mr();
        return fileType == 1 || fileType == 2;
    }
}

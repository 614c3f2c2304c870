package com.bytedance.sdk.component.bme.feh.feh;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.ImageRequest;
import com.bytedance.sdk.component.image.Listener;
import com.bytedance.sdk.component.utils.CacheKeyUtils;

/** Key step: a request without a cache key gets one made from its address. */
public class feh implements on {

    @Override
    public String nb() {
        return SigL360.d(53216);
    }

    @Override
    public boolean nb(ImageRequest request, Listener listener, BaseModel callback) {
        // Requests without a cache key get one derived from the request
        if (TextUtils.isEmpty(request.getKey())) {
            String cacheKey = nb(request);
            request.setKey(cacheKey);
        }
        request.getRequestUrl();
        // This step always lets the chain continue.
        return true;
    }

    private String nb(ImageRequest request) {
        return CacheKeyUtils.fromUrl(request.getRequestUrl());
    }
}

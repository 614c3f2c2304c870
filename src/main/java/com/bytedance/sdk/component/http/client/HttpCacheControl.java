package com.bytedance.sdk.component.http.client;

import okhttp3.CacheControl;

/** Whether a request may be answered from a cache. */
public class HttpCacheControl {
    final CacheControl cacheControl;

    private HttpCacheControl(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    public static class Builder {
        private final CacheControl.Builder builder = new CacheControl.Builder();

        public Builder noCache() {
            builder.noCache();
            return this;
        }

        public HttpCacheControl build() {
            return new HttpCacheControl(builder.build());
        }
    }
}

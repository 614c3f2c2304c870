package com.bytedance.sdk.component.http.client;

import okhttp3.HttpUrl;

/** A request address built from its parts; path and query parts come already encoded. */
public class RequestUrl {
    final HttpUrl url;

    private RequestUrl(HttpUrl url) {
        this.url = url;
    }

    public static class Builder {
        private final HttpUrl.Builder builder = new HttpUrl.Builder();

        public Builder scheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        public Builder host(String host) {
            builder.host(host);
            return this;
        }

        public Builder addPathSegments(String segments) {
            builder.addEncodedPathSegments(segments);
            return this;
        }

        public Builder addQueryParameter(String name, String value) {
            builder.addEncodedQueryParameter(name, value);
            return this;
        }

        public RequestUrl build() {
            return new RequestUrl(builder.build());
        }
    }
}

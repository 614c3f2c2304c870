package com.bytedance.sdk.component.http.client;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * One request: the OkHttp request, and the SDK's own settings for it (its tag, a label for the
 * response's group, how often to retry, other hosts to try, and a time limit for the whole call).
 */
public class HttpRequest {
    final Request request;
    final String tag;
    final String label;
    final int retryCount;
    final List<String> hosts;
    final long timeoutMillis;

    private HttpRequest(Builder builder) {
        this.tag = builder.tag;
        this.label = builder.label;
        this.retryCount = builder.retryCount;
        this.hosts = builder.hosts;
        this.timeoutMillis = builder.timeoutMillis;
        this.request = builder.builder.tag(HttpRequest.class, this).build();
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private final Request.Builder builder = new Request.Builder();
        private String tag;
        private String label;
        private int retryCount;
        private List<String> hosts = new ArrayList<>();
        private long timeoutMillis;

        public Builder setUrl(String url) {
            builder.url(url);
            return this;
        }

        public Builder setHttpUrl(RequestUrl url) {
            builder.url(url.url);
            return this;
        }

        public Builder setBodyType(HttpCacheControl cacheControl) {
            if (cacheControl != null) {
                builder.cacheControl(cacheControl.cacheControl);
            }
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /** Other hosts the request may be sent to when its own host fails. */
        public Builder setNames(List<String> hosts) {
            this.hosts = new ArrayList<>(hosts);
            return this;
        }

        /** A limit for the whole call (0: the client's own timeouts only). */
        public Builder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public Builder get() {
            builder.get();
            return this;
        }

        public Builder post(HttpRequestBody body) {
            builder.post(body.body);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}

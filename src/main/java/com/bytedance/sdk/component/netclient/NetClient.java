package com.bytedance.sdk.component.netclient;

import com.bytedance.sdk.component.download.cache.GetRequest2;
import com.bytedance.sdk.component.download.cache.PostRequest2;
import com.bytedance.sdk.component.download.cache.ResumableDownload;
import com.bytedance.sdk.component.http.client.HttpClient;
import com.bytedance.sdk.component.http.request.internal.config.FeatureToggle;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The SDK's shared request factory: one HTTP client with its timeouts, interceptors and retry
 * setting, from which GET, POST and resumable download requests are made.
 */
public class NetClient {
    // Process-wide switches the host installs (ImageManager: a remote setting, and a network
    // condition). They are only held: the tree shows no reader of them yet.
    private static volatile FeatureToggle featureToggle;
    private static volatile Condition condition;

    private final HttpClient client;
    private final int timeoutMillis;

    private NetClient(Builder builder) {
        client = builder.builder.build();
        timeoutMillis = (int) builder.connectTimeoutMillis;
    }

    public GetRequest2 newGetRequest() {
        return new GetRequest2(client);
    }

    public PostRequest2 newPostRequest() {
        return new PostRequest2(client);
    }

    public ResumableDownload newDownloadRequest() {
        return new ResumableDownload(client);
    }

    /** The client's connect timeout in milliseconds. */
    public int getTimeout() {
        return timeoutMillis;
    }

    /** The OkHttp client under the engine, for callers that make okhttp3 requests themselves. */
    public OkHttpClient getHttpClient() {
        return client.getOkHttpClient();
    }

    public HttpClient getEngine() {
        return client;
    }

    public static void setFeatureToggle(FeatureToggle toggle) {
        featureToggle = toggle;
    }

    public static void setCondition(Condition value) {
        condition = value;
    }

    /** A condition the host answers on each use. */
    public interface Condition {
        boolean isMet();
    }

    public static class Builder {
        private final HttpClient.Builder builder = new HttpClient.Builder();
        private long connectTimeoutMillis = 10 * 1000;

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeoutMillis = unit.toMillis(timeout);
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public Builder enableRetry(boolean retry) {
            builder.retryOnConnectionFailure(retry);
            return this;
        }

        public NetClient build() {
            return new NetClient(this);
        }
    }
}

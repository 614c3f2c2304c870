package com.bytedance.sdk.component.http.request;

import com.bytedance.sdk.component.network.http.impl.HttpNetworkClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A client's settings (timeouts, interceptors) and the calls it makes. Each request it calls gets
 * the client as its callback, from which the call reads these settings.
 */
public abstract class ClientConfig {
    public final long connectTimeout;
    public final TimeUnit connectTimeUnit;
    public final long readTimeout;
    public final TimeUnit readTimeUnit;
    public final List<ErrorListener> interceptors;

    protected ClientConfig(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.connectTimeUnit = builder.connectTimeUnit;
        this.readTimeout = builder.readTimeout;
        this.readTimeUnit = builder.readTimeUnit;
        this.interceptors = builder.interceptors;
    }

    public abstract ActionState getDispatcher();

    public abstract Call newCall(BaseRequest request);

    public static class Builder {
        long connectTimeout = 10;
        TimeUnit connectTimeUnit = TimeUnit.SECONDS;
        long readTimeout = 10;
        TimeUnit readTimeUnit = TimeUnit.SECONDS;
        final List<ErrorListener> interceptors = new ArrayList<>();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            this.connectTimeout = timeout;
            this.connectTimeUnit = unit;
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            this.readTimeout = timeout;
            this.readTimeUnit = unit;
            return this;
        }

        public Builder addInterceptor(ErrorListener interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        /** The client runs its calls over HttpURLConnection. */
        public ClientConfig build() {
            return new HttpNetworkClient(this);
        }
    }
}

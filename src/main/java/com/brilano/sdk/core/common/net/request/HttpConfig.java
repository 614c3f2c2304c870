package com.brilano.sdk.core.common.net.request;

import com.brilano.sdk.core.config.ClientTypes;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Settings of one HTTP client: its connect and read timeouts in milliseconds (0 = no timeout, as
 * for HttpURLConnection), the client type, and for OkHttp the resolver, executor and retry count.
 */
public final class HttpConfig {
    public long connectTimeout;
    public long readTimeout;
    /**
     * OkHttp unless set otherwise: HttpLoader's builder hands each client a host resolver, which
     * only the OkHttp client takes.
     */
    public int clientType = ClientTypes.OKHTTP;
    public HostResolver dns;
    public Executor executor;
    public int retryCount;

    /** HttpLoader's builder of a request's client settings. */
    public static final class Builder {
        private final HttpConfig config = new HttpConfig();

        public Builder setExecutor(Executor executor) {
            config.executor = executor;
            return this;
        }

        /** HttpLoader, the one caller, gives a unit but no value: the timeout stays 0 (none). */
        public Builder connectTimeout(TimeUnit unit) {
            return this;
        }

        /** As {@link #connectTimeout(TimeUnit)}: no value given, no timeout. */
        public Builder readTimeout(TimeUnit unit) {
            return this;
        }

        /** As {@link #connectTimeout(TimeUnit)}: no value given, no timeout. */
        public Builder writeTimeout(TimeUnit unit) {
            return this;
        }

        public Builder setDns(HostResolver dns) {
            config.dns = dns;
            return this;
        }

        /** The settings' retry count; no client reads it (OkHttp keeps its own retry on connection failure). */
        public Builder setRetryCount(int retryCount) {
            config.retryCount = retryCount;
            return this;
        }

        public HttpConfig build() {
            return config;
        }
    }
}

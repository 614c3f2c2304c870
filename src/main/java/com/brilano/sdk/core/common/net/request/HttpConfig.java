package com.brilano.sdk.core.common.net.request;

/**
 * Settings of one HTTP client: its connect and read timeouts in milliseconds (0 = no timeout, as
 * for HttpURLConnection).
 */
public final class HttpConfig {
    public long connectTimeout;
    public long readTimeout;
}

package com.belrenor.net.result;

import java.util.ArrayList;

/** The settings of the SDK's HTTP client: its timeouts (milliseconds) and interceptors. */
public final class HttpClientConfig {
    public long connectTimeout;
    public long readTimeout;
    public final ArrayList interceptors = new ArrayList();
}

package com.belrenor.net.result;

import java.util.Map;

/** One HTTP call as HttpFetcher runs it; a followed redirect rewrites url. */
public final class HttpRequest2 {
    public String url;
    public final String method;
    public final Map headers;
    public final byte[] body;
    public final boolean followRedirects;

    public HttpRequest2(HttpRequestData data) {
        this.url = data.url;
        this.method = data.method;
        this.headers = data.headers;
        this.body = data.body;
        this.followRedirects = data.enabled;
    }

    @Override
    public final String toString() {
        return method + " " + url;
    }
}

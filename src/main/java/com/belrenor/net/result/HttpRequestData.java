package com.belrenor.net.result;

import java.util.Map;

/** What a request task gathers for one HTTP call before the call is built. */
public final class HttpRequestData {
    public String url;
    public String method;
    public byte[] body;
    public Map<String, String> headers;
    /** Whether redirects are followed; when not, a 3xx answer hands back its headers. */
    public boolean enabled = true;
}

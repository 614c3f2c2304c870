package com.bytedance.sdk.component.http.client;

import okhttp3.Headers;

/** The headers of an answer, by position. */
public class HttpHeaders {
    private final Headers headers;

    HttpHeaders(Headers headers) {
        this.headers = headers;
    }

    public int size() {
        return headers.size();
    }

    public String name(int index) {
        return headers.name(index);
    }

    public String value(int index) {
        return headers.value(index);
    }
}

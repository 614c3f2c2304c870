package com.bytedance.sdk.component.http.client;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The body a request posts, of the given content type (may be null). */
public class HttpRequestBody {
    final RequestBody body;

    HttpRequestBody(RequestBody body) {
        this.body = body;
    }

    public static HttpRequestBody ofString(HttpMediaType type, String content) {
        return new HttpRequestBody(RequestBody.create(content, mediaType(type)));
    }

    public static HttpRequestBody ofBytes(HttpMediaType type, byte[] content) {
        return new HttpRequestBody(RequestBody.create(content, mediaType(type)));
    }

    private static MediaType mediaType(HttpMediaType type) {
        return type == null ? null : type.mediaType;
    }
}

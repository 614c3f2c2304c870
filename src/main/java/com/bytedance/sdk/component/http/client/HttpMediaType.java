package com.bytedance.sdk.component.http.client;

import java.nio.charset.Charset;

import okhttp3.MediaType;

/** A content type (null from parse when the text is not one). */
public class HttpMediaType {
    final MediaType mediaType;

    private HttpMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static HttpMediaType parse(String text) {
        MediaType type = text == null ? null : MediaType.parse(text);
        return type == null ? null : new HttpMediaType(type);
    }

    /** The charset it names, or the fallback. */
    public Charset charset(Charset fallback) {
        return mediaType.charset(fallback);
    }
}

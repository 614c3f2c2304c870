package com.bytedance.sdk.component.http.client;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/** The body of an answer, read once. */
public class HttpResponseBody {
    private final ResponseBody body;

    HttpResponseBody(ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }

    public byte[] bytes() throws IOException {
        return body.bytes();
    }

    /** Its content type, or null when the answer names none. */
    public HttpMediaType contentType() {
        return body.contentType() == null ? null : HttpMediaType.parse(body.contentType().toString());
    }

    /** The length its headers give, or -1 when unknown. */
    public long contentLength() {
        return body.contentLength();
    }

    public InputStream byteStream() {
        return body.byteStream();
    }
}

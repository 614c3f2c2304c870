package com.bytedance.sdk.component.http.client;

import java.io.IOException;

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
}

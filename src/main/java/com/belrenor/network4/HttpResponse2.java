package com.belrenor.network4;

import com.belrenor.pair.StringPair;

import java.util.List;

/** A finished request's answer (RequestExecutor.execute): the status, the body read and the headers. */
public final class HttpResponse2 {
    public final int statusCode;
    public final byte[] data;
    public final List<StringPair> headers;

    public HttpResponse2(int statusCode, byte[] data, List<StringPair> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}

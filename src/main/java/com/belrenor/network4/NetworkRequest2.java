package com.belrenor.network4;

import com.belrenor.pair.StringPair;

import java.io.InputStream;
import java.util.List;

/** An opened request's answer before its body is read: the status, the headers and the body's stream. */
public final class NetworkRequest2 {
    public final int statusCode;
    public final List<StringPair> headers;
    public final InputStream inputStream;

    public NetworkRequest2(int statusCode, List<StringPair> headers, InputStream inputStream) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.inputStream = inputStream;
    }
}

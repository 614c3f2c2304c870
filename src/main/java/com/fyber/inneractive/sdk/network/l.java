package com.fyber.inneractive.sdk.network;

import java.io.InputStream;

/** One answer of a request: its status code, its Content-Length header (d, null when absent) and its body. */
public final class l {
    public final int a;
    public final InputStream b;
    public final String d;

    public l(int status, InputStream body, String contentLength) {
        this.a = status;
        this.b = body;
        this.d = contentLength;
    }
}

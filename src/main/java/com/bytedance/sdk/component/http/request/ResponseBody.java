package com.bytedance.sdk.component.http.request;

import java.io.InputStream;

/** The body of a response, read once. */
public abstract class ResponseBody {
    public abstract byte[] readBytes();

    public abstract MediaType getMediaType();

    public abstract void close();

    public abstract String readString();

    public abstract InputStream byteStream();

    public abstract long contentLength();
}

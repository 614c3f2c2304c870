package com.bytedance.sdk.component.http.request;

/** A request body: text or bytes, with its media type. */
public class RequestBody {
    public enum BodyType {
        STRING, BYTE_ARRAY
    }

    public MediaType mediaType;
    public BodyType type;
    public String string;
    public byte[] bytes;

    public static RequestBody create(MediaType mediaType, String content) {
        RequestBody body = new RequestBody();
        body.mediaType = mediaType;
        body.type = BodyType.STRING;
        body.string = content;
        return body;
    }
}

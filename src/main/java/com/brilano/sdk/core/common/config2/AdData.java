package com.brilano.sdk.core.common.config2;

/**
 * The payload TrackedRequest posts: the app id its request sends and its request body text is
 * (the key the other requests put the app id under), the path its signature starts with and the
 * raw body whose digest the signature covers. Written from TrackedRequest, its one reader.
 */
public final class AdData {
    private final String appId;
    private final String path;
    private final byte[] body;

    public AdData(String appId, String path, byte[] body) {
        this.appId = appId;
        this.path = path;
        this.body = body;
    }

    public String getRequestBody() {
        return appId;
    }

    public String getPath() {
        return path;
    }

    public byte[] getBodyBytes() {
        return body;
    }
}

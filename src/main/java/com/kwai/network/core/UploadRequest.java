package com.kwai.network.core;

/** A tracking upload that UploadManager sends: the resolved tracking URL, with no body. */
public class UploadRequest extends BaseRequest {
    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String getBody() {
        return body != null ? new String(body) : null;
    }
}

package com.bytedance.sdk.openadsdk.net;

/**
 * Told of each settings request the uploader makes: before it goes out, and how it ended.
 */
public interface ClientCallback {

    void beforeRequest();

    void onSuccess();

    void onError(int code, String message);
}

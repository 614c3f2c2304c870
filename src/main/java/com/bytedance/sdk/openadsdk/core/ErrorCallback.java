package com.bytedance.sdk.openadsdk.core;

/** Told of an error the SDK meets after its init (init.SdkInitializer reports it as an init failure). */
public interface ErrorCallback {
    void onError(int errorCode, String message);
}

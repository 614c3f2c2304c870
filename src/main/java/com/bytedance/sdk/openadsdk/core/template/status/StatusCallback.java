package com.bytedance.sdk.openadsdk.core.template.status;

/**
 * Hears how a template load goes: onStart(key), then onSuccess or onError(code, message, stage).
 * Both JSON builders (core/icm and core/template AdJsonBuilder) report through it.
 */
public interface StatusCallback {
    void onStart(String key);

    void onSuccess(String stage);

    void onError(int code, String message, String stage);
}

package com.bytedance.sdk.component.image;

/**
 * The answer of one image load: its result, or the error. ImageViewCallback (which binds the
 * result to a view), ReportingCallback (which reports it and hands it on) and the loaders' own
 * callbacks implement it.
 */
public interface BaseModel<T> {
    void onSuccess(ImageResponse<T> response);

    void onError(int code, String message, Throwable throwable);
}

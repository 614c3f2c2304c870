package com.bytedance.sdk.component.log.core.upload.result;

/**
 * The answer to one upload request: success, status code, message, whether the events may be sent again, and any
 * extra text.
 */
public class ResponseInfo {

    private final boolean success;
    private final int code;
    private final String message;
    private final boolean retry;
    private final String extra;

    public ResponseInfo(boolean success, int code, String message, boolean retry, String extra) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.retry = retry;
        this.extra = extra;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRetry() {
        return retry;
    }
}

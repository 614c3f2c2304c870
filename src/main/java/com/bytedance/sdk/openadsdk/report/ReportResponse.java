package com.bytedance.sdk.openadsdk.report;

/**
 * How an upload to the SDK's log server ended: success, the status code and message, and whether the batch may be
 * sent again (no answer, or a server error).
 */
public class ReportResponse {

    public final boolean success;
    public final int code;
    public final String message;
    public final boolean retry;

    public ReportResponse(boolean success, int code, String message, boolean retry) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.retry = retry;
    }
}

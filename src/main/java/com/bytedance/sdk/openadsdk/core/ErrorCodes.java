package com.bytedance.sdk.openadsdk.core;

/** The message of an SDK error code (the texts are this class's own: the tree holds none). */
public final class ErrorCodes {

    private ErrorCodes() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case 10004:
                return "invalid PA value";
            case 10009:
                return "the SDK is blocked";
            case 10010:
                return "the SDK is not initialized";
            default:
                return "error " + code;
        }
    }
}

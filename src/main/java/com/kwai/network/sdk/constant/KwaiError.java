package com.kwai.network.sdk.constant;

/** An SDK failure: a code and its message. The shared instances below are the SDK's known failures. */
public class KwaiError {
    public static final KwaiError UNKNOWN = new KwaiError(-1, "unknown error");
    public static final KwaiError NO_FILL = new KwaiError(1001, "no fill");
    public static final KwaiError INVALID_REQUEST = new KwaiError(1002, "invalid request");
    public static final KwaiError NETWORK_ERROR = new KwaiError(1003, "network error");
    public static final KwaiError BID_FLOOR_ERROR = new KwaiError(1004, "bid floor error");
    public static final KwaiError INTERNAL_ERROR = new KwaiError(1005, "internal error");
    public static final KwaiError FEATURE_INIT_ERROR = new KwaiError(1006, "feature init error");
    public static final KwaiError FEATURE_DISABLE = new KwaiError(1007, "feature disabled");

    private final int code;
    private String msg;

    public KwaiError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + ":" + msg;
    }
}

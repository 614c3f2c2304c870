package com.mbridge.msdk.foundation.error;

/** A load or show failure: its code, message, and the detail code and message a later step adds. */
public class AdError2 {
    private final int code;
    private String message;
    private int detailCode;
    private String detailMessage;

    public AdError2(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getDetailCode() {
        return detailCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}

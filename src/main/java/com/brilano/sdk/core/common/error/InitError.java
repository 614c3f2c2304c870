package com.brilano.sdk.core.common.error;

/** An SDK start error (code, message, extra), shown, reported or kept until the next start. */
public class InitError {
    private final int code;
    private final String message;
    private final String extra;

    public InitError(int code, String message, String extra) {
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }
}

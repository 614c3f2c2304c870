package com.belrenor.sdk.api;

// An SDK error: its code, message and the detail behind it.
public class AdError {
    private final String code;
    private final String message;
    private final String errorInfo;

    public AdError(String code, String message, String errorInfo) {
        this.code = code;
        this.message = message;
        this.errorInfo = errorInfo;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return "code[" + code + "], message[" + message + "], errorInfo[" + errorInfo + "]";
    }
}

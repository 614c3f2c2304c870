/*
 * Holds an error code and message, either given directly or copied from an ErrorSource; toString
 * passes a decoded template, the code and a '}' character to StringFormatter.
 */
package com.mbridge.msdk.dycreator.error;

import com.StringDecoder;

import evbelor.vfito.StringFormatter;

/**
 * 错误结构体
 *
 */
public class ErrorInfo {

    // 错误码
    private int code;

    // 错误描述
    private String message;

    /**
     * ErrorInfo
     *
     * @param code    错误码
     * @param message 错误描述
     */
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * ErrorInfo
     *
     * @param errorSource 错误来源
     */
    public ErrorInfo(ErrorSource errorSource) {
        // A null source leaves code at 0 and message at null instead of throwing.
        if (errorSource != null) {
            code = errorSource.getCode();
            message = errorSource.getMessage();
        }
    }

    @Override
    public String toString() {
        return StringFormatter.format(
                new StringBuilder(StringDecoder.decode(96849)), code, '}');
    }
}

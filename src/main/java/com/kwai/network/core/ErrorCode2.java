/*
 * Holds error codes as static fields, each built from a number and a decoded message; the instance
 * keeps only the number in code.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class ErrorCode2 {

    public final int code;
    public static ErrorCode2 ERROR_10101 = new ErrorCode2(10101, StringDecoder.d(70510));
    public static ErrorCode2 ERROR_10102 = new ErrorCode2(10102, StringDecoder.d(70511));
    /**
     * Set in the static block below, which runs after the two field initializers above in textual
     * order.
     */
    public static ErrorCode2 ERROR_10104;

    static {
        new ErrorCode2(10103, StringDecoder.d(70512));
        ERROR_10104 = new ErrorCode2(10104, StringDecoder.d(70513));
    }

    public ErrorCode2(int code, String message) {
        this.code = code;
    }
}

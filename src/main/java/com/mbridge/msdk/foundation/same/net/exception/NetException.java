package com.mbridge.msdk.foundation.same.net.exception;

import com.mbridge.msdk.foundation.same.net.toolbox.ResponseData;

/** A failed request: the SDK's error code and the raw answer, when one came back. */
public class NetException extends Exception {
    public final int errorCode;
    public final ResponseData responseData;
    /** The raw answer's text, null when none came back. */
    public final String detail;

    public NetException(int errorCode, ResponseData responseData) {
        super("error " + errorCode);
        this.errorCode = errorCode;
        this.responseData = responseData;
        this.detail = responseData == null || responseData.data == null ? null : new String(responseData.data, java.nio.charset.StandardCharsets.UTF_8);
    }
}

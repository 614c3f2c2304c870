package com.brilano.sdk.core.api;

/** Builds the SDK's errors from an SDK code and the network's own code and message. */
public class ErrorCode {
    public static AdError getErrorCode(String code, String platformCode, String platformMsg) {
        return new AdError(code, platformCode, platformMsg);
    }
}

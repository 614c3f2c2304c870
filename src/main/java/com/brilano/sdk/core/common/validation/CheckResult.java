package com.brilano.sdk.core.common.validation;

/** The outcome of a network SDK check: its status, the message shown, and the cause. */
public class CheckResult {
    public final int status;
    public final String message;
    public final String detail;

    public CheckResult(int status, String message, String detail) {
        this.status = status;
        this.message = message;
        this.detail = detail;
    }
}

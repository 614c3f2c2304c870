package com.fyber.inneractive.sdk.click;

/** Why a click failed. */
public final class ClickException extends Exception {
    public ClickException(String message) {
        super(message);
    }
}

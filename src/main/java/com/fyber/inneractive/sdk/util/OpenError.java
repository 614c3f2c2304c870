package com.fyber.inneractive.sdk.util;

/** Why a url could not be opened. */
public final class OpenError extends Exception {
    public OpenError(String message) {
        super(message);
    }
}

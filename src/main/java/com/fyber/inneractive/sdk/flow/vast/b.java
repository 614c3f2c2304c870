package com.fyber.inneractive.sdk.flow.vast;

/** Why a companion ad can't be shown, with the code the error event reports. */
public final class b extends Exception {
    public final int a;

    public b(int code, String message) {
        super(message);
        this.a = code;
    }
}

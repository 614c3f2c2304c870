package com.fyber.inneractive.sdk.network;

/** What a request made of its answer: the value handed to its callback. */
public final class o0 {
    public final Object a;

    public o0(Object value) {
        this.a = value;
    }
}

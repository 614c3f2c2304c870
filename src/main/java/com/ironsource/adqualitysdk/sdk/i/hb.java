package com.ironsource.adqualitysdk.sdk.i;

/** A listener wrapper: it holds the listener it stands in front of and hands each call on to it. */
public abstract class hb<T> {
    private final T ﻐ;

    protected hb(T listener) {
        this.ﻐ = listener;
    }

    /** The wrapped listener, or null. */
    public final T ﾒ() {
        return ﻐ;
    }
}

package com.fyber.inneractive.sdk.model.vast;

/** A companion ad an end card can show: its resource kind (a) and, for a static one, its creative type (b). */
public final class c {
    public final i a;
    public final k b;

    public c(i kind, k creativeType) {
        this.a = kind;
        this.b = creativeType;
    }
}

package com.fyber.inneractive.sdk.flow.vast;

/** A media file set aside: the reason and its detail. */
public final class f {
    public final e a;
    public final String b;

    public f(e reason, String detail) {
        this.a = reason;
        this.b = detail;
    }

    @Override
    public String toString() {
        return a + " " + b;
    }
}

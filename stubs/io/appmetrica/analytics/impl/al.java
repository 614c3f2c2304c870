package io.appmetrica.analytics.impl;

/** Stand-in for an AppMetrica (not served) internal: what {@link ge} maps a {@link B0} to; it keeps the value it was made from. */
public final class al {
    private final B0 source;

    public al(B0 source) {
        this.source = source;
    }
}

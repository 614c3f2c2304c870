package io.appmetrica.analytics.impl;

/** Stand-in for an AppMetrica (not served) internal: the mapping that evbelor.vfito.AdResponseMapper hands on. */
public final class Xd {
    private Xd() {
    }

    public static al b(B0 value) {
        return new al(value);
    }
}

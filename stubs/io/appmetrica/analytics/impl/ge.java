package io.appmetrica.analytics.impl;

/** Stand-in for an AppMetrica (not served) internal: maps a {@link B0} to an {@link al} (evbelor.vfito.AdResponseMapper implements it). */
public interface ge {
    al a(B0 value);
}

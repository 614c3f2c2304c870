package io.appmetrica.analytics.impl;

/** Stand-in for an AppMetrica (not served) internal: the value that {@link ge} maps; its one caller (evbelor.vfito.AdResponseMapper) reads no member of it. */
public class B0 {
}

package com.inmobi.media;

/**
 * A lazily made settings value: {@link #d()} and {@link #f()} are the two initializers that
 * evbelor.vfito.AdSettingsSupplier and DefaultConfigSupplier hand on. No caller reads a member of
 * the value, so each makes a new one.
 */
public final class q6 {
    public static q6 d() {
        return new q6();
    }

    public static q6 f() {
        return new q6();
    }
}

package com.inmobi.media;

/** A lazily made value: {@link #a()} is the initializer that evbelor.vfito.ConfigSupplier hands on. No caller reads a member of it, so each call makes a new one. */
public final class Jo {
    public static Jo a() {
        return new Jo();
    }
}

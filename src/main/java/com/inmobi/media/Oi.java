package com.inmobi.media;

/** A lazily made value: {@link #a()} is the initializer that evbelor.vfito.InMobiSupplier hands on. No caller reads a member of it, so each call makes a new one. */
public final class Oi {
    public static Oi a() {
        return new Oi();
    }
}

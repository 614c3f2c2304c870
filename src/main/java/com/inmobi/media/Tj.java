package com.inmobi.media;

/** A lazily made value: {@link #a()} is the initializer that evbelor.vfito.InMobiTjSupplier hands on. No caller reads a member of it, so each call makes a new one. */
public final class Tj {
    public static Tj a() {
        return new Tj();
    }
}

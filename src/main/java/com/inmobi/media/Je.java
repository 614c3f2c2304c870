package com.inmobi.media;

/** A lazily made value: {@link #e()} is the initializer that evbelor.vfito.SdkInstanceSupplier hands on. No caller reads a member of it, so each call makes a new one. */
public final class Je {
    public static Je e() {
        return new Je();
    }
}

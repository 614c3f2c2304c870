package com.belrenor.registry;

/** Holds the SDK's one AdRegistry. */
public final class AdRegistryHolder {
    public static final AdRegistry registry = new AdRegistry();

    private AdRegistryHolder() {
    }
}

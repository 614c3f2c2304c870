package com.belrenor.adcallback;

/** Holds the SDK's one DelegateStore. */
public final class DelegateRegistry {
    public static final DelegateStore instance = new DelegateStore();

    private DelegateRegistry() {
    }
}

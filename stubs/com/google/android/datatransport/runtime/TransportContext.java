package com.google.android.datatransport.runtime;

/**
 * Stand-in for Google's data transport TransportContext (not served): the backend that a batch of
 * events goes to.
 */
public final class TransportContext {
    private final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}

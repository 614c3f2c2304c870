package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stand-in for Google's data transport event store (not served): only the read of the events that
 * wait for one backend.
 */
public interface EventStore {
    Iterable<byte[]> loadBatch(TransportContext transportContext);
}

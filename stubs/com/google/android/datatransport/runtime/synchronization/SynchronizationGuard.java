package com.google.android.datatransport.runtime.synchronization;

/**
 * Stand-in for Google's data transport SynchronizationGuard (not served): runs a section of work on
 * the event store under its lock.
 */
public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCriticalSection(CriticalSection<T> section);
}

package com.kwai.network.core;

/** Hands a render task's services (logger, image loader, event and action services, ...) to its views. */
public interface ServiceHost {
    <T> T getService(Class<T> type);
}

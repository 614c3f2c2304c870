package com.kwai.network.core;

/**
 * Hands out the core that hears the host's lifecycle (DefaultLorveNo: the shared
 * EventDispatcher2). Registered in ServiceManager; written from DefaultLorveNo's override.
 */
public interface LorveNoProvider {
    Lifecycle2 createCore();
}

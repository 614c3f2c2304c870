package com.kwai.network.core;

/**
 * The network layer's start (NetworkModule): makes the SDK's network client ahead of the first
 * request, once the dispatcher and the NetworkService are in place. Written from its one caller.
 */
public final class NetworkInitializer {
    private NetworkInitializer() {
    }

    public static void init() {
        NetworkServiceHolder.INSTANCE.getNetworkService();
    }
}

package com.kwai.network.core;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

/**
 * Provider2's second source of an instance, between its factory and the type's no-argument
 * constructor: the implementation registered for the type in the SDK's ServiceManager.
 * Written from Provider2's call; nothing else in the tree tells where that instance comes from.
 */
public final class AdCallback {
    private AdCallback() {
    }

    public static <T> T createInstance(Class<T> type) {
        return ServiceManager.get(type);
    }
}

package com.bytedance.sdk.openadsdk.utils;

import java.util.concurrent.ExecutorService;

/**
 * Two switches the SDK's init hands over (SdkInitializer sets the provider from the settings): the primary one turns
 * on request address replacement (ConfigResolver), the secondary one the image request tracking (ImageLoaderFacade).
 * Both are off until a provider is set.
 */
public final class FeatureSwitch {

    public interface Provider {
        boolean isSecondaryEnabled();

        ExecutorService getExecutor();

        boolean isPrimaryEnabled();
    }

    private static volatile Provider provider;

    public static void setProvider(Provider value) {
        provider = value;
    }

    public static boolean isEnabled() {
        Provider current = provider;
        return current != null && current.isPrimaryEnabled();
    }

    public static boolean isRequestTrackingEnabled() {
        Provider current = provider;
        return current != null && current.isSecondaryEnabled();
    }
}

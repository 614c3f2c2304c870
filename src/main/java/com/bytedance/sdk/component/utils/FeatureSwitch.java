package com.bytedance.sdk.component.utils;

import java.util.concurrent.ExecutorService;

/**
 * The components' two feature switches and their executor, as the SDK provides them (init.SdkInitializer reads both
 * switches from the settings on every call).
 */
public final class FeatureSwitch {

    public interface Provider {
        boolean isPrimaryEnabled();

        boolean isSecondaryEnabled();

        ExecutorService getExecutor();
    }

    private static volatile Provider provider;

    private FeatureSwitch() {
    }

    public static void setProvider(Provider value) {
        provider = value;
    }

    public static Provider getProvider() {
        return provider;
    }
}

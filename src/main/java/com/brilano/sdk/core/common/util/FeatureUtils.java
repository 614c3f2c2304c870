package com.brilano.sdk.core.common.util;

/**
 * The feature switch SdkCore$8 reads before it passes the consent flag to the mediation start.
 * Nothing in the tree turns it on or names its source: it is off.
 */
public final class FeatureUtils {
    private FeatureUtils() {
    }

    public static boolean isEnabled() {
        return false;
    }
}

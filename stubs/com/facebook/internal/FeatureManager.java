package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK's FeatureManager (not served): only the callback that answers
 * whether a feature is on.
 */
public final class FeatureManager {
    private FeatureManager() {}

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}

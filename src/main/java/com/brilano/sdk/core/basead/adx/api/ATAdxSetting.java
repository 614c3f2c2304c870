package com.brilano.sdk.core.basead.adx.api;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The placements that load in ADX network mode. Nothing in the tree turns the mode on, so every
 * placement loads outside it until the app adds one.
 */
public class ATAdxSetting {
    private static final ATAdxSetting INSTANCE = new ATAdxSetting();

    private final Set<String> adxPlacements = Collections.synchronizedSet(new HashSet<String>());

    public static ATAdxSetting getInstance() {
        return INSTANCE;
    }

    public boolean isAdxNetworkMode(String placementId) {
        return placementId != null && adxPlacements.contains(placementId);
    }
}

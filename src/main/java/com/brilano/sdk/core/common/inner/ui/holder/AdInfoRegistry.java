package com.brilano.sdk.core.common.inner.ui.holder;

import com.brilano.sdk.core.basead.params.AdShowParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The show parameters of each full-screen ad by placement id: BaseATActivity.launch puts them,
 * the started activity reads them (only the id travels in the intent).
 */
public final class AdInfoRegistry {
    private static final AdInfoRegistry INSTANCE = new AdInfoRegistry();
    private final Map<String, AdShowParams> params = new HashMap<>();

    private AdInfoRegistry() {
    }

    public static AdInfoRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String placementId, AdShowParams info) {
        params.put(placementId, info);
    }

    /** Null for an id that nothing was put under. */
    public synchronized AdShowParams get(String placementId) {
        return params.get(placementId);
    }
}

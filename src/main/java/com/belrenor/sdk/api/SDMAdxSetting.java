package com.belrenor.sdk.api;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Public setting: the networks that the app runs in adx mode. AdxInfoRequest flags its request
 * when its network is one of them.
 */
public final class SDMAdxSetting {
    private static volatile SDMAdxSetting instance;
    private final Set<String> adxNetworks = new CopyOnWriteArraySet<>();

    public static SDMAdxSetting getInstance() {
        if (instance == null) {
            synchronized (SDMAdxSetting.class) {
                if (instance == null) instance = new SDMAdxSetting();
            }
        }
        return instance;
    }

    /** The app's call: puts a network in adx mode or takes it out. */
    public void setAdxNetworkMode(String networkId, boolean adxMode) {
        if (networkId == null) return;
        if (adxMode) {
            adxNetworks.add(networkId);
        } else {
            adxNetworks.remove(networkId);
        }
    }

    public boolean isAdxNetworkMode(String networkId) {
        return networkId != null && adxNetworks.contains(networkId);
    }
}

package com.fyber.inneractive.sdk.util;

import com.fyber.inneractive.sdk.config.cellular.NetworkCallbackMonitor;
import com.fyber.inneractive.sdk.config.cellular.NetworkStateListener;

import java.util.Locale;

/**
 * The kind of network the device is on, kept from the SDK's network monitor (written from AuctionParametersImpl's
 * calls, under the names it uses): a() starts the monitor once, b() names the latest type (unknown until one is heard).
 */
public final class a1 implements NetworkStateListener {
    private static a1 instance;
    public volatile NetworkType type = NetworkType.UNKNOWN;

    public static synchronized a1 a() {
        if (instance == null) {
            instance = new a1();
            if (AppContextHolder.context != null) {
                new NetworkCallbackMonitor(AppContextHolder.context).addListener(instance);
            }
        }
        return instance;
    }

    @Override
    public void onNetworkTypeChanged(NetworkType networkType) {
        type = networkType;
    }

    public String b() {
        return type.name().toLowerCase(Locale.US);
    }
}

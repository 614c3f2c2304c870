/*
 * STAND-IN for Vungle (Liftoff Monetize) VungleAds: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VungleAds {
    private static boolean initialized;
    private static String integrationName;

    public static boolean isInitialized() {
        return initialized;
    }

    /** Initialises at once; the listener hears it on the main thread. */
    public static void init(Context context, String appId, final InitializationListener listener) {
        initialized = true;
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }

    /** Names the mediation that wraps the network; it goes into the bidding token. */
    public static void setIntegrationName(VungleWrapperFramework framework, String version) {
        integrationName = framework + "_" + version;
    }

    /** Makes a bidding token from the integration and the time; it is heard on the main thread. */
    public static void getBiddingToken(Context context, final BidTokenCallback callback) {
        final String token = initialized ? integrationName + ":" + System.currentTimeMillis() : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) callback.onBidTokenCollected(token);
            else callback.onBidTokenError("not initialized");
        });
    }
}

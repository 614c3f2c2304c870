package com.belrenor.network;

import android.content.Context;

import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adloader2.AdLoader2;
import com.belrenor.adloader2.BatteryInfo;

/**
 * Fetches a placement load's ad (activation.AdLoadHandler) through the SDK's ad load: an ad the
 * request already holds only gets its resources, any other is requested for the platform.
 */
public final class NetworkLoader {
    public final AdLoader2 adLoader;

    private NetworkLoader(AdLoader2 adLoader) {
        this.adLoader = adLoader;
    }

    public static NetworkLoader of(Context context) {
        return new NetworkLoader(AdLoader2.getInstance(context));
    }

    /** The platform is the request's own (the ad load keys its running loads by it). */
    public final void load(String platform, AdData cachedAd, AdRequestInfo config, BatteryInfo listener) {
        if (cachedAd != null) {
            adLoader.loadAdResources(cachedAd, config, null, listener);
        } else {
            adLoader.loadAd(config, null, null, listener);
        }
    }
}

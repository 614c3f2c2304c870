/*
 * STAND-IN for Google Mobile Ads (AdMob) RewardedAdPreloader: the network is not rebuilt. A load answers loaded,
 * a show answers shown and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps a buffer of loaded rewarded ads per preload id; polling one refills the buffer. */
public class RewardedAdPreloader {
    private static final Map<String, Integer> buffers = new ConcurrentHashMap<>();

    public static boolean start(String preloadId, PreloadConfiguration config, PreloadCallbackV2 callback) {
        buffers.put(preloadId, config.bufferSize);
        if (callback != null) callback.onAdPreloaded(preloadId, new ResponseInfo());
        return true;
    }

    public static boolean isAdAvailable(String preloadId) {
        Integer n = buffers.get(preloadId);
        return n != null && n > 0;
    }

    public static RewardedAd pollAd(String preloadId) {
        return isAdAvailable(preloadId) ? new RewardedAd(preloadId) : null;
    }
}

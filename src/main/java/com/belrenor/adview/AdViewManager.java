package com.belrenor.adview;

import com.belrenor.layout.RewardHandler;

/**
 * Keeps the handler of the reward view on screen (animation.NativeAdRenderer hands it over; the
 * view's controller drops it when released).
 */
public final class AdViewManager {
    private static final AdViewManager instance = new AdViewManager();
    public RewardHandler handler;

    public static AdViewManager getInstance() {
        return instance;
    }
}

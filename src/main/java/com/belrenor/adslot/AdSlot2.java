package com.belrenor.adslot;

/** An express ad slot (splash, interstitial, native advanced): ExpressComponent asks it whether its ad is ready. */
public interface AdSlot2 {
    boolean isReady();
}

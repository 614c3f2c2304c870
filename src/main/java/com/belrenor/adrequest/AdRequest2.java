package com.belrenor.adrequest;

import com.belrenor.adcache.AdListener2;
import com.belrenor.adconfig.SlotConfig;

/**
 * One fetch of a placement's settings (adcache.AdRequestCallback): the placement's key, the
 * settings held so far (served while still valid when the fetch fails) and who hears the result.
 */
public final class AdRequest2 {
    public final String slotKey;
    public final SlotConfig slot;
    public final AdListener2 listener;

    public AdRequest2(String slotKey, SlotConfig slot, AdListener2 listener) {
        this.slotKey = slotKey;
        this.slot = slot;
        this.listener = listener;
    }
}

package com.bytedance.sdk.openadsdk.core.bz.tracking;

/**
 * The macros a tracking URL may carry, replaced by TrackingUrlBuilder: a random number (hkl), the
 * time (bme), the app's package (on), the ad's kind (uym), a fixed flag (cc), an encoded value
 * (bjc), the playback position (feh), the error code (nb) and the initiator (icm).
 */
public enum MacroKey {
    hkl, bme, on, uym, cc, bjc, feh, nb, icm
}

package com.fyber.inneractive.sdk.flow.storepromo.loader;

import com.fyber.inneractive.sdk.util.AdTracking;

/** Carries out the promo page's install action, with the tracking of the click that asked for it. */
public interface PromoLoader {
    void handleInstall(AdTracking adTracking);
}
